/*
 * Drives the login activity as the launcher intent starts it: splash and region list, the sign-in
 * WebView, the stored-credential start, logout, and the error paths. Each test then checks the
 * started intents, the stored credential, preferences and analytics events. Background work is
 * moved along by pumping Robolectric's main looper: idle() runs it for a fixed virtual time, and
 * await() polls a condition until it yields a value. signIn() feeds a sign-in redirect straight to
 * the page's WebViewClient. It gets that redirect either from the server's 302 answer over the
 * app's key store or from a hand-built URL with a refused token. setUp clears the analytics event
 * list so each test sees only its own events.
 */
package net.galderex.mobile.screens.login;

import static net.galderex.mobile.screens.ShellTestSupport.find;
import static net.galderex.mobile.screens.ShellTestSupport.startServerAndService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.net.URL;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import net.galderex.mobile.cluster.UserSession;
import net.galderex.mobile.helpers.Prefs;
import net.galderex.mobile.helpers.RatingBucket;
import net.galderex.mobile.objectmodel.cluster.WoWPACluster;
import net.galderex.mobile.screens.MainActivity;
import net.galderex.mobile.screens.profile.ProfileFragment;
import net.galderex.wowpa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wgn.api.authorization.AuthorizationProvider;
import wgn.api.authorization.Credential;
import wgn.api.persistence.CredentialDB;
import wgn.api.wotobject.Warplane;
import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

/**
 * The start and login jobs through WoWPALoginActivity as the manifest starts it, against the
 * stand-in server (stubs/server; account 500001 "Skyhawk", stored tokens in its accounts.json).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        startServerAndService();
        app = RuntimeEnvironment.getApplication();
        // The analytics test reads this list under the same lock while background threads may
        // append to it, so clearing takes the lock too.
        synchronized (FlurryAgent.LOGGED_EVENTS) {
            FlurryAgent.LOGGED_EVENTS.clear();
        }
    }

    /** Issue 2 and job 1: the launcher intent opens the splash, then the three regions with flags. */
    @Test
    public void launcherShowsSplashThenRegionList() throws Exception {
        final Activity activity = launch();
        final View splash = activity.findViewById(R.id.splash_screen_container);
        // Right after launch, before any looper time has passed, the splash is shown and the
        // action bar is hidden.
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertFalse(activity.getActionBar().isShowing());
        // await advances the main looper 100 ms per try until the splash container turns GONE.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return splash.getVisibility() == View.GONE;
            }
        });
        assertTrue(activity.getActionBar().isShowing());
        List<String> names = new ArrayList<String>();
        for (TextView row : regionRows(activity)) {
            names.add(row.getText().toString());
            // Index 0 of getCompoundDrawables is the left drawable, where each region row must
            // carry its flag.
            assertNotNull(row.getCompoundDrawables()[0]);
        }
        assertEquals("[Russia, Europe, North America]", names.toString());
        // peek leaves the queue as it is. With no stored login, nothing may be started and the
        // region list stays.
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    /** Job 2: a region opens the sign-in page of that cluster. */
    @Test
    public void choosingRegionOpensItsSignInPage() throws Exception {
        FragmentActivity activity = regionList();
        // Row 1 is Europe in the order checked above. idle(300) then gives the fragment change
        // three 100 ms looper steps.
        regionRows(activity).get(1).performClick();
        idle(300);
        WebView webView = signInPage(activity);
        // The expected URL comes from the same provider call for the EU cluster, with 0L as second
        // argument, and must point at the host in the wgn.api.host system property.
        String url = AuthorizationProvider.getAuthUrl(WoWPACluster.EU.getWgnCluster(), 0L);
        assertTrue(url, url.startsWith("https://" + System.getProperty("wgn.api.host") + "/"));
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Europe", activity.getActionBar().getTitle().toString());
    }

    /** Job 3: the sign-in redirect leads to player info, a stored credential and the profile. */
    @Test
    public void signInRedirectLogsInAndOpensProfile() throws Exception {
        // Row 0 is Russia, which is why the credential cluster and KEY_CLUSTER checked below are
        // the RU ones.
        Activity activity = signIn(0, "500001");
        // awaitStarted only peeks, so the same intent is still available to build the profile
        // activity further down.
        Intent main = awaitStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("ACTION_PROFILE", main.getAction());
        assertEquals(500001L, main.getLongExtra("EXTRA_ACCOUNT_ID", 0));
        assertEquals("Skyhawk", main.getStringExtra("EXTRA_PLAYER_NAME"));
        // Once it has started the profile, the login activity finishes itself.
        assertTrue(activity.isFinishing());
        Credential credential = CredentialDB.getInstance(app).getCredential();
        assertEquals(500001L, (long) credential.getAccountId());
        assertEquals("Skyhawk", credential.getNickname());
        assertEquals(wgn.api.wotobject.WoWPACluster.RU, credential.getCluster());
        // A fresh sign-in records the token type "LOGIN", unlike the "PROLONG" the stored-login
        // test expects after a refresh.
        assertEquals("LOGIN", Prefs.getString(app, "access_token_type", null));
        assertEquals("cluster_ru", Prefs.getString(app, "KEY_CLUSTER", null));

        // The profile activity is built from the very intent the login started, so its action and
        // extras decide what it shows.
        FragmentActivity profile = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle(300);
        assertTrue(profile.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ProfileFragment);
        assertEquals("Skyhawk", profile.getActionBar().getTitle().toString());
    }

    /** Job 7: after login the account statistics chain runs and its result goes to analytics. */
    @Test
    public void loginSendsAccountStatisticsToAnalytics() throws Exception {
        awaitStarted(signIn(0, "500001"));
        // Thirty seconds instead of the default ten leaves room for the chain of statistics
        // requests that runs after login.
        String event = await(new Callable<String>() {
            public String call() {
                synchronized (FlurryAgent.LOGGED_EVENTS) {
                    for (String e : FlurryAgent.LOGGED_EVENTS) {
                        // Only the entry event of an authorized user is taken. Returning null
                        // keeps await polling.
                        if (e.startsWith("User Did Enter App") && e.contains("authorization=yes")) {
                            return e;
                        }
                    }
                }
                return null;
            }
        }, 30000);
        // The event must carry the premium flag, the gold bucket label and the battle count and
        // max level keys, and no error key.
        assertTrue(event, event.contains("is premium account=true"));
        assertTrue(event, event.contains("gold amount=1001-2500"));
        assertTrue(event, event.contains("battles count="));
        assertTrue(event, event.contains("max aircraft level="));
        assertFalse(event, event.contains("error"));
    }

    /** Aircraft without an id or unknown to the encyclopedia are left out of the statistics. */
    @Test
    public void statisticsLeaveOutAircraftTheEncyclopediaDoesNotKnow() {
        Map<String, String> params = new HashMap<String, String>();
        // The task gets null for its first two arguments. Here it only collects into params, which
        // the listener chain fills.
        AccountStatsTask task = new AccountStatsTask(null, null, params, 500001L);
        List<Warplane> planes = new ArrayList<Warplane>();
        Map<Long, EncyclopediaWarplane> info = new HashMap<Long, EncyclopediaWarplane>();
        // Three planes, each with 20 battles and 5 wins: 1003 known to the encyclopedia, 9999
        // unknown, and one with a null id.
        for (Long id : new Long[] {1003L, 9999L, null}) {
            Warplane plane = new Warplane();
            plane.setWarplaneId(id);
            plane.setBattles(20);
            plane.setWins(5);
            planes.add(plane);
        }
        EncyclopediaWarplane yak = new EncyclopediaWarplane();
        yak.setLevel(5);
        yak.setWarplaneClass(WarplaneClass.FIGHTER);
        info.put(1003L, yak);
        // The outermost warplane-stats listener takes the encyclopedia map, and its result passes
        // inward through the list, player and gold listeners to the task.
        new WarplaneStatsListener(new WarplaneListListener(new PlayerStatsListener(new AccountGoldListener(task))),
                planes).onSuccess(info);
        // Only 1003 counts. Its level 5 is the maximum, and 5 wins out of 20 battles give the 25%
        // fighter win rate that RatingBucket turns into a range.
        assertEquals("5", params.get("max aircraft level"));
        assertEquals(RatingBucket.toRatingRange(25f), params.get("fighters"));
    }

    /** Job 4: enter without login opens the encyclopedia, and the next start enters the same way. */
    @Test
    public void enterWithoutLoginOpensEncyclopedia() throws Exception {
        Activity activity = regionList();
        regionRows(activity).get(1).performClick();
        idle(300);
        // The enter-without-login action is found by its label anywhere in the window, because it
        // sits in the action bar rather than in the fragment layout.
        View action = find(activity.getWindow().getDecorView(), app.getString(R.string.enter_without_login));
        assertNotNull("action view in the action bar", action);
        action.performClick();
        Intent main = awaitStarted(activity);
        assertEquals("ACTION_ENCYCLOPEDIA", main.getAction());
        assertTrue(Prefs.getBoolean(app, "KEY_ENTERED_WITHOUT_LOGIN"));
        assertEquals("cluster_eu", Prefs.getString(app, "KEY_CLUSTER", null));
        // With no login, the session reports -1 as the account id.
        assertEquals(-1L, UserSession.getInstance().getAccountId(app));

        // A fresh launch must go straight to the encyclopedia, so the flag saved above has to
        // outlive this activity.
        assertEquals("ACTION_ENCYCLOPEDIA", awaitStarted(launch()).getAction());
    }

    /** Job 5: a stored login starts into the profile, prolonging the token once a week. */
    @Test
    public void storedLoginStartsIntoProfileAndProlongsWeekly() throws Exception {
        // This token and expiry pair is expected to be accepted at start; the expired-login test
        // stores a different pair.
        storeLogin("skyhawk-token-0001", 4102444800L);
        // 8 * 24 * 3600 = 691200, times 1000L = 691,200,000 ms, a long because of the last factor.
        // Eight days is past the weekly prolong interval.
        long weekAgo = new Date().getTime() - 8 * 24 * 3600 * 1000L;
        Prefs.putLong(app, "prolong_token_timestamp", weekAgo);
        Intent main = awaitStarted(launch());
        assertEquals("ACTION_PROFILE", main.getAction());
        assertEquals(500001L, main.getLongExtra("EXTRA_ACCOUNT_ID", 0));
        assertEquals("Skyhawk", main.getStringExtra("EXTRA_PLAYER_NAME"));
        assertEquals("PROLONG", Prefs.getString(app, "access_token_type", null));
        // A later timestamp and a changed access token show that the prolong ran and stored the
        // new token.
        assertTrue(Prefs.getLong(app, "prolong_token_timestamp", 0) > weekAgo);
        assertNotEquals("skyhawk-token-0001", CredentialDB.getInstance(app).getCredential().getAccessToken());
    }

    /** Job 5, expired: the stored login is cleared and the region list stays. */
    @Test
    public void expiredStoredLoginIsClearedAndRegionsShown() throws Exception {
        // With this expiry, start is expected to drop the credential instead of logging in.
        storeLogin("expired-token-0004", 1262304000L);
        Activity activity = regionList();
        assertEquals(3, regionRows(activity).size());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertNull(CredentialDB.getInstance(app).getCredential());
    }

    /** Job 6: logout from the drawer, confirmed, clears the login and returns to the login screen. */
    @Test
    public void logoutClearsLoginAndReturnsToLoginScreen() throws Exception {
        storeLogin("skyhawk-token-0001", 4102444800L);
        // MainActivity reads the logged-in account from the session, so it is set next to the
        // stored credential.
        UserSession.getInstance().setAccountId(app, 500001L);
        // The feedback action serves only as a screen that has the drawer with the logout item.
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .setAction("ACTION_FEEDBACK")).setup().get();
        idle(300);
        // find matches the item by its label text.
        View item = find(main.findViewById(R.id.left_drawer), app.getString(R.string.menu_logout));
        // The label view may sit inside the clickable row, so the loop climbs parents until one
        // has a click listener.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        idle(300);
        // Logout asks for confirmation. Only this dialog's ok button starts the login activity and
        // clears the credential.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(WoWPALoginActivity.class.getName(), login.getComponent().getClassName());
        // The key_logout extra marks the return from logout. The block below shows that after 300
        // ms of looper time the splash is already gone.
        assertTrue(login.getBooleanExtra("key_logout", false));
        assertNull(CredentialDB.getInstance(app).getCredential());

        Activity loginScreen = Robolectric.buildActivity(WoWPALoginActivity.class, login).setup().visible().get();
        idle(300);
        assertEquals(View.GONE, loginScreen.findViewById(R.id.splash_screen_container).getVisibility());
        assertEquals(3, regionRows(loginScreen).size());
        // The next cold start does not log back in.
        assertNull(shadowOf(regionList()).peekNextStartedActivity());
    }

    /** Error paths of the sign-in page: a redirect with an error, and a page that fails to load. */
    @Test
    public void signInErrorsKeepTheLoginScreen() throws Exception {
        FragmentActivity activity = regionList();
        regionRows(activity).get(0).performClick();
        idle(300);
        WebView webView = signInPage(activity);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The redirect base lies under the API host. The error query carries the status, code and
        // message of a cancelled sign-in.
        String base = "https://" + System.getProperty("wgn.api.host") + "/wot/blank/";
        // Calling onPageStarted directly plays the part of the WebView following the redirect.
        client.onPageStarted(webView, base + "?status=error&code=401&message=AUTH_CANCEL", null);
        // This gives ten 100 ms looper steps in which no activity may start and no credential may
        // be stored.
        idle(1000);
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertNull(CredentialDB.getInstance(app).getCredential());

        // A load failure with ERROR_HOST_LOOKUP must end in the connection-error toast.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", base);
        idle(300);
        assertEquals(app.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
    }

    /** Error path: player info fails (token refused) -> message and back to the region list. */
    @Test
    public void playerInfoFailureShowsErrorAndGoesBack() throws Exception {
        // With a null account, signIn sends the refused token, so the player-info request fails.
        final FragmentActivity activity = signIn(0, null);
        // After the failure the screen swaps back to the region fragment. await polls for that
        // swap.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                        instanceof LoginChooseRegionFragment;
            }
        });
        assertEquals(app.getString(R.string.login_unavailable), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertNull(CredentialDB.getInstance(app).getCredential());
    }

    // ---- helpers ----

    private FragmentActivity launch() {
        // The launch intent comes from the package manager, so this also checks that the manifest
        // makes the login activity the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WoWPALoginActivity.class.getName(), intent.getComponent().getClassName());
        // visible() attaches the window so that the region ListView lays out its rows. regionRows
        // reads only laid-out children.
        return Robolectric.buildActivity(WoWPALoginActivity.class, intent).setup().visible().get();
    }

    /** Launches and waits until the splash is gone. */
    private FragmentActivity regionList() throws Exception {
        final FragmentActivity activity = launch();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return activity.findViewById(R.id.splash_screen_container).getVisibility() == View.GONE;
            }
        });
        return activity;
    }

    /**
     * Chooses a region and hands the sign-in page's redirect to the page's WebViewClient, as a
     * WebView would; with a null account the redirect carries a token the server refuses.
     */
    private FragmentActivity signIn(int region, String accountId) throws Exception {
        FragmentActivity activity = regionList();
        regionRows(activity).get(region).performClick();
        idle(300);
        WebView webView = signInPage(activity);
        // With an account id, the redirect is the Location header the sign-in page returns for
        // that id. Without one, it is a hand-built "ok" redirect whose access token the server
        // refuses.
        String redirect = accountId != null
                ? redirectOf(shadowOf(webView).getLastLoadedUrl() + "&account_id=" + accountId)
                : "https://" + System.getProperty("wgn.api.host")
                        + "/wot/blank/?status=ok&access_token=refused&nickname=Skyhawk&account_id=500001&expires_at=4102444800";
        // The client receives the redirect as a page start, the same path a real WebView
        // navigation would take.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, redirect, null);
        return activity;
    }

    private WebView signInPage(FragmentActivity activity) {
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // String.valueOf(page) makes a failure print whichever fragment is shown, or null.
        assertTrue(String.valueOf(page), page instanceof WoWPALoginOpenIDFragment);
        return (WebView) page.getView().findViewById(R.id.webview);
    }

    /** The Location the stand-in's sign-in page answers with, fetched over the app's trust store. */
    private String redirectOf(String url) throws Exception {
        // A BKS key store from the raw resources seeds a trust manager for a TLS context used only
        // by this one connection.
        KeyStore store = KeyStore.getInstance("BKS");
        store.load(app.getResources().openRawResource(R.raw.mystore), "some-password".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setSSLSocketFactory(ssl.getSocketFactory());
        // Redirects are not followed, so the 302 and its Location header can be read here.
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    private void storeLogin(String token, long expiresAt) throws Exception {
        // Saves an RU credential for account 500001 the way a sign-in would, and sets the session
        // nickname the profile shows.
        AuthorizationProvider.saveCredential(app, 500001L, "Skyhawk", token, expiresAt, wgn.api.wotobject.WoWPACluster.RU);
        UserSession.getInstance().setNickname(app, "Skyhawk");
    }

    private static List<TextView> regionRows(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.regions_list);
        List<TextView> rows = new ArrayList<TextView>();
        // Only child views currently laid out are read, so the count is the rows on screen, not
        // the adapter size.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add((TextView) list.getChildAt(i).findViewById(R.id.list_item_region));
        }
        return rows;
    }

    private Intent awaitStarted(final Activity activity) throws Exception {
        return await(new Callable<Intent>() {
            public Intent call() {
                return shadowOf(activity).peekNextStartedActivity();
            }
        });
    }

    /** Lets background threads post while the main looper's clock runs on. */
    private static void idle(long millis) throws InterruptedException {
        // Each pass sleeps 20 ms of real time for background threads and advances the looper clock
        // 100 ms. idle(300) makes three passes, idle(1000) ten, and 250 would round up to three.
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static <T> T await(Callable<T> condition) throws Exception {
        return await(condition, 10000);
    }

    private static <T> T await(Callable<T> condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            T value = condition.call();
            // A Boolean condition ends only on TRUE. Any other type ends on the first non-null
            // value, which is returned.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            // Between polls, real time passes for background threads and the main looper's clock
            // moves on 100 ms.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The timeout is wall-clock time: a condition never met fails the test after
        // timeoutMillis.
        throw new AssertionError("timed out");
    }
}
