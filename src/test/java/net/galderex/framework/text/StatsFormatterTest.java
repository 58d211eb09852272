/*
 * Checks two formatters against the app's resources under Robolectric: StatsFormatter, which turns
 * wins and battles into a two-line battle count and win percentage, and NumberFormatter, which
 * gives a value followed by its share of a total.
 */
package net.galderex.framework.text;

import static org.junit.Assert.assertEquals;

import net.galderex.framework.format.FormatMode;
import net.galderex.framework.format.NumberFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Win rates are shown in percent with two decimals; no battles (or unknown counts) give 0%.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsFormatterTest {

    @Test
    public void winRateHasTwoDecimalsAndZeroBattlesGiveZero() {
        StatsFormatter stats = new StatsFormatter(RuntimeEnvironment.getApplication());
        // 400 of 1,200 is 33.333…%, which is shown with two decimals as 33.33; the battle count
        // gets a thousands separator.
        assertEquals("1,200 battles\n33.33% victories", stats.formatStats(400, 1200, StatType.BATTLES).toString());
        // Null wins and battles are formatted as zero battles and a bare 0%, with no decimals.
        assertEquals("0 battles\n0% victories", stats.formatStats(null, null, StatType.BATTLES).toString());

        NumberFormatter numbers = new NumberFormatter(RuntimeEnvironment.getApplication());
        assertEquals("52 (52.00%)", numbers.format(52, 100, FormatMode.VALUE).toString());
        // A zero total gives only the value, with no percentage part.
        assertEquals("0", numbers.format(0, 0, FormatMode.VALUE).toString());
    }
}
