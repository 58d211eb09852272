package net.galderex.framework.format;

/**
 * How {@link NumberFormatter} shows a value against a total.
 */
public enum FormatMode {
    /** The value, followed by its share of the total in percent. */
    VALUE
}
