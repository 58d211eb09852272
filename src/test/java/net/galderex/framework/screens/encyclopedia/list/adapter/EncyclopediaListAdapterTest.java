/*
 * Builds an EncyclopediaListAdapter over five fixed warplanes and reads back what it shows, which
 * pins down grouping, row packing, filtering and name search. Each test renders the adapter to
 * strings through shown and compares them with an expected list. Filters are passed in nation,
 * class and level order. A search filter is given at construction and changed later through
 * setActiveFilter. Hidden headers are skipped, so a list without grouping shows only rows.
 */
package net.galderex.framework.screens.encyclopedia.list.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galderex.framework.screens.encyclopedia.list.filter.ClassFilter;
import net.galderex.framework.screens.encyclopedia.list.filter.FilterBase;
import net.galderex.framework.screens.encyclopedia.list.filter.LevelFilter;
import net.galderex.framework.screens.encyclopedia.list.filter.NationFilter;
import net.galderex.framework.screens.encyclopedia.list.filter.SearchFilter;
import net.galderex.mobile.popup.LevelFormatter;
import net.galderex.wowpa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The list's rules: grouping by nation or class, two warplanes a row, each filter alone and
 * combined, and the name search.
 */
@RunWith(RobolectricTestRunner.class)
public class EncyclopediaListAdapterTest {

    /**
     * Three USSR and two German planes in two classes at levels 4 to 6, so each filter and each
     * grouping picks a different subset.
     */
    private final List<ListWarplane> planes = Arrays.asList(
            plane(1, "Yak-1", "USSR", "Fighter", 4),
            plane(2, "I-16", "USSR", "Fighter", 5),
            plane(3, "Il-2", "USSR", "Attack", 5),
            plane(4, "Bf 109", "Germany", "Fighter", 5),
            plane(5, "Hs 129", "Germany", "Attack", 6));

    private static ListWarplane plane(long id, String name, String nation, String type, int level) {
        // Only the id, name, level, nation and type are given; the other constructor arguments
        // stay null or false.
        return new ListWarplane(id, null, name, level, null, nation, null, type, false);
    }

    private EncyclopediaListAdapter adapter(String nation, String type, String level, FilterBase search) {
        // Every nation and class maps to the same drawable, because the test compares only text.
        Map<String, Integer> icons = new HashMap<String, Integer>();
        for (String key : Arrays.asList("USSR", "Germany", "Fighter", "Attack")) {
            icons.put(key, R.drawable.ic_filter_error);
        }
        return new EncyclopediaListAdapter(RuntimeEnvironment.getApplication(), new ArrayList<Long>(), planes,
                Arrays.<FilterBase>asList(new NationFilter(nation), new ClassFilter(type), new LevelFilter(level)),
                search, icons, icons, Arrays.asList("USSR", "Germany"), Arrays.asList("Fighter", "Attack"));
    }

    /** The visible list as text: "[title]" for a group header, "a|b" for a row. */
    private static List<String> shown(EncyclopediaListAdapter adapter) {
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof GroupItem) {
                // Hidden headers are left out, so they never appear in the expected lists.
                if (!((GroupItem) item).hidden) {
                    result.add("[" + ((GroupItem) item).title + "]");
                }
            } else {
                StringBuilder row = new StringBuilder();
                for (ListWarplane w : ((WarplaneRow) item).warplanes) {
                    // Names within a row are joined by "|", so a row of two reads "Yak-1|I-16" and
                    // a lone plane reads as just its name.
                    row.append(row.length() > 0 ? "|" : "").append(w.name);
                }
                result.add(row.toString());
            }
        }
        return result;
    }

    @Test
    public void withoutFiltersGroupsByNationTwoPerRow() {
        // Two planes per row within each nation: the three USSR planes give a full row and a lone
        // Il-2, and the two German planes give one full row.
        assertEquals(Arrays.asList("[USSR]", "Yak-1|I-16", "Il-2", "[Germany]", "Bf 109|Hs 129"),
                shown(adapter(null, null, null, null)));
    }

    @Test
    public void eachFilterAloneAndCombined() {
        // A nation chosen: grouped by class.
        assertEquals(Arrays.asList("[Fighter]", "Yak-1|I-16", "[Attack]", "Il-2"),
                shown(adapter("USSR", null, null, null)));
        // A class chosen: still grouped by nation.
        assertEquals(Arrays.asList("[USSR]", "Il-2", "[Germany]", "Hs 129"),
                shown(adapter(null, "Attack", null, null)));
        // Level 5 keeps I-16, Il-2 and Bf 109; grouping stays by nation, and the USSR pair share a
        // row.
        assertEquals(Arrays.asList("[USSR]", "I-16|Il-2", "[Germany]", "Bf 109"),
                shown(adapter(null, null, LevelFormatter.format(5), null)));
        // Nation and class chosen: one list without headers.
        assertEquals(Arrays.asList("I-16"),
                shown(adapter("USSR", "Fighter", LevelFormatter.format(5), null)));
        // There is no German fighter of level 6 (Bf 109 is level 5, Hs 129 is an attack plane), so
        // nothing matches.
        EncyclopediaListAdapter none = adapter("Germany", "Fighter", LevelFormatter.format(6), null);
        assertTrue(none.hasNoMatches());
        // "All" (null) clears a filter again.
        none.setFilters(Arrays.<FilterBase>asList(new NationFilter("Germany"), new ClassFilter(null),
                new LevelFilter(null)));
        // With only the nation filter left, both German planes come back, now grouped by class.
        assertFalse(none.hasNoMatches());
        assertEquals(Arrays.asList("[Fighter]", "Bf 109", "[Attack]", "Hs 129"), shown(none));
    }

    @Test
    public void searchMatchesPartOfTheNameIgnoringCaseAndFilters() {
        SearchFilter search = new SearchFilter();
        EncyclopediaListAdapter adapter = adapter("USSR", null, null, search);
        // A search filter present from construction but with no value yet lets all five planes
        // through, past the USSR filter, and shows them without headers.
        assertEquals(Arrays.asList("Yak-1|I-16", "Il-2|Bf 109", "Hs 129"), shown(adapter));
        // "BF 1" still finds "Bf 109", so the match ignores case.
        search.setValue("BF 1");
        // The value is changed on the same filter object, so setActiveFilter must be called again
        // for the change to take effect.
        adapter.setActiveFilter(search);
        assertEquals(Arrays.asList("Bf 109"), shown(adapter));
        // "-1" sits inside "Yak-1" and "I-16", so a match need not start at the beginning of the
        // name; "Il-2" does not contain it.
        search.setValue("-1");
        adapter.setActiveFilter(search);
        assertEquals(Arrays.asList("Yak-1|I-16"), shown(adapter));
        search.setValue("spitfire");
        adapter.setActiveFilter(search);
        // A search with no hits reports no matches, the same way the filters do.
        assertTrue(adapter.hasNoMatches());
    }
}
