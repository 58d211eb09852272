/*
 * Warplane screen of the framework's encyclopedia list. The constructor fills the nation, class
 * and tier option lists with display strings. It also records in nameToKey the API key that each
 * display string stands for, which localize reads back later. loadVehicles starts the list
 * request, and its WarplanesRequestListener uses the static helpers here to label rows and show
 * errors. The filter-key getters turn stored preference keys back into the same display strings
 * used as options.
 */
package net.galderex.mobile.screens.encyclopedia.list;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galderex.framework.screens.encyclopedia.list.EncyclopediaListFragment;
import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.helpers.Prefs;
import net.galderex.mobile.helpers.WarplaneResources;
import net.galderex.mobile.popup.LevelFormatter;
import net.galderex.mobile.webapi.WarplaneListRequest;

import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;
import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

public class WoWPAEncyclopediaListFragment extends EncyclopediaListFragment {

    /**
     * Shared with WarplanesRequestListener, which sorts the fetched warplanes with it before
     * building rows.
     */
    Comparator<EncyclopediaWarplane> nationComparator = new WarplaneComparator(this);

    /**
     * Strings are read through the application context because a fragment has no host activity
     * while it is being constructed.
     */
    public WoWPAEncyclopediaListFragment() {
        // nationNames already exists because its field initializer runs before this body;
        // classNames and levelNames are first assigned below.
        for (WarplaneNation wn : WarplaneNation.values()) {
            int nationStringResId = WarplaneResources.getNationStringRes(wn);
            String nationName = AssistantApp.getAppContext().getResources().getString(nationStringResId);
            nationNames.add(nationName);
            // Nations, classes and levels share one map, so if two options had the same display
            // string, the later put would replace the earlier key.
            nameToKey.put(nationName, wn.apiKey());
        }

        classNames = new ArrayList<String>();
        for (WarplaneClass wc : WarplaneClass.values()) {
            int classStringResId = WarplaneResources.getClassStringRes(wc);
            String className = AssistantApp.getAppContext().getResources().getString(classStringResId);
            classNames.add(className);
            nameToKey.put(className, wc.getSingleKey());
        }

        levelNames = new ArrayList<String>();
        // Tiers run from 1 to 10; for example, for i = 3 the label from LevelFormatter.format(3)
        // maps back to the key "3".
        for (int i = 1; i <= 10; i++) {
            String levelName = LevelFormatter.format(i);
            levelNames.add(levelName);
            nameToKey.put(levelName, String.valueOf(i));
        }
    }

    /**
     * Called through ShowErrorTask on the UI thread; the error is shown in the fragment's loading
     * layout.
     */
    static void showError(WoWPAEncyclopediaListFragment fragment, wgn.api.request.errors.Error error) {
        fragment.loadingLayout.showError(AssistantApp.getAppContext(), error);
    }

    /**
     * Builds a fresh nation-to-display-name map on each call; WarplanesRequestListener uses it to
     * label every row.
     */
    static Map<WarplaneNation, String> createNationNameMap() {
        Map<WarplaneNation, String> nationNames = new HashMap<WarplaneNation, String>();
        for (WarplaneNation wn : WarplaneNation.values()) {
            int nameResId = WarplaneResources.getNationStringRes(wn);
            nationNames.put(wn, AssistantApp.getAppContext().getResources().getString(nameResId));
        }
        return nationNames;
    }

    /**
     * Same pattern as createNationNameMap, for warplane classes.
     */
    static Map<WarplaneClass, String> createClassNameMap() {
        Map<WarplaneClass, String> classNames = new HashMap<WarplaneClass, String>();
        for (WarplaneClass wc : WarplaneClass.values()) {
            int nameResId = WarplaneResources.getClassStringRes(wc);
            classNames.put(wc, AssistantApp.getAppContext().getResources().getString(nameResId));
        }
        return classNames;
    }

    /* API implementation part */

    private List<String>  nationNames = new ArrayList<String>();
    private List<String> classNames;
    private List<String> levelNames;
    /**
     * Display string to API key for every nation, class and tier option; it is filled only in the
     * constructor.
     */
    private Map<String, String> nameToKey = new HashMap<String, String>();

    @Override
    protected final void loadVehicles() {
        // Runs on loadingService; the listener sends its results back through invokeOnUiThread.
        loadingService.execute(new WarplaneListRequest(new WarplanesRequestListener(this)));
    }

    /**
     * Keys are localized nation names, the same strings returned by getNationOptions, so an icon
     * can be looked up by option text.
     */
    @Override
    protected final Map<String, Integer> getNationIcons() {
        Map<String, Integer> ids = new HashMap<String, Integer>();
        for (WarplaneNation nation : WarplaneNation.values()) {
            int nationResId = WarplaneResources.getNationStringRes(nation);
            int iconResId = WarplaneResources.getNationSmallIcon(nation);
            ids.put(AssistantApp.getAppContext().getResources().getString(nationResId), iconResId);
        }
        return ids;
    }

    @Override
    protected final Map<String, Integer> getClassIcons() {
        Map<String, Integer> ids = new HashMap<String, Integer>();
        for (WarplaneClass wc : WarplaneClass.values()) {
            int classResId = WarplaneResources.getClassStringRes(wc);
            int iconResId = WarplaneResources.getClassSmallIcon(wc);
            ids.put(AssistantApp.getAppContext().getResources().getString(classResId), iconResId);
        }
        return ids;
    }

    @Override
    protected final List<String> getNationOptions() {
        return nationNames;
    }

    @Override
    protected final List<String> getClassOptions() {
        return classNames;
    }

    @Override
    protected final List<String> getTierOptions() {
        return levelNames;
    }

    /**
     * Maps a display string back to its API key; returns null for any string the constructor did
     * not add.
     */
    @Override
    public final String localize(String key) {
        return nameToKey.get(key);
    }

    /**
     * Turns the stored nation API key into its display string so it matches an entry of
     * getNationOptions; returns null when nothing is stored or when WarplaneNation.from gives
     * null.
     */
    @Override
    protected final String getNationFilterKey() {
        String nationKey = Prefs.getString(AssistantApp.getAppContext(), "KEY_ENC_ITEM_NATION_FILTER", null);
        if (nationKey != null) {
            WarplaneNation wn = WarplaneNation.from(nationKey);
            if (wn != null) {
                int nationResId = WarplaneResources.getNationStringRes(wn);
                return AssistantApp.getAppContext().getResources().getString(nationResId);
            }
        }
        return null;
    }

    /**
     * Same lookup as getNationFilterKey, for the stored class key.
     */
    @Override
    protected final String getClassFilterKey() {
        String classKey = Prefs.getString(AssistantApp.getAppContext(), "KEY_ENC_ITEM_CLASS_FILTER", null);
        if (classKey != null) {
            WarplaneClass wc = WarplaneClass.from(classKey);
            if (wc != null) {
                int classResId = WarplaneResources.getClassStringRes(wc);
                return AssistantApp.getAppContext().getResources().getString(classResId);
            }
        }
        return null;
    }

    /**
     * The stored value is a tier number as text; for example, "5" is parsed and formatted, giving
     * the same label that was added to levelNames for 5.
     */
    @Override
    protected final String getTierFilterKey() {
        String levelKey = Prefs.getString(AssistantApp.getAppContext(), "KEY_ENC_ITEM_LEVEL_FILTER", null);
        return levelKey != null ? LevelFormatter.format(Integer.valueOf(levelKey)) : null;
    }
}
