/*
 * Drives the module configuration screen end to end under Robolectric. setUp opens plane 1001's
 * specifications from MainActivity, picks "Custom" in the action-bar popup, and builds the
 * InnerActivity from the intent that was started for result. It then waits until four slot groups
 * and the influence panel are shown. Tests read the screen only through its view tree: groups are
 * found by header text, modules by their name views, and blocked modules by their conflict marker.
 * So the tests depend on those layout ids and labels. The fields filled in setUp carry the
 * specifications activity and the request intent into tests that rebuild the screen or return its
 * result.
 */
package net.galderex.mobile.screens.encyclopedia.modules;

import static net.galderex.mobile.screens.ShellTestSupport.enterAsGuest;
import static net.galderex.mobile.screens.ShellTestSupport.startServerAndService;
import static net.galderex.mobile.screens.ShellTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import net.galderex.mobile.objectmodel.FeatureSet;
import net.galderex.mobile.objectmodel.SlotModule;
import net.galderex.mobile.screens.InnerActivity;
import net.galderex.mobile.screens.MainActivity;
import net.galderex.mobile.screens.ShellTestSupport;
import net.galderex.mobile.screens.encyclopedia.ConfigType;
import net.galderex.mobile.screens.encyclopedia.TechTreeModules;
import net.galderex.wowpa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;
import wgn.api.wotobject.encyclopedia.WarplaneModule;
import wgn.api.wotobject.encyclopedia.WarplaneSlot;
import wgn.api.wotobject.encyclopedia.WarplaneTechTree;

/**
 * Module configuration as the app opens it: the I-5 (stand-in server plane 1001) specifications
 * in InnerActivity, "Custom" in the action-bar menu, and the ConfigurationFragment that the
 * started InnerActivity shows. The I-5 has the groups Airframe (I-5 Mk. I stock, Mk. II), Engine
 * (M17 stock, M24), Wing guns (ShKAS Mk.1 stock, Mk.2, which conflicts with the I-5 Mk. I) and
 * Synchronized guns (UBS Mk.1 only).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationFragmentTest {

    /**
     * Kept after setUp so a test can deliver the configuration result back to this activity and
     * check that its subtitle follows.
     */
    private InnerActivity features;
    /**
     * Replaced by nullEntriesInAGroupAreLeftOut, which is why screen() reads this field on every
     * call instead of caching the fragment.
     */
    private InnerActivity configuration;
    /**
     * Carries the KEY_TECH_TREE extra and is reused in two ways: as the base of a rebuilt intent,
     * and as the request intent when the result is handed back to features.
     */
    private Intent configurationIntent;

    @Before
    public void setUp() throws Exception {
        // The server and service must be up, and a guest cluster entered, before MainActivity is
        // built, because the specifications load through them.
        startServerAndService();
        enterAsGuest("cluster_eu");
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class))
                .setup().get();
        // Robolectric only records an activity started this way, so the next statement builds the
        // specifications InnerActivity from the recorded intent.
        main.onEncyclopediaWarplaneItemClicked(1001, "I-5", null, WarplaneNation.USSR, WarplaneClass.FIGHTER, 1,
                false, null);
        features = Robolectric.buildActivity(InnerActivity.class, shadowOf(main).getNextStartedActivity()).setup()
                .get();
        // The action-bar custom view is polled for being enabled, which this test treats as the
        // signal that the specifications have loaded.
        assertTrue("specifications loaded", waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return features.getActionBar().getCustomView().isEnabled();
            }
        }));
        // Clicking the custom view shows a popup menu; performIdentifierAction on the latest popup
        // then selects the "Custom" entry as a tap would.
        features.getActionBar().getCustomView().performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_item_config_custom, 0);

        // The configuration screen is started for result, so its intent is taken from the
        // for-result record; the action check confirms the right screen was requested.
        ShadowActivity.IntentForResult started = shadowOf(features).getNextStartedActivityForResult();
        assertEquals(MainActivity.ACTION_CONFIGURATION, started.intent.getAction());
        configurationIntent = started.intent;
        configuration = Robolectric.buildActivity(InnerActivity.class, configurationIntent).setup().get();
        // Four child groups, one per slot, plus a visible influence container together mean the
        // slots and the feature values have both arrived.
        assertTrue("configuration loaded", waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View view = screen().getView();
                return ((ViewGroup) view.findViewById(R.id.container)).getChildCount() == 4
                        && view.findViewById(R.id.config_influence_container).getVisibility() == View.VISIBLE;
            }
        }));
    }

    /**
     * Delegates to ShellTestSupport.screen on whatever configuration currently holds, so a rebuilt
     * activity is picked up.
     */
    private ConfigurationFragment screen() {
        return ShellTestSupport.screen(configuration);
    }

    /**
     * The subtitle under the action-bar custom view names the configuration type, e.g. "Basic
     * configuration" or "Custom configuration".
     */
    private static String subtitle(Activity activity) {
        return ((TextView) activity.getActionBar().getCustomView().findViewById(R.id.subtitle)).getText()
                .toString();
    }

    /** The main characteristics as shown: title, value and, when it differs from basic, delta. */
    private String influence() {
        // Walks each influence item's text views in order and joins them with List.toString. A
        // hidden view adds no entry, so the result is a string such as "[Hit points, 219,
        // Airspeed, 345.6, ...]".
        List<String> texts = new ArrayList<String>();
        ViewGroup container = (ViewGroup) screen().getView().findViewById(R.id.config_influence_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) container.getChildAt(i);
            for (int j = 0; j < item.getChildCount(); j++) {
                TextView text = (TextView) item.getChildAt(j);
                if (text.getVisibility() == View.VISIBLE) {
                    texts.add(text.getText().toString());
                }
            }
        }
        return texts.toString();
    }

    /**
     * The influence values reload asynchronously after a module change, so tests poll a substring
     * of influence() through waitUntil. A part such as "Airspeed, 356.6, +11, Firepower" also pins
     * the delta to the right characteristic.
     */
    private Callable<Boolean> influenceContains(final String part) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return influence().contains(part);
            }
        };
    }

    /** The group whose header reads title, e.g. "Engine:". */
    private View group(String title) {
        // The title must match the header text exactly, including the trailing colon. If no group
        // matches, an AssertionError fails the test and names the missing group.
        ViewGroup container = (ViewGroup) screen().getView().findViewById(R.id.container);
        for (int i = 0; i < container.getChildCount(); i++) {
            View group = container.getChildAt(i);
            if (title.equals(((TextView) group.findViewById(R.id.header_module_title)).getText().toString())) {
                return group;
            }
        }
        throw new AssertionError("no group " + title);
    }

    /**
     * The header's module-name view shows the module currently mounted in that group.
     */
    private static String selectedName(View group) {
        return ((TextView) group.findViewById(R.id.header_module_name)).getText().toString();
    }

    /** The view of the module named name in the group. */
    private static View module(View group, String name) {
        // Scans the group's images container; a child without a module_name view is skipped by the
        // null check rather than failing the cast.
        ViewGroup images = (ViewGroup) group.findViewById(R.id.images_container);
        for (int i = 0; i < images.getChildCount(); i++) {
            TextView nameView = (TextView) images.getChildAt(i).findViewById(R.id.module_name);
            if (nameView != null && name.equals(nameView.getText().toString())) {
                return images.getChildAt(i);
            }
        }
        throw new AssertionError("no module " + name);
    }

    /**
     * A module counts as blocked only when its conflict marker is visible.
     */
    private static boolean blocked(View module) {
        return module.findViewById(R.id.module_conflict).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsSlotsAndInfluenceAndPicksAModule() throws Exception {
        // "Custom" from the specifications in their basic configuration starts from the stock modules.
        assertEquals("Basic configuration", subtitle(configuration));
        // The expected list follows the group order Airframe, Engine, Wing guns, Synchronized
        // guns, each with its stock module.
        assertEquals(Arrays.asList("I-5 Mk. I", "M17", "ShKAS Mk.1", "UBS Mk.1"), Arrays.asList(
                selectedName(group("Airframe:")), selectedName(group("Engine:")),
                selectedName(group("Wing guns:")), selectedName(group("Synchronized guns:"))));
        // In the basic configuration no value differs from basic, so no delta entries appear
        // between the values.
        assertEquals("[Hit points, 219, Airspeed, 345.6, Firepower, 39.1, Maneuverability, 79.8]", influence());

        View engine = group("Engine:");
        // A group's module list stays collapsed until its header is tapped.
        assertEquals(View.GONE, engine.findViewById(R.id.modules_container).getVisibility());
        engine.findViewById(R.id.header_container).performClick();
        assertEquals(View.VISIBLE, engine.findViewById(R.id.modules_container).getVisibility());

        module(engine, "M24").findViewById(R.id.module_image_container).performClick();
        // The subtitle switches to custom as soon as a module is picked, while the influence
        // values are still reloading, hence the wait that follows.
        assertEquals("Custom configuration", subtitle(configuration));
        assertEquals("M24", selectedName(engine));
        assertTrue("influence reloaded", waitUntil(influenceContains("Airspeed, 356.6, +11, Firepower")));
        // Only the airspeed changes: 345.6 becomes 356.6, so its delta reads +11 and the other
        // three values keep no delta.
        assertEquals("[Hit points, 219, Airspeed, 356.6, +11, Firepower, 39.1, Maneuverability, 79.8]", influence());
    }

    @Test
    public void showsConflictsAndAppliesPresets() throws Exception {
        // The mounted I-5 Mk. I airframe blocks the ShKAS Mk.2; tapping it names the blocker.
        View secondGun = module(group("Wing guns:"), "ShKAS Mk.2");
        assertTrue(blocked(secondGun));
        secondGun.findViewById(R.id.module_conflict).performClick();
        // Idling the main looper lets the dialog opened by the click be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's decor view holds a module_name view naming the module that causes the
        // conflict.
        TextView blocker = (TextView) ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewById(R.id.module_name);
        assertEquals("I-5 Mk. I", blocker.getText().toString());

        // The same action-bar popup used in setUp also offers the top preset.
        configuration.getActionBar().getCustomView().performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.menu_item_config_top, 0);
        assertEquals("Top configuration", subtitle(configuration));
        assertEquals(Arrays.asList("I-5 Mk. II", "M24", "ShKAS Mk.2", "UBS Mk.1"), Arrays.asList(
                selectedName(group("Airframe:")), selectedName(group("Engine:")),
                selectedName(group("Wing guns:")), selectedName(group("Synchronized guns:"))));
        // Now the ShKAS Mk.2 is mounted and blocks the stock airframe instead.
        assertFalse(blocked(module(group("Wing guns:"), "ShKAS Mk.2")));
        // The conflict is shown from both sides: once the ShKAS Mk.2 is mounted, the stock
        // airframe carries the marker.
        assertTrue(blocked(module(group("Airframe:"), "I-5 Mk. I")));
        assertTrue("influence reloaded", waitUntil(influenceContains("Hit points, 251")));
        // Deltas against basic: hit points 219 to 251 is +32, airspeed +11, firepower 39.1 to 45.1
        // is +6, and maneuverability 79.8 to 82.8 is +3.
        assertEquals("[Hit points, 251, +32, Airspeed, 356.6, +11, Firepower, 45.1, +6, Maneuverability, 82.8, +3]",
                influence());
    }

    @Test
    public void nullEntriesInAGroupAreLeftOut() throws Exception {
        // The tech tree is read from the request intent's extras, altered, and put into a new
        // intent below.
        WarplaneTechTree tree = (WarplaneTechTree) configurationIntent.getSerializableExtra("KEY_TECH_TREE");
        for (WarplaneSlot slot : tree.getSlots().values()) {
            for (List<WarplaneModule> modules : slot.getModules()) {
                // Only lists with more than one module receive a null, inserted at index 1, so [a,
                // b] becomes [a, null, b] and single-module lists stay as they were.
                if (modules.size() > 1) {
                    modules.add(1, null);
                }
            }
        }
        // new Intent copies the original extras, and the two putExtra calls overwrite the tree and
        // the selected modules built from it. The test then expects the screen to show all groups
        // with M24 in the engine.
        configuration = Robolectric.buildActivity(InnerActivity.class, new Intent(configurationIntent)
                .putExtra("KEY_TECH_TREE", tree)
                .putExtra("KEY_SELECTED_MODULES", new HashSet<SlotModule>(TechTreeModules.getLastModules(tree))))
                .setup().get();
        // Only the four groups are awaited here; the influence panel is not part of this check.
        assertTrue("configuration shown", waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) screen().getView().findViewById(R.id.container)).getChildCount() == 4;
            }
        }));
        assertEquals("M24", selectedName(group("Engine:")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void backReturnsTheConfigurationToTheSpecifications() throws Exception {
        // The Engine group is never expanded here. View.performClick runs the click listener
        // whatever the view's visibility.
        module(group("Engine:"), "M24").findViewById(R.id.module_image_container).performClick();
        // Waiting for the reloaded influence makes the result carry the updated feature set, with
        // airspeed 356.6.
        assertTrue("influence reloaded", waitUntil(influenceContains("Airspeed, 356.6, +11, Firepower")));

        // The back key ends the screen with RESULT_OK and a result intent holding the type, the
        // selected modules and the feature set.
        configuration.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(configuration.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(configuration).getResultCode());
        Intent result = shadowOf(configuration).getResultIntent();
        assertEquals(ConfigType.CUSTOM, result.getSerializableExtra("KEY_CONFIGURATION_TYPE"));
        // Four selected modules, one for each slot group.
        assertEquals(4, ((Set<SlotModule>) result.getSerializableExtra("KEY_SELECTED_MODULES")).size());
        // The feature set stores the airspeed shown on screen under the "speed_factor" key.
        assertEquals(356.6, ((FeatureSet) result.getSerializableExtra("KEY_FEATURE_SET")).getValues()
                .get("speed_factor"), 0.001);

        // The specifications screen takes the result as its custom configuration.
        shadowOf(features).receiveResult(configurationIntent, Activity.RESULT_OK, result);
        // Idling runs the work queued by receiveResult before the specifications subtitle is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Custom configuration", subtitle(features));
    }
}
