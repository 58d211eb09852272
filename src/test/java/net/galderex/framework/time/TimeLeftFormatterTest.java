/*
 * Checks the unit and count that TimeLeftFormatter picks for an expiry date a given span from the
 * current clock. From one day up it uses days, under a day hours, and under an hour minutes, and a
 * unit that has begun counts as whole.
 */
package net.galderex.framework.time;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Premium time left in the drawer: the largest unit, begun units counted.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeLeftFormatterTest {

    /**
     * The spans are in milliseconds, the unit that Date and System.currentTimeMillis use.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Joins the amount and the unit label the way the drawer shows them together; the label
     * carries the "left" wording.
     */
    private static String format(long leftMillis) {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        TimeLeft left = TimeLeftFormatter.format(resources, new Date(System.currentTimeMillis() + leftMillis));
        return left.amount + " " + left.unitLabel;
    }

    @Test
    public void daysFromOneDayOnCountingTheBegunDay() {
        // Twelve days less five minutes is a begun twelfth day, so it shows 12.
        assertEquals("12 days left", format(12 * DAY - 5 * MINUTE));
        // One day and one hour is a begun second day, so it shows 2.
        assertEquals("2 days left", format(DAY + HOUR));
    }

    @Test
    public void hoursUnderADayMinutesUnderAnHourAndNoneWhenOver() {
        // 4 h 10 min is under a day, so hours are used and the begun fifth hour is counted.
        assertEquals("5 hours left", format(4 * HOUR + 10 * MINUTE));
        // Just under 30 minutes rounds up to 30.
        assertEquals("30 minutes left", format(30 * MINUTE - 100));
        // Half a minute counts as one begun minute, and the label is singular.
        assertEquals("1 minute left", format(30 * 1000L));
        // A date a day in the past gives 0 minutes, not a negative count.
        assertEquals("0 minutes left", format(-DAY));
    }
}
