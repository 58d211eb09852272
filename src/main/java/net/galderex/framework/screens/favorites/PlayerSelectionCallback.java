/*
 * Callback that receives the account id and nickname of a selected player.
 */
package net.galderex.framework.screens.favorites;

public interface PlayerSelectionCallback {
    void onPlayerSelected(long accountId, String nickname);
}
