/*
 * Callback receiving the index of the row picked in a list popup.
 */
package net.galderex.mobile.popup;

public interface OnItemChosenListener {
    void onItemChosen(int position);
}
