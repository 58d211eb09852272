package wgn.api.provider;

import static net.galderex.mobile.screens.ShellTestSupport.selectCluster;
import static net.galderex.mobile.screens.ShellTestSupport.startServerAndService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wgn.api.authorization.Credential;
import wgn.api.persistence.CredentialDB;
import wgn.api.persistence.DatabaseHelper;
import wgn.api.request.PlayerRequest;
import wgn.api.request.RequestListener;
import wgn.api.request.ResponseCacheStrategy;
import wgn.api.request.errors.Error;
import wgn.api.request.parsers.AccountRatingsParser;
import wgn.api.wotobject.AccountRatings;
import wgn.api.wotobject.I18nLanguage;
import wgn.api.wotobject.IPlayer;
import wgn.api.wotobject.Player;
import wgn.api.wotobject.PlayerResponse;
import wgn.api.wotobject.RatingsType;
import wgn.api.wotobject.WoWPACluster;

/**
 * The providers the screens call directly, against the stand-in server: player search, the
 * login's player info and the weekly token prolongation (sent to the tanks twin of the stored
 * cluster); and under them the player model, the player request and the credential table.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        startServerAndService();
        app = RuntimeEnvironment.getApplication();
        selectCluster("cluster_eu");
    }

    /** Providers answer on the calling thread; records the one answer. */
    static final class Answer implements RequestListener {
        /**
         * Nothing waits here: each test reads the fields right after the call. A later answer
         * would leave result null and fail the cast or the lookup.
         */
        Object result;
        Error error;

        @Override
        public void onSuccess(Object result) {
            this.result = result;
        }

        @Override
        public void onError(Error error) {
            this.error = error;
        }
    }

    /** A player's ratings record that lacks one of the type's rank fields still parses. */
    @Test
    public void accountRatingsLackingARankFieldStillParse() throws Exception {
        RatingsType type = new RatingsType();
        // The type asks for two rank fields, and the JSON below has only battles_count.
        type.setRankFields(new ArrayList<RatingsType.RankField>(
                Arrays.asList(RatingsType.RankField.BATTLES_COUNT, RatingsType.RankField.WINS_RATIO)));
        // The JSON key is the string "500001", but the result map is keyed by Long.
        Map<?, ?> ratings = (Map<?, ?>) new AccountRatingsParser(Arrays.asList(500001L), type).parse(new JSONObject(
                "{\"data\":{\"500001\":{\"account_id\":500001,\"battles_count\":{\"rank\":3,\"value\":120}}}}"));
        assertEquals(Long.valueOf(500001L), ((AccountRatings) ratings.get(500001L)).getAccountId());
    }

    @Test
    public void searchFindsPlayersByNicknamePrefix() {
        Answer answer = new Answer();
        // Nickname prefix "sky" with a limit of 100.
        WoWPASearchProvider.retrievePlayers(app, "sky", 100, null, ResponseCacheStrategy.NO_CACHE_AND_NOT_STORE, answer);

        List<String> nicknames = new ArrayList<String>();
        for (Object player : (List<?>) answer.result) {
            nicknames.add(((IPlayer) player).getNickname());
        }
        assertTrue(nicknames.contains("Skyhawk"));
        assertTrue(nicknames.contains("Skyline"));
        // Exactly two matches are expected. Their order is not assumed, so the id is found through
        // indexOf.
        assertEquals(2, nicknames.size());
        assertEquals(Long.valueOf(500001L), ((IPlayer) ((List<?>) answer.result).get(nicknames.indexOf("Skyhawk"))).getAccountId());
    }

    /** The login's player info: a POST with the token the sign-in page gave. */
    @Test
    public void playerInfoOfTheSignInCarriesTheAccount() {
        Answer answer = new Answer();
        // The token is passed in directly, not read from a stored credential.
        PlayerProvider.retrievePlayerInfo(app, null, 500001L, "skyhawk-token-0001", null, answer);

        PlayerResponse response = (PlayerResponse) answer.result;
        assertEquals("Skyhawk", response.getPlayers().get(500001L).getNickname());
        assertEquals(Long.valueOf(500001L), response.getAccount().getAccountId());
        assertEquals(Integer.valueOf(2500), response.getAccount().getGold());
    }

    @Test
    public void prolongationStoresTheNewTokenOfTheStoredLogin() throws Exception {
        // Prolongation works on this stored credential.
        CredentialDB.getInstance(app).saveCredential(
                new Credential(500002L, "RedBaron", "redbaron-token-0002", 4102444800L, WoWPACluster.EU));

        Answer answer = new Answer();
        AuthProvider.getInstance().prolongAccessToken(app, null, answer);

        assertEquals(null, answer.error);
        Credential stored = CredentialDB.getInstance(app).getCredential();
        // The token changes while the account id and cluster carry over. The expiry is compared in
        // epoch seconds.
        assertNotEquals("redbaron-token-0002", stored.getAccessToken());
        assertEquals(Long.valueOf(500002L), stored.getAccountId());
        assertEquals(WoWPACluster.EU, stored.getCluster());
        assertTrue(stored.getExpiresAt() > System.currentTimeMillis() / 1000);
    }

    /** Players are equal by account id, also in a hash set, and one without an id compares safely. */
    @Test
    public void playersAreEqualByAccountId() {
        Player first = new Player();
        first.setAccountId(500001L);
        Player second = new Player();
        second.setAccountId(500001L);
        // The set keeps one of the two, so hashCode must agree with equals on the account id.
        assertEquals(1, new HashSet<Player>(Arrays.asList(first, second)).size());
        // The player without an id is the receiver of equals here.
        assertNotEquals(new Player(), first);
    }

    /** A player request with a language and no token sends that language. */
    @Test
    public void playerRequestSendsItsLanguage() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        new PlayerRequest(null, null, I18nLanguage.DE, Arrays.asList(500001L)).addRequestParams(params);
        // DE is sent as lower-case "de". BasicNameValuePair compares by name and value.
        assertTrue(params.contains(new BasicNameValuePair("language", "de")));
    }

    /** An old credential row that cannot be moved still leaves the upgrade with the new table. */
    @Test
    public void upgradeWithABadOldRowStillCreatesTheCredentialTable() {
        // A null path gives an in-memory database, separate from the app's own.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE credential_table (credent_acc_id INTEGER, credent_nickname TEXT,"
                + " credent_access_token TEXT, credent_expires_at INTEGER, credent_cluster TEXT)");
        // This is the old row the upgrade cannot move.
        db.execSQL("INSERT INTO credential_table VALUES (500001, 'Skyhawk', 'skyhawk-token-0001', 4102444800, 'wowpa_xx')");
        DatabaseHelper helper = DatabaseHelper.getInstance(app);
        // Runs the upgrade from version 3 to 5 directly on this database.
        helper.onUpgrade(db, 3, 5);
        // The read must work on the new table and find no carried-over row.
        assertNull(helper.getCredential(db));
    }
}
