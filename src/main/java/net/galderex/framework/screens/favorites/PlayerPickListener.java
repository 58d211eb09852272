/*
 * Receives the id and name of a chosen player to finish with.
 */
package net.galderex.framework.screens.favorites;

public interface PlayerPickListener {
    void finishWithPlayer(long playerId, String playerName);
}
