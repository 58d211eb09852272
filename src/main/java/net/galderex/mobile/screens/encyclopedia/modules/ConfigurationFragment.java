package net.galderex.mobile.screens.encyclopedia.modules;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.galderex.framework.screens.BaseApiServiceFragment;
import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.helpers.NumberFormatter;
import net.galderex.mobile.helpers.ThemeColors;
import net.galderex.mobile.helpers.WarplaneResources;
import net.galderex.mobile.objectmodel.Feature;
import net.galderex.mobile.objectmodel.FeatureSet;
import net.galderex.mobile.objectmodel.SlotModule;
import net.galderex.mobile.screens.BackPressListener;
import net.galderex.mobile.screens.EventLogger;
import net.galderex.mobile.screens.encyclopedia.ConfigType;
import net.galderex.mobile.screens.encyclopedia.TechTreeModules;
import net.galderex.mobile.uicomponents.LoadingLayout;
import net.galderex.mobile.popup.AppUtils;
import net.galderex.mobile.popup.BitmapProcessor;
import net.galderex.mobile.popup.LevelFormatter;
import net.galderex.mobile.popup.PopupDialogs;
import net.galderex.mobile.popup.ViewAlphaUtils;
import net.galderex.mobile.webapi.AllWarplanesRequest;
import net.galderex.mobile.webapi.FeatureSetsRequest;
import net.galderex.mobile.webapi.SaveModulesRequest;
import net.galderex.wowpa.R;

import wgn.api.wotobject.encyclopedia.WarplaneModule;
import wgn.api.wotobject.encyclopedia.WarplaneModuleProperty;
import wgn.api.wotobject.encyclopedia.WarplaneModulePropertyMeasurementUnit;
import wgn.api.wotobject.encyclopedia.WarplaneModulePropertyType;
import wgn.api.wotobject.encyclopedia.WarplaneModuleType;
import wgn.api.wotobject.encyclopedia.WarplaneModulesConflict;
import wgn.api.wotobject.encyclopedia.WarplaneSlot;
import wgn.api.wotobject.encyclopedia.WarplaneSlotType;
import wgn.api.wotobject.encyclopedia.WarplaneTechTree;

public class ConfigurationFragment extends BaseApiServiceFragment implements BackPressListener {

    /** Warplane ID for configuration */
    long warplaneId;

    /** Configuration type */
    ConfigType configurationType;
    /** Full warplane tech tree */
    WarplaneTechTree techTree;
    /** List of all warplane IDs */
    List<Long> warplaneIds;

    /** Selected modules for current configuration */
    Set<SlotModule> selectedModules;
    /** Default selected modules */
    Set<SlotModule> basicModules;
    /** Latest available modules */
    Set<SlotModule> topModules;

    /** Feature set for current configuration */
    FeatureSet featureSet;

    /** Feature set for basic configuration */
    FeatureSet basicFeatureSet;

    /** List of module slots */
    List<SlotGroup> slotGroups;

    /** Conflict pairs map */
    Map<SlotModule, SlotModule> conflictPairs;

    /** Map of influence views */
    Map<Feature, TextViewPair> influenceViews;

    /** Loading layout for the screen */
    LoadingLayout loadingLayout;

    /** Loading layout for influence values */
    LoadingLayout influenceLoadingLayout;

    /** Main KPI influence container */
    private ViewGroup influenceContainer;

    /** Modules container. */
    ViewGroup modulesContainer;

    /** Drawable for indicator down */
    private Drawable arrowDrawable;

    /** Popup menu for action bar */
    PopupMenu popupMenu;

    /** Subtitle for action bar */
    private TextView subtitleView;

    /** Not available string */
    private String notAvailableText;

    /** Extra large padding - used for price XP view margin */
    private int extraLargePadding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        // get warplane ID
        warplaneId = bundle.getLong("KEY_WARPLANE_ID");

        boolean isPremium = bundle.getBoolean("KEY_IS_PREMIUM");

        // get configuration type
        configurationType = (ConfigType) bundle.getSerializable("KEY_CONFIGURATION_TYPE");

        // get warplane tech tree
        techTree = (WarplaneTechTree) bundle.getSerializable("KEY_TECH_TREE");

        // get all warplane IDs; null when none were passed, then they are requested first
        warplaneIds = null;
        long[] array = bundle.getLongArray("KEY_ALL_WARPLANES_IDS");
        if (array != null) {
            // The array's values are copied in order.
            warplaneIds = new ArrayList<Long>();
            for (long l : array) {
                warplaneIds.add(l);
            }
        }

        // get basic feature set
        basicFeatureSet = (FeatureSet) bundle.getSerializable("KEY_BASIC_CONFIG_FEATURES_SET");

        // calculate default and latest modules sets
        basicModules = new HashSet<SlotModule>(TechTreeModules.getDefaultModules(techTree));
        topModules = new HashSet<SlotModule>(TechTreeModules.getLastModules(techTree));

        // selected modules
        selectedModules = (Set<SlotModule>) bundle.getSerializable("KEY_SELECTED_MODULES");

        // if modules is null then set it as default modules
        if (selectedModules == null) {
            // BASIC starts from the default modules. Every other type, CUSTOM included, starts
            // from the latest modules when no selection was passed in.
            switch (configurationType) {
            case BASIC:
                selectedModules = new HashSet<SlotModule>(basicModules);
                break;
            default:
                selectedModules = new HashSet<SlotModule>(topModules);
                break;
            }
        }

        // get resources
        Resources resource = AssistantApp.getAppContext().getResources();

        // get not available string
        notAvailableText = resource.getString(R.string.module_not_available);

        // process arrow drawable
        Bitmap bmp = BitmapFactory.decodeResource(resource, R.drawable.login_spinner_arrow_down);
        // The processed bitmap marks an expanded group. The raw resource marks a collapsed one
        // (see setGroupExpanded).
        bmp = BitmapProcessor.transform(bmp);
        arrowDrawable = new BitmapDrawable(resource, bmp);

        // get extra large padding dimension
        extraLargePadding = (int) resource.getDimension(R.dimen.default_padding_extra_large);

        // get warplane name
        String warplaneName = bundle.getString("KEY_WARPLANE_NAME");

        // offer the basic configuration in the menu only if it differs from top
        boolean basicDiffersTop = TechTreeModules.hasNonDefaultModules(techTree);

        // create ActionBar view
        View actionBarView = View.inflate(getActivity(), R.layout.custom_actionbar_with_dropdown, null);
        TextView titleView = (TextView) actionBarView.findViewById(R.id.title);
        titleView.setText(warplaneName);
        titleView.setTextColor(ThemeColors.getThemeColor(AssistantApp.getAppContext(), isPremium));

        subtitleView = (TextView) actionBarView.findViewById(R.id.subtitle);

        // create popup menu
        popupMenu = new PopupMenu(getActivity(), actionBarView);
        popupMenu
                .inflate(basicDiffersTop ? R.menu.menu_configuration_list_basic_top : R.menu.menu_configuration_list_top);

        actionBarView.setOnClickListener(new ShowDialogClickListener(this));
        popupMenu.setOnMenuItemClickListener(new ConfigMenuItemClickListener(this));

        // Needs subtitleView and configurationType, so it must run after both are set.
        // configurationType must not be null here.
        updateSubtitle();

        // set ActionBar view
        ((CustomActionBarHost) getActivity()).displayCustomActionBarView(actionBarView);

        // prepare conflicts map
        conflictPairs = new HashMap<SlotModule, SlotModule>();

        // Called last so that onServiceReady runs only after all state above is ready.
        markServiceConnected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate configuration layout
        View view = inflater.inflate(R.layout.fragment_configuration, null);

        loadingLayout = (LoadingLayout) view.findViewById(R.id.loading);
        influenceLoadingLayout = (LoadingLayout) view.findViewById(R.id.influence_loading);
        influenceContainer = (ViewGroup) view.findViewById(R.id.config_influence_container);
        modulesContainer = (ViewGroup) view.findViewById(R.id.container);

        // show influence loading progress
        influenceLoadingLayout.showLoading();

        final LayoutInflater localInflater = LayoutInflater.from(getActivity());
        // for each Main KPI fill influence item with it's name
        influenceViews = new HashMap<Feature, TextViewPair>();
        for (Feature feature : Feature.values()) {
            if (feature.isMain()) {

                // inflate view and set it to influence container
                ViewGroup influenceItem = (ViewGroup) localInflater.inflate(
                        R.layout.custom_config_influence_item, null);
                TextView textView = (TextView) influenceItem.findViewById(R.id.custom_config_influence_item_title);
                textView.setText(AssistantApp.getAppContext().getResources().getString(feature.getNameResId()));
                // Zero width with weight 1 gives each main feature an equal share of the row.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
                influenceContainer.addView(influenceItem, params);

                // create warplane influence views map
                TextView influenceValue = (TextView) influenceItem
                        .findViewById(R.id.custom_config_influence_item_value);
                TextView influenceDelta = (TextView) influenceItem
                        .findViewById(R.id.custom_config_influence_item_delta);
                influenceViews.put(feature, new TextViewPair(influenceValue, influenceDelta));
            }
        }

        return view;
    }

    @Override
    public final void onBack() {
        // This is a reference, not a copy. The set is read while the event is logged.
        Set<SlotModule> tempModules = selectedModules;

        ConfigType type = configurationType;

        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("configuration", type.toString());

        for (SlotModule slotModule : tempModules) {
            WarplaneModule warplaneModule = getWarplaneModule(slotModule);
            // N/A and zero-ID modules are not reported, so their module type gets no entry.
            if (warplaneModule == null || warplaneModule.getModuleId() == 0) {
                continue;
            }
            WarplaneModuleType warplaneModuleType = warplaneModule.getType();
            // Top takes priority over basic when a module is in both sets. "middle" covers modules
            // in neither set.
            paramsMap.put(warplaneModuleType.toString(), topModules.contains(slotModule)
                    ? "top" : basicModules.contains(slotModule) ? "basic" : "middle");
        }

        ((EventLogger) getActivity()).log("Aircraft Configuration Did Change", paramsMap);

        // A result is set only once a feature set has loaded and the selection is not empty.
        // Otherwise the caller gets no RESULT_OK data.
        if (configurationType != null && selectedModules != null && !selectedModules.isEmpty() && featureSet != null) {
            Intent data = new Intent();
            data.putExtra("KEY_CONFIGURATION_TYPE", configurationType);
            // A copy is passed, so later changes to selectedModules do not affect the Intent.
            data.putExtra("KEY_SELECTED_MODULES", new HashSet<SlotModule>(selectedModules));
            data.putExtra("KEY_FEATURE_SET", featureSet);

            getActivity().setResult(Activity.RESULT_OK, data);
        }
    }

    @Override
    protected final void onServiceReady() {
        // use known warplane IDs or request them first
        if (warplaneIds != null) {
            loadWarplanes();
        } else {
            AllWarplanesRequest request = new AllWarplanesRequest(new ConfigListRequestListener(this));

            // open loading layout if there is no request already
            if (!loadingService.hasRequest(request)) {
                loadingLayout.showLoading();
            }

            // add request to queue
            loadingService.execute(request);
        }
    }

    final void loadWarplanes() {
        FeatureSetsRequest request = new FeatureSetsRequest(warplaneIds, new TechTreeRequestListener(this));

        // show loading layout if there is no request already
        if (!loadingService.hasRequest(request)) {
            loadingLayout.showLoading();
        }

        // add request to queue
        loadingService.execute(request);

    }

    /**
     * Requests feature set for currently selected non-default modules
     */
    final void loadFeatureSet() {
        List<Integer> bindIds = new ArrayList<Integer>();
        for (SlotModule slotModule : selectedModules) {
            // Default modules are left out of the request, so an all-default selection sends an
            // empty bind list. getWarplaneModule must resolve every selected module here, or this
            // line throws.
            if (!getWarplaneModule(slotModule).isDefault()) {
                bindIds.add(slotModule.getBindId());
            }
        }

        SaveModulesRequest request = new SaveModulesRequest(warplaneId, bindIds,
                new FeatureSetRequestListener(this));

        // show influence loading text if there is no request already
        if (!loadingService.hasRequest(request)) {
            influenceLoadingLayout.setCustomText(R.string.loading_process);
        }

        // add request to queue
        loadingService.execute(request);
    }

    /**
     * Defines configuration type from selected modules and updates subtitle
     */
    final void updateConfigurationType() {
        // Set equality ignores order. When the top and basic sets are equal, TOP wins because it
        // is checked first.
        if (selectedModules.equals(topModules)) {
            configurationType = ConfigType.TOP;
        } else if (selectedModules.equals(basicModules)) {
            configurationType = ConfigType.BASIC;
        } else {
            configurationType = ConfigType.CUSTOM;
        }
        updateSubtitle();
    }

    /**
     * Creates group views for every slot of tech tree
     */
    final void buildSlotViews() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        slotGroups = new ArrayList<SlotGroup>();
        for (WarplaneSlotType slotType : WarplaneSlotType.values()) {
            WarplaneSlot slot = techTree.getSlots().get(slotType);
            if (slot == null || slot.getModules().isEmpty()) {
                continue;
            }

            for (int i = 0; i < slot.getModules().size(); i++) {
                List<WarplaneModule> modules = slot.getModules().get(i);
                String slotName = slot.getLocalizedName();

                // inflate group view and fill its header
                ViewGroup groupView = (ViewGroup) inflater.inflate(R.layout.list_item_group_configuration, null);
                ((TextView) groupView.findViewById(R.id.header_module_title)).setText(slotName + ":");
                // The group icon is taken from the first module. This assumes each group has at
                // least one module and that the first one is not null.
                int iconRes = WarplaneResources.getSlotIcon(slotType, modules.get(0).getType(), false);
                ((ImageView) groupView.findViewById(R.id.header_module_image)).setImageResource(iconRes);

                ViewGroup headerContainer = (ViewGroup) groupView.findViewById(R.id.header_container);
                ViewGroup moduleViewsContainer = (ViewGroup) groupView.findViewById(R.id.modules_container);
                ViewGroup propertiesContainer = (ViewGroup) groupView.findViewById(R.id.properties_container);
                SlotGroup slotGroup = new SlotGroup(slotType, i, modules, moduleViewsContainer, headerContainer,
                        propertiesContainer);

                fillModuleSlots(inflater, (ViewGroup) groupView.findViewById(R.id.images_container), modules,
                        slotGroup);
                headerContainer.setOnClickListener(new GroupToggleListener(this, slotGroup));
                modulesContainer.addView(groupView);

                // Groups start collapsed without animation. Selection is then drawn before
                // conflicts, because rebuildConflicts needs every slotGroup in slotGroups.
                setGroupExpanded(slotGroup, false);
                updateSlotSelection(inflater, slotGroup, findSelectedModule(slotGroup));
                slotGroups.add(slotGroup);
            }
        }
        // Runs once, after every group exists, because applyConflictState walks all of slotGroups.
        rebuildConflicts();
    }

    /**
     * Shows feature values and their difference from basic configuration
     */
    final void updateInfluenceViews() {
        for (Feature feature : influenceViews.keySet()) {
            TextViewPair views = influenceViews.get(feature);
            double value = featureSet.get(feature);
            views.title.setText(NumberFormatter.formatDecimal(value));
            double basicValue = basicFeatureSet.get(feature);
            // AppUtils.isNearZero treats tiny floating-point differences as equal, so rounding noise
            // does not show a delta.
            if (!AppUtils.isNearZero(value - basicValue)) {
                views.subtitle.setVisibility(View.VISIBLE);
                // A value higher than the basic configuration gets one color and a lower value
                // gets the other. The color does not depend on whether higher is better for that
                // feature.
                int colorRes = value > basicValue ? R.color.default_color_14 : R.color.default_color_13;
                views.subtitle.setTextColor(AssistantApp.getAppContext().getResources().getColor(colorRes));
                views.subtitle.setText(NumberFormatter.formatDelta(value, basicValue));
            } else {
                views.subtitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows popup with the conflicting module
     *
     * @param slotModule
     *            module to show
     * @param anchorView
     *            view the popup is attached to
     */
    final void showConflictPopup(SlotModule slotModule, View anchorView) {
        Dialog dialog = PopupDialogs.createPopup(getActivity(), R.layout.popup_conflict, anchorView);
        ViewGroup decorView = (ViewGroup) dialog.getWindow().getDecorView();
        WarplaneModule module = getWarplaneModule(slotModule);
        bindModuleInfo(decorView, module);
        decorView.findViewById(R.id.module_image_container)
                .setBackgroundColor(getResources().getColor(R.color.default_color_10));
        ((ImageView) decorView.findViewById(R.id.module_image))
                .setImageResource(WarplaneResources.getSlotIcon(slotModule.getSlotType(), module.getType(), false));
        dialog.show();
    }

    /**
     * Shows request error
     *
     * @param error
     *            request error
     */
    final void showError(wgn.api.request.errors.Error error) {
        invokeOnUiThread(new ShowLoadingErrorTask(this, error));
    }

    /**
     * Fills module slot view with modules list items
     *
     * @param inflater
     *            layout inflater
     * @param container
     *            parent container
     * @param modules
     *            list of modules for slot
     * @param slotGroup
     *            slot data
     */
    private void fillModuleSlots(LayoutInflater inflater, ViewGroup container, List<WarplaneModule> modules,
            SlotGroup slotGroup) {
        // keep slot views in group
        slotGroup.slotViews = new HashMap<SlotModule, ViewGroup>();

        // add "N/A" module when there is no default module for slot
        if (TechTreeModules.indexOfDefault(modules) == -1) {
            View moduleView = createModuleView(inflater, slotGroup, null, 0);
            container.addView(moduleView);

            addDivider(inflater, container);
        }

        // Null entries are skipped. The divider check still uses the full list size, so a trailing
        // null can leave a divider at the end.
        for (int i = 0; i < modules.size(); i++) {
            WarplaneModule module = modules.get(i);
            if (module == null) {
                continue;
            }

            // create view for module and add it
            View moduleView = createModuleView(inflater, slotGroup, module, i);
            container.addView(moduleView);

            // add divider except of last element
            if (i < modules.size() - 1) {
                addDivider(inflater, container);
            }
        }
    }

    /**
     * Creates view for module
     *
     * @param inflater
     *            layout inflater
     * @param slotGroup
     *            slot data
     * @param module
     *            module data
     * @param indexInTechTree
     *            module index in tech tree
     * @return created view
     */
    private View createModuleView(LayoutInflater inflater, SlotGroup slotGroup, WarplaneModule module,
            int indexInTechTree) {
        SlotModule slotModule = null;
        if (module != null) {
            slotModule = new SlotModule(slotGroup.slotType, slotGroup.index, indexInTechTree, module.getModuleId(),
                    module.getBindId());
        }

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_module_info, null);
        bindModuleInfo(view, module);

        // keep view
        slotGroup.slotViews.put(slotModule, view);

        ViewGroup moduleImageContainer = (ViewGroup) view.findViewById(R.id.module_image_container);
        moduleImageContainer.setOnClickListener(new ModuleClickListener(this, module, slotModule, slotGroup,
                indexInTechTree, inflater));

        return view;
    }

    /**
     * Fills module view with data
     *
     * @param view
     *            module view
     * @param module
     *            module data
     */
    private void bindModuleInfo(ViewGroup view, WarplaneModule module) {
        TextView levelTextView = (TextView) view.findViewById(R.id.module_level);
        TextView nameTextView = (TextView) view.findViewById(R.id.module_name);
        TextView countTextView = (TextView) view.findViewById(R.id.module_count);

        if (module == null || module.getModuleId() == 0) {

            // if there is no module - set text as "N/A"
            levelTextView.setVisibility(View.INVISIBLE);
            nameTextView.setText(notAvailableText);
            countTextView.setVisibility(View.INVISIBLE);
        } else {
            
            // if there is module - fill views with module data
            levelTextView.setText(LevelFormatter.format(module.getLevel()));
            nameTextView.setText(module.getLocalizedName());
            countTextView.setVisibility(View.VISIBLE);
            int count = module.getCount();
            countTextView.setText(count > 1 ? "x" + count : "");
        }
    }

    /**
     * Adds divider at the end of specified container
     *
     * @param inflater
     *            layout inflater
     * @param container
     *            parent container
     */
    private static void addDivider(LayoutInflater inflater, ViewGroup container) {
        // create divider view
        View dividerView = inflater.inflate(R.layout.layout_module_info_divider, null);

        // just add it
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        container.addView(dividerView, layoutParams);
    }

    /**
     * Marks module group as expanded or collapsed
     *
     * @param slotGroup
     *            slot data
     * @param withAnimation
     *            - is animation needed
     */
    final void setGroupExpanded(SlotGroup slotGroup, boolean withAnimation) {
        // The flag is read from slotGroup.expanded, so callers toggle it before calling. The
        // withAnimation parameter only changes how the indicator updates.
        boolean expand = slotGroup.expanded;

        if (withAnimation) {
            // load and animate indicator
            Animation animation = AnimationUtils.loadAnimation(AssistantApp.getAppContext(),
                    expand ? R.anim.indicator_group_expand : R.anim.indicator_group_collapse);
            slotGroup.indicatorView.startAnimation(animation);
        } else {
            if (expand) {
                slotGroup.indicatorView.setImageDrawable(arrowDrawable);
            } else {
                slotGroup.indicatorView.setImageResource(R.drawable.login_spinner_arrow_down);
            }
        }

        // hide or show container
        slotGroup.container.setVisibility(expand ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks module view as selected
     *
     * @param inflater
     *            layout inflater
     * @param slotGroup
     *            slot data
     * @param selectedModule
     *            module selected
     */
    final void updateSlotSelection(LayoutInflater inflater, SlotGroup slotGroup, SlotModule selectedModule) {
        WarplaneModule selectedWarplaneModule = getWarplaneModule(selectedModule);

        // set group text
        String groupText = selectedWarplaneModule != null ? selectedWarplaneModule.getLocalizedName() : notAvailableText;
        // The group header shows the selected module's name, or "N/A" when nothing is selected.
        slotGroup.nameView.setText(groupText);

        // for each module view
        for (SlotModule slotModule : slotGroup.slotViews.keySet()) {

            // define is this module is empty
            int moduleId = slotModule == null || slotModule.getModuleId() == 0 ? -1 : slotModule.getModuleId();
            ViewGroup moduleView = slotGroup.slotViews.get(slotModule);
            boolean emptyModule = moduleId == -1;

            // define, is this module is selected module
            boolean selected = (selectedModule == null && emptyModule)
                    || (selectedModule != null && selectedModule.equals(slotModule));

            // select views according to module state
            WarplaneSlotType slotType = slotGroup.slotType;
            // The icon type comes from the module this view shows; the N/A view has none.
            WarplaneModule viewModule = getWarplaneModule(slotModule);
            WarplaneModuleType moduleType = viewModule != null ? viewModule.getType() : null;
            Resources resource = AssistantApp.getAppContext().getResources();
            TextView levelTextView = (TextView) moduleView.findViewById(R.id.module_level);
            TextView nameTextView = (TextView) moduleView.findViewById(R.id.module_name);
            View moduleImageContainer = moduleView.findViewById(R.id.module_image_container);

            // get module icon resource
            int selectorRes = emptyModule ? (selected ? R.drawable.no_module_active : R.drawable.no_module_inactive)
                    : WarplaneResources.getSlotIcon(slotType, moduleType, selected);

            // set module icon
            ImageView imageView = (ImageView) moduleView.findViewById(R.id.module_image);
            imageView.setImageResource(selectorRes);

            if (selected) {
                // show module as selected
                moduleImageContainer.setBackgroundColor(resource.getColor(R.color.default_color_11));
                levelTextView.setTextColor(resource.getColor(R.color.default_color_12));
                nameTextView.setTextColor(resource.getColor(R.color.default_color_11));
            } else {
                // show module as normal
                moduleImageContainer.setBackgroundColor(resource.getColor(android.R.color.transparent));
                levelTextView.setTextColor(resource.getColor(R.color.default_color_15));
                nameTextView.setTextColor(resource.getColor(R.color.default_color_15));
            }
        }

        // fill module properties
        fillModuleProperties(inflater, slotGroup, selectedModule);
    }

    /**
     * Rebuilds conflicts map and applies it
     */
    final void rebuildConflicts() {
        // disable all conflict highlights before apply new
        applyConflictState(false);

        // Conflicts are recomputed from scratch. Highlights were cleared first, using the old map,
        // so views that no longer conflict are re-enabled.
        conflictPairs.clear();

        for (WarplaneModulesConflict conflict : techTree.getConflicts()) {
            // get conflicting modules set
            List<SlotModule> modules1 = TechTreeModules.findModulesByName(techTree, conflict.getModuleName1());
            List<SlotModule> modules2 = TechTreeModules.findModulesByName(techTree, conflict.getModuleName2());
            // tempPairs is the same map object as conflictPairs, so the putAll below fills
            // conflictPairs directly.
            Map<SlotModule, SlotModule> tempPairs = conflictPairs;
            Map<SlotModule, SlotModule> newPairs = new HashMap<SlotModule, SlotModule>();

            // cross check all modules to find conflicts
            for (SlotModule module1 : modules1) {
                for (SlotModule module2 : modules2) {
                    WarplaneModule wm1 = getWarplaneModule(module1);
                    WarplaneModule wm2 = getWarplaneModule(module2);

                    // if both modules are default - skip
                    if (wm1.isDefault() && wm2.isDefault()) {
                        continue;
                    }

                    // The key is the module to block and the value is the selected module it
                    // clashes with. For example, if module1 is selected, module2 maps to module1.
                    // When both are selected, each maps to the other.
                    if (selectedModules.contains(module1)) {
                        newPairs.put(module2, module1);
                    }
                    if (selectedModules.contains(module2)) {
                        newPairs.put(module1, module2);
                    }
                }
            }

            // put all found conflicts into conflict pairs list
            tempPairs.putAll(newPairs);
        }

        // apply all found conflicts to views
        applyConflictState(true);
    }

    /**
     * Applies conflicts highlights to corresponding views
     *
     * @param conflicts
     *            true to apply, false to cancel
     */
    private void applyConflictState(boolean conflicts) {
        for (SlotGroup group : slotGroups) {
            for (SlotModule slotModule : group.slotViews.keySet()) {
                // Only views whose module is a key get touched. The N/A view has a null key, and
                // HashMap allows a null key, but conflicts are only ever put for SlotModules found
                // by name.
                if (conflictPairs.containsKey(slotModule)) {
                    ViewGroup conflictModuleView = group.slotViews.get(slotModule);
                    View imageContainer = conflictModuleView.findViewById(R.id.module_image_container);
                   
                    View imageView = conflictModuleView.findViewById(R.id.module_image);
                    View levelView = conflictModuleView.findViewById(R.id.module_level);
                    View nameView = conflictModuleView.findViewById(R.id.module_name);

                    View conflictSlotView = conflictModuleView.findViewById(R.id.module_conflict);
                    if (conflicts) {
                        // Disabling the image container stops the module from being picked. The
                        // conflict overlay takes clicks instead, to show the blocking module.
                        imageContainer.setEnabled(false);
                        ViewAlphaUtils.setAlpha(imageView, 0.3f);
                        ViewAlphaUtils.setAlpha(levelView, 0.3f);
                        ViewAlphaUtils.setAlpha(nameView, 0.3f);

                        conflictSlotView.setVisibility(View.VISIBLE);
                        // Brought to front so the overlay sits above the dimmed module image and
                        // receives the click.
                        conflictSlotView.bringToFront();
                        conflictSlotView.setOnClickListener(new SlotClickListener(this, slotModule, conflictSlotView));
                    } else {
                        imageContainer.setEnabled(true);
                        ViewAlphaUtils.setAlpha(imageView, 1f);
                        ViewAlphaUtils.setAlpha(levelView, 1f);
                        ViewAlphaUtils.setAlpha(nameView, 1f);
                        conflictSlotView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Puts module properties table for specified module or remove it if module
     * is N/A
     *
     * @param inflater
     *            layout inflater
     * @param slotGroup
     *            slot data
     * @param slotModule
     *            module data
     */
    final void fillModuleProperties(LayoutInflater inflater, SlotGroup slotGroup, SlotModule slotModule) {
        WarplaneModule module = getWarplaneModule(slotModule);

        // remove all previous views from container
        slotGroup.groupContainer.removeAllViews();

        if (module == null || module.getModuleId() == 0) {
            // module for specified slot and index not found, that means that
            // there is no selected module
            slotGroup.groupContainer.setVisibility(View.GONE);
        } else {

            // module exists - make container visible and fill it with views
            slotGroup.groupContainer.setVisibility(View.VISIBLE);

            // create view for each property
            boolean priceXpAppeared = false;
            for (WarplaneModulePropertyType propertyType : WarplaneModulePropertyType.values()) {
                WarplaneModuleProperty property = module.getProperties().get(propertyType);
                if (property == null || property.getValue() == null) {
                    continue;
                }

                // inflate property view
                ViewGroup view = (ViewGroup) inflater.inflate(R.layout.list_item_module_property, null);

                // get property name
                int nameResId = 0;
                switch (propertyType) {
                case BULLET_VELOCITY:
                    nameResId = R.string.module_muzzle_velocity;
                    break;
                case CALIBER:
                    nameResId = R.string.module_caliber;
                    break;
                case DPS:
                    nameResId = R.string.module_damage;
                    break;
                case EQUIPMENT_TYPE_I18N:
                    nameResId = R.string.module_engine_type;
                    break;
                case EXPLOSION_DAMAGE_MAX:
                    nameResId = R.string.module_damage;
                    break;
                case EXPLOSION_RADIUS:
                    nameResId = R.string.module_damage_radius;
                    break;
                case HP:
                    nameResId = R.string.module_hit_points;
                    break;
                case MASS:
                    nameResId = R.string.module_weight;
                    break;
                case POWER:
                    nameResId = R.string.module_power;
                    break;
                case THRUST:
                    nameResId = R.string.module_thrust;
                    break;
                case RPM:
                    nameResId = R.string.module_rate_of_fire;
                    break;
                case PRICE_CREDIT:
                    nameResId = R.string.module_purchase_price;
                    break;
                case PRICE_XP:
                    nameResId = R.string.module_research_price;
                    break;
                default:
                    break;
                }

                String text = "";
                if (nameResId != 0) {
                    // get and keep resources string
                    text = AssistantApp.getAppContext().getResources().getString(nameResId);
                }

                // get property value view
                TextView propertyValueView = (TextView) view.findViewById(R.id.property_value);
                WarplaneModulePropertyMeasurementUnit measurementUnit = propertyType.getMeasurementUnit();

                if (measurementUnit != null) {
                    if (measurementUnit == WarplaneModulePropertyMeasurementUnit.CUSTOM) {
                        int drawableResource = 0;
                        switch (propertyType) {
                        case PRICE_CREDIT:
                            drawableResource = R.drawable.ic_silver_small;
                            break;
                        case PRICE_XP:
                            drawableResource = R.drawable.ic_exp_modules;
                            break;
                        default:
                            break;
                        }

                        if (drawableResource != 0) {
                            propertyValueView.setCompoundDrawablesWithIntrinsicBounds(drawableResource, 0, 0, 0);
                        }
                    } else {
                        Integer measuremetnUnitResource = null;
                        switch (propertyType.getMeasurementUnit()) {
                        case DEG_S:
                            measuremetnUnitResource = R.string.measurement_deg_s;
                            break;
                        case KG:
                            measuremetnUnitResource = R.string.measurement_kg;
                            break;
                        case KM_H:
                            measuremetnUnitResource = R.string.measurement_km_h;
                            break;
                        case M:
                            measuremetnUnitResource = R.string.measurement_m;
                            break;
                        case M_S:
                            measuremetnUnitResource = R.string.measurement_m_s;
                            break;
                        case MM:
                            measuremetnUnitResource = R.string.measurement_mm;
                            break;
                        case S:
                            measuremetnUnitResource = R.string.measurement_s;
                            break;
                        case ROUNDS_MIN:
                            measuremetnUnitResource = R.string.measurement_rounds_minute;
                            break;
                        default:
                            break;
                        }
                        // Every non-CUSTOM unit must map to a string here. If it does not, the
                        // null Integer is unboxed when getString is called and throws.
                        text += ", " + AssistantApp.getAppContext().getResources().getString(measuremetnUnitResource);
                    }
                }
                ((TextView) view.findViewById(R.id.property_name)).setText(text);

                // get property value
                text = "";
                if (property != null) {
                    Object propertyValue = property.getValue();
                    if (propertyValue != null) {
                        // Integers and doubles are formatted for the device locale with at most
                        // two decimals. For example, 1234.567 becomes "1,234.57" in English.
                        NumberFormat format = NumberFormat.getInstance();
                        format.setMaximumFractionDigits(2);
                        switch (property.getType().getValueType()) {
                        case DOUBLE:
                        case INT:
                            text = format.format(propertyValue);
                            break;
                        case STRING:
                            text = (String) propertyValue;
                            break;
                        default:
                            break;
                        }
                    }
                }
                propertyValueView.setText(text);

                // add view to container
                slotGroup.groupContainer.addView(view);

                // add divider
                View dividerView = inflater.inflate(R.layout.horizontal_divider, slotGroup.groupContainer, false);
                slotGroup.groupContainer.addView(dividerView);

                // add margin to price XP view unless it is the first property
                if (propertyType == WarplaneModulePropertyType.PRICE_XP && priceXpAppeared) {
                    LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                    lParams.topMargin = extraLargePadding;
                }
                priceXpAppeared = true;
            }
        }
    }

    final void updateSubtitle() {
        // configurationType must be set before this is called, or it throws.
        subtitleView.setText(configurationType.getTitleResId());
    }

    /**
     * Returns selected module for specified slot. If there is no found modules
     * returns null
     *
     * @param slotGroup
     *            slot data
     * @return module in selectedModules set for given slot
     */
    final SlotModule findSelectedModule(SlotGroup slotGroup) {
        for (int i = 0; i < slotGroup.modules.size(); i++) {
            WarplaneModule module = slotGroup.modules.get(i);
            // Null entries are skipped, as in fillModuleSlots.
            if (module == null) {
                continue;
            }
            // The SlotModule is rebuilt with the same arguments createModuleView uses, so it
            // matches entries in selectedModules only when SlotModule equality covers these
            // fields. The first match wins, so a group is expected to hold at most one selected
            // module.
            SlotModule slotModule = new SlotModule(slotGroup.slotType, slotGroup.index, i, module.getModuleId(),
                    module.getBindId());

            if (selectedModules.contains(slotModule)) {
                return slotModule;
            }
        }

        // Null means no module of this group is selected, which the views show as the "N/A"
        // choice.
        return null;
    }

    /**
     * Returns module object equivalent to SlotModule.
     *
     * @param slotModule
     *            specified module
     * @return module object
     */
    private WarplaneModule getWarplaneModule(SlotModule slotModule) {
        // Resolves a SlotModule back into the tech tree as
        // slots[slotType].modules[indexInTechTree][modulesListIndex]. Despite the names,
        // SlotModule's constructor takes the group index third and the position inside the group
        // second, so getIndexInTechTree() picks the module group and getModulesListIndex() picks
        // the module within it. A null slotModule gives null.
        return slotModule != null ? techTree.getSlots().get(slotModule.getSlotType()).getModules()
                .get(slotModule.getIndexInTechTree()).get(slotModule.getModulesListIndex()) : null;
    }
}
