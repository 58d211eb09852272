/*
 * Click handler that runs the confirm callback and then dismisses the dialog, so the callback runs
 * while the dialog is still showing.
 */
package net.galderex.mobile.popup;

import android.app.Dialog;
import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    final OnConfirmListener callback;
    final Dialog dialog;

    public ConfirmClickListener(OnConfirmListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        callback.onConfirm();
        dialog.dismiss();
    }
}
