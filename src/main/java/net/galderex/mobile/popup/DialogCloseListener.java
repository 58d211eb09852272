/*
 * Click handler that dismisses the dialog it was built with; a click runs no other action.
 */
package net.galderex.mobile.popup;

import android.app.Dialog;
import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
    final OnConfirmListener callback;
    final Dialog dialog;

    public DialogCloseListener(OnConfirmListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
