package net.galderex.mobile.helpers;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Helper class for a number formatting.
 */
public final class NumberFormatter {

    /**
     * Shared instance; DecimalFormat is not thread-safe, so use it from one thread at a time.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("#0.##");

    /**
     * Formats a number with one fraction digit when its integer part has
     * a single character, otherwise without fraction digits.
     */
    public static String formatAdaptive(double number) {
        NumberFormat nf = NumberFormat.getInstance();
        // Length of the floored integer part as text; for -0.5 it is "-1", length 2.
        int intLength = String.valueOf((int) Math.floor(number)).length();

        // 3.14159 -> "3.1"; 12.7 -> "13".
        if (intLength <= 1) {
            nf.setMaximumFractionDigits(1);
            nf.setMinimumFractionDigits(1);
        } else {
            nf.setMaximumFractionDigits(0);
        }

        return nf.format(number);
    }

    public static String formatDecimal(double number) {
    	return decimalFormat.format(number);
    }

    /**
     * Rounds the difference to at most 2 decimals; a difference of zero shows as "-0".
     */
    public static CharSequence formatDelta(double first, double second) {
    	return new StringBuilder()
    	.append(first - second > 0 ? "+" : "-")
    	.append(decimalFormat.format(Math.abs(first - second)))
    	.toString();
    }
    
    /** Default Constructor. */
    protected NumberFormatter() {
        // No instances are expected; all methods are static.
    }
}
