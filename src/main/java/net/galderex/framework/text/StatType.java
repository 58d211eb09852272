package net.galderex.framework.text;

/**
 * Which statistic {@link StatsFormatter#formatStats} puts first.
 */
public enum StatType {
    /** Battles, with the win rate on a second line. */
    BATTLES
}
