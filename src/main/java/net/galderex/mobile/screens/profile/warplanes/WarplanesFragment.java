/*
 * Shows one account's warplanes in a sortable pull-to-refresh list, loading them in two chained
 * requests. loadData starts the player-warplane list request through a LoadWarplaneListRunnable on
 * a new thread. WarplanesRequestListener then gives that list to the adapter and calls
 * loadWarplanes, whose details request ends in WarplaneDetailsListener. The adapter is the shared
 * state: it supplies the ids each request sends and holds what comes back, while UI-thread
 * runnables switch loadingLayout between content, an empty message and errors.
 */
package net.galderex.mobile.screens.profile.warplanes;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import net.galderex.framework.screens.BasePullToRefreshFragment;
import net.galderex.framework.screens.paging.Loadable;
import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.cluster.UserSession;
import net.galderex.mobile.helpers.Prefs;
import net.galderex.mobile.screens.profile.AccountOwnership;
import net.galderex.mobile.uicomponents.LoadingLayout;
import net.galderex.mobile.webapi.PlayerWarplanesRequest;
import net.galderex.mobile.webapi.WarplanesByIdsRequest;
import net.galderex.wowpa.R;

import wgn.api.request.ResponseCacheStrategy;

public class WarplanesFragment extends BasePullToRefreshFragment implements Loadable {
    /**
     * These argument keys are written by newInstance and read back in onCreate.
     */
    private static final String KEY_ACCOUNT_ID = "KEY_ACCOUNT_ID";
    private static  final String KEY_PLAYER_NAME = "KEY_PLAYER_NAME";

    private ListView listView;
    private TextView sortOptionText;
    /**
     * Package-visible so that the listeners and runnables in this package can reach it; it is
     * assigned only in onCreateView.
     */
    WarplanesAdapter adapter;

    /**
     * listRequest fetches the player's warplanes, detailsRequest the details for the ids it
     * returned.
     */
    PlayerWarplanesRequest listRequest = new PlayerWarplanesRequest();
    WarplanesByIdsRequest detailsRequest = new WarplanesByIdsRequest();

    /**
     * Null until onCreateView runs, which is why the methods and runnables that update the UI
     * check it first.
     */
    LoadingLayout loadingLayout;
    ViewGroup sortingView;

    SortOptions sortOptions;
    SortOption sortOption;

    private long accountId;
    private String playerName;

    /**
     * Puts the account id and player name into the arguments Bundle, so onCreate can read them
     * again whenever the framework recreates the fragment.
     */
    public static WarplanesFragment newInstance(long accountId, String playerName){
        WarplanesFragment fragment = new WarplanesFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_ACCOUNT_ID, accountId);
        args.putString(KEY_PLAYER_NAME, playerName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountId = getArguments().getLong(KEY_ACCOUNT_ID);
        playerName = getArguments().getString(KEY_PLAYER_NAME);
        markServiceConnected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout parameters are not resolved
        // against a container.
        View layout = inflater.inflate(R.layout.fragment_profile_warplanes, null);

        loadingLayout = (LoadingLayout) layout.findViewById(R.id.warplanes_loading);
        sortingView = (ViewGroup) layout.findViewById(R.id.sorting);
        sortOptionText = (TextView) layout.findViewById(R.id.sorting_option);

        sortOptions = new SortOptions(getActivity());
        // The saved key is turned back into an option with SortOption.fromKey; TIER's key is the
        // default when nothing has been stored.
        sortOption = SortOption.fromKey(Prefs.getString(AssistantApp.getAppContext(), "KEY_WARPLANE_SORTING_OPTION", SortOption.TIER.getKey()));
        // The header shows the option's label. labelResOf returns 0 for an option that has no
        // label.
        setSortOptionText(SortOptions.labelResOf(sortOption));

        // The adapter is told whether this profile belongs to the signed-in user, which
        // getProfileType decides by comparing account ids.
        adapter = new WarplanesAdapter(getActivity(), accountId, getProfileType() == AccountOwnership.OWN);
        // The Handler binds to the looper of the thread running onCreateView, which is the main
        // thread.
        adapter.setHandler(new Handler());
        adapter.setSortOption(sortOption);

        // create / setup listview
        listView = (ListView) layout.findViewById(R.id.listview);
        listView.setAdapter(adapter);

        // Taps on the sorting header go to SortMenuClickListener, which receives this fragment.
        sortingView.setOnClickListener(new SortMenuClickListener(this));

        return layout;
    }

    @Override
    protected final void onServiceReady() {
        // Loading starts only once the service is ready, because both requests are executed
        // through loadingService.
        loadData();
    }

    @Override
    public final void refresh() {
        // Marking the list request for refresh first makes loadData bypass the cache and keep the
        // current list on screen instead of clearing it.
        listRequest.requestRefresh();
        loadData();
    }

    void setSortOptionText(int titleRes) {
        sortOptionText.setText(titleRes);
    }

    @Override
    protected final int getRefreshViewId() {
        return R.id.listview;
    }

    @Override
    public final void loadData() {
        // The forced-refresh flag, passed on to the loader thread.
        boolean forceRefresh = listRequest.isRefreshRequested();
        // When details are already loaded and no refresh is pending, the list is redrawn from the
        // adapter with the current sort, without showing the spinner.
        if (detailsRequest.hasData() && !listRequest.isRefreshRequested()) {
            updateEmptyState(adapter.getWarplaneIds().isEmpty());
            adapter.setSortOption(sortOption);
            adapter.notifyDataSetChanged();
        } else if (!forceRefresh && loadingLayout != null) {
            adapter.clearPlayerWarplanes();
            adapter.clearWarplaneDetails();
            loadingLayout.showLoading();
        }

        // A pending list load restarts the whole chain. Only when the list is current but details
        // are missing is the details request sent directly, reusing the adapter's ids.
        if (listRequest.needsLoad()) {
            // forceRefresh is read before the thread starts and passed in, so the thread uses the
            // value from the time of this call.
            new Thread(new LoadWarplaneListRunnable(this, forceRefresh)).start();
        } else if (detailsRequest.needsLoad()) {
            loadWarplanes();
        }
    }

    // Requests the player's warplanes, bypassing the cache when a refresh is forced
    final void requestWarplaneList(boolean forceRefresh) {
        // The ids come from the adapter, which was built with this fragment's accountId.
        listRequest.setIds(adapter.getAccountIds());
        listRequest.setCacheStrategy(forceRefresh ? ResponseCacheStrategy.NO_CACHE_AND_STORE : ResponseCacheStrategy.CACHE);
        // A new listener is wrapped on each call; its success handler calls loadWarplanes, which
        // chains the details request.
        listRequest.wrapListener(new WarplanesRequestListener(this));
        loadingService.execute(listRequest);
    }

    final void loadWarplanes() {
        // This must run after the adapter has received the list, because the details request asks
        // for exactly the warplane ids the adapter holds at that moment.
        detailsRequest.setIds(adapter.getWarplaneIds());
        detailsRequest.wrapListener(new WarplaneDetailsListener(this));
        loadingService.execute(detailsRequest);
    }

    /**
     * Nothing happens before the layout exists. An empty list gets a message that depends on
     * ownership: a string resource id for the user's own profile, or a resolved string for another
     * player.
     */
    void updateEmptyState(boolean isEmpty) {
        if (loadingLayout != null) {
            if (isEmpty) {
                if (getProfileType() == AccountOwnership.OWN) {
                    loadingLayout.showErrorMessageRes(R.string.no_aircraft, R.drawable.ic_loading_error);
                } else {
                    Context activity = getActivity();
                    // getActivity() returns null once the fragment is detached, and in that case
                    // the message is skipped.
                    if (activity != null) {
                        String text = activity.getResources().getString(R.string.other_player_no_aircraft);
                        loadingLayout.showErrorMessage(text, R.drawable.ic_loading_error);
                    }
                }
            } else {
                loadingLayout.showContent();
            }
        }
    }

    private AccountOwnership getProfileType() {
        // The profile counts as the user's own when accountId equals the signed-in session's
        // account id; any other id counts as another player.
        return accountId == UserSession.getInstance().getAccountId(AssistantApp
                .getAppContext()) ? AccountOwnership.OWN : AccountOwnership.ANOTHER;
    }
}
