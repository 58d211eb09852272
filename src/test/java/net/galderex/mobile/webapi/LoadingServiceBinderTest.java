/*
 * Runs each screen request through the binder that the test service exposes, and checks the parsed
 * objects against the data the server returns for the EU cluster. run() attaches an Answer,
 * executes the request through the binder and blocks until a callback fires, so every test reads a
 * finished result. Beyond the parsed data, the tests check the request's loading state after
 * success and after an error, reuse of one request object with new ids, and the binder's memory
 * cache for the warplane list. The account request needs a credential stored in CredentialDB
 * before it runs.
 */
package net.galderex.mobile.webapi;

import static net.galderex.mobile.screens.ShellTestSupport.selectCluster;
import static net.galderex.mobile.screens.ShellTestSupport.startServerAndService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wgn.api.authorization.Credential;
import wgn.api.persistence.CredentialDB;
import wgn.api.request.RequestListener;
import wgn.api.request.errors.APIError;
import wgn.api.request.errors.Error;
import wgn.api.wotobject.Account;
import wgn.api.wotobject.Warplane;
import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;
import wgn.api.wotobject.WoWPACluster;
import wgn.api.wotobject.WoWPAPlayer;
import wgn.api.wotobject.WoWPAPlayerStatistic;
import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;
import wgn.api.wotobject.encyclopedia.WarplaneModule;
import wgn.api.wotobject.encyclopedia.WarplaneSlot;
import wgn.api.wotobject.encyclopedia.WarplaneTechTree;

/**
 * Each request the screens run through the bound LoadingService, against the stand-in server
 * (stubs/server/data): the parsed answer, the request's loading state and the memory cache.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingServiceBinderTest {

    /**
     * Account ids the server has data for; SKYHAWK's figures (812 battles, 429 wins) are asserted
     * below.
     */
    private static final long SKYHAWK = 500001L;
    private static final long RED_BARON = 500002L;

    private Application app;
    private LoadingServiceBinder binder;

    @Before
    public void setUp() throws Exception {
        // The cast assumes the started service hands out a LoadingServiceBinder; any other binder
        // would throw ClassCastException.
        binder = (LoadingServiceBinder) startServerAndService();
        app = RuntimeEnvironment.getApplication();
        selectCluster("cluster_eu");
    }

    /** The listener a screen gives; records the one answer. */
    static final class Answer implements RequestListener {
        /**
         * A latch of one: whichever of onSuccess or onError comes first releases await(). A later
         * callback would overwrite a field, but nothing waits for it.
         */
        final CountDownLatch done = new CountDownLatch(1);
        Object result;
        /**
         * This is the imported wgn.api Error type, which shadows java.lang.Error in this file.
         */
        Error error;

        @Override
        public void onSuccess(Object result) {
            this.result = result;
            done.countDown();
        }

        @Override
        public void onError(Error error) {
            this.error = error;
            done.countDown();
        }

        Object await() throws InterruptedException {
            // Returns result even when onError fired, where it is null; tests that expect a
            // failure read the error field instead. The timeout fails the test instead of letting
            // it hang.
            assertTrue("no answer within 10 s", done.await(10, TimeUnit.SECONDS));
            return result;
        }
    }

    /**
     * Sets the listener and runs the request as the screens do; returns the answer. By then the
     * binder has let go of the request, so running it again loads anew.
     */
    private Answer run(ApiRequest request) throws InterruptedException {
        Answer answer = new Answer();
        request.wrapListener(answer);
        binder.execute(request);
        answer.await();
        assertFalse(binder.hasRequest(request));
        return answer;
    }

    /**
     * Copies into a resizable ArrayList rather than handing over the fixed-size Arrays.asList
     * view.
     */
    private static List<Long> ids(Long... ids) {
        return new ArrayList<Long>(Arrays.asList(ids));
    }

    @Test
    public void playerInfoGivesNicknamesAndBattles() throws Exception {
        // The map is keyed by Long account id, so get(SKYHAWK) autoboxes to a matching key. The
        // null listener is replaced in run().
        Map<?, ?> players = (Map<?, ?>) run(new PlayerInfoRequest(ids(SKYHAWK, RED_BARON), null)).result;

        WoWPAPlayer skyhawk = (WoWPAPlayer) players.get(SKYHAWK);
        assertEquals("Skyhawk", skyhawk.getNickname());
        assertEquals(Long.valueOf(SKYHAWK), skyhawk.getAccountId());
        assertEquals(Integer.valueOf(812), skyhawk.getBattles());
        assertEquals(Integer.valueOf(429), skyhawk.getWins());
        assertEquals("RedBaron", ((WoWPAPlayer) players.get(RED_BARON)).getNickname());
    }

    /** SummaryFragment reuses one request: setIds, wrapListener, execute; its state must follow. */
    @Test
    public void reusedStatisticsRequestLoadsEachPlayerAndKeepsItsState() throws Exception {
        RetrievePlayerStatisticsRequest request = new RetrievePlayerStatisticsRequest();
        request.setIds(ids(SKYHAWK));
        // The answer is a map from account id to that player's statistic.
        WoWPAPlayerStatistic statistic = (WoWPAPlayerStatistic) ((Map<?, ?>) run(request).result).get(SKYHAWK);

        assertEquals(812, statistic.getBattles());
        assertEquals(730, statistic.getFrags());
        assertEquals(2517200L, statistic.getDamageDealtToWarplanes());
        assertEquals(341040L, statistic.getDamageDealtToGroundObjects());
        assertEquals(649, statistic.getDestroyedGroundObjects());
        assertTrue(request.hasData());
        assertFalse(request.needsLoad());

        request.requestRefresh();
        request.setIds(ids(RED_BARON));
        Map<?, ?> second = (Map<?, ?>) run(request).result;
        assertTrue(second.containsKey(RED_BARON));
        // The second answer holds only the new id, not a merge with the first load.
        assertFalse(second.containsKey(SKYHAWK));
        assertFalse(request.needsLoad());
        assertEquals(LoadingState.NOT_LOADING_WITH_DATA, request.getState());
    }

    @Test
    public void playerWarplanesGivesThePlanesOfTheAccount() throws Exception {
        // The answer maps account id to that account's plane list; the third entry is plane 1003.
        List<?> planes = (List<?>) ((Map<?, ?>) run(new PlayerWarplanesRequest(ids(SKYHAWK), null)).result).get(SKYHAWK);

        assertEquals(10, planes.size());
        Warplane plane = (Warplane) planes.get(2);
        assertEquals(Long.valueOf(1003), plane.getWarplaneId());
        assertEquals(Integer.valueOf(210), plane.getBattles());
        assertEquals(Integer.valueOf(118), plane.getWins());
    }

    /** The list is CACHE: an equal request later is answered at once from the memory cache. */
    @Test
    public void warplaneListIsParsedAndThenServedFromTheCache() throws Exception {
        Map<?, ?> warplanes = (Map<?, ?>) run(new WarplaneListRequest(null)).result;

        assertEquals(30, warplanes.size());
        for (Object value : warplanes.values()) {
            EncyclopediaWarplane warplane = (EncyclopediaWarplane) value;
            assertNotNull(warplane.getNation());
            assertNotNull(warplane.getWarplaneClass());
            assertNotNull(warplane.getLocalizedName());
        }
        // A new but equal request counts as cached, so the cache lookup goes by request equality,
        // not identity.
        assertTrue(binder.isCached(new WarplaneListRequest(null)));

        Answer cached = new Answer();
        // There is no await here. The assertSame on the next line only passes if the cached answer
        // reaches the listener during execute, and it is the same map instance the first load
        // returned, not a copy.
        binder.execute(new WarplaneListRequest(cached));
        assertSame(warplanes, cached.result);
    }

    @Test
    public void allWarplaneIdsAreListed() throws Exception {
        List<?> ids = (List<?>) run(new AllWarplanesRequest(null)).result;

        assertEquals(30, ids.size());
        assertTrue(ids.contains(1001L));
    }

    @Test
    public void leaderboardInfoCarriesFeaturesAndPrices() throws Exception {
        Map<?, ?> warplanes = (Map<?, ?>) run(new LeaderboardRequest(ids(1001L, 2002L))).result;

        assertEquals(2, warplanes.size());
        EncyclopediaWarplane warplane = (EncyclopediaWarplane) warplanes.get(1001L);
        assertEquals(WarplaneNation.USSR, warplane.getNation());
        assertEquals(WarplaneClass.FIGHTER, warplane.getWarplaneClass());
        assertFalse(warplane.getFeatures().isEmpty());
    }

    @Test
    public void modulesUpgradesAndSpecificationOfAWarplane() throws Exception {
        // The answer maps warplane id to a map of its modules.
        Map<?, ?> configurations = (Map<?, ?>) run(new FeatureSetsRequest(ids(1003L))).result;
        Map<?, ?> modules = (Map<?, ?>) configurations.get(1003L);
        assertFalse(modules.isEmpty());
        assertTrue(modules.values().iterator().next() instanceof WarplaneModule);

        WarplaneTechTree techTree = (WarplaneTechTree) run(new WarplaneRequest(1003L, null)).result;
        assertFalse(techTree.getSlots().isEmpty());

        // As ConfigurationFragment sends it: only the bind ids of the non-default modules.
        Integer upgrade = null;
        for (WarplaneSlot slot : techTree.getSlots().values()) {
            for (List<WarplaneModule> group : slot.getModules()) {
                for (WarplaneModule module : group) {
                    // The null check keeps the first non-default module in iteration order, while
                    // the loops still run to the end.
                    if (!module.isDefault() && upgrade == null) {
                        upgrade = module.getBindId();
                    }
                }
            }
        }
        // An empty list asks for the stock specification; the upgraded one must come back
        // different.
        Map<?, ?> stock = (Map<?, ?>) run(new SaveModulesRequest(1003L, new ArrayList<Integer>(), null)).result;
        assertTrue(stock.get("max_speed") instanceof Double);
        Map<?, ?> upgraded = (Map<?, ?>) run(new SaveModulesRequest(1003L, new ArrayList<Integer>(Arrays.asList(upgrade)), null)).result;
        assertNotEquals(stock, upgraded);
    }

    /** A POST with the stored login's token: the account block of the drawer. */
    @Test
    public void accountOfTheStoredLoginAndItsInvalidToken() throws Exception {
        CredentialDB.getInstance(app).saveCredential(
                new Credential(SKYHAWK, "Skyhawk", "skyhawk-token-0001", 4102444800L, WoWPACluster.EU));
        Account account = (Account) run(new RetrieveAccountRequest(null)).result;
        assertEquals(Integer.valueOf(2500), account.getGold());
        assertEquals(Integer.valueOf(1250000), account.getCredits());
        assertTrue(account.isPremium());
        assertEquals(Arrays.asList(500002L, 500003L, 500004L), account.getFriends());

        // Saved after the first credential for the same account; the next request sends this
        // token.
        CredentialDB.getInstance(app).saveCredential(
                new Credential(SKYHAWK, "Skyhawk", "expired-token-0004", 4102444800L, WoWPACluster.EU));
        RetrieveAccountRequest request = new RetrieveAccountRequest(null);
        // On failure run() still returns the Answer, with result null and error set. assertSame
        // works because each APIError constant is a single instance.
        assertSame(APIError.INVALID_ACCESS_TOKEN, run(request).error);
        // A first load that fails leaves the request with no data.
        assertEquals(LoadingState.NOT_LOADING_NO_DATA, request.getState());
    }
}
