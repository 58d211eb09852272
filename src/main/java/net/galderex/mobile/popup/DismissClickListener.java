/*
 * Package-private click handler that dismisses its dialog; PopupDialogs attaches it to the popup's
 * outer container.
 */
package net.galderex.mobile.popup;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
