package net.galderex.mobile.screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import net.galderex.mobile.cluster.UserSession;
import net.galderex.mobile.cluster.WoWPAClusterProvider;
import net.galderex.mobile.objectmodel.Cluster;
import net.galderex.mobile.webapi.LoadingService;
import net.galderex.wowpa.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import wgn.api.authorization.AuthorizationProvider;
import wgn.api.provider.ClusterManager;

/**
 * What the screen and web API tests share: the stand-in server with LoadingService answering bindService,
 * a session as the login screen leaves it (logged in, signed in or guest), and finding and waiting for views.
 */
public final class ShellTestSupport {

    private ShellTestSupport() {
    }

    /** Starts the server, resets the app's singletons, and returns the binder that binding LoadingService gives. */
    public static IBinder startServerAndService() throws Exception {
        // The server starts before the singletons are reset and the service is bound.
        server.StubServer.start();
        resetSingletons();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the service, and its binder is registered for the component. The
        // app's bindService for LoadingService is then connected to this binder.
        IBinder binder = Robolectric.setupService(LoadingService.class).onBind(new Intent(app, LoadingService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LoadingService.class), binder);
        return binder;
    }

    /**
     * The app's singletons outlive a test's application and database, and the credential store is JVM-wide:
     * start each test afresh, with no credential another test class stored.
     */
    public static void resetSingletons() throws Exception {
        // Each name is "class#field" and is set to null as a static field. An instance field or a
        // final field here makes Field.set throw.
        for (String name : new String[] {"net.galderex.mobile.cluster.UserSession#instance",
                "wgn.api.provider.ClusterManager#instance", "wgn.api.persistence.CredentialDB#instance",
                "wgn.api.persistence.CredentialDB#mDbHelper", "wgn.api.persistence.CredentialDB#mDb",
                "wgn.api.persistence.DatabaseHelper#instance",
                "net.galderex.mobile.storage.history.HistoryDatabase#instance"}) {
            // getDeclaredField looks only in the named class, not in its superclasses, so each
            // name must give the class that declares the field.
            Field field = Class.forName(name.split("#")[0]).getDeclaredField(name.split("#")[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Runs after the nulling and clears a credential that another test class stored.
        AuthorizationProvider.clearCredential(RuntimeEnvironment.getApplication());
    }

    /** The state a web login leaves (LoginOpenIDFragment.completeLogin): cluster, credential, session. */
    public static void logIn(long accountId, String nickname, String token) throws Exception {
        // It always uses cluster_ru, whatever the account.
        Cluster cluster = signIn("cluster_ru", accountId, nickname);
        AuthorizationProvider.saveCredential(RuntimeEnvironment.getApplication(), accountId, nickname, token,
                4102444800L, cluster.getWgnCluster());
    }

    /** The session the screens read for a signed-in player on the cluster, without a stored credential. */
    public static Cluster signIn(String clusterKey, long accountId, String nickname) {
        Context context = RuntimeEnvironment.getApplication();
        Cluster cluster = selectCluster(clusterKey);
        // Only the session is set here; no credential is stored.
        UserSession.getInstance().setAccountId(context, accountId);
        UserSession.getInstance().setNickname(context, nickname);
        return cluster;
    }

    /** The state "enter without login" leaves: a cluster, account id -1. */
    public static void enterAsGuest(String clusterKey) {
        selectCluster(clusterKey);
        UserSession.getInstance().setAccountId(RuntimeEnvironment.getApplication(), null);
    }

    public static Cluster selectCluster(String key) {
        Context context = RuntimeEnvironment.getApplication();
        WoWPAClusterProvider provider = new WoWPAClusterProvider();
        Cluster cluster = provider.findClusterByKey(key);
        provider.saveSelectedCluster(context, cluster);
        // Both the app's saved cluster and ClusterManager are set, so both report the same
        // cluster.
        ClusterManager.getInstance().setCluster(context, cluster.getWgnCluster());
        return cluster;
    }

    public static <T extends Activity> T start(Class<T> activityClass, String action) {
        return start(activityClass, action, null);
    }

    /** Opens the activity, shown, with the action and extras, as the app's intents do. */
    public static <T extends Activity> T start(Class<T> activityClass, String action, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activityClass).setAction(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        T activity = Robolectric.buildActivity(activityClass, intent).setup().visible().get();
        // Runs what the activity posted while it was being created and shown.
        idle();
        return activity;
    }

    public static void idle() {
        // Runs only tasks already due; delayed ones wait for idleFor, as in settle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, at most 10 s; returns whether it held. */
    public static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        // 200 rounds × 50 ms give 10 s of sleep. The looper runs before each check, so queued work
        // is seen first.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.call()) {
                return true;
            }
            // The real sleep gives background threads, such as server replies, time to run; the
            // looper's clock does not move.
            Thread.sleep(50);
        }
        return false;
    }

    /** Runs the main looper until the condition holds; fails the test when it does not within 10 s. */
    public static void waitFor(final BooleanSupplier condition) {
        try {
            if (!waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return condition.getAsBoolean();
                }
            })) {
                throw new AssertionError("timed out");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T screen(FragmentActivity activity) {
        // Null when the container holds no fragment; a wrong type fails with a ClassCastException
        // where the result is used.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps entry index of the list popup shown last (PopupDialogs.showListPopup). */
    public static void choose(int index) {
        // The row is built fresh through getView, and the tap reaches whatever click handling that
        // row view has.
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        list.getAdapter().getView(index, null, list).performClick();
        idle();
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> result = new ArrayList<String>();
        // A view that is not VISIBLE hides its whole subtree, and empty texts are skipped.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                result.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                result.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return result;
    }

    public static CharSequence title(Activity activity) {
        // Reads the platform action bar, not a support one; this throws if the activity has none.
        return activity.getActionBar().getTitle();
    }

    public static DrawerLayout drawer(Activity activity) {
        return (DrawerLayout) activity.findViewById(R.id.drawer_layout);
    }

    /** Opens the drawer as a swipe or the home button does and lets it settle. */
    public static void openDrawer(Activity activity) {
        drawer(activity).openDrawer(GravityCompat.START);
        settle(activity);
    }

    /** Lets the drawer's slide end: the frames Robolectric does not draw, each scrolling it on. */
    public static void settle(Activity activity) {
        // 40 steps of 50 ms give 2 s of looper time. computeScroll moves the drawer on, because
        // Robolectric draws no frames to do it.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer(activity).computeScroll();
        }
        // Runs callbacks posted at the end of the slide, such as switching the screen once the
        // drawer has closed.
        idle();
    }

    /** The drawer entry showing the text: a menu_item row, or the profile/login item itself. */
    public static View menuItem(Activity activity, String text) {
        View found = find(activity.findViewById(R.id.menu), text);
        if (found == null) {
            throw new AssertionError("no menu item " + text);
        }
        // For a menu_item row, the match is its title, and the row is returned so the click and
        // selection apply to the row.
        return found.getId() == R.id.title ? (View) found.getParent() : found;
    }

    public static View find(View view, String text) {
        // The whole text must match, and the first match in depth-first order is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        // Throws if the id is absent or the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
