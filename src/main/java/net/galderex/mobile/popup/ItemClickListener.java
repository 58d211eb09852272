/*
 * Click handler for one row of the list popup, bound to that row's position and to whether it was
 * drawn as selected. Choosing an unselected row reports its position to the listener; in every
 * case the popup then closes.
 */
package net.galderex.mobile.popup;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final ListPopupAdapter owner;
    final boolean checked;
    final int position;

    ItemClickListener(ListPopupAdapter owner, boolean checked, int position) {
        this.owner = owner;
        this.checked = checked;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Picking the already selected item only closes the popup
        if (!checked) {
            owner.listener.onItemChosen(position);
        }
        owner.dialog.dismiss();
    }
}
