package net.galderex.framework.screens.favorites;

/**
 * Defines sort modes for the players list.
 */
public enum SortMode {
    /**
     * Default sort variant, sort by name.
     */
    NAME,
    /**
     * Defines sort by battles.
     */
    BATTLES,
    /**
     * Defines sort by wins.
     */
    WINS,
}
