package net.galderex.framework.format;

import android.content.Context;

import java.text.NumberFormat;

/**
 * Formats statistics figures: grouped whole numbers, a value with its share of a total in
 * percent, and percentages.
 */
public class NumberFormatter {

    /**
     * @param context kept for the callers' form; the formats use the default locale
     */
    public NumberFormatter(Context context) {
    }

    /**
     * @return the number with grouped digits, e.g. 1,234
     */
    public CharSequence format(long value) {
        // Built on each call because NumberFormat instances are not thread-safe. The grouping
        // separator follows the default locale.
        return NumberFormat.getIntegerInstance().format(value);
    }

    /**
     * @return both numbers with grouped digits, e.g. "1,234 / 56"
     */
    public CharSequence format(long value, long second) {
        return format(value) + " / " + format(second);
    }

    /**
     * @return for {@link FormatMode#VALUE} the value and its share of the total, e.g.
     *         "52 (52.00%)"; just the value when the total is 0
     */
    public CharSequence format(long value, long total, FormatMode mode) {
        // With no total there is no share to show. formatRate would otherwise append a misleading
        // "0%".
        if (total == 0) {
            return format(value);
        }
        return format(value) + " (" + formatRate(value, total) + ")";
    }

    /**
     * @return the percentage, e.g. "24%"
     */
    public CharSequence formatPercent(int percent) {
        return percent + "%";
    }

    /**
     * @return the share of part in total in percent with two decimals, e.g. "52.35%"; "0%" when
     *         the total is 0
     */
    public static String formatRate(long part, long total) {
        if (total == 0) {
            return "0%";
        }
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);
        // Multiplying by 100.0 first makes the division floating-point and keeps part * 100 from
        // overflowing a long. For example, 1047 of 2000 gives "52.35%".
        return nf.format(part * 100.0 / total) + "%";
    }
}
