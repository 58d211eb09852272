/*
 * Drives the encyclopedia list in MainActivity as a guest under Robolectric and checks what its
 * adapters render. The tests cover grouping, the filters and their persistence, search, the error
 * state and the intent a tapped warplane starts. open builds the activity and waits for the main
 * list's adapter. shown renders every adapter position as text, slotOf finds the view of one
 * warplane, and warplaneCount totals the names in non-header rows. Filter choices outlive the
 * activity, so a second open in the same test starts with them applied.
 */
package net.galderex.mobile.screens.encyclopedia.list;

import static net.galderex.mobile.screens.ShellTestSupport.choose;
import static net.galderex.mobile.screens.ShellTestSupport.enterAsGuest;
import static net.galderex.mobile.screens.ShellTestSupport.screen;
import static net.galderex.mobile.screens.ShellTestSupport.startServerAndService;
import static net.galderex.mobile.screens.ShellTestSupport.texts;
import static net.galderex.mobile.screens.ShellTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import net.galderex.mobile.screens.InnerActivity;
import net.galderex.mobile.screens.MainActivity;
import net.galderex.wowpa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;

/**
 * The encyclopedia list as a guest sees it in MainActivity (ACTION_ENCYCLOPEDIA), with the
 * stand-in server's 30 warplanes.
 */
@RunWith(RobolectricTestRunner.class)
public class EncyclopediaListTest {

    @Before
    public void setUp() throws Exception {
        startServerAndService();
        enterAsGuest("cluster_eu");
    }

    /**
     * Loading is asynchronous, and the main list's adapter is only set once it is done. Waiting
     * for it keeps later reads of the list from seeing an empty screen.
     */
    private MainActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction(MainActivity.ACTION_ENCYCLOPEDIA);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue("list loaded", waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(activity, R.id.list).getAdapter() != null;
            }
        }));
        return activity;
    }

    private static ListView list(MainActivity activity, int id) {
        return (ListView) screen(activity).getView().findViewById(id);
    }

    /** The list as shown: "[title]" for a group header, "a|b" for a row of warplanes. */
    private static List<String> shown(ListView list) {
        List<String> result = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, list);
            TextView title = (TextView) view.findViewById(R.id.title);
            if (title != null) {
                result.add("[" + title.getText() + "]");
            } else if (view instanceof ViewGroup) {
                StringBuilder row = new StringBuilder();
                for (int j = 0; j < ((ViewGroup) view).getChildCount(); j++) {
                    View slot = ((ViewGroup) view).getChildAt(j);
                    if (slot.getVisibility() == View.VISIBLE) {
                        row.append(row.length() > 0 ? "|" : "").append(((TextView) slot.findViewById(R.id.name)).getText());
                    }
                }
                result.add(row.toString());
            }
        }
        return result;
    }

    /**
     * Returns the first slot whose name matches exactly, hidden or not. Children without a name
     * view, such as header parts, are skipped. A missing warplane fails the test with an
     * AssertionError.
     */
    private static View slotOf(ListView list, String name) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, list);
            for (int j = 0; view instanceof ViewGroup && j < ((ViewGroup) view).getChildCount(); j++) {
                View slot = ((ViewGroup) view).getChildAt(j);
                TextView text = (TextView) slot.findViewById(R.id.name);
                if (text != null && name.contentEquals(text.getText())) {
                    return slot;
                }
            }
        }
        throw new AssertionError(name + " not in the list");
    }

    private static int warplaneCount(List<String> shown) {
        int count = 0;
        for (String row : shown) {
            // The bar is escaped because split takes a regex, so "I-5|I-15 DM-2" counts as two.
            count += row.startsWith("[") ? 0 : row.split("\\|").length;
        }
        return count;
    }

    private static String header(MainActivity activity, int nameResId) {
        return "[" + activity.getString(nameResId) + "]";
    }

    @Test
    public void browseShowsEveryWarplaneGroupedByNationTwoPerRowInOrder() throws Exception {
        MainActivity activity = open();
        List<String> shown = shown(list(activity, R.id.list));
        // All 30 loaded warplanes appear once. The USSR group fills five rows with nine warplanes.
        assertEquals(30, warplaneCount(shown));
        // USSR first; fighters by tier then name, then heavy fighters, then attack aircraft.
        assertEquals(Arrays.asList(header(activity, R.string.vehicle_ussr),
                "I-5|I-15 DM-2", "I-16 early|Yak-1", "La-7|MiG-15", "MiG-17|TIS", "Il-2|Il-10",
                header(activity, R.string.vehicle_germany)), shown.subList(0, 7));
        assertEquals(View.VISIBLE, list(activity, R.id.list).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorInPlaceOfTheList() throws Exception {
        // Points the API host at port 1 on the loopback address so the load fails. The wait
        // accepts either error text, since either kind of failure may be reported.
        System.setProperty("wgn.api.host", "127.0.0.1:1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction(MainActivity.ACTION_ENCYCLOPEDIA);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue("error shown", waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> texts = texts(screen(activity).getView());
                return texts.contains(activity.getString(R.string.connection_error))
                        || texts.contains(activity.getString(R.string.loading_error));
            }
        }));
        // The error replaces the list by hiding the list's parent container.
        assertEquals(View.GONE, ((View) list(activity, R.id.list).getParent()).getVisibility());
    }

    @Test
    public void filtersNarrowTheListAllClearsThemAndTheChoiceSurvivesARestart() throws Exception {
        MainActivity activity = open();
        View root = screen(activity).getView();
        root.findViewById(R.id.filter_nation_container).performClick();
        // Index 0 of the dialog is All, so the nation options follow WarplaneNation's order from
        // index 1. With one nation chosen, the groups switch from nations to classes.
        choose(1 + WarplaneNation.USSR.ordinal());
        assertEquals(Arrays.asList(header(activity, R.string.vehicle_fighters),
                "I-5|I-15 DM-2", "I-16 early|Yak-1", "La-7|MiG-15", "MiG-17",
                header(activity, R.string.vehicle_heavy_fighters), "TIS",
                header(activity, R.string.vehicle_attack_aircraft), "Il-2|Il-10"),
                shown(list(activity, R.id.list)));
        root.findViewById(R.id.filter_class_container).performClick();
        choose(1 + WarplaneClass.FIGHTER.ordinal());
        root.findViewById(R.id.filter_level_container).performClick();
        // choose(5) gives tier V, the value the reopened screen shows in its level filter.
        choose(5);
        assertEquals(Arrays.asList("Yak-1"), shown(list(activity, R.id.list)));

        // A second activity in the same test reads the stored choices back. Its filter texts and
        // its list must match what the first one left.
        MainActivity next = open();
        View nextRoot = screen(next).getView();
        assertEquals(activity.getString(R.string.vehicle_ussr),
                ((TextView) nextRoot.findViewById(R.id.filter_nation)).getText().toString());
        assertEquals("V", ((TextView) nextRoot.findViewById(R.id.filter_level)).getText().toString());
        assertEquals(Arrays.asList("Yak-1"), shown(list(next, R.id.list)));

        nextRoot.findViewById(R.id.filter_nation_container).performClick();
        // Clearing only the nation keeps fighter and tier V. The list returns to nation headers
        // with one tier V fighter under each.
        choose(0);
        assertEquals(next.getString(R.string.filter_all),
                ((TextView) nextRoot.findViewById(R.id.filter_nation)).getText().toString());
        assertEquals(Arrays.asList(header(next, R.string.vehicle_ussr), "Yak-1",
                header(next, R.string.vehicle_germany), "Bf 109 E",
                header(next, R.string.vehicle_japan), "A6M2 Zero",
                header(next, R.string.vehicle_uk), "Spitfire I",
                header(next, R.string.vehicle_china), "P-40 Flying Tiger"),
                shown(list(next, R.id.list)));
    }

    @Test
    public void searchByNameNarrowsTheLoadedListAndSaysWhenNothingMatches() throws Exception {
        MainActivity activity = open();
        MenuItem item = shadowOf(activity).getOptionsMenu().findItem(R.id.menu_filter);
        assertTrue(item.isEnabled());
        // Expanding the search view only takes effect after the main looper idles, and the filters
        // hide while searching.
        item.expandActionView();
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen(activity).getView();
        assertEquals(View.GONE, root.findViewById(R.id.filters_container).getVisibility());
        EditText field = (EditText) item.getActionView();
        // Matching ignores case: "bf 1" finds both Bf 109 E and Bf 110 B. The results go to the
        // separate list_search view.
        field.setText("bf 1");
        assertEquals(Arrays.asList("Bf 109 E|Bf 110 B"), shown(list(activity, R.id.list_search)));
        field.setText("Hurricane");
        assertTrue(texts(root).contains(activity.getString(R.string.no_vehicles_found)));
        // Collapsing the search brings back both the filters and the main list.
        item.collapseActionView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.filters_container).getVisibility());
        assertEquals(View.VISIBLE, list(activity, R.id.list).getVisibility());
    }

    @Test
    public void tappingAWarplaneOpensItsSpecifications() throws Exception {
        MainActivity activity = open();
        // Tapping the Yak-1 opens its specifications in InnerActivity with the features action.
        // The extras carry its id, name, nation, class and tier, plus the ids of all 30 loaded
        // warplanes.
        slotOf(list(activity, R.id.list), "Yak-1").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InnerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(MainActivity.ACTION_ENC_WARPLANE_FEATURES, started.getAction());
        Bundle extras = started.getExtras();
        assertEquals(1003L, extras.getLong("KEY_WARPLANE_ID"));
        assertEquals("Yak-1", extras.getString("KEY_WARPLANE_NAME"));
        assertEquals(WarplaneNation.USSR, extras.getSerializable("KEY_NATION"));
        assertEquals(WarplaneClass.FIGHTER, extras.getSerializable("KEY_CLASS"));
        assertEquals(5, extras.getInt("KEY_LEVEL"));
        assertEquals(30, extras.getLongArray("KEY_ALL_WARPLANE_IDS").length);
    }
}
