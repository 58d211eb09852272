/*
 * Shows one player's overall statistics as a table and their battles per warplane as a chart
 * grouped by nation, class or level. Three requests feed it: statistics, the player's warplane
 * list and encyclopedia data for those warplanes, each answered by a listener that stores results
 * in this fragment's package-level fields. loadData starts the statistics request on its own
 * thread and sends the warplane list directly; collectWarplaneIds and requestEncyclopediaWarplanes
 * carry the ids on to the encyclopedia request. updateLoadingState then chooses what to show from
 * which requests hold data, and checkRefreshFinished ends pull-to-refresh once none is loading.
 */
package net.galderex.mobile.screens.profile.summary;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.galderex.framework.format.FormatMode;
import net.galderex.framework.format.NumberFormatter;
import net.galderex.framework.screens.BasePullToRefreshFragment;
import net.galderex.framework.screens.paging.Loadable;
import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.cluster.UserSession;
import net.galderex.mobile.customwidget.ChartEntry;
import net.galderex.mobile.customwidget.DividerTextView;
import net.galderex.mobile.customwidget.HorizontalChartView;
import net.galderex.mobile.helpers.WarplaneResources;
import net.galderex.mobile.popup.LevelFormatter;
import net.galderex.mobile.screens.profile.AccountOwnership;
import net.galderex.mobile.uicomponents.LoadingLayout;
import net.galderex.mobile.webapi.LoadingState;
import net.galderex.mobile.webapi.PlayerWarplanesRequest;
import net.galderex.mobile.webapi.RetrievePlayerStatisticsRequest;
import net.galderex.mobile.webapi.WarplanesByIdsRequest;
import net.galderex.wowpa.R;

import wgn.api.request.ResponseCacheStrategy;
import wgn.api.wotobject.Warplane;
import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;
import wgn.api.wotobject.WoWPAPlayerStatistic;
import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

/**
 * Фрагмент, отвечающий за отображение общей статистики.
 */
public class SummaryFragment extends BasePullToRefreshFragment implements Loadable {

    /**
     * updateLoadingState switches loadingLayout to content or to an error message; the table and
     * chart layouts are set to content at once in onCreateView.
     */
    LoadingLayout loadingLayout, chartLoadingLayout, tableLoadingLayout;
    private DividerTextView titleView;
    private ImageButton switchChartButton;
    HorizontalChartView chartView;

    /** Данные о статистике игрока. */
    WoWPAPlayerStatistic playerStatistic;

    /** Данные о самолётах игрока. */
    List<Warplane> warplanes;

    /** Данные о самолётах из Энциклопедии. */
    Map<Long, EncyclopediaWarplane> encyclopediaWarplanes;

    /** Запрос общей статистики. */
    RetrievePlayerStatisticsRequest statisticsRequest;

    /** Запрос данных игрока. */
    PlayerWarplanesRequest playerRequest;

    /** Запрос данных о самолётах. */
    WarplanesByIdsRequest warplanesRequest;

    private final NumberFormatter numberFormatter;

    /**
     * Maps each metric category to the view group its rows go into; onCreateView fills it with the
     * two categories in the layout, and fillTable reads it.
     */
    private Map<MetricCategory, ViewGroup> containers;

    /**
     * Read from the arguments in onCreate; it is the only id sent in the statistics and player
     * requests, and it keys the statistics result.
     */
    long accountId;

    /**
     * 0 is nations, 1 classes and 2 levels; other values draw nations. It is loaded from
     * preferences in onCreateView and advanced by ChartSwitchListener.
     */
    int chartType;

    /**
     * The requests and the formatter are created here, before onCreate, so they exist when
     * loadData and refresh run.
     */
    public SummaryFragment() {
        statisticsRequest = new RetrievePlayerStatisticsRequest();
        playerRequest = new PlayerWarplanesRequest();
        warplanesRequest = new WarplanesByIdsRequest();
        numberFormatter = new NumberFormatter(AssistantApp.getAppContext());
    }

    /**
     * Creates new instance of Fragment.
     *
     * @param accountId
     *            ID of the player, used as a parameter to request data from
     *            the server
     * @return new instance of Fragment with filled arguments.
     */
    public static SummaryFragment createInstance(final long accountId) {
        // The id goes under key_account_id, the key onCreate reads; it differs from the keys
        // ProfileFragment receives.
        SummaryFragment fragment = new SummaryFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("key_account_id", accountId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected final int getRefreshViewId() {
        return R.id.scroll_view;
    }

    @Override
    public final void refresh() {
        // Marks all three requests for refresh before loading, so loadData sees
        // isRefreshRequested: the statistics thread then waits a second and bypasses the cache,
        // and the player list also bypasses it.
        if (statisticsRequest != null
                && playerRequest != null
                && warplanesRequest != null) {
            statisticsRequest.requestRefresh();
            playerRequest.requestRefresh();
            warplanesRequest.requestRefresh();
        }
        loadData();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the lowercase key that createInstance writes.
        accountId = getArguments().getLong("key_account_id");
        // One of the two calls after which onServiceReady runs and calls loadData; the other comes
        // when the loading service connects.
        markServiceConnected();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        // With a null root the view is not attached here; the fragment system adds the returned
        // view to the container.
        View view = inflater.inflate(R.layout.fragment_profile_summary, null);

        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading);
        tableLoadingLayout = (LoadingLayout) view.findViewById(R.id.table_loading);
        chartLoadingLayout = (LoadingLayout) view.findViewById(R.id.chart_loading);
        // Only the page-wide loadingLayout gates what is visible; the table and chart sub-layouts
        // show their content from the start.
        tableLoadingLayout.showContent();
        chartLoadingLayout.showContent();

        containers = new HashMap<MetricCategory, ViewGroup>();
        containers.put(MetricCategory.OVERALL_RESULTS,
                       (ViewGroup) view.findViewById(R.id.overall_results_container));
        containers.put(MetricCategory.BATTLE_PERFORMANCE,
                       (ViewGroup) view.findViewById(R.id.battle_perfrormance_container));

        chartView = (HorizontalChartView) view.findViewById(R.id.chart);
        switchChartButton = (ImageButton) view.findViewById(R.id.switch_chart_btn);
        titleView = (DividerTextView) view.findViewById(R.id.chart_title);

        SharedPreferences prefs = AssistantApp.getAppContext().getSharedPreferences(
                                      "WG_PREFS", Context.MODE_PRIVATE);
        // A missing preference gives 0, the nations chart; the title is set now so that it matches
        // before any data arrives.
        chartType = prefs.getInt("KEY_CHART_TYPE", 0);
        titleView.setText(chartType == 1 ? R.string.classes_title
                : chartType == 2 ? R.string.level_title : R.string.nations_title);

        // One listener serves both the chart and the switch button, so tapping either advances the
        // chart type.
        View.OnClickListener listener = new ChartSwitchListener(this);
        chartView.setOnClickListener(listener);
        switchChartButton.setOnClickListener(listener);
        return view;
    }

    @Override
    protected final void onServiceReady() {
        loadData();
    }

    @Override
    public final void loadData() {
        if (statisticsRequest != null
                && playerRequest != null
                && warplanesRequest != null) {
            // The refresh flag is read here and handed to the thread as its delayed argument,
            // which chooses both the one-second wait and the no-cache strategy.
            boolean refreshRequested = statisticsRequest.isRefreshRequested();
            // Shows whatever the requests already hold before new loads start.
            updateLoadingState();

            // request statistics data
            if (statisticsRequest.needsLoad()) {
                // Starting a thread to make requests by turn
                Thread thread = new StatisticsLoaderThread(this, refreshRequested);
                thread.start();
            }

            // request warplanes data for the charts
            if (warplanesRequest.needsLoad()) {
                // The chart needs the encyclopedia data, so when that is due the player's warplane
                // list is sent first; a refresh of either request makes the list bypass the cache.
                boolean listRefreshRequested = playerRequest.isRefreshRequested();
                listRefreshRequested = listRefreshRequested || warplanesRequest.isRefreshRequested();

                List<Long> playerList = Arrays.asList(accountId);
                playerRequest.setIds(playerList);
                // For example, if only warplanesRequest was marked for refresh,
                // listRefreshRequested is still true and the list uses NO_CACHE_AND_NOT_STORE.
                playerRequest.setCacheStrategy(listRefreshRequested
                                    ? ResponseCacheStrategy.NO_CACHE_AND_NOT_STORE
                                    : ResponseCacheStrategy.CACHE);
                playerRequest.wrapListener(new SummaryRequestListener(this));
                loadingService.execute(playerRequest);
            }
        }
    }

    /**
     * Requests the encyclopedia data for the given warplanes.
     */
    void requestEncyclopediaWarplanes(final List<Long> warplaneIds) {
        // Reuses the single warplanesRequest, replacing its ids and listener each time, and
        // answers through MapRequestListener.
        warplanesRequest.setIds(warplaneIds);
        warplanesRequest.wrapListener(new MapRequestListener(this));
        loadingService.execute(warplanesRequest);
    }

    /**
     * Collects the IDs of the player's warplanes.
     */
    List<Long> collectWarplaneIds() {
        // Skips null warplanes and those without an id; a null list gives an empty result, never
        // null. For example, three warplanes where one has no id give two ids.
        List<Long> ids = new ArrayList<Long>();
        if (warplanes != null) {
            for (Warplane warplane : warplanes) {
                if (warplane != null && warplane.getWarplaneId() != null) {
                    ids.add(warplane.getWarplaneId());
                }
            }
        }
        return ids;
    }

    /**
     * Changes views, so it must run on the UI thread; the listeners reach it through posted
     * runnables.
     */
    final void updateLoadingState() {
        // The full view appears only when both the statistics and the encyclopedia data are in; a
        // player with no statistics entry or zero battles gets a message instead of the table and
        // chart.
        if (statisticsRequest.hasData() && warplanesRequest.hasData()) {
            if (playerStatistic == null || playerStatistic.getBattles() == 0) {
                // Same own-versus-another test as ProfileFragment.getOwnership, choosing between
                // the two no-statistics messages.
                boolean isOwn = AccountOwnership.OWN
                                == (accountId == UserSession.getInstance().getAccountId(AssistantApp.getAppContext())
                                    ? AccountOwnership.OWN
                                    : AccountOwnership.ANOTHER);
                loadingLayout.showErrorMessageRes(isOwn
                                    ? R.string.no_stats
                                    : R.string.no_stats_other_player,
                                R.drawable.ic_loading_error);
            } else {
                loadingLayout.showContent();
                fillTable();
                // Draws the chart without animation; the chart-only branch below animates.
                updateChart(false);
            }
        } else if (statisticsRequest.hasData()
                && playerRequest.getState() == LoadingState.NOT_LOADING_NO_DATA) {

            // The table gets filled, as well as overlay turns invisible
            loadingLayout.showContent();
            // This branch covers statistics that are loaded while the player's warplane list
            // finished with no data, so only the table can be filled.
            fillTable();
        } else if (warplanesRequest.hasData()
                && statisticsRequest.getState() == LoadingState.NOT_LOADING_NO_DATA) {
            // Here the encyclopedia data is in but statistics ended without data, so only the
            // chart is shown, animated. If neither case matches, for example statistics in while
            // the list is still loading, nothing changes and the current overlay stays.
            loadingLayout.showContent();
            updateChart(true);
        }
    }

    /**
     * Updates the information displayed in the table.
     */
    private void fillTable() {
        // Clearing first lets fillTable be called repeatedly without duplicating rows.
        for (ViewGroup container : containers.values()) {
            container.removeAllViews();
        }

        LayoutInflater inflater = (LayoutInflater) getActivity()
                                  .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // One row per SummaryMetric, in enum order, added to its category's container; with no
        // statistics every row shows its title and an empty value.
        for (SummaryMetric metric : SummaryMetric.values()) {
            ViewGroup container = containers.get(metric.getCategory());
            ViewGroup itemLayout = (ViewGroup) inflater.inflate(R.layout.list_item_profile_table,
                                   container, false);

            TextView firstItem = (TextView) itemLayout.findViewById(R.id.list_first_item);
            firstItem.setText(metric.getTitleRes());
            firstItem.setCompoundDrawablesWithIntrinsicBounds(metric.getIconRes(), 0, 0, 0);
            container.addView(itemLayout);

            TextView secondItem = (TextView) itemLayout.findViewById(R.id.list_second_item);

            CharSequence text = "";
            WoWPAPlayerStatistic statistic = playerStatistic;
            if (statistic != null) {
                switch (metric) {
                case BATTLES_PARTICIPATED:
                    text = numberFormatter.format(statistic.getBattles());
                    break;
                case VICTORIES:
                    text = numberFormatter.format(statistic.getWins(), statistic.getBattles(),
                                              FormatMode.VALUE);
                    break;
                case BATTLES_SURVIVED:
                    text = numberFormatter.format(statistic.getSurvivedBattles(),
                                              statistic.getBattles(), FormatMode.VALUE);
                    break;
                case TOTAL_EXPERIENCE:
                    // The average is cast to long, so any fraction is dropped before formatting.
                    text = numberFormatter.format(statistic.getXp(), (long) statistic.getAvgXp());
                    break;
                case DESTROYED_AIR_TARGETS:
                    text = numberFormatter.format(statistic.getFrags(), statistic.getBattles());
                    break;
                case DESTROYED_GROUND_TARGETS:
                    text = numberFormatter.format(statistic.getDestroyedGroundObjects(),
                                              statistic.getBattles());
                    break;
                case HIT_RATIO:
                    // Hits over shots as a whole percent, truncated: 150 hits in 600 shots give
                    // 0.25 × 100 = 25. With no hits and no shots the division is NaN, which the
                    // cast turns into 0.
                    int hitsPercent = (int) ((double) statistic.getHits() / statistic.getShots() * 100.0);
                    text = numberFormatter.formatPercent(hitsPercent);
                    break;
                case DAMAGE_AIR_TARGETS_CAUSED:
                    text = numberFormatter.format(statistic.getDamageDealtToWarplanes(),
                                              statistic.getBattles());
                    break;
                case DAMAGE_GROUND_TARGETS_CAUSED_TARGETS:
                    text = numberFormatter.format(statistic.getDamageDealtToGroundObjects(),
                                              statistic.getBattles());
                    break;
                default:
                    break;
                }
            }
            secondItem.setText(text);
        }
    }

    /**
     * Updates chart depending on the stored settings.
     *
     * @param animate
     *            whether animation have to be used or not.
     */
    void updateChart(final boolean animate) {
        int chartTitle, switchButtonDrawable;
        List<ChartEntry> items;

        // Picks data, title and button art from chartType: classes and levels use the right-hand
        // button drawable, while nations and any other value use the left one.
        switch (chartType) {
        case 1:
            items = buildClassChartData(warplanes, encyclopediaWarplanes);
            chartTitle = R.string.classes_title;
            switchButtonDrawable = R.drawable.selector_switch_chart_right_btn;
            break;
        case 2:
            items = buildLevelChartData(warplanes, encyclopediaWarplanes);
            chartTitle = R.string.level_title;
            switchButtonDrawable = R.drawable.selector_switch_chart_right_btn;
            break;
        default:
            items = buildNationsChartData(warplanes, encyclopediaWarplanes);
            chartTitle = R.string.nations_title;
            switchButtonDrawable = R.drawable.selector_switch_chart_left_btn;
            break;
        }

        titleView.setText(chartTitle);
        chartView.setTitleLabel(R.string.total_battles);
        // animate is passed through: ChartSwitchListener and the chart-only state ask for it, and
        // the full state does not.
        chartView.setItems(items, animate);

        switchChartButton.setImageResource(switchButtonDrawable);
    }

    /**
     * Расчитывает массив сущностей графика классов, используя данные об игроке и
     * данные об энциклопедии.
     *
     * @param warplanes
     *            список самолётов игрока
     * @param encyclopediaWarplanes
     *            данные, собранные из энциклопедии
     * @return массив данных, содержащий информацию не только о численности, но
     *         и о том, к какому классу относится
     */
    private static List<ChartEntry> buildClassChartData(final List<Warplane> warplanes,
            final Map<Long, EncyclopediaWarplane> encyclopediaWarplanes) {
        // A LinkedHashMap keeps the enum's declaration order, and every class gets an entry
        // starting at 0, so classes with no battles still show as empty bars.
        Map<WarplaneClass, ChartEntry> values =
            new LinkedHashMap<WarplaneClass, ChartEntry>();
        Resources rs = AssistantApp.getAppContext().getResources();
        for (WarplaneClass wc : WarplaneClass.values()) {
            String title = rs.getString(WarplaneResources.getClassStringRes(wc));
            ChartEntry item = new ChartEntry(AssistantApp.getAppContext(), wc.ordinal(),
                                             title, 0, rs.getColor(R.color.default_color_3),
                                             WarplaneResources.getClassLargeIcon(wc),
                                             rs.getColor(R.color.default_color_11)
                                            );
            values.put(wc, item);
        }

        if (warplanes != null) {
            for (Warplane warplane : warplanes) {
                // Warplanes without an id are skipped, and so is every warplane while the
                // encyclopedia map is still null, which leaves all bars at 0.
                if (warplane == null || warplane.getWarplaneId() == null
                        || encyclopediaWarplanes == null) {
                    continue;
                }

                EncyclopediaWarplane ewBase =
                    encyclopediaWarplanes.get(warplane.getWarplaneId());

                // Warplanes missing from the encyclopedia data add nothing. For example, two
                // warplanes of the same class with 10 and 5 battles give that class's entry 15.
                if (ewBase != null) {
                    ChartEntry v = values.get(ewBase.getWarplaneClass());
                    // The battle total is added to the entry's value field, the number the chart
                    // uses for length.
                    v.value += warplane.getBattles();
                    continue;
                }
            }
        }
        return new ArrayList<ChartEntry>(values.values());
    }

    /**
     * Same accumulation as the class chart, but over the fixed levels 1 to 10; each entry's id is
     * the level itself, titles come from LevelFormatter and no icon is given.
     */
    private static List<ChartEntry> buildLevelChartData(final List<Warplane> warplanes,
            final Map<Long, EncyclopediaWarplane> encyclopediaWarplanes) {
        Map<Integer, ChartEntry> values =
            new LinkedHashMap<Integer, ChartEntry>();
        Resources rs = AssistantApp.getAppContext().getResources();
        for (int level = 1; level <= 10; level++) {
            String title = LevelFormatter.format(level);
            ChartEntry item = new ChartEntry(AssistantApp.getAppContext(), level, title, 0,
                                             rs.getColor(R.color.default_color_3), 0,
                                             rs.getColor(R.color.default_color_11)
                                            );
            values.put(level, item);
        }

        if (warplanes != null) {
            for (Warplane warplane : warplanes) {
                if (warplane == null || warplane.getWarplaneId() == null
                        || encyclopediaWarplanes == null) {
                    continue;
                }

                EncyclopediaWarplane ewBase =
                    encyclopediaWarplanes.get(warplane.getWarplaneId());

                if (ewBase != null) {
                    ChartEntry v = values.get(ewBase.getLevel());
                    v.value += warplane.getBattles();
                    continue;
                }
            }
        }
        return new ArrayList<ChartEntry>(values.values());
    }

    /**
     * Same accumulation per nation, in the nations enum order, with each nation's name and large
     * icon; this is the chart drawn for type 0 and any unknown type.
     */
    private static List<ChartEntry> buildNationsChartData(final List<Warplane> warplanes,
            final Map<Long, EncyclopediaWarplane> encyclopediaWarplanes) {
        Map<WarplaneNation, ChartEntry> values =
            new LinkedHashMap<WarplaneNation, ChartEntry>();
        Resources rs = AssistantApp.getAppContext().getResources();
        for (WarplaneNation nation : WarplaneNation.values()) {
            String title = rs.getString(WarplaneResources.getNationStringRes(nation));
            ChartEntry item = new ChartEntry(AssistantApp.getAppContext(), nation.ordinal(),
                                             title, 0, rs.getColor(R.color.default_color_3),
                                             WarplaneResources.getNationLargeIcon(nation),
                                             rs.getColor(R.color.default_color_11)
                                            );
            values.put(nation, item);
        }

        if (warplanes != null) {
            for (Warplane warplane : warplanes) {
                if (warplane == null || warplane.getWarplaneId() == null
                        || encyclopediaWarplanes == null) {
                    continue;
                }

                EncyclopediaWarplane ewBase = encyclopediaWarplanes.get(
                                                  warplane.getWarplaneId());

                if (ewBase != null) {
                    ChartEntry v = values.get(ewBase.getNation());
                    v.value += warplane.getBattles();
                    continue;
                }
            }
        }
        return new ArrayList<ChartEntry>(values.values());
    }

    /**
     * Called from StatisticsRequestListener and from StatisticsUpdateRunnable; the finish work is
     * posted to the UI thread as SummaryRefreshRunnable, so the caller's thread does not matter.
     */
    protected final void checkRefreshFinished() {
        // The refresh ends only when no request is still loading.
        boolean anyLoading = statisticsRequest.isLoading()
                          || playerRequest.isLoading() || warplanesRequest.isLoading();

        if (!anyLoading) {
            invokeOnUiThread(new SummaryRefreshRunnable(this));
        }
    }
}
