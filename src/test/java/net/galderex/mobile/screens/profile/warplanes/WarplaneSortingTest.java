/*
 * Checks the row list the warplanes adapter builds for one account. setUp loads it with the planes
 * each account played and the encyclopedia entries. Each test then switches the sort option and
 * reads the rows back through rows(). The expected lists come from the fixture: plane 4 and
 * account 8's plane do not appear in any asserted list. The grouping test also clicks a header
 * view and checks that the expansion still holds after the sort option has been switched away and
 * back.
 */
package net.galderex.mobile.screens.profile.warplanes;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wgn.api.wotobject.Warplane;
import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;
import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

/**
 * The player's warplanes list: flat orders by tier, battles and win rate; groups by nation or
 * class in enum order with their totals, each group keeping its expanded state.
 */
@RunWith(RobolectricTestRunner.class)
public class WarplaneSortingTest {

    private Context mContext;
    private WarplanesAdapter mAdapter;

    /**
     * Only id, battles and wins are set. For the fixture the win rates are: plane 1 at 5 of 10
     * (50%), plane 2 at 10 of 30 (33.3%), plane 3 at 15 of 20 (75%).
     */
    private static Warplane played(long id, int battles, int wins) {
        Warplane w = new Warplane();
        w.setWarplaneId(id);
        w.setBattles(battles);
        w.setWins(wins);
        return w;
    }

    /**
     * Sets tier (level), nation and class, which the sorts and groups use. The name is not read by
     * rows(), which shows ids.
     */
    private static EncyclopediaWarplane known(long id, WarplaneNation nation, WarplaneClass cls, int level) {
        EncyclopediaWarplane e = new EncyclopediaWarplane();
        e.setWarplaneId(id);
        e.setNation(nation);
        e.setWarplaneClass(cls);
        e.setLevel(level);
        e.setLocalizedName("plane " + id);
        return e;
    }

    @Before
    public void setUp() {
        mContext = RuntimeEnvironment.getApplication();
        mAdapter = new WarplanesAdapter(mContext, 7L, true);
        Map<Long, List<Warplane>> players = new HashMap<Long, List<Warplane>>();
        // Plane 4 has no encyclopedia entry. Although it has the most battles and wins, it is
        // absent from every asserted list.
        players.put(7L, Arrays.asList(played(1, 10, 5), played(2, 30, 10), played(3, 20, 15), played(4, 99, 99)));
        players.put(8L, Collections.singletonList(played(5, 1, 1)));
        Map<Long, EncyclopediaWarplane> encyclopedia = new HashMap<Long, EncyclopediaWarplane>();
        encyclopedia.put(1L, known(1, WarplaneNation.USSR, WarplaneClass.FIGHTER, 3));
        encyclopedia.put(2L, known(2, WarplaneNation.GERMANY, WarplaneClass.ASSAULT, 6));
        encyclopedia.put(3L, known(3, WarplaneNation.USSR, WarplaneClass.ASSAULT, 6));
        // This entry is known but belongs only to account 8, so it stays out of account 7's rows.
        encyclopedia.put(5L, known(5, WarplaneNation.USA, WarplaneClass.FIGHTER, 1));
        mAdapter.setWarplanes(players);
        mAdapter.setEncyclopedia(encyclopedia);
    }

    /** Ids of the plane rows, and group names in brackets, as the list shows them. */
    private List<String> rows() {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Object item = mAdapter.getItem(i);
            // Any row that is not a WarplaneItem is cast to WarplaneGroup, so any other row type
            // would throw ClassCastException here.
            rows.add(item instanceof WarplaneItem ? String.valueOf(((WarplaneItem) item).warplane.warplaneId)
                    : "[" + ((WarplaneGroup) item).groupName + "]");
        }
        return rows;
    }

    @Test
    public void flatOrdersByTierThenBattlesThenWinRate() {
        // only this account's planes that the encyclopedia knows
        mAdapter.setSortOption(SortOption.TIER);
        // Highest tier first: planes 3 and 2 are tier 6, ahead of plane 1 at tier 3.
        assertEquals(Arrays.asList("3", "2", "1"), rows());
        mAdapter.setSortOption(SortOption.BATTLES);
        // Battles descending: 30, 20, 10.
        assertEquals(Arrays.asList("2", "3", "1"), rows());
        mAdapter.setSortOption(SortOption.WINS);
        // The order is by rate, not raw wins: 75%, 50%, 33.3%. Raw wins (15, 10, 5) would give 3,
        // 2, 1 instead.
        assertEquals(Arrays.asList("3", "1", "2"), rows());
    }

    @Test
    public void groupsByNationOrClassWithTotalsAndKeepTheirExpandedState() {
        mAdapter.setSortOption(SortOption.NATION);
        // USSR holds planes 1 and 3, and Germany holds plane 2. The groups start collapsed, so
        // only the headers are rows.
        assertEquals(Arrays.asList("[USSR]", "[Germany]"), rows());
        // USSR totals: 10 + 20 = 30 battles and 5 + 15 = 20 wins, and 20 / 30 shown to two
        // decimals is 66.67%.
        assertEquals("30 battles\n66.67% victories", ((WarplaneGroup) mAdapter.getItem(0)).battlesText.toString());

        // tapping the header expands the group
        mAdapter.getView(0, null, new FrameLayout(mContext)).performClick();
        assertEquals(Arrays.asList("[USSR]", "1", "3", "[Germany]"), rows());

        mAdapter.setSortOption(SortOption.CLASS);
        // Class groups: Fighters holds plane 1 and Attack aircraft holds 2 and 3. Both are
        // collapsed, because the USSR expansion does not carry over.
        assertEquals(Arrays.asList("[Fighters]", "[Attack aircraft]"), rows());

        mAdapter.setSortOption(SortOption.NATION);
        // Back under NATION, USSR is open again, so the expanded state is kept per group across
        // sort changes.
        assertEquals(Arrays.asList("[USSR]", "1", "3", "[Germany]"), rows());
    }
}
