package net.galderex.framework.time;

import android.content.res.Resources;

import java.util.Date;

import net.galderex.wowpa.R;

/**
 * Formats the time left until a date in its largest unit, begun units counted: days from one day
 * on (11 days and 2 hours give 12 days), hours under a day, minutes under an hour. A date in the
 * past gives 0 minutes.
 */
public final class TimeLeftFormatter {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private TimeLeftFormatter() {
    }

    public static TimeLeft format(Resources resources, Date date) {
        // Clamped to 0 so a past date gives 0 minutes, not a negative count.
        long left = Math.max(0, date.getTime() - System.currentTimeMillis());
        int amount;
        int unitRes;
        if (left >= DAY) {
            // Ceiling division: adding DAY - 1 rounds any begun day up, so 11 days and 2 hours
            // give 12.
            amount = (int) ((left + DAY - 1) / DAY);
            unitRes = R.plurals.time_left_days;
        } else if (left >= HOUR) {
            // For example, 90 minutes gives 2 hours. Exactly 24 hours already counts as 1 day
            // above.
            amount = (int) ((left + HOUR - 1) / HOUR);
            unitRes = R.plurals.time_left_hours;
        } else {
            // Leftover seconds round up to a whole minute; 0 stays 0.
            amount = (int) ((left + MINUTE - 1) / MINUTE);
            unitRes = R.plurals.time_left_minutes;
        }
        return new TimeLeft(amount, resources.getQuantityString(unitRes, amount));
    }
}
