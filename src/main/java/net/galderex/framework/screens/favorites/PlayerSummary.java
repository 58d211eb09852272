package net.galderex.framework.screens.favorites;

/**
 * A model which represents the main data of a player
 */
public interface PlayerSummary {

    /**
     * Retrieves player's account id.
     * 
     * @return account id
     */
    long getAccountId();

    /**
     * Retrieves player's nickname
     * 
     * @return player nickname
     */
    String getName();

    /**
     * Retrieves the amount of player's battles
     * 
     * @return an amount of battles
     */
    int getBattles();

    /**
     * Retrieves the amount of player's wins
     * 
     * @return an amount of wins
     */
    int getWins();
}
