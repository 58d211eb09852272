package net.galderex.framework.screens.favorites;

import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.galderex.framework.screens.BaseApiServiceFragment;
import net.galderex.framework.util.ViewUtils;
import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.objectmodel.HistoryEntry;
import net.galderex.mobile.uicomponents.LoadingLayout;
import net.galderex.wowpa.R;

/**
 * A fragment which is a base for suggestions/search results page. This fragment manages the search pane (search field and
 * search icon), the suggestions list and the results list. Subclasses define the details of the search.
 */
public abstract class BaseSearchFragment extends BaseApiServiceFragment {

    ImageView clearButton;

    // UI elements
    protected SearchView searchView;
    protected LoadingLayout loadingView;
    protected ListView suggestionsList;
    protected ListView resultsList;
    protected SearchHintAdapter suggestionsAdapter;

    protected SearchPageState searchState;

    private FrameLayout touchInterceptor;

    private SearchView.OnQueryTextListener queryListener = new SearchQueryListener(this);

    void hideSuggestions() {
        suggestionsList.setVisibility(View.GONE);
    }

    /**
     * Shows the loading state and starts searching for the given query
     * 
     * @param query
     *            query to search
     */
    void searchPlayers(String query) {
        loadingView.showLoading();
        new SearchThread(this, query).start();
    }

    void showSuggestions() {
        suggestionsList.setVisibility(View.VISIBLE);
    }

    /**
     * Setups the list adapter, associated with a list of results. Done for easier overriding
     */
    protected abstract void setupAdapter();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_base_search, null);
        loadingView = (LoadingLayout) v.findViewById(R.id.result_loading);
        suggestionsList = (ListView) v.findViewById(R.id.search_suggestions_list_view);
        resultsList = (ListView) v.findViewById(R.id.search_results_list_view);

        touchInterceptor = (FrameLayout) v.findViewById(R.id.touch_interceptor);

        setupAdapter();
        touchInterceptor.setOnTouchListener(new OutsideTouchListener(this));

        suggestionsAdapter = new SearchHintAdapter(getActivity());
        suggestionsList.setAdapter(suggestionsAdapter);
        suggestionsList.setOnItemClickListener(new SearchHintClickListener(this));

        // A restored page shows its results instead of the hint.
        if (searchState == null) {
            updateEmptyText();
        } else {
            loadingView.showContent();
        }

        if (searchView != null) {
            // Clears any query left from a previous view, without submitting it.
            searchView.setQuery("", false);
        }
        return v;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search_players, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        // The search item's action view must be a support SearchView for this cast to work.
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setIconifiedByDefault(false);
        // Keeps the field expanded so the user can type right away.
        searchView.setIconified(false);
        searchView.setOnQueryTextListener(queryListener);

        // Restyles SearchView internals found by walking its view tree, as they are not reachable
        // otherwise.
        List<View> views = collectChildViews(searchView);
        for (View view : views) {
            if (view instanceof SearchView.SearchAutoComplete) {
                SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) view;
                ViewUtils.setupEditText(AssistantApp.getAppContext(), textView);
                textView.setBackgroundResource(R.drawable.selector_edittext);
                textView.setOnFocusChangeListener(new SearchFocusListener(this));
            } else if (view instanceof ImageView) {
                // Each ImageView found is hidden; the last one stays in clearButton.
                clearButton = (ImageView) view;
                clearButton.setVisibility(View.GONE);
            } else {
                // Every other view, container groups included, gets a transparent background.
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
        case R.id.search:
            getActivity().onSearchRequested();
            handled = true;
            break;
        default:
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Checks if the provided input is a valid query
     * 
     * @param query
     *            a query to check
     * @return {@code true} if search may be initiated
     */
    protected abstract boolean isValidQuery(String query);

    /**
     * Retrieves the message id to display before anything is searched
     * 
     * @return a message resource id
     */
    protected abstract int getEmptyMessage();

    /**
     * Retrieves a list of history entries which match the provided query.
     * 
     * @param query
     *            query to search
     * @return a list of history entries which suit the query
     */
    protected abstract List<HistoryEntry> getHistory(String query);

    /**
     * Creates a new history entry
     * 
     * @param query
     *            query text
     * @return a {@link HistoryEntry} for the specified query
     */
    protected abstract HistoryEntry createHistoryEntry(String query);

    /**
     * Callback for the query input
     * 
     * @param query
     *            input query
     */
    protected abstract void onSearchText(String query);

    /**
     * Returns views depth-first. A ViewGroup is added once per child ahead of that child's
     * subtree, so a group with 3 children shows up 3 times and an empty group not at all.
     */
    private List<View> collectChildViews(View root) {
        List<View> views;
        if (!(root instanceof ViewGroup)) {
            views = new ArrayList<View>();
            views.add(root);
        } else {
            views = new ArrayList<View>();
            ViewGroup viewGroup = (ViewGroup) root;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View child = viewGroup.getChildAt(i);
                List<View> viewArrayList = new ArrayList<View>();
                viewArrayList.add(root);
                viewArrayList.addAll(collectChildViews(child));
                views.addAll(viewArrayList);
            }
        }
        return views;
    }

    /**
     * Makes a request to display a list of suggestions
     * 
     * @param query
     *            a query text for the suggestions list
     */
    protected final void loadSuggestions(String query) {
        // Suggestions load on a separate thread for each query.
        new SearchHintLoader(this, query).start();
    }

    /**
     * Shows an error on the loading layout
     * 
     * @param error
     *            error received from service
     */
    protected final void showError(wgn.api.request.errors.Error error) {
        loadingView.showError(AssistantApp.getAppContext(), error);
    }

    /**
     * Shows no matches message on the loading layout.
     */
    protected final void showNoMatches() {
        loadingView.showErrorMessageRes(R.string.no_matches_found, R.drawable.ic_loading_error);
    }

    void updateEmptyText() {
        // Shows the hint before any search has been run.
        loadingView.setCustomText(getEmptyMessage());
    }

}
