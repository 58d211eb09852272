package net.galderex.mobile.screens.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import java.util.concurrent.Callable;

import net.galderex.mobile.cluster.UserSession;
import net.galderex.mobile.cluster.WoWPAClusterProvider;
import net.galderex.mobile.objectmodel.cluster.WoWPACluster;
import net.galderex.mobile.webapi.LoadingService;
import net.galderex.wowpa.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import wgn.api.provider.ClusterManager;

/**
 * What the profile tests share: a player signed in on the stand-in server (as the login leaves
 * it), the app's LoadingService answering bindService, opening a screen and waiting for answers.
 */
final class ProfileTestSupport {

    private ProfileTestSupport() {
    }

    /** Starts the stand-in server and leaves the player signed in on the EU cluster. */
    static void signIn(long accountId, String nickname) {
        server.StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        LoadingService service = Robolectric.setupService(LoadingService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LoadingService.class),
                service.onBind(new Intent(app, LoadingService.class)));
        new WoWPAClusterProvider().saveSelectedCluster(app, WoWPACluster.EU);
        ClusterManager.getInstance().setCluster(app, WoWPACluster.EU.getWgnCluster());
        UserSession.getInstance().setAccountId(app, accountId);
        UserSession.getInstance().setNickname(app, nickname);
    }

    /** Opens the activity with the action and extras, as the app's intents do. */
    static <T extends FragmentActivity> T open(Class<T> activity, String action, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), activity).setAction(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        T result = Robolectric.buildActivity(activity, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    static ProfileFragment profile(FragmentActivity activity) {
        return (ProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Runs the main looper until the condition holds, at most 10 s; returns whether it held. */
    static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
