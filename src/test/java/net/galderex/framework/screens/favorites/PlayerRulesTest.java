/*
 * Exercises the rules behind the players screens with Robolectric: the PlayerSorter orders, the
 * query length check of SearchPlayersFragment, prefix lookup in the search history, and favourites
 * stored per account and cluster. setUp signs in as ME on the EU cluster before resetting the
 * shared singletons. Players are built as anonymous PlayerSummary objects. A nested fragment gets
 * its cluster provider from dynamic proxies to model a region that allows one-letter queries.
 */
package net.galderex.framework.screens.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.galderex.mobile.cluster.ClusterProvider;
import net.galderex.mobile.cluster.FavoritePlayers;
import net.galderex.mobile.cluster.UserSession;
import net.galderex.mobile.cluster.WoWPAClusterProvider;
import net.galderex.mobile.helpers.Prefs;
import net.galderex.mobile.objectmodel.Cluster;
import net.galderex.mobile.objectmodel.HistoryEntry;
import net.galderex.mobile.objectmodel.cluster.WoWPACluster;
import net.galderex.mobile.screens.ShellTestSupport;
import net.galderex.mobile.screens.favorites.WoWPASearchPlayersFragment;
import net.galderex.mobile.storage.history.dao.HistoryDao;
import net.galderex.wowpa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules the players screens rest on: sort orders, minimum query length, search history, favourites storage.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerRulesTest {

    /**
     * The signed-in account in every test unless a test switches it; the name sort and the
     * favourites checks depend on it.
     */
    private static final long ME = 500003L;

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The account and cluster are saved before resetSingletons, and favourites and history are
        // then read under this pair.
        UserSession.getInstance().setAccountId(context, ME);
        new WoWPAClusterProvider().saveSelectedCluster(context, WoWPACluster.EU);
        ShellTestSupport.resetSingletons();
    }

    @Test
    public void sortOrdersPutTheCurrentPlayerFirstOnlyByName() {
        List<PlayerSummary> players = new ArrayList<PlayerSummary>(Arrays.asList(
                player(500001, "skyhawk", 812, 429), player(ME, "Zed", 10, 9), player(500002, "RedBaron", 400, 214),
                player(500004, "ace", 400, 200), player(500005, "Bob", 100, 50)));

        PlayerSorter.sortPlayers(context, players, SortMode.NAME);
        // By name the current player comes first, and the rest follow ignoring case: ace, Bob,
        // RedBaron, skyhawk.
        assertEquals("[Zed, ace, Bob, RedBaron, skyhawk]", names(players));

        PlayerSorter.sortPlayers(context, players, SortMode.BATTLES);
        // By battles, most first, with no special place for Zed: 812, 400, 400, 100, 10; the tie
        // at 400 leaves ace ahead of RedBaron.
        assertEquals("[skyhawk, ace, RedBaron, Bob, Zed]", names(players));

        PlayerSorter.sortPlayers(context, players, SortMode.WINS);
        // The expected order follows win ratio rather than the count: Zed 9/10 = 90%, RedBaron
        // 214/400 = 53.5%, skyhawk 429/812 ≈ 52.8%, then ace and Bob at 50%.
        assertEquals("[Zed, RedBaron, skyhawk, ace, Bob]", names(players));
    }

    @Test
    public void minimumQueryLengthFollowsTheCluster() {
        SearchPlayersFragment regular = new WoWPASearchPlayersFragment();
        // The regular fragment needs at least three characters, so "ab" is refused and "abc" is
        // accepted.
        assertFalse(regular.isValidQuery("ab"));
        assertTrue(regular.isValidQuery("abc"));
        assertEquals(R.string.search_player_message, regular.getEmptyMessage());

        // A cluster that allows short searches lowers the minimum to one character; the empty
        // string is still refused, and the empty message changes.
        SearchPlayersFragment shortLimit = new ShortLimitSearchFragment();
        assertFalse(shortLimit.isValidQuery(""));
        assertTrue(shortLimit.isValidQuery("a"));
        assertEquals(R.string.search_korean_player_message, shortLimit.getEmptyMessage());
    }

    @Test
    public void historyHintsArePrefixMatchesOfTheOwnersEntriesNewestFirst() throws Exception {
        save(ME, "Skyhawk", 1000);
        save(ME, "skyline", 2000);
        save(ME, "RedBaron", 3000);
        // An entry owned by another account, starting with "Sky", must not appear among ME's
        // hints.
        save(500001L, "Sky", 4000);
        // The same text again updates the stored entry instead of adding one.
        save(ME, "SKYHAWK", 5000);

        // Matching ignores case and drops RedBaron as no prefix match; the updated SKYHAWK at 5000
        // ranks before skyline at 2000.
        assertEquals("[SKYHAWK, skyline]", texts(HistoryDao.findByOwnerAndPrefix(context, ME, "sky")));
        // SearchHistory reads for the signed-in account, so it gives the same result as the DAO
        // queried for ME.
        assertEquals("[SKYHAWK, skyline]", texts(SearchHistory.loadEntries(context, "Sky")));
        assertEquals("[Sky]", texts(HistoryDao.findByOwnerAndPrefix(context, 500001L, "S")));
        // No entry starts with "x", so an empty list comes back.
        assertEquals("[]", texts(SearchHistory.loadEntries(context, "x")));
    }

    @Test
    public void favouritesAreStoredPerAccountAndCluster() {
        FavoritePlayers.addFavorite(context, 500001L);
        assertEquals(Collections.singleton(500001L), FavoritePlayers.getFavoriteIds(context));

        new WoWPAClusterProvider().saveSelectedCluster(context, WoWPACluster.RU);
        // Switching to RU with the same account shows an empty set, which shows that storage is
        // keyed by cluster.
        assertTrue(FavoritePlayers.getFavoriteIds(context).isEmpty());
        new WoWPAClusterProvider().saveSelectedCluster(context, WoWPACluster.EU);
        UserSession.getInstance().setAccountId(context, 500002L);
        // Back on EU but as another account, the set is empty again, so the account is part of the
        // key too.
        assertTrue(FavoritePlayers.getFavoriteIds(context).isEmpty());

        UserSession.getInstance().setAccountId(context, ME);
        // Restoring both brings the favourite back, so switching never deleted it.
        assertEquals(Collections.singleton(500001L), FavoritePlayers.getFavoriteIds(context));
        FavoritePlayers.removeFavorite(context, 500001L);
        assertTrue(FavoritePlayers.getFavoriteIds(context).isEmpty());
    }

    @Test
    public void favouritesAreStoredBeforeAnyClusterIsSaved() {
        // With the saved cluster cleared, favourites must still be stored and read back.
        Prefs.putString(context, "KEY_CLUSTER", null);
        FavoritePlayers.addFavorite(context, 500001L);
        assertEquals(Collections.singleton(500001L), FavoritePlayers.getFavoriteIds(context));
    }

    private void save(long owner, String text, long timestamp) throws Exception {
        // Each entry is typed as a player search, and the owner and timestamp are set before
        // saving; the lookups above filter by owner and order by time.
        HistoryEntry entry = new HistoryEntry(context, text, HistoryEntry.PLAYER);
        entry.setOwnerId(owner);
        entry.setTimestampInMillis(timestamp);
        HistoryDao.saveEntry(context, entry);
    }

    private static String texts(List<HistoryEntry> entries) {
        List<String> texts = new ArrayList<String>();
        for (HistoryEntry entry : entries) {
            texts.add(entry.getEntry());
        }
        return texts.toString();
    }

    private static String names(List<PlayerSummary> players) {
        List<String> names = new ArrayList<String>();
        for (PlayerSummary player : players) {
            names.add(player.getName());
        }
        return names.toString();
    }

    private static PlayerSummary player(final long id, final String name, final int battles, final int wins) {
        return new PlayerSummary() {
            public long getAccountId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getBattles() {
                return battles;
            }

            public int getWins() {
                return wins;
            }
        };
    }

    /** A search page in a region whose cluster allows one-letter searches. */
    private static final class ShortLimitSearchFragment extends SearchPlayersFragment {
        @Override
        protected ClusterProvider getClusterProvider() {
            // The inner proxy serves as the cluster, and the outer provider returns it from
            // getSelectedCluster; every method not named in the handler answers null.
            final Cluster cluster = proxy(Cluster.class, null);
            return proxy(ClusterProvider.class, cluster);
        }

        /** Answers isShortLimitOnSearch with true and getSelectedCluster with the given cluster. */
        private static <T> T proxy(Class<T> type, final Cluster selected) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                    new InvocationHandler() {
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            String name = method.getName();
                            // Calls are matched by method name only, so every overload with one of
                            // these names gets the same answer.
                            return name.equals("isShortLimitOnSearch") ? Boolean.TRUE
                                    : name.equals("getSelectedCluster") ? selected : null;
                        }
                    }));
        }

        /**
         * The remaining hooks do nothing, because the test only calls isValidQuery and
         * getEmptyMessage.
         */
        @Override
        protected void onServiceReady() {
        }

        @Override
        protected void onSearchText(String query) {
        }

        @Override
        protected void loadStatistics(List<Long> ids) {
        }
    }
}
