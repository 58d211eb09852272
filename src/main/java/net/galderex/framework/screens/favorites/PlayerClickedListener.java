/*
 * Callback that receives the account id and name of a clicked player.
 */
package net.galderex.framework.screens.favorites;

public interface PlayerClickedListener {
    void onPlayerClicked(long accountId, String name);
}
