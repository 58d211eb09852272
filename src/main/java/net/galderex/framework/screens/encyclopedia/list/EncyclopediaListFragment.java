/*
 * Shows an encyclopedia list of vehicles with nation, class and tier filters, plus a search mode
 * in the action bar. onCreate makes one of the two markServiceConnected calls, so onServiceReady
 * runs only after both onCreate and the service connection, in either order. It then asks the
 * subclass to loadVehicles, which hands the results back through setVehicles. The listener classes
 * in this package change filters and search through the package-private fields, and lock guards
 * the filters and listAdapter between setVehicles and FilterSelectListener.
 */
package net.galderex.framework.screens.encyclopedia.list;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.galderex.framework.screens.BaseApiServiceFragment;
import net.galderex.framework.screens.encyclopedia.list.adapter.EncyclopediaListAdapter;
import net.galderex.framework.screens.encyclopedia.list.adapter.ListWarplane;
import net.galderex.framework.screens.encyclopedia.list.filter.ClassFilter;
import net.galderex.framework.screens.encyclopedia.list.filter.FilterBase;
import net.galderex.framework.screens.encyclopedia.list.filter.LevelFilter;
import net.galderex.framework.screens.encyclopedia.list.filter.NationFilter;
import net.galderex.framework.screens.encyclopedia.list.filter.SearchFilter;
import net.galderex.framework.util.ViewUtils;
import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.helpers.Prefs;
import net.galderex.mobile.uicomponents.LoadingLayout;
import net.galderex.wowpa.R;

public abstract class EncyclopediaListFragment extends BaseApiServiceFragment {

    private MenuItem filterMenuItem;
    /**
     * Null until setVehicles runs; the filter menu item stays disabled while it is null.
     */
    List<ListWarplane> vehicles;
    /** Ordered list of vehicle IDs. */
    public List<Long> vehicleIds;
    String allFilterLabel;

    public LoadingLayout loadingLayout;
    ListView listView;
    ListView searchListView;
    private TextView nationFilterText;
    private TextView classFilterText;
    private TextView levelFilterText;
    ViewGroup filtersContainer;

    EncyclopediaListAdapter listAdapter;
    EncyclopediaListAdapter searchAdapter;
    SearchFilter searchFilter;

    /**
     * Field initializers run during construction, before a subclass's own fields are initialized,
     * so the three key getters must not rely on subclass instance state.
     */
    private NationFilter nationFilter = new NationFilter(getNationFilterKey());
    private ClassFilter classFilter = new ClassFilter(getClassFilterKey());
    private LevelFilter levelFilter = new LevelFilter(getTierFilterKey());

    /** Sync lock for the filters and the list adapter. */
    final Object lock = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Start loading vehicle list
        markServiceConnected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied.
        View rootView = inflater.inflate(R.layout.fragment_encyclopedia_list, null);

        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loading);
        listView = (ListView) rootView.findViewById(R.id.list);
        searchListView = (ListView) rootView.findViewById(R.id.list_search);
        filtersContainer = (ViewGroup) rootView.findViewById(R.id.filters_container);

        nationFilterText = (TextView) rootView.findViewById(R.id.filter_nation);
        classFilterText = (TextView) rootView.findViewById(R.id.filter_class);
        levelFilterText = (TextView) rootView.findViewById(R.id.filter_level);
        // Must be set before the FilterClickListeners below are created, because they copy it as
        // option 0.
        allFilterLabel = getActivity().getResources().getString(R.string.filter_all);

        // Add filter popup
        final View nationContainer = rootView.findViewById(R.id.filter_nation_container);
        final View classContainer = rootView.findViewById(R.id.filter_class_container);
        final View levelContainer = rootView.findViewById(R.id.filter_level_container);

        nationContainer.setOnClickListener(new FilterClickListener(this, nationContainer,
                nationFilter,
                getNationOptions(), R.string.filter_nation_title));
        classContainer.setOnClickListener(new FilterClickListener(this, classContainer,
                classFilter,
                getClassOptions(), R.string.filter_class_title));
        levelContainer.setOnClickListener(new FilterClickListener(this, levelContainer,
                levelFilter,
                getTierOptions(), R.string.filter_tier_title));
        // Labels are set from the filters' current values even before any vehicles arrive.
        refreshFilterLabels();
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_encyclopedia_list, menu);
        filterMenuItem = menu.findItem(R.id.menu_filter);
        if (filterMenuItem != null) {
            // The menu item's action view is the search field; expanding and collapsing it swaps
            // the list views through SearchExpandListener.
            EditText searchText = (EditText) MenuItemCompat.getActionView(filterMenuItem);
            ViewUtils.setupEditText(AssistantApp.getAppContext(), searchText);
            searchText.addTextChangedListener(new SearchTextWatcher(this));
            MenuItemCompat.setOnActionExpandListener(filterMenuItem,
                    new SearchExpandListener(this, searchText));
            // The menu can be created after the vehicles arrive, so the enabled state is
            // recomputed here as well as in setVehicles.
            updateFilterMenuState();
        }
    }

    @Override
    protected final void onServiceReady() {
        // With a cached encyclopedia, the content view is shown at once instead of the spinner
        // while loadVehicles runs.
        if (Prefs.getBoolean(AssistantApp.getAppContext(), "KEY_ENCYCLOPEDIA_CACHED")) {
            loadingLayout.showContent();
        } else {
            loadingLayout.showLoading();
        }
        loadVehicles();
    }

    /**
     * Loads the vehicles to show.
     */
    protected abstract void loadVehicles();

    final List<FilterBase> getFilters() {
        // Builds a new fixed-size list on each call, always in nation, class, tier order; that
        // order shapes the logged filter label.
        return Arrays.<FilterBase>asList(nationFilter, classFilter, levelFilter);
    }

    protected abstract Map<String, Integer> getNationIcons();

    protected abstract Map<String, Integer> getClassIcons();

    protected abstract List<String> getNationOptions();

    protected abstract List<String> getClassOptions();

    protected abstract List<String> getTierOptions();

    protected abstract String getNationFilterKey();

    protected abstract String getClassFilterKey();

    protected abstract String getTierFilterKey();

    /**
     * Localizes the given value.
     *
     * @param value
     *            value to localize.
     * @return localized value.
     */
    protected abstract String localize(String value);

    /**
     * Builds the main list adapter for the given vehicles.
     *
     * @param vehicles
     *            vehicle list
     */
    public final void setVehicles(List<ListWarplane> vehicles) {
        this.vehicles = vehicles;
        // The menu may not exist yet; in that case onCreateOptionsMenu updates the item later.
        if (filterMenuItem != null) {
            updateFilterMenuState();
        }
        // Held while the adapter is rebuilt, so FilterSelectListener cannot change filters or call
        // setFilters on listAdapter in the middle of this.
        synchronized (lock) {
            // The main adapter gets the filter list and a null search filter; the search adapter
            // in SearchExpandListener gets the reverse.
            listAdapter = new EncyclopediaListAdapter(getActivity(),
                    vehicleIds,
                    vehicles,
                    getFilters(),
                    null,
                    getNationIcons(),
                    getClassIcons(),
                    getNationOptions(),
                    getClassOptions());
            showResultState(listAdapter);
            refreshFilterLabels();
            listView.setAdapter(listAdapter);
        }
    }

    private synchronized void updateFilterMenuState() {
        // The item is enabled only once vehicles are loaded.
        filterMenuItem.setEnabled(vehicles != null && filterMenuItem != null);
    }

    final void showResultState(EncyclopediaListAdapter adapter) {
        // An empty result shows a no-vehicles message with a filter icon in place of the list.
        if (adapter.hasNoMatches()) {
            loadingLayout.showErrorMessageRes(R.string.no_vehicles_found, R.drawable.ic_filter_error);
        } else {
            loadingLayout.showContent();
        }
    }

    final void refreshFilterLabels() {
        setFilterLabel(nationFilter, nationFilterText);
        setFilterLabel(classFilter, classFilterText);
        setFilterLabel(levelFilter, levelFilterText);
    }

    private void setFilterLabel(FilterBase filterBase, TextView filterText) {
        // A null value means no filter is set, which is shown as the "all" label.
        String label = filterBase.getValue();
        if (label != null) {
            filterText.setText(label);
        } else {
            filterText.setText(allFilterLabel);
        }
    }
}
