package net.galderex.framework.time;

/**
 * A time left as an amount and the unit label that goes with it, e.g. 5 and "days left".
 */
public final class TimeLeft {
    public final long amount;
    public final CharSequence unitLabel;

    /**
     * Only classes of this package build it; the label is the plural form for amount.
     */
    TimeLeft(long amount, CharSequence unitLabel) {
        this.amount = amount;
        this.unitLabel = unitLabel;
    }
}
