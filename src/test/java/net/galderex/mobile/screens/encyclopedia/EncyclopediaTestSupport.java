package net.galderex.mobile.screens.encyclopedia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.galderex.mobile.cluster.WoWPAClusterProvider;
import net.galderex.mobile.objectmodel.cluster.WoWPACluster;
import net.galderex.mobile.webapi.LoadingService;
import net.galderex.wowpa.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import wgn.api.provider.ClusterManager;

/**
 * What the encyclopedia tests share: the stand-in server with the app's LoadingService answering
 * bindService, waiting for background answers, and picking an entry of a list popup.
 */
public final class EncyclopediaTestSupport {

    private EncyclopediaTestSupport() {
    }

    /**
     * Starts the stand-in server, enters without login on the EU region as the login screen does,
     * and lets binding LoadingService hand out the service's own binder.
     */
    public static void startServerAndService() {
        server.StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        ClusterManager.getInstance().setCluster(app, WoWPACluster.EU.getWgnCluster());
        new WoWPAClusterProvider().saveSelectedCluster(app, WoWPACluster.EU);
        LoadingService service = Robolectric.setupService(LoadingService.class);
        Intent intent = new Intent(app, LoadingService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LoadingService.class),
                service.onBind(intent));
    }

    /** Runs the main looper until the condition holds, at most 10 s; returns whether it held. */
    public static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T screen(FragmentActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps entry index of the list popup shown last (PopupDialogs.showListPopup). */
    public static void choose(int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.list);
        list.getAdapter().getView(index, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> result = new ArrayList<String>();
        collect(view, result);
        return result;
    }

    private static void collect(View view, List<String> result) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            result.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), result);
            }
        }
    }
}
