/*
 * Drives the login flow. On start it shows a splash and then either resumes an earlier no-login
 * session on its saved cluster or checks authorization on a background thread, while the region
 * list waits underneath. Picking a region pushes a login fragment carrying the auth URL and
 * cluster key, which reports back through openProfile, showError or showErrorAndGoBack.
 * openProfileInternal records the session and starts the main activity; with no cluster known, it
 * returns to the region list with a general error. Subclasses supply the fragments, intents,
 * splash view, cache clearing and logging.
 */
package net.galderex.mobile.screens.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.crash.report.CrashReporter;

import java.util.Date;
import java.util.Map;

import junit.framework.Assert;

import net.galderex.mobile.cluster.ClusterProvider;
import net.galderex.mobile.helpers.CookieCleaner;
import net.galderex.mobile.helpers.InstalledAppsLister;
import net.galderex.mobile.helpers.Prefs;
import net.galderex.mobile.cluster.UserSession;
import net.galderex.mobile.objectmodel.Cluster;
import net.galderex.mobile.screens.BaseActivity;
import net.galderex.wowpa.R;

import wgn.api.authorization.AuthorizationProvider;
import wgn.api.provider.ClusterManager;
import wgn.api.request.errors.Error;
import wgn.api.request.errors.GeneralError;

public abstract class LoginOpenIDActivity extends BaseActivity implements LoginView, RegionSelectionView
{
    /**
     * Assigned only when onCreate takes the non-logout path, so it stays null after a logout
     * start.
     */
    ViewGroup mSplashScreenContainer;

    /**
     * Intent extra flag; when true, onCreate skips the splash, forgets the no-login choice and
     * clears caches.
     */
    public static final String KEY_LOGOUT = "key_logout";

    private static final int LOGIN_FRAGMENT = 2;

    static final int CHOOSE_REGION_FRAGMENT = 1;

    static final int SPLASH_SCREEN_DEFAULT_VISIBILITY_TIME_IN_MILLIS = 3000;

    /**
     * Also the delay before EnterWithoutLoginTask runs when a no-login session resumes.
     */
    static final int SPLASH_SCREEN_VISIBILITY_IS_AUTHORIZED_TIME_MILLIS = 1000;

    static final int DEFAULT_ERROR = R.string.login_unavailable;

    /**
     * 30 days in milliseconds (30 × 86,400,000).
     */
    private static final long LOG_INSTALLED_APPS_TIME = 2592000000L;

    static final long PROLONG_TOKEN_TIME = 604800000L;

    static final Map<String, Integer> ERRORS = new ErrorMessageMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setActionBarTitle(R.string.application_title);

        boolean isLogout = false;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isLogout = extras.getBoolean(KEY_LOGOUT, false);
        }

        if (isLogout) {
            // Logging out also drops the saved no-login choice, so the next normal start goes
            // through checkAuth.
            Prefs.putBoolean(getAppContext(), "KEY_ENTERED_WITHOUT_LOGIN", false);
            clearCaches();
        } else {
            View splashScreen = createSplashPopup(this);
            mSplashScreenContainer = (ViewGroup) findViewById(R.id.splash_screen_container);
            mSplashScreenContainer.addView(splashScreen);
            getSupportActionBar().hide();
            mSplashScreenContainer.setVisibility(View.VISIBLE);
            boolean enteredWithoutLogin = Prefs.getBoolean(getAppContext(), "KEY_ENTERED_WITHOUT_LOGIN");
            if (enteredWithoutLogin) {
                // A no-login session resumes only when a cluster was saved. The global
                // ClusterManager is pointed at that cluster before EnterWithoutLoginTask runs 1000
                // ms later.
                Cluster cluster = getClusterManager().getSelectedCluster(getAppContext());
                if (cluster != null) {
                    ClusterManager.getInstance().setCluster(getAppContext(), cluster.getWgnCluster());
                    invokeOnUiThreadDelayed(new EnterWithoutLoginTask(this, cluster), SPLASH_SCREEN_VISIBILITY_IS_AUTHORIZED_TIME_MILLIS);
                } else {
                    checkAuth();
                }
            } else
                checkAuth();
        }
        // Runs on every start, logout included. The region chooser placed next sits under any
        // splash, so it is ready when the splash hides or when a profile cannot open.
        new ClearCacheThread(this).start();
        // start with choose server fragment
        replaceFragment(CHOOSE_REGION_FRAGMENT, null);
    }

    /**
     * replaceFragment passes this the bundle from openRegion, which holds the auth URL and the
     * cluster key.
     */
    protected abstract Fragment createLoginOpenIdFragment(Context context, Bundle args);

    protected abstract Intent createIntentForMainActivity(Long accountId, Long clanId, String nickname);

    protected abstract View createSplashPopup(Context context);

    protected abstract void clearCaches();

    @Override
    public abstract ClusterProvider getClusterManager();

    protected abstract void logInstalledApps(String apps);

    protected abstract void logLoginScreen();

    protected abstract void logEnterAppWithoutLogin();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button acts as Back, which pops the login fragment's back-stack entry and
        // returns to the region list.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void setActionBarHomeMenuButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    public void setActionBarBackButton() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void checkAuth()
    {
        // The authorization check runs on a plain thread, off the UI thread.
        Thread thread = new Thread(new CheckAuthorizationRunnable(this));
        thread.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkLogInstalledAppsTime();
    }

    private void checkLogInstalledAppsTime() {
        long lastLogTime = Prefs.getLong(getAppContext(), "KEY_LOG_INSTALLED_APPS_TIMESTAMP", 0l);
        long currentTimestamp = new Date().getTime();
        // A stored value of 0 (first run) always logs. Example: last log at time T and now T + 31
        // days gives a gap of 2,678,400,000 ms, which is above 2,592,000,000, so it logs. At T +
        // 29 days it does not.
        if (lastLogTime == 0 || (currentTimestamp - lastLogTime) > LOG_INSTALLED_APPS_TIME) {
            Prefs.putLong(getAppContext(), "KEY_LOG_INSTALLED_APPS_TIMESTAMP", currentTimestamp);
            logInstalledApps(InstalledAppsLister.getInstalledAppsString(this));
        }
    }

    final void hideSplashScreenAfterDelay(int time) {
        // Posts ShowSplashRunnable to the UI thread after the given milliseconds;
        // openProfileInternal passes 0 when it falls back to the region list.
        invokeOnUiThreadDelayed(new ShowSplashRunnable(this), time);
    }

    final void replaceFragment(int fragmentId, Bundle args) {
        Context context = getApplicationContext();
        switch (fragmentId) {
            case CHOOSE_REGION_FRAGMENT:
                getSupportActionBar().setIcon(R.drawable.ic_app_ab);
                Fragment chooseServer = Fragment.instantiate(context, LoginChooseRegionFragment.class.getName(), args);
                // Popping first clears any login page from the back stack, and this replace is not
                // added to the stack, so the region list becomes the root screen.
                getSupportFragmentManager().popBackStack();
                // commitAllowingStateLoss lets this run from delayed UI-thread tasks that may fire
                // after the activity saved its state. The cost is that the change is lost if that
                // state is later restored.
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.backward_in, R.anim.backward_out)
                        .replace(R.id.fragment_container, chooseServer).commitAllowingStateLoss();
                break;
            case LOGIN_FRAGMENT:
                Fragment loginServer = createLoginOpenIdFragment(context, args);
                getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.forward_in, R.anim.forward_out)
                        .addToBackStack(null).replace(R.id.fragment_container, loginServer).commitAllowingStateLoss();
                break;
            default:
                // Any id other than the two constants fails the JUnit assertion and throws
                // AssertionFailedError.
                Assert.assertTrue(false);
                break;
        }
    }

    final void openProfileWithDelay(Cluster cluster, Long accountId, String accountName, Long clanId, int delay) {
        invokeOnUiThreadDelayed(new OpenProfileRunnable(this, cluster, accountId, accountName, clanId), delay);
    }

    private void openProfileImmediately(Cluster cluster, Long accountId, String accountName, Long clanId) {
        invokeOnUiThread(new OpenProfileFallbackRunnable(this, cluster, accountId, accountName, clanId));
    }

    final void openProfileInternal(Cluster cluster, Long accountId, String accountName, Long clanId) {
        // The account id is stored even when null, as on a no-login entry; nickname and clan id
        // change only for a real account.
        UserSession.getInstance().setAccountId(getAppContext(), accountId);
        if (accountId != null) {
            UserSession.getInstance().setNickname(getAppContext(), accountName);
            UserSession.getInstance().setClanId(getAppContext(), clanId);
        }
        // Built before the null check, so the same text is logged in both outcomes and reused as
        // the exception message.
        String logPlaceholder = "entered without login on " + (cluster != null ? cluster.getName(getAppContext()) : "null");
        CrashReporter.log(logPlaceholder);
        if (cluster != null) {
            sendUpdateBroatcastsToAllWidgets();
            Intent intent = createIntentForMainActivity(accountId, clanId, accountName);
            startActivity(intent);
            finish();
        } else {
            CrashReporter.logException(new IllegalStateException(logPlaceholder));
            // Without a cluster, the splash hides at once (delay 0) and ShowErrorRunnable runs
            // with the general error.
            hideSplashScreenAfterDelay(0);
            showChooseFragment(GeneralError.GENERAL_ERROR);
        }
    }

    private void showChooseFragment(Error error)
    {
        invokeOnUiThread(new ShowErrorRunnable(this, error));
    }

    final void toast(Error error) {
        invokeOnUiThread(new ShowErrorToastRunnable(this, error));
    }

    @Override
    public void openRegion(Cluster cluster) {
        Bundle extras = new Bundle();
        // The auth URL and cluster key go in under the keys LoginOpenIDFragment reads in onCreate
        // and onCreateView.
        String route = AuthorizationProvider.getAuthUrl(cluster.getWgnCluster(), 0L);
        extras.putString("login_url_key", route);
        extras.putString("login_cluster_key", cluster.getKey());
        getSupportActionBar().setIcon(cluster.getIcon());
        replaceFragment(LOGIN_FRAGMENT, extras);
    }

    @Override
    public void addActionBarHomeMenuButton() {
        setActionBarHomeMenuButton();
    }

    @Override
    public void addActionBarBackButton() {
        setActionBarBackButton();
    }

    @Override
    public void openProfile(Cluster cluster, Long accountId, String accountName, Long clanId) {
        openProfileImmediately(cluster, accountId, accountName, clanId);
    }

    @Override
    public void enterWithoutLogin(Cluster cluster) {
        logEnterAppWithoutLogin();
        openProfileImmediately(cluster, null, null, null);
    }

    @Override
    public void onPostLogin() {
        CookieCleaner.clearWargagCookies();
    }

    @Override
    public void showError(Error error) {
        // Both error paths drop any saved credential first. showError then posts ToastErrorTask,
        // and showErrorAndGoBack posts ShowErrorRunnable.
        AuthorizationProvider.clearCredential(getAppContext());
        invokeOnUiThread(new ToastErrorTask(this, error));
    }

    @Override
    public void showErrorAndGoBack(Error error) {
        AuthorizationProvider.clearCredential(getAppContext());
        showChooseFragment(error);
    }

    @Override
    public void configureActionBarTitle(Cluster cluster) {
        setActionBarTitle(cluster.getName(this));
    }

    @Override
    public void configureActionBarTitle() {
        setActionBarTitle(R.string.application_title);
    }
}
