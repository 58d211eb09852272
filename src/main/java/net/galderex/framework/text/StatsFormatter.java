package net.galderex.framework.text;

import android.content.Context;

import java.text.NumberFormat;

import net.galderex.framework.format.NumberFormatter;
import net.galderex.wowpa.R;

/**
 * Formats a player's or a warplane's battles and win rate for lists.
 */
public class StatsFormatter {

    private final Context mContext;

    public StatsFormatter(Context context) {
        mContext = context;
    }

    /**
     * @return for {@link StatType#BATTLES}: the battles, then the win rate on a second line, e.g.
     *         "120 battles\n55.00% victories"; missing counts count as 0
     */
    public CharSequence formatStats(Integer wins, Integer battles, StatType type) {
        // Null counts become 0. With 0 battles formatRate yields "0%", so there is no division by
        // zero.
        int battleCount = battles != null ? battles : 0;
        int winCount = wins != null ? wins : 0;
        // Battles always carry their label here. The win rate is placed in stats_win_rate, e.g.
        // "55.00% victories".
        return formatBattles(battleCount, true) + "\n"
                + mContext.getString(R.string.stats_win_rate, formatWinRate(winCount, battleCount));
    }

    /**
     * @return the battles with grouped digits, followed by the word "battles" when withLabel
     */
    public CharSequence formatBattles(int battles, boolean withLabel) {
        String number = NumberFormat.getIntegerInstance().format(battles);
        return withLabel ? mContext.getString(R.string.stats_battles, number) : number;
    }

    /**
     * @return the share of battles won in percent with two decimals, e.g. "55.00%"
     */
    public CharSequence formatWinRate(int wins, int battles) {
        // Uses formatRate so win rates get the same two decimals and the same "0%" for zero
        // battles as other rates.
        return NumberFormatter.formatRate(wins, battles);
    }
}
