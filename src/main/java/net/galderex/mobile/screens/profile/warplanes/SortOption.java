package net.galderex.mobile.screens.profile.warplanes;

/**
 * The option in which this adapter can sort the warplane list with.
 */
public enum SortOption {
    /** The different options in which this adapter can sort the list. */
    CLASS("sort_class"), NATION("sort_nation"), TIER("sort_tier"), BATTLES("sort_battles"), WINS("sort_wins");

    /** The key of this option. */
    private final String key;

    /** Enum constructor. */
    SortOption(String key) {
        // The key is the string that fromKey matches against.
        this.key = key;
    }

    /** @return key */
    public String getKey() {
        return key;
    }

    /** Lookup a sort option from its corresponding key, or the default sort if none matches. */
    public static SortOption fromKey(String key) {
        // Matching ignores case; a null or unmatched key yields WarplaneSorter.defaultSort, which
        // is TIER.
        SortOption option = WarplaneSorter.defaultSort;
        for (SortOption s : SortOption.values()) {
            // Stops at the first match, so if two keys matched, the earlier constant would win.
            if (s.key != null && key != null && s.key.equalsIgnoreCase(key)) {
                option = s;
                break;
            }
        }
        return option;
    }
}
