package net.galderex.mobile.popup;

/**
 * Formats a warplane or module level as a Roman numeral, e.g. 4 -> "IV"; one label per level.
 */
public final class LevelFormatter {

    private static final String[] ROMAN = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};

    /**
     * Levels outside 1..10 are shown as plain numbers.
     */
    public static String format(int level) {
        // The bounds check keeps 0, negatives and values above 10 from indexing outside ROMAN. For
        // example, 12 gives "12".
        return level >= 1 && level <= ROMAN.length ? ROMAN[level - 1] : String.valueOf(level);
    }

    private LevelFormatter() {
    }
}
