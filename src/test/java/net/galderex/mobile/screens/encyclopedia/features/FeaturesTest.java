/*
 * Drives the Yak-1's specifications screen in InnerActivity under Robolectric and checks its rows,
 * ratings, comparison deltas and configuration switching. Before each test, setUp starts the
 * server and service and enters as a guest. open then builds the activity from a bundle made by
 * yak1 and blocks until the hit points row shows its rating. row and text read what the screen
 * shows. waitFor polls one field of a row, and pickConfiguration drives the configuration popup.
 * open, yak1, row and text are public static, so LeaderboardTest reaches the screen through them
 * too.
 */
package net.galderex.mobile.screens.encyclopedia.features;

import static net.galderex.mobile.screens.ShellTestSupport.choose;
import static net.galderex.mobile.screens.ShellTestSupport.enterAsGuest;
import static net.galderex.mobile.screens.ShellTestSupport.screen;
import static net.galderex.mobile.screens.ShellTestSupport.startServerAndService;
import static net.galderex.mobile.screens.ShellTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Callable;

import net.galderex.mobile.objectmodel.Feature;
import net.galderex.mobile.objectmodel.FeatureSet;
import net.galderex.mobile.objectmodel.SlotModule;
import net.galderex.mobile.screens.InnerActivity;
import net.galderex.mobile.screens.MainActivity;
import net.galderex.mobile.screens.WarplaneScreenArgs;
import net.galderex.mobile.screens.encyclopedia.ConfigType;
import net.galderex.wowpa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;

/**
 * A warplane's specifications in InnerActivity (ACTION_ENC_WARPLANE_FEATURES): the stand-in's
 * Yak-1 among the tier V fighters (hit points: Yak-1 431, Bf 109 E 440, A6M2 Zero 429,
 * Spitfire I 457, P-40 428; in top configuration 495, 506, 493, 525, 492).
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturesTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts with the server and service up and a guest
        // session on cluster_eu.
        startServerAndService();
        enterAsGuest("cluster_eu");
    }

    /**
     * Builds the activity with the encyclopedia features action and the given extras, and runs it
     * through setup() to a resumed state. It does not return until the hit points rating is
     * visible, and the assertTrue fails the test if waitUntil gives up first.
     */
    public static InnerActivity open(Bundle args) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InnerActivity.class)
                .setAction(MainActivity.ACTION_ENC_WARPLANE_FEATURES).putExtras(args);
        final InnerActivity activity = Robolectric.buildActivity(InnerActivity.class, intent).setup().get();
        assertTrue("specifications shown", waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The null check on row is needed because text would dereference a null parent
                // before the rows exist. A row whose rating is still hidden reads as null and
                // counts as not ready.
                View row = row(activity, Feature.HP);
                return row != null && text(row, R.id.estimate_value) != null;
            }
        }));
        return activity;
    }

    /**
     * Every call describes warplane 1003, a tier 5 USSR fighter. The three compare arguments are
     * passed through unchanged. When compareId is set, two further arguments become Boolean.FALSE
     * and 1; without it they are null and 0.
     */
    public static Bundle yak1(Long compareId, FeatureSet compareSet, String compareName) {
        return WarplaneScreenArgs.createWarplaneBundle(1003, "Yak-1", null, WarplaneNation.USSR,
                WarplaneClass.FIGHTER, 5, false, null, null, compareId, compareSet, compareName, null,
                compareId != null ? Boolean.FALSE : null, null, null, compareId != null ? 1 : 0);
    }

    /** The row of the feature, null while not shown. */
    public static View row(Activity activity, Feature feature) {
        // The first child whose label text equals the feature's localized name wins. No match,
        // including an empty container, yields null.
        ViewGroup container = (ViewGroup) screen((InnerActivity) activity).getView().findViewById(R.id.container);
        String label = activity.getString(feature.getNameResId());
        for (int i = 0; i < container.getChildCount(); i++) {
            // text dereferences the view it finds, so every child scanned must contain an
            // R.id.label view.
            if (label.equals(text(container.getChildAt(i), R.id.label))) {
                return container.getChildAt(i);
            }
        }
        return null;
    }

    /** The text of a shown TextView, else null. */
    public static String text(View parent, int id) {
        // The id must exist under parent, or the null view throws. Both INVISIBLE and GONE read as
        // null.
        TextView view = (TextView) parent.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /**
     * text is the receiver of equals, so a hidden field (null from the helper) counts as not yet
     * matching rather than throwing.
     */
    private static boolean waitFor(final Activity activity, final Feature feature, final int id, final String text)
            throws Exception {
        return waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(row(activity, feature), id));
            }
        });
    }

    /**
     * The subtitle is read from the action bar's custom view, where the current configuration's
     * name is shown.
     */
    private static String subtitle(Activity activity) {
        return ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.subtitle)).getText().toString();
    }

    /**
     * Clicking the custom view must come first, because the fragment's popupMenu field is read
     * directly afterwards. Idling the main looper runs any work the menu action posted, so the
     * assertions that follow see its effect.
     */
    private static void pickConfiguration(Activity activity, int itemId) {
        activity.getActionBar().getCustomView().performClick();
        FeaturesFragment fragment = screen((InnerActivity) activity);
        fragment.popupMenu.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void specificationsAreRatedAgainstWarplanesOfTheSameClassAndTier() throws Exception {
        InnerActivity activity = open(yak1(null, null, null));
        // One row per Feature constant, counted directly on the container.
        assertEquals(Feature.values().length,
                ((ViewGroup) screen(activity).getView().findViewById(R.id.container)).getChildCount());
        View hp = row(activity, Feature.HP);
        assertEquals("431", text(hp, R.id.value));
        // 431 among 428..457: average 437, deviation 20, so (431 - 417) / 40 * 10.
        assertEquals("3.5", text(hp, R.id.estimate_value));
        // Price only among warplanes bought with credits (the gift A6M2 Zero left out); the Yak-1
        // is the dearest, and a lower price is better.
        assertEquals("174500", text(row(activity, Feature.PRICE), R.id.value));
        assertEquals("0.0", text(row(activity, Feature.PRICE), R.id.estimate_value));
        // The screen opens in the basic configuration, and the custom view is enabled so another
        // configuration can be picked.
        assertEquals(activity.getString(R.string.specs_basic_config), subtitle(activity));
        assertTrue(activity.getActionBar().getCustomView().isEnabled());
    }

    @Test
    public void topConfigurationsAreLoadedWhileTheBasicOneIsShown() throws Exception {
        // topFeatureSets is keyed by warplane id and fills in the background while the basic
        // values are on screen. Five entries are the five tier V fighters, and the Yak-1's top hit
        // points are 495 against its basic 431.
        final FeaturesFragment fragment = screen(open(yak1(null, null, null)));
        assertTrue("top sets of the five tier V fighters", waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment.topFeatureSets.size() == 5;
            }
        }));
        assertEquals(495.0, fragment.topFeatureSets.get(1003L).getValues().get("hp"), 0.001);
    }

    @Test
    public void comparedWithASecondWarplaneShowsColouredDifferences() throws Exception {
        // The compared set carries only hp and mass, enough for the two rows checked below.
        Map<String, Double> bf109 = new HashMap<String, Double>();
        bf109.put("hp", 440.0);
        bf109.put("mass", 3889.9);
        InnerActivity activity = open(yak1(2002L, new FeatureSet(bf109), "Bf 109 E"));
        View root = screen(activity).getView();
        // The hint above the rows names the compared warplane from the bundle.
        assertEquals(View.VISIBLE, root.findViewById(R.id.comparison_hint).getVisibility());
        assertEquals("Bf 109 E", text(root, R.id.hint_warplane_name));
        TextView hpDelta = (TextView) row(activity, Feature.HP).findViewById(R.id.delta);
        // The delta is the shown warplane minus the compared one: 431 - 440 = -9.
        assertEquals("-9", hpDelta.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.default_color_13), hpDelta.getCurrentTextColor());
        // Weight: lower is better, so the heavier Yak-1 is worse.
        TextView massDelta = (TextView) row(activity, Feature.MASS).findViewById(R.id.delta);
        // The +27.6 delta against 3889.9 puts the Yak-1's own mass at 3917.5.
        assertEquals("+27.6", massDelta.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.default_color_24), massDelta.getCurrentTextColor());
    }

    @Test
    public void configurationSwitchesBetweenBasicTopAndCustom() throws Exception {
        InnerActivity activity = open(yak1(null, null, null));
        pickConfiguration(activity, R.id.menu_item_config_top);
        // Top configuration shows 495, and the delta of +64 is 495 - 431, measured against the
        // basic value.
        assertTrue("top values", waitFor(activity, Feature.HP, R.id.value, "495"));
        assertEquals("+64", text(row(activity, Feature.HP), R.id.delta));
        assertEquals(activity.getString(R.string.specs_max_config), subtitle(activity));

        pickConfiguration(activity, R.id.menu_item_config_custom);
        // The custom item starts the module screen for a result. Its intent must be kept, because
        // receiveResult routes the answer by that same intent.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MainActivity.ACTION_CONFIGURATION, opened.intent.getAction());
        assertEquals(1003L, opened.intent.getLongExtra("KEY_WARPLANE_ID", 0));
        assertNotNull(opened.intent.getSerializableExtra("KEY_TECH_TREE"));

        // The module screen answers on Back with the chosen configuration.
        Map<String, Double> custom = new HashMap<String, Double>();
        custom.put("hp", 470.0);
        Intent result = new Intent()
                .putExtra("KEY_CONFIGURATION_TYPE", ConfigType.CUSTOM)
                .putExtra("KEY_SELECTED_MODULES", new HashSet<SlotModule>())
                .putExtra("KEY_FEATURE_SET", new FeatureSet(custom));
        // Delivers a CUSTOM result with no modules and a feature set holding hp 470, the data the
        // module screen answers with.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, result);
        assertTrue("custom values", waitFor(activity, Feature.HP, R.id.value, "470"));
        assertEquals(activity.getString(R.string.specs_user_config), subtitle(activity));

        // Choosing basic again restores 431, so the earlier custom set does not stick.
        pickConfiguration(activity, R.id.menu_item_config_basic);
        assertTrue("basic values", waitFor(activity, Feature.HP, R.id.value, "431"));
    }

    @Test
    public void otherWarplanesCanBeTakenInTopConfiguration() throws Exception {
        InnerActivity activity = open(yak1(null, null, null));
        View root = screen(activity).getView();
        // choose(1) picks the second option of the dialog opened by change_config, which switches
        // the other warplanes to their top sets.
        root.findViewById(R.id.change_config).performClick();
        choose(1);
        // The basic Yak-1 (431) is now the weakest against the others' 492..525.
        assertTrue("rated against top", waitFor(activity, Feature.HP, R.id.estimate_value, "0.0"));
        // Only the rating changes. The Yak-1's own value stays at its basic 431, below every top
        // value from 492 to 525, hence 0.0.
        assertEquals("431", text(row(activity, Feature.HP), R.id.value));
        assertTrue(text(root, R.id.class_and_level_hint).endsWith(activity.getString(R.string.specs_hint_max_config)));
    }
}
