/*
 * Checks three rules without starting the server or showing a screen. Sorting uses the list
 * fragment's nationComparator. Filter choices make a round trip through Prefs from one fragment
 * instance to a fresh one. Two JSON parsers are fed entries that hold nulls. The fragments are
 * created with new and never added to an activity; only their comparator, option lists, localize
 * and filter-key getters are used. json turns single-quoted test text into JSON so the literals
 * need no escaping.
 */
package net.galderex.mobile.screens.encyclopedia.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.helpers.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import wgn.api.request.parsers.EncyclopediaParserUtils;
import wgn.api.request.parsers.utils.WoWPAEncyclopediaParserUtils;
import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;
import wgn.api.wotobject.encyclopedia.EncyclopediaVehicle;
import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

/**
 * The list's order, the filter choice stored by one list and read back by the next one, and the
 * encyclopedia parsers on entries with null values.
 */
@RunWith(RobolectricTestRunner.class)
public class EncyclopediaListRulesTest {

    /**
     * Sets only the four fields the ordering compares: name, nation, class and tier.
     */
    private static EncyclopediaWarplane plane(String name, WarplaneNation nation, WarplaneClass cls, int level) {
        EncyclopediaWarplane w = new EncyclopediaWarplane();
        w.setLocalizedName(name);
        w.setNation(nation);
        w.setWarplaneClass(cls);
        w.setLevel(level);
        return w;
    }

    @Test
    public void comparatorOrdersByNationThenClassThenTierThenName() {
        List<EncyclopediaWarplane> list = new ArrayList<EncyclopediaWarplane>();
        list.add(plane("B", WarplaneNation.GERMANY, WarplaneClass.FIGHTER, 2));
        list.add(plane("Z", WarplaneNation.USSR, WarplaneClass.ASSAULT, 1));
        list.add(plane("C", WarplaneNation.USSR, WarplaneClass.FIGHTER, 3));
        list.add(plane("B", WarplaneNation.USSR, WarplaneClass.FIGHTER, 3));
        list.add(plane("A", WarplaneNation.USSR, WarplaneClass.FIGHTER, 4));
        // Traced: the USSR fighters sort as B (tier 3), C (tier 3), A (tier 4); the USSR attack
        // aircraft Z (tier 1) follows; the German B comes last. Nation thus outranks tier, as Z's
        // tier 1 shows.
        Collections.sort(list, new WoWPAEncyclopediaListFragment().nationComparator);
        StringBuilder order = new StringBuilder();
        for (EncyclopediaWarplane w : list) {
            order.append(w.getLocalizedName());
        }
        // USSR before GERMANY, FIGHTER before ASSAULT, tier 3 before 4, then by name.
        assertEquals("BCAZB", order.toString());
    }

    @Test
    public void everyFilterOptionIsRestoredByTheNextList() {
        WoWPAEncyclopediaListFragment first = new WoWPAEncyclopediaListFragment();
        // FilterSelectListener stores localize(label) under the filter's key.
        for (String label : first.getNationOptions()) {
            Prefs.putString(AssistantApp.getAppContext(), "KEY_ENC_ITEM_NATION_FILTER", first.localize(label));
            assertEquals(label, new WoWPAEncyclopediaListFragment().getNationFilterKey());
        }
        for (String label : first.getClassOptions()) {
            Prefs.putString(AssistantApp.getAppContext(), "KEY_ENC_ITEM_CLASS_FILTER", first.localize(label));
            assertEquals(label, new WoWPAEncyclopediaListFragment().getClassFilterKey());
        }
        for (String label : first.getTierOptions()) {
            Prefs.putString(AssistantApp.getAppContext(), "KEY_ENC_ITEM_LEVEL_FILTER", first.localize(label));
            assertEquals(label, new WoWPAEncyclopediaListFragment().getTierFilterKey());
        }
        // One nation option per WarplaneNation constant, and ten tier options.
        assertEquals(WarplaneNation.values().length, first.getNationOptions().size());
        assertEquals(10, first.getTierOptions().size());
        // "All" stores no value, and the next list starts without the filter.
        Prefs.putString(AssistantApp.getAppContext(), "KEY_ENC_ITEM_CLASS_FILTER", first.localize(null));
        assertNull(new WoWPAEncyclopediaListFragment().getClassFilterKey());
    }

    private static StringReader json(String singleQuoted) {
        // Every single quote becomes a double quote, so the test strings must not contain
        // apostrophes inside values.
        return new StringReader(singleQuoted.replace('\'', '"'));
    }

    /** Null nation, type or level drops the vehicle; null entries, bad keys and null elements are skipped. */
    @Test
    public void vehicleParserSkipsNullsAndUnusableEntries() throws Exception {
        // Parsed on a daemon thread, so a parser that stops advancing fails the test instead of hanging it.
        FutureTask<Map<Long, EncyclopediaVehicle>> parse = new FutureTask<Map<Long, EncyclopediaVehicle>>(new Callable<Map<Long, EncyclopediaVehicle>>() {
            @Override
            public Map<Long, EncyclopediaVehicle> call() throws Exception {
                // Entries 3, 4 and 5 each miss one of nation, type or level. Key 'x' is not a
                // number, and '2' is null. Only entry 1 survives, and its null crew member and
                // null gun are dropped, leaving one of each.
                return EncyclopediaParserUtils.parseEncyclopediaVehicles(json("{'status':'ok','data':{"
                        + "'3':{'nation':null,'type':'SPG','level':1},'4':{'nation':'ussr','type':null,'level':1},"
                        + "'5':{'nation':'ussr','type':'SPG','level':null},'x':{'level':1},'2':null,"
                        + "'1':{'nation':'ussr','type':'SPG','level':1,'crew':[null,{'role':'driver'}],'guns':[null,{'module_id':5}]}}}"));
            }
        });
        Thread thread = new Thread(parse);
        // A daemon thread does not keep the JVM alive if parsing never returns. The 20 second get
        // throws TimeoutException and fails the test instead.
        thread.setDaemon(true);
        thread.start();
        Map<Long, EncyclopediaVehicle> vehicles = parse.get(20, TimeUnit.SECONDS);
        assertEquals(Collections.singleton(1L), vehicles.keySet());
        assertEquals(1, vehicles.get(1L).getCrew().size());
        assertEquals(1, vehicles.get(1L).getCompatibleGuns().size());
    }

    /** A null price or flag reads as absent, and a null specification entry is skipped. */
    @Test
    public void warplaneParsersTakeNullValuesAndEntries() throws Exception {
        // The null premium, gift and gold-price fields are read as absent. The credit price of
        // 3000 becomes the "price" feature as a Double.
        Map<Long, EncyclopediaWarplane> planes = WoWPAEncyclopediaParserUtils.parseEncyclopediaWarplanes(json("{'data':{'7':{"
                + "'nation':'ussr','type':'fighter','level':5,'is_premium':null,'is_gift':null,'price_gold':null,"
                + "'price_credit':3000,'features':{}}}}"));
        assertEquals(Double.valueOf(3000), planes.get(7L).getFeatures().get("price"));
        // The null entry '1' is skipped, and the integer 431 comes back as the double 431.0.
        assertEquals(Collections.singletonMap("hp", 431.0),
                WoWPAEncyclopediaParserUtils.parseWarplaneSpecification(json("{'data':{'1':null,'2':{'specification':{'hp':431}}}}")));
    }
}
