/*
 * Shows one warplane's features as rows of value, estimate bar and delta, each estimate ranking
 * the value against comparable warplanes in the chosen configuration. Arguments read in onCreate
 * drive the header built in onCreateView; onServiceReady then requests the warplane, and request
 * listeners built with this fragment receive the results. refreshFeatures fills
 * displayedFeatureSets, the pool estimateValue ranks against, with the basic or top sets of all
 * warplanes plus this warplane's set for currentConfigType, then binds values and deltas against a
 * reference set. ConfigMenuItemListener and ConfigButtonClickListener read and write the
 * package-private fields directly, so those fields are this screen's shared state.
 */
package net.galderex.mobile.screens.encyclopedia.features;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.galderex.framework.screens.BaseApiServiceFragment;
import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.customwidget.AnimateProgressIndicator;
import net.galderex.mobile.helpers.NumberFormatter;
import net.galderex.mobile.helpers.ThemeColors;
import net.galderex.mobile.helpers.WarplaneResources;
import net.galderex.mobile.objectmodel.Feature;
import net.galderex.mobile.objectmodel.FeatureSet;
import net.galderex.mobile.objectmodel.SlotModule;
import net.galderex.mobile.objectmodel.cluster.MeasurementUnit;
import net.galderex.mobile.popup.AppUtils;
import net.galderex.mobile.popup.LevelFormatter;
import net.galderex.mobile.screens.encyclopedia.ConfigType;
import net.galderex.mobile.screens.encyclopedia.Statistics;
import net.galderex.mobile.screens.encyclopedia.WarplaneFilter;
import net.galderex.mobile.uicomponents.LoadingLayout;
import net.galderex.mobile.webapi.LeaderboardRequest;
import net.galderex.mobile.webapi.AllWarplanesRequest;
import net.galderex.mobile.webapi.WarplaneRequest;
import net.galderex.wowpa.R;

import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;
import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;
import wgn.api.wotobject.encyclopedia.WarplaneTechTree;

public class FeaturesFragment extends BaseApiServiceFragment {

    /**
     * Used when the arguments carry no config type for the list or for this warplane.
     */
    private static final ConfigType defaultConfigType = ConfigType.BASIC;
    /**
     * Ids of the warplanes in the list; null until given as an argument or fetched, which decides
     * the path loadAllWarplanes takes.
     */
    List<Long> warplaneIds;
    /**
     * Configuration used for the other warplanes in the list; only TOP changes how refreshFeatures
     * builds the pool, any other value uses basic sets.
     */
    ConfigType allWarplanesConfigType;
    /**
     * Configuration of this warplane alone; CUSTOM reads customFeatureSet, which ignores the
     * warplane id.
     */
    ConfigType currentConfigType;
    long warplaneId;
    private String imageUrl;
    private WarplaneNation nation;
    private WarplaneClass warplaneClass;
    private int level;
    private boolean premium;
    String warplaneName;
    EncyclopediaWarplane warplane;
    private FeatureSet customFeatureSet;
    /**
     * Zero means no comparison, which is also what getLong returns when the argument is absent.
     */
    long compareWarplaneId;
    EncyclopediaWarplane compareWarplane;
    private FeatureSet compareFeatureSet;
    private String compareName;
    private String compareImageUrl;
    private Boolean comparePremium;
    /**
     * Warplanes ranked by estimateValue; refreshFeatures and estimateValue both iterate it, so it
     * must be set before either runs.
     */
    Collection<EncyclopediaWarplane> warplanes;
    /**
     * Scratch copy of warplanes that estimateValue clears and filters on every call, leaving
     * warplanes itself untouched.
     */
    private Collection<EncyclopediaWarplane> warplaneBuffer = new ArrayList<EncyclopediaWarplane>();
    /**
     * Feature sets keyed by warplane id; refreshFeatures treats fewer top sets than basic sets as
     * top data still missing.
     */
    Map<Long, FeatureSet> topFeatureSets = new HashMap<Long, FeatureSet>();
    Map<Long, FeatureSet> basicFeatureSets = new HashMap<Long, FeatureSet>();
    WarplaneTechTree techTree;
    /**
     * Modules chosen on the configuration screen; cleared whenever the menu switches to basic or
     * top.
     */
    Set<SlotModule> selectedModules;

    /**
     * Pool of feature sets that estimateValue ranks against, rebuilt by refreshFeatures and
     * patched with the bound sets during binding.
     */
    Map<Long, FeatureSet> displayedFeatureSets = new HashMap<Long, FeatureSet>();

    final Object lock = new Object();
    int leaderboardNumber;
    LoadingLayout loadingLayout;
    private TextView nationView;
    private TextView classView;
    private TextView classAndLevelHint;
    private TextView levelView;
    TextView changeConfigButton;
    PopupMenu popupMenu;
    private ImageView warplaneImage;
    private View actionBarView;
    private TextView subtitleView;
    private ViewGroup container;
    /**
     * Feature rows, created once; null means the rows do not exist yet, and features with no row
     * are skipped when binding.
     */
    private Map<Feature, ViewGroup> featureViews;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, since every value below is read from it without a
        // check.
        Bundle arguments = getArguments();

        long[] warplaneIdsArray = arguments.getLongArray("KEY_ALL_WARPLANE_IDS");

        // When the argument is absent the list stays null and loadAllWarplanes fetches the ids
        // instead.
        if (warplaneIdsArray != null) {
            warplaneIds = new ArrayList<Long>();
            for (long id : warplaneIdsArray) {
                warplaneIds.add(Long.valueOf(id));
            }
        }
        warplaneId = arguments.getLong("KEY_WARPLANE_ID");
        imageUrl = arguments.getString("KEY_IMAGE_URL");
        nation = (WarplaneNation) arguments.getSerializable("KEY_NATION");
        warplaneClass = (WarplaneClass) arguments.getSerializable("KEY_CLASS");
        level = arguments.getInt("KEY_LEVEL");
        premium = arguments.getBoolean("KEY_IS_PREMIUM");
        compareWarplaneId = arguments.getLong("KEY_WARPLANE_TO_COMPARE_ID");
        compareFeatureSet = (FeatureSet) arguments.getSerializable("KEY_FEATURE_SET_TO_COMPARE");
        compareName = arguments.getString("KEY_WARPLANE_TO_COMPARE_NAME");
        compareImageUrl = arguments.getString("KEY_WARPLANE_TO_COMPARE_IMAGE_URL");
        // getBoolean returns false when the argument is absent, so comparePremium is never null
        // after this.
        comparePremium = arguments.getBoolean("KEY_WARPLANE_TO_COMPARE_IS_PREMIUM");
        leaderboardNumber = arguments.getInt("KEY_LEADERBOARD_NUMBER");
        ConfigType allConfigTypeArg = (ConfigType) arguments.getSerializable("KEY_ALL_WARPLANES_CONFIG_TYPE");
        allWarplanesConfigType = allConfigTypeArg != null ? allConfigTypeArg : defaultConfigType;
        ConfigType currentConfigTypeArg = (ConfigType) arguments
                .getSerializable("KEY_CURRENT_WARPLANE_CONFIG_TYPE");
        currentConfigType = currentConfigTypeArg != null ? currentConfigTypeArg : defaultConfigType;
        // A custom feature set is only taken from the arguments when this warplane starts in
        // CUSTOM.
        if (currentConfigType == ConfigType.CUSTOM) {
            customFeatureSet = (FeatureSet) arguments.getSerializable("KEY_FEATURES_SET");
        }

        warplaneName = arguments.getString("KEY_WARPLANE_NAME");
        setHasOptionsMenu(true);
        markServiceConnected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_features, null);

        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading);
        warplaneImage = (ImageView) view.findViewById(R.id.warplane_image);
        nationView = (TextView) view.findViewById(R.id.warplane_nation);
        classView = (TextView) view.findViewById(R.id.warplane_class);
        levelView = (TextView) view.findViewById(R.id.warplane_level);

        // A non-zero comparison id shows the compared warplane's name and image instead of the
        // class and level hint, so changeConfigButton and classAndLevelHint stay null in that
        // mode.
        if (compareWarplaneId != 0) {
            // Comparing warplane details
            view.findViewById(R.id.comparison_hint).setVisibility(View.VISIBLE);

            final TextView warplaneNameView = (TextView) view.findViewById(R.id.hint_warplane_name);
            warplaneNameView.setText(compareName);
            warplaneNameView.setTextColor(ThemeColors.getThemeColor(AssistantApp.getAppContext(),
                    comparePremium));

            ImageView warplaneImageView = (ImageView) view.findViewById(R.id.hint_warplane_image);
            Picasso.with(getActivity()).load(compareImageUrl).noFade().into(warplaneImageView, null);
        } else {
            // No comparison: class and level hint with config switch
            ViewGroup classAndLevelHintContainer = (ViewGroup) view.findViewById(R.id.class_and_level_hint_container);
            classAndLevelHintContainer.setVisibility(View.VISIBLE);
            classAndLevelHint = (TextView) classAndLevelHintContainer.findViewById(R.id.class_and_level_hint);
            updateHint(allWarplanesConfigType);
            changeConfigButton = (TextView) classAndLevelHintContainer.findViewById(R.id.change_config);
            changeConfigButton.setOnClickListener(new ConfigButtonClickListener(this));
            // Starts disabled; nothing in this method enables it.
            changeConfigButton.setEnabled(false);
        }

        Drawable nationIcon = getResources().getDrawable(
                WarplaneResources.getNationSmallIcon(nation));
        setTextWithIcon(nationView, nationIcon, getResources().getString(
                WarplaneResources.getNationStringRes(nation)));
        setTextWithIcon(classView, getResources().getDrawable(
                WarplaneResources.getClassSmallIcon(warplaneClass)),
                getResources().getString(WarplaneResources.getClassStringRes(warplaneClass)));
        levelView.setMinimumWidth(nationIcon.getIntrinsicWidth());
        levelView.setText(LevelFormatter.format(level));
        Picasso.with(getActivity()).load(imageUrl).into(warplaneImage, null);
        this.container = (ViewGroup) view.findViewById(R.id.container);
        return view;
    }

    /**
     * Builds the custom action bar: a title coloured by premium status, a subtitle naming
     * currentConfigType, and a popup menu anchored to the whole view. A null or false
     * showBasicOption inflates the menu without the basic item.
     */
    final void setupActionBar(String title, Boolean showBasicOption) {
        actionBarView = View.inflate(getActivity(), R.layout.custom_actionbar_with_dropdown, null);
        TextView titleView = (TextView) actionBarView.findViewById(R.id.title);
        titleView.setText(title);
        titleView
                .setTextColor(ThemeColors.getThemeColor(AssistantApp.getAppContext(), premium));
        subtitleView = (TextView) actionBarView.findViewById(R.id.subtitle);

        popupMenu = new PopupMenu(getActivity(), actionBarView);

        int menuResource;
        
        if (showBasicOption != null && showBasicOption) {
            menuResource = R.menu.menu_configuration_list_basic_custom_top;
        } else {
            menuResource = R.menu.menu_configuration_list_custom_top;
        }

        popupMenu.inflate(menuResource);
        actionBarView.setOnClickListener(new MenuButtonClickListener(this));

        popupMenu.setOnMenuItemClickListener(new ConfigMenuItemListener(this));
        setActionBarLoading(false);
        // Has to run after subtitleView is looked up above, since updateConfigSubtitle writes to
        // it.
        updateConfigSubtitle();

        ((FeaturesCallback) getActivity()).displayCustomActionBarView(actionBarView);
    }

    /**
     * Sets the view's enabled state to the same flag that shows the image; false hides the image
     * as INVISIBLE, so it keeps its space.
     */
    final void setActionBarLoading(boolean loading) {
        actionBarView.setEnabled(loading);
        actionBarView.findViewById(R.id.image).setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    private static void setTextWithIcon(TextView view, Drawable icon, String text) {
        view.setText(text);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    @Override
    protected final void onServiceReady() {
        // When the warplane's data is already cached, the loading view and action bar setup are
        // skipped here, but the request is still executed.
        WarplaneRequest warplaneRequest = new WarplaneRequest(warplaneId,
                new TechTreeRequestListener(this));
        if (!loadingService.isCached(warplaneRequest)) {
            loadingLayout.showLoading();
            setupActionBar(warplaneName, null);
        }
        loadingService.execute(warplaneRequest);
    }

    /**
     * Hands the error to an ErrorDisplayTask run via invokeOnUiThread rather than touching views
     * directly.
     */
    final void onRequestError(wgn.api.request.errors.Error error) {
        invokeOnUiThread(new ErrorDisplayTask(this, error));
    }

    /**
     * Known ids go straight to the leaderboard request; otherwise an AllWarplanesRequest is sent
     * first with a listener holding this fragment.
     */
    final void loadAllWarplanes() {
        if (warplaneIds != null) {
            loadWarplaneList();
        } else {
            // The ids are not known yet: fetch them first
            loadingService.execute(new AllWarplanesRequest(new WarplaneIdsRequestListener(this)));
        }
    }

    final void loadWarplaneList() {
        LeaderboardRequest leaderboardRequest = new LeaderboardRequest(warplaneIds,
                new WarplaneRequestListener(this));
        loadingService.execute(leaderboardRequest);
    }

    /**
     * Sends one WarplaneRequest per id, each listener getting the retry flag, its own id and the
     * same set of all ids. The loading view is shown only on a first attempt and only for uncached
     * ids; duplicate ids send duplicate requests but appear once in the set.
     */
    final void loadWarplanes(List<Long> ids, boolean isRetry) {
        HashSet<Long> warplaneIds = new HashSet<Long>(ids);
        for (final long id : ids) {
            WarplaneRequest request = new WarplaneRequest(id, new TechTreeModulesListener(this,
                    isRetry, id, warplaneIds));
            if (!loadingService.isCached(request) && !isRetry) {
                loadingLayout.showLoading();
            }
            loadingService.execute(request);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7654 is the request code ConfigMenuItemListener passes when opening the configuration
        // screen; other codes or a cancelled result leave the screen as it is.
        if (requestCode == 7654 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    currentConfigType = (ConfigType) data
                            .getSerializableExtra("KEY_CONFIGURATION_TYPE");
                    selectedModules = (Set<SlotModule>) data
                            .getSerializableExtra("KEY_SELECTED_MODULES");
                    customFeatureSet = (FeatureSet) data
                            .getSerializableExtra("KEY_FEATURE_SET");
                    // The custom set takes its price from this warplane's basic set, which must
                    // already be in basicFeatureSets; a missing entry throws and lands in the
                    // catch below.
                    if (customFeatureSet != null) {
                        customFeatureSet.put(Feature.PRICE, basicFeatureSets.get(warplaneId).get(
                                Feature.PRICE));
                    }
                    updateConfigSubtitle();
                    refreshFeatures();
                } catch (Throwable ex) {
                    // Any failure, such as an extra of the wrong type, is only printed; fields
                    // assigned before it keep their new values and the view is not refreshed.
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Either reloads or renders. Top data counts as missing when TOP is needed for this warplane
     * or for the list and there are fewer top sets than basic sets; then every listed warplane is
     * requested again. Otherwise the rows are built on first use and bound.
     */
    final void refreshFeatures() {
        if ((currentConfigType == ConfigType.TOP || allWarplanesConfigType == ConfigType.TOP)
                && topFeatureSets.size() < basicFeatureSets.size()) {
            List<Long> warplaneIds = new ArrayList<Long>();
            for (EncyclopediaWarplane current : warplanes) {
                warplaneIds.add(Long.valueOf(current.getWarplaneId()));
            }
            loadWarplanes(warplaneIds, false);
        } else {
            if (featureViews == null) {
                createFeatureViews();
                loadingLayout.showContent();
            }
            // Both branches differ only in which sets fill the pool for the other warplanes: top
            // sets for TOP, basic sets for any other list type.
            switch (allWarplanesConfigType) {
                case TOP:
                    displayedFeatureSets.clear();
                    displayedFeatureSets.putAll(topFeatureSets);
                    // This warplane's entry is overwritten with the set for its own configuration,
                    // e.g. a list in TOP with this warplane in CUSTOM ranks the custom set against
                    // everyone's top sets.
                    FeatureSet featuresToBind = featureSetFor(currentConfigType, warplaneId);
                    displayedFeatureSets.put(warplaneId, featuresToBind);

                    long estimateTargetWarplane = compareWarplaneId;
                    FeatureSet estimateWarplaneFeatureSet = compareFeatureSetFor(estimateTargetWarplane);

                    // Without a comparison set, a non-basic warplane is measured against its own
                    // basic set, so deltas show the difference from its basic configuration; a
                    // basic warplane gets no reference and its deltas are hidden.
                    if (estimateWarplaneFeatureSet == null) {
                        if (currentConfigType != ConfigType.BASIC) {
                            estimateWarplaneFeatureSet = basicFeatureSets.get(warplaneId);
                            estimateTargetWarplane = warplaneId;
                        }
                    }
                    bindFeatureValues(featuresToBind, estimateTargetWarplane,
                            estimateWarplaneFeatureSet);
                    updateDeltas(featuresToBind, estimateWarplaneFeatureSet);
                    break;
                default:
                    // Same steps as TOP, with basic sets as the pool.
                    featuresToBind = featureSetFor(currentConfigType, warplaneId);

                    displayedFeatureSets.clear();
                    displayedFeatureSets.putAll(basicFeatureSets);
                    displayedFeatureSets.put(warplaneId, featuresToBind);

                    estimateTargetWarplane = compareWarplaneId;
                    estimateWarplaneFeatureSet = compareFeatureSetFor(estimateTargetWarplane);

                    if (estimateWarplaneFeatureSet == null) {
                        if (currentConfigType != ConfigType.BASIC) {
                            estimateWarplaneFeatureSet = basicFeatureSets.get(warplaneId);
                            estimateTargetWarplane = warplaneId;
                        }
                    }
                    bindFeatureValues(featuresToBind, estimateTargetWarplane,
                            estimateWarplaneFeatureSet);
                    updateDeltas(featuresToBind, estimateWarplaneFeatureSet);
                    break;
            }
        }
    }

    /**
     * CUSTOM returns the single customFeatureSet whatever the id; any type other than TOP and
     * CUSTOM reads the basic sets. A missing entry yields null.
     */
    private FeatureSet featureSetFor(ConfigType configType, long id) {
        FeatureSet result;
        switch (configType) {
            case TOP:
                result = topFeatureSets.get(id);
                break;
            case CUSTOM:
                result = customFeatureSet;
                break;
            default:
                result = basicFeatureSets.get(id);
                break;
        }
        return result;
    }

    /**
     * Inflates one row per Feature into container, main features with the larger layout. The PRICE
     * row is left out when a comparison warplane is set and isSameKind returns false for the pair;
     * a feature left out has no featureViews entry, so binding and deltas skip it.
     */
    private void createFeatureViews() {
        LayoutInflater inflater = (LayoutInflater) AssistantApp.getAppContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        featureViews = new HashMap<Feature, ViewGroup>();
        for (Feature current : Feature.values()) {
            int viewId = current.isMain() ? R.layout.list_item_warplane_feature_main
                    : R.layout.list_item_warplane_features_secondary;
            ViewGroup featureView = (ViewGroup) inflater.inflate(viewId, container, false);
            if (current != Feature.PRICE || compareWarplane == null
                    || WarplaneFilter.isSameKind(warplane, compareWarplane)) {
                featureViews.put(current, featureView);
                ((TextView) featureView.findViewById(R.id.label)).setText(current.getNameResId());
                TextView measurementUnitTextView = (TextView) featureView
                        .findViewById(R.id.measurement_unit);
                MeasurementUnit measurementUnit = current.getMeasurementUnit();
                // Units show as a ", unit" suffix; no unit or CUSTOM hides the unit view.
                if (measurementUnit != null && measurementUnit != MeasurementUnit.CUSTOM) {
                    measurementUnitTextView.setText(", "
                            + AssistantApp.getAppContext().getResources()
                            .getString(measurementUnit.getResId()));
                } else {
                    measurementUnitTextView.setVisibility(View.GONE);
                }
                // A gift warplane's price row gets no click listener.
                if (current != Feature.PRICE || !warplane.isGift()) {
                    featureView.setOnClickListener(new FeatureClickListener(this, current));
                }
                AnimateProgressIndicator progressIndicator = (AnimateProgressIndicator) featureView
                        .findViewById(R.id.estimate_indicator);
                int progressIndicatorPartColor1;
                int progressIndicatorPartColor2;
                // Main rows use colours 14 and 13 for the greater and lesser parts, secondary rows
                // 23 and 24, the same pairs updateDeltas uses for better and worse deltas.
                if (current.isMain()) {
                    progressIndicatorPartColor1 = R.color.default_color_14;
                    progressIndicatorPartColor2 = R.color.default_color_13;
                } else {
                    progressIndicatorPartColor1 = R.color.default_color_23;
                    progressIndicatorPartColor2 = R.color.default_color_24;
                }
                progressIndicator.setItemBackgroundGreaterPartResId(progressIndicatorPartColor1);
                progressIndicator.setItemBackgroundLessPartResId(progressIndicatorPartColor2);

                container.addView(featureView);
            }
        }
    }

    /**
     * Shows, per row, the difference between the bound set and the reference set, hidden when
     * either value is missing, when they are near zero apart, or when there is no reference.
     * Higher counts as better unless the feature is reversed, e.g. main 10 against reference 8 on
     * a non-reversed main feature gets colour 14, on a reversed one colour 13.
     */
    private void updateDeltas(FeatureSet mainFeatureSet, FeatureSet secondaryFeatureSet) {
        for (Feature feature : Feature.values()) {
            ViewGroup featureView = featureViews.get(feature);
            if (featureView != null) {
                TextView deltaView = (TextView) featureView.findViewById(R.id.delta);
                if (secondaryFeatureSet != null) {
                    Double mainValue = mainFeatureSet.get(feature);
                    Double secondaryValue = secondaryFeatureSet.get(feature);

                    if (mainValue != null && secondaryValue != null
                            && !AppUtils.isNearZero(mainValue - secondaryValue)) {
                        deltaView.setVisibility(View.VISIBLE);
                        boolean reversedEstimation = feature.isReversedEstimation();
                        int colorId;
                        if ((mainValue > secondaryValue && !reversedEstimation)
                                || (mainValue < secondaryValue && reversedEstimation)) {
                            colorId = feature.isMain() ? R.color.default_color_14
                                    : R.color.default_color_23;
                        } else {
                            colorId = feature.isMain() ? R.color.default_color_13
                                    : R.color.default_color_24;
                        }
                        deltaView.setTextColor(AssistantApp.getAppContext().getResources()
                                .getColor(colorId));
                        deltaView.setText(NumberFormatter.formatDelta(mainValue, secondaryValue));
                    } else {
                        deltaView.setVisibility(View.GONE);
                    }
                } else {
                    deltaView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Writes each row's value and estimate bar. A missing value shows the gift text for PRICE and
     * "." otherwise; a present PRICE gets the ic_gold_small icon for premium warplanes and
     * ic_silver_small otherwise.
     */
    private void bindFeatureValues(FeatureSet mainFeatures, final long secondaryWarplaneId,
            FeatureSet secondaryFeatures) {
        for (Feature feature : Feature.values()) {
            ViewGroup featureView = featureViews.get(feature);
            if (featureView != null) {
                TextView valueView = (TextView) featureView.findViewById(R.id.value);
                Double value = mainFeatures.get(feature);
                if (value == null) {
                    if (feature == Feature.PRICE) {
                        valueView.setText(R.string.gift);
                    } else {
                        valueView.setText(".");
                    }
                } else {
                    String text = NumberFormatter.formatDecimal(value);
                    valueView.setText(text);

                    if (feature == Feature.PRICE) {
                        valueView.setCompoundDrawablesWithIntrinsicBounds(
                                warplane.isPremium() ? R.drawable.ic_gold_small
                                        : R.drawable.ic_silver_small, 0, 0, 0);
                    }
                }

                TextView estimateValueView = (TextView) featureView
                        .findViewById(R.id.estimate_value);
                AnimateProgressIndicator estimateProgressIndicator = (AnimateProgressIndicator) featureView
                        .findViewById(R.id.estimate_indicator);
                estimateProgressIndicator
                        .setItemBackgroundResId(feature.isMain() ? R.color.default_color_21
                                : R.color.default_color_22);
                // The first binding of a row, while its delay is still 0, sets 500; later bindings
                // set 350.
                estimateProgressIndicator
                        .setAnimationInitialDelay(estimateProgressIndicator
                                .getAnimationInitialDelay() == 0 ? 500 : 350);
                // Re-putting the bound set on every pass matters when the reference is this same
                // warplane's basic set: the put below then replaces this warplane's entry, and
                // without this line the next feature would rank the basic set instead.
                displayedFeatureSets.put(warplaneId, mainFeatures);

                double estimateValue = estimateValue(warplaneId, feature);
                // -1 from estimateValue means no estimate; it hides the text and leaves the bar's
                // visibility as it was.
                if (estimateValue != -1) {
                    estimateValueView.setVisibility(View.VISIBLE);
                    String text = NumberFormatter.formatAdaptive(estimateValue);
                    estimateValueView.setText(text);
                    // With a reference warplane the bar compares both estimates; without one, or
                    // if its estimate is -1, it shows only this warplane's.
                    if (secondaryWarplaneId != 0) {
                        displayedFeatureSets.put(secondaryWarplaneId, secondaryFeatures);
                        double secondaryEstimateValue = estimateValue(secondaryWarplaneId, feature);
                        if (secondaryEstimateValue != -1) {
                            estimateProgressIndicator.showComparison(estimateValue, secondaryEstimateValue);
                        } else {
                            estimateProgressIndicator.showValue(estimateValue, true);
                        }
                    } else {
                        estimateProgressIndicator.showValue(estimateValue, true);
                    }
                    estimateProgressIndicator.setVisibility(View.VISIBLE);
                } else {
                    estimateValueView.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Leaves the pool holding the bound set for this warplane after the last pass too.
        displayedFeatureSets.put(warplaneId, mainFeatures);

    }

    /**
     * Ranks one feature of one warplane among the warplanes WarplaneFilter keeps as comparable to
     * this one, using values from displayedFeatureSets. The bounds passed to scaleValue are the
     * average minus and plus maxAbsDeviation, e.g. an average of 6 with a deviation of 2 gives
     * bounds 4 and 8.
     */
    private double estimateValue(final long warplaneId, Feature feature) {
        double result;
        if (feature == Feature.PRICE && warplane.isGift()) {
            // The gift check uses this screen's warplane, so its price scores 5 whichever id is
            // asked for.
            result = 5;
        } else {
            warplaneBuffer.clear();
            warplaneBuffer.addAll(warplanes);
            WarplaneFilter.retainComparableWarplanes(warplaneBuffer, warplane, feature);
            Map<Long, Double> values = WarplaneFilter.mapFeatureValues(displayedFeatureSets,
                    warplaneBuffer, feature);
            boolean reversedEstimation = feature.isReversedEstimation();
            Collection<Double> valuesCollection = values.values();
            double average = Statistics.average(valuesCollection);
            double maxAbsDeviation = Statistics.maxAbsDeviation(valuesCollection);
            result = Statistics.scaleValue(values.get(warplaneId), average - maxAbsDeviation, average
                    + maxAbsDeviation, maxAbsDeviation, reversedEstimation);
        }
        return result;
    }

    /**
     * Returns the comparison set only for a non-zero id and only if the arguments supplied one;
     * null means no comparison.
     */
    private FeatureSet compareFeatureSetFor(final long id) {
        FeatureSet result = null;
        if (id != 0 && compareFeatureSet != null) {
            result = compareFeatureSet;
        }
        return result;
    }

    /**
     * TOP, and any type other than BASIC and CUSTOM, shows the maximum configuration text;
     * subtitleView must exist, so setupActionBar has to run first.
     */
    final void updateConfigSubtitle() {
        int configTypeStringResId;
        switch (currentConfigType) {
            case BASIC:
                configTypeStringResId = R.string.specs_basic_config;
                break;
            case CUSTOM:
                configTypeStringResId = R.string.specs_user_config;
                break;
            default:
                configTypeStringResId = R.string.specs_max_config;
                break;
        }
        subtitleView.setText(configTypeStringResId);
    }

    /**
     * Builds the hint: a class title formatted with the level, a space, then the config name. The
     * colour span starts at the config name's first space and runs to the end, e.g. a 10-char
     * class part and a space at index 3 of the name start it at 14; a name without a space gives
     * -1 and starts it at 10, colouring the whole name.
     */
    final void updateHint(ConfigType allWarplanesConfigType) {
        int stringResId;
        int configStringResId;
        // ASSAULT and FIGHTER get their own titles; every other class uses the heavy fighter
        // title.
        switch (warplaneClass) {
            case ASSAULT:
                stringResId = R.string.specs_hint_attack_aircraft_title;
                break;
            case FIGHTER:
                stringResId = R.string.specs_hint_fighter_title;
                break;
            default:
                stringResId = R.string.specs_hint_heavy_fighter_title;
                break;
        }
        switch (allWarplanesConfigType) {
            case TOP:
                configStringResId = R.string.specs_hint_max_config;
                break;
            default:
                configStringResId = R.string.specs_hint_basic_config;
                break;
        }
        Resources resources = getResources();
        String classAndLevel = resources.getString(stringResId, LevelFormatter.format(level));
        String configName = resources.getString(configStringResId);
        int index = configName.indexOf(" ");
        String totalString = classAndLevel + " " + configName;
        SpannableStringBuilder spannable = new SpannableStringBuilder(totalString);
        ForegroundColorSpan redForegroundSpan = new ForegroundColorSpan(
                resources.getColor(R.color.default_color_21));
        spannable.setSpan(redForegroundSpan, classAndLevel.length() + index + 1, totalString.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        classAndLevelHint.setText(spannable);
    }

}
