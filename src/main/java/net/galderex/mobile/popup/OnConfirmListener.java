/*
 * Callback run when the user confirms a popup action.
 */
package net.galderex.mobile.popup;

public interface OnConfirmListener {
    void onConfirm();
}
