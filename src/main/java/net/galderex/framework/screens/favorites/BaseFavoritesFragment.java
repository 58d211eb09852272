/*
 * Base fragment that inflates a layout with a loading view and a list, and exposes both to
 * subclasses. Its options menu holds a search action with a click listener bound to this fragment.
 * Error and empty-state display are posted to the UI thread, so subclasses may request them from
 * background work.
 */
package net.galderex.framework.screens.favorites;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import net.galderex.framework.screens.BaseApiServiceFragment;
import net.galderex.mobile.uicomponents.LoadingLayout;
import net.galderex.wowpa.R;

/**
 * A template for the fragment with a list of favorite players, shown together with a loading layout.
 * 
 * @see LoadingLayout
 * @see ListView
 */
public abstract class BaseFavoritesFragment extends BaseApiServiceFragment {

    protected LoadingLayout loadingLayout;
    protected ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        markServiceConnected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root.
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_base_favorites, null);
        // Handler() binds to the looper of the current thread, which is the UI thread during view
        // creation.
        setHandler(new Handler());
        loadingLayout = (LoadingLayout) v.findViewById(R.id.list_loading);
        listView = (ListView) v.findViewById(R.id.list);
        return v;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Subclasses call this first so the menu exists before they look up their own items.
        inflater.inflate(R.menu.menu_players, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        View view = MenuItemCompat.getActionView(searchItem);
        view.setOnClickListener(new SearchClickListener(this));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
        // Handled by asking the host activity to start its search.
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
     * Utility method for subclasses. Posts the work to the UI thread
     */
    public final void showError(wgn.api.request.errors.Error error) {
        // The error is captured in the task and shown later on the UI thread.
        invokeOnUiThread(new ShowErrorTask(this, error));
    }

    /**
     * Utility method for subclasses. Posts the work to the UI thread
     */
    protected final void showEmptyState() {
        invokeOnUiThread(new ShowEmptyMessageTask(this));
    }

    protected abstract void startSearch();

}
