package net.galderex.mobile.screens.encyclopedia;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Rates feature values on a scale from 0 to 10 within a group of comparable warplanes: the range
 * average - max absolute deviation .. average + max absolute deviation maps onto 0 .. 10, so the
 * average rates 5.
 */
public final class Statistics {

    /** Rating given when a value cannot be rated. */
    private static final double NO_RATING = -1;

    private static final double MAX_RATING = 10;

    private Statistics() {
    }

    /**
     * Average of the values; 0 for none.
     */
    public static double average(Collection<Double> values) {
        double sum = 0;
        for (Double value : values) {
            sum += value;
        }
        return values.isEmpty() ? 0 : sum / values.size();
    }

    /**
     * Largest distance of a value from the average; 0 for none.
     */
    public static double maxAbsDeviation(Collection<Double> values) {
        double average = average(values);
        double result = 0;
        for (Double value : values) {
            result = Math.max(result, Math.abs(value - average));
        }
        return result;
    }

    /**
     * Scales the value from min .. max onto 0 .. 10 (10 .. 0 when reversed, that is when a lower
     * value is better). Returns -1 for a missing value, and the middle 5 when all values are equal.
     */
    public static double scaleValue(Double value, double min, double max, double maxAbsDeviation,
            boolean reversed) {
        if (value == null) {
            return NO_RATING;
        }
        if (maxAbsDeviation <= 0 || max <= min) {
            return MAX_RATING / 2;
        }
        double scaled = (value - min) / (max - min) * MAX_RATING;
        return reversed ? MAX_RATING - scaled : scaled;
    }

    /**
     * Rates every value against all the given values, keeping the keys.
     */
    public static Map<Long, Double> normalizeValues(Map<Long, Double> values, boolean reversed) {
        double average = average(values.values());
        double maxAbsDeviation = maxAbsDeviation(values.values());
        Map<Long, Double> result = new HashMap<Long, Double>();
        for (Map.Entry<Long, Double> entry : values.entrySet()) {
            result.put(entry.getKey(), scaleValue(entry.getValue(), average - maxAbsDeviation,
                    average + maxAbsDeviation, maxAbsDeviation, reversed));
        }
        return result;
    }
}
