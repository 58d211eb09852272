/*
 * Turns one player's warplane records plus encyclopedia details into grouped list rows.
 * setWarplanes keeps the records for accountId; setEncyclopedia joins them by warplane ID into
 * WarplaneEntry objects and posts a RefreshRunnable to the UI thread, which reapplies the current
 * SortOption. setSortOption sorts the entries with WarplaneSorter and rebuilds the groups: one
 * expandable group per nation or class, or a single hidden group for tier, battles and wins.
 * createGroupView and createChildView bind WarplaneGroup and WarplaneItem data to inflated
 * layouts, and expandedGroups carries each group's expanded state across rebuilds.
 */
package net.galderex.mobile.screens.profile.warplanes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galderex.framework.screens.handler.HandlerExpandableGroupAdapter;
import net.galderex.framework.text.StatType;
import net.galderex.framework.text.StatsFormatter;
import net.galderex.framework.text.TextStyler;
import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.cluster.FontManager;
import net.galderex.mobile.helpers.ThemeColors;
import net.galderex.mobile.helpers.WarplaneResources;
import net.galderex.mobile.popup.LevelFormatter;
import net.galderex.wowpa.R;

import wgn.api.wotobject.Warplane;
import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;
import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

/**
 * Adapter for the warplanes of a player's profile.
 */
public final class WarplanesAdapter extends HandlerExpandableGroupAdapter {

    /** Map to get a warplane nation name. */
    private static final Map<WarplaneNation, String> nationNames = new NationNameMap();

    /** Map to get a warplane class name. */
    private static final Map<WarplaneClass, String> classNames = new ClassNameMap();

    /** {@link LayoutInflater}. */
    protected LayoutInflater inflater;

    /**
     * Shown while a warplane image loads and again if the load fails; loaded once in the
     * constructor.
     */
    private Drawable placeholder;

    /** Warplane data. */
    private List<WarplaneEntry> items;

    /** Encyclopedia warplane data. */
    protected Map<Long, EncyclopediaWarplane> encyclopediaWarplanes;

    /**
     * Records for accountId only. It is null until setWarplanes finds that account, and again
     * after clearPlayerWarplanes.
     */
    private List<Warplane> playerWarplanes;

    /** The account ID of the associated player. */
    private long accountId;

    /** The selectable flag is about interactiveness of items. */
    public final boolean selectable;

    /** The current sort option. */
    SortOption sortOption;

    /** Map to handle group expand/collapse states */
    Map<String, Boolean> expandedGroups;

    /** Formatter for battle statistics. */
    private StatsFormatter formatter = new StatsFormatter(AssistantApp.getAppContext());

    private final Resources resources;

    /**
     * Typeface that styleLines hands to TextStyler together with the index of the first line
     * break.
     */
    private Typeface typeface;

    /**
     * Private constructor.
     *
     * @param context {@link Context}.
     * @param selectable selectable.
     */
    private WarplanesAdapter(final Context context, boolean selectable) {
        super(context);
        resources = context.getResources();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        placeholder = resources.getDrawable(R.drawable.ic_image_placeholder);
        this.selectable = selectable;
        // Created before the listener below, which writes each toggled group's state into this
        // map.
        expandedGroups = new HashMap<String, Boolean>();
        expandListener = new GroupExpandListener(this);
        // The FontManager instance is requested with this context before the static typeface
        // lookup on the next line.
        FontManager.getInstance(context);
        typeface = FontManager.getTypeface(1);
    }

    /**
     * Constructor.
     * 
     * @param context {@link Context}.
     * @param id the account ID of the player
     * @param selectable selectable.
     */
    public WarplanesAdapter(final Context context, long id, boolean selectable) {
        this(context, selectable);
        accountId = id;

        // Starts with an empty list rather than null, so sorting or grouping before any data
        // arrives yields no rows instead of failing.
        setItems(new ArrayList<WarplaneEntry>());
    }

    /**
     * Inflates a fresh header on each call, without reusing a view, and fills it from the
     * WarplaneGroup at this position. A null item returns the layout as inflated.
     */
    @Override
    protected View createGroupView(int position, ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_item_profile_warplane_group, parent, false);

        final WarplaneGroup group = (WarplaneGroup) getItem(position);
        if (group != null) {

            final ImageView classIconView = (ImageView) view.findViewById(R.id.warplane_class);
            final TextView nameView = (TextView) view.findViewById(R.id.name);
            final TextView battlesView = (TextView) view.findViewById(R.id.battles);
            final TextView winsView = (TextView) view.findViewById(R.id.wins);

            classIconView.setImageResource(group.iconRes);
            nameView.setText(group.groupName);
            battlesView.setText(group.battlesText);

            // Both group constructors set winsText to null, so the wins view stays hidden unless
            // that field is assigned later.
            if (group.winsText != null) {
                winsView.setText(group.winsText);
                winsView.setVisibility(View.VISIBLE);
            } else {
                winsView.setVisibility(View.GONE);
            }
            // Runs after both texts are set, because it searches the current text for its line
            // break.
            styleLines(battlesView, winsView);

        }

        return view;
    }

    @Override
    protected View createChildView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // On first use the row is inflated and its views are cached in a ViewHolder tag. A
        // recycled convertView reuses that holder, so every child row must come from this same
        // layout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_profile_warplane, parent, false);
            holder = new ViewHolder();
            holder.nationIconView = (ImageView) convertView.findViewById(R.id.nation);
            holder.classIconView = (ImageView) convertView.findViewById(R.id.warplane_class);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.tierView = (TextView) convertView.findViewById(R.id.tier);
            holder.battlesView = (TextView) convertView.findViewById(R.id.battles);
            holder.winsView = (TextView) convertView.findViewById(R.id.wins);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final WarplaneItem item = (WarplaneItem) getItem(position);
        if (item != null) {
            holder.nationIconView.setImageResource(item.nationIconRes);
            holder.classIconView.setImageResource(item.classIconRes);
            holder.tierView.setText(item.tierText);
            holder.nameView.setText(item.warplane.name);
            // The name color comes from ThemeColors according to the warplane's premium flag.
            holder.nameView.setTextColor(ThemeColors.getThemeColor(context, item.warplane.isPremium()));
            holder.battlesView.setText(item.battlesText);

            if (item.winsText != null) {
                holder.winsView.setText(item.winsText);
                holder.winsView.setVisibility(View.VISIBLE);
            } else {
                holder.winsView.setVisibility(View.GONE);
            }
            styleLines(holder.battlesView, holder.winsView);

            // Picasso loads the encyclopedia's large image URL resized to the row's dimension
            // resources, using the same placeholder for loading and failure.
            Picasso.with(AssistantApp.getAppContext()).load(item.warplane.imageUrl).resizeDimen(R.dimen.profile_warplane_image_width, R.dimen.profile_warplane_image_height)
                    .placeholder(placeholder).error(placeholder).into(holder.imageView, null);

            // A new listener is set on every bind, so a recycled row always reports the warplane
            // currently bound to it.
            convertView.setOnClickListener(new WarplaneItemClickListener(this, item));
        }

        return convertView;
    }

    @Override
    protected int getIndicatorId() {
        return R.id.group_indicator;
    }

    /**
     * Style the lines in the main text.
     * 
     * @param battlesView the battles text view
     * @param winsView the wins text view
     */
    private void styleLines(TextView battlesView, TextView winsView) {
        // Finds the first line break in each text: for example, "1 234\nbattles" gives 5, and that
        // index is passed to TextStyler. Text without a break is left as it is.
        int battlesSplit = battlesView.getText().toString().indexOf("\n");
        int winsSplit = winsView.getText().toString().indexOf("\n");

        if (battlesSplit != -1) {
            TextStyler.applyTypeface(battlesView, typeface, battlesSplit);
        }
        if (winsSplit != -1) {
            TextStyler.applyTypeface(winsView, typeface, winsSplit);
        }
    }

    /**
     * Sorts the warplanes and groups them.
     * 
     * @param option the sort option
     */
    public void setSortOption(SortOption option) {
        // A null option is ignored and leaves the current groups and sortOption untouched.
        if (option != null) {
            sortOption = option;
            // Drops the old groups first; each branch below adds the new ones.
            clearGroups();

            switch (option) {
            case NATION:
                // Sorts the shared items list in place, then buckets a copy from getItems. Each
                // bucket therefore keeps the comparator's order inside a nation: class, then
                // level, battles and win rate.
                WarplaneSorter.sort(items, option);
                Map<WarplaneNation, List<WarplaneEntry>> warplaneGroups = new HashMap<WarplaneNation, List<WarplaneEntry>>();
                for (WarplaneEntry entry : getItems()) {
                    WarplaneNation nation = entry.nation;
                    if (!warplaneGroups.containsKey(nation)) {
                        warplaneGroups.put(nation, new ArrayList<WarplaneEntry>());
                    }
                    warplaneGroups.get(nation).add(entry);
                }
                // Walking WarplaneNation.values() emits groups in declaration order, whatever the
                // HashMap iteration order. Nations without warplanes get no group.
                for (WarplaneNation nation : WarplaneNation.values()) {
                    List<WarplaneEntry> warplaneList = warplaneGroups.get(nation);
                    if (warplaneList != null) {
                        List<WarplaneItem> formattedList = new ArrayList<WarplaneItem>();
                        for (WarplaneEntry entry : warplaneList) {
                            formattedList.add(item(entry));
                        }
                        if (formattedList.size() > 0) {
                            int large = WarplaneResources.getNationLargeIcon(nation);
                            String nationName = context.getResources().getString(WarplaneResources.getNationStringRes(nation));
                            // The group key is the nation's toString(), which createGroup uses to
                            // look up and record the expanded state.
                            addGroup(createGroup(nationNames.get(nation), large, nationName, warplaneList, formattedList));
                        }
                    }
                }
                break;
            case CLASS:
                groupByClass(option);
                break;
            case TIER:
                WarplaneSorter.sort(items, option);
                // Tier, battles and wins show no headers: rebuildList wraps the sorted entries in
                // one hidden group.
                rebuildList();
                break;
            case BATTLES:
                WarplaneSorter.sort(items, option);
                rebuildList();
                break;
            case WINS:
                WarplaneSorter.sort(items, option);
                rebuildList();
                break;
            default:
                throw new IllegalArgumentException("Unsupported sorting option: " + option);
            }

            // Runs after whichever branch ran has added its groups.
            rebuildVisibleItems();
        }
    }

    /**
     * Returns a copy taken under the lock, so callers iterate a snapshot even if setItems swaps
     * the list meanwhile.
     */
    synchronized List<WarplaneEntry> getItems() {
        return items != null ? new ArrayList<WarplaneEntry>(items) : null;
    }

    /**
     * Replaces the list reference under the same lock that getItems uses.
     */
    private synchronized void setItems(List<WarplaneEntry> list) {
        items = list;
    }

    /**
     * Returns the account IDs whose warplanes this adapter shows.
     */
    public List<Long> getAccountIds() {
        // Always a one-element list holding this adapter's single account.
        List<Long> ids = new ArrayList<Long>();
        ids.add(accountId);
        return ids;
    }

    /**
     * Save the list of warplanes of the player.
     * 
     * @param map map of warplanes by account ID
     */
    public void setWarplanes(Map<Long, List<Warplane>> map) {
        // Keeps only this adapter's account; other accounts in the map are ignored, and a missing
        // account leaves playerWarplanes null.
        playerWarplanes = map.get(accountId);
    }

    /**
     * Forgets the player's warplane records before a reload.
     */
    public void clearPlayerWarplanes() {
        // Makes isLoaded false until setWarplanes stores records again.
        playerWarplanes = null;
    }

    /**
     * Forgets the encyclopedia data and the entries built from it before a reload.
     */
    public void clearWarplaneDetails() {
        // An empty list rather than null keeps getItems and the sort code usable while details
        // reload.
        encyclopediaWarplanes = null;
        setItems(new ArrayList<WarplaneEntry>());
    }

    /** @return a list of IDs of warplanes for this page */
    public List<Long> getWarplaneIds() {
        // Collects the non-null IDs from the player's records; the list is empty while
        // playerWarplanes is null.
        List<Long> idList = new ArrayList<Long>();
        if (playerWarplanes != null) {
            for (Warplane warplane : playerWarplanes) {
                if (warplane != null && warplane.getWarplaneId() != null) {
                    idList.add(warplane.getWarplaneId());
                }
            }
        }
        return idList;
    }

    /**
     * True only after setWarplanes has found this account and setEncyclopedia has stored a
     * non-null map.
     */
    public boolean isLoaded() {
        return playerWarplanes != null && encyclopediaWarplanes != null;
    }

    /**
     * Adds all warplanes as a single hidden group.
     */
    private void rebuildList() {
        // Builds one WarplaneItem per entry in sorted order and wraps them in a header-less group
        // whose getItemType is 0.
        List<WarplaneItem> formattedList = new ArrayList<WarplaneItem>();
        for (WarplaneEntry entry : getItems()) {
            formattedList.add(item(entry));
        }

        addGroup(new WarplaneGroup(this, formattedList));
    }

    /**
     * Creates a formatted entry with additional info.
     * 
     * @param entry {@link WarplaneEntry}
     * @return the {@link WarplaneItem}
     */
    private WarplaneItem item(WarplaneEntry entry) {
        // Small icons for the row; the group headers use the large variants instead.
        final int nationIconRes = WarplaneResources.getNationSmallIcon(entry.nation);
        final int classIconRes = WarplaneResources.getClassSmallIcon(entry.warplaneClass);

        final String level = LevelFormatter.format(entry.level);

        // Wins and battles are passed to StatsFormatter as stored, with StatType.BATTLES; the
        // item's winsText stays null.
        final CharSequence battleText = formatter.formatStats(entry.wins, entry.battles, StatType.BATTLES);

        return new WarplaneItem(this, entry, nationIconRes, classIconRes, level, battleText);

    }

    /**
     * Creates a group from the given list, with the given name and image.
     * 
     * @param key key
     * @param classIconRes icon
     * @param groupName group name
     * @param entries warplane entries
     * @param formattedList formatted list
     * @return a group
     */
    private WarplaneGroup createGroup(String key, int classIconRes, String groupName, List<WarplaneEntry> entries, List<WarplaneItem> formattedList) {
        // Totals battles and wins over the group's entries, counting a null as 0. Entries with 10
        // battles and 6 wins plus one with null counts give a header of 10 battles and 6 wins.
        int wins = 0;
        int battles = 0;
        for (int i = 0; i < entries.size(); i++) {
            WarplaneEntry entry = entries.get(i);
            battles += entry.battles != null ? entry.battles : 0;
            wins += entry.wins != null ? entry.wins : 0;
        }
        final CharSequence battleText = formatter.formatStats(wins, battles, StatType.BATTLES);
        Boolean expanded;
        // Reuses the state recorded for this key by an earlier build or by GroupExpandListener, so
        // re-sorting keeps the user's open groups. A new key starts collapsed and is recorded.
        if (expandedGroups.containsKey(key)) {
            expanded = expandedGroups.get(key);
        } else {
            expanded = false;
            expandedGroups.put(key, expanded);
        }

        return new WarplaneGroup(this, key, classIconRes, groupName, battleText, formattedList, expanded);
    }

    /**
     * Callback for fetching encyclopedia warplane data.
     * 
     * @param encyclopediaWarplanesList encyclopedia map to save
     */
    public void setEncyclopedia(Map<Long, EncyclopediaWarplane> encyclopediaWarplanesList) {
        // Stores the map even when playerWarplanes is null; isLoaded then still waits on
        // setWarplanes.
        encyclopediaWarplanes = encyclopediaWarplanesList;
        List<WarplaneEntry> list = new ArrayList<WarplaneEntry>();

        // Without player records the item list is left as it was; with them it is replaced by the
        // joined entries.
        if (playerWarplanes != null) {
            for (Warplane warplane : playerWarplanes) {
                Long id = warplane != null ? warplane.getWarplaneId() : null;

                // We only add this to the list if we have encyclopedia info for it
                if (id != null && encyclopediaWarplanes != null && encyclopediaWarplanes.containsKey(id) && encyclopediaWarplanes.get(id) != null) {
                    // Joins each player record to its encyclopedia record by ID. Records with a
                    // null ID, or with no encyclopedia entry, are dropped.
                    list.add(new WarplaneEntry(this, warplane, encyclopediaWarplanes.get(id)));
                }
            }
            setItems(list);
        }
        // RefreshRunnable sorts, groups and calls notifyDataSetChanged on the UI thread. If no
        // sortOption has been set yet, it only sends the notification.
        invokeOnUiThread(new RefreshRunnable(this));
    }

    /**
     * Groups by the given option.
     * 
     * @param option sort option
     */
    private void groupByClass(SortOption option) {
        // Follows the nation branch of setSortOption: sort in place, bucket a copy by class, then
        // emit groups in WarplaneClass declaration order.
        WarplaneSorter.sort(items, option);
        Map<WarplaneClass, List<WarplaneEntry>> warplaneGroups = new HashMap<WarplaneClass, List<WarplaneEntry>>();
        for (WarplaneEntry entry : getItems()) {
            WarplaneClass wclass = entry.warplaneClass;
            if (!warplaneGroups.containsKey(wclass)) {
                warplaneGroups.put(wclass, new ArrayList<WarplaneEntry>());
            }
            warplaneGroups.get(wclass).add(entry);
        }
        for (WarplaneClass wclass : WarplaneClass.values()) {
            List<WarplaneEntry> warplaneList = warplaneGroups.get(wclass);
            if (warplaneList != null) {
                List<WarplaneItem> formattedList = new ArrayList<WarplaneItem>();
                for (WarplaneEntry entry : warplaneList) {
                    formattedList.add(item(entry));
                }
                if (formattedList.size() > 0) {
                    int large = WarplaneResources.getClassLargeIcon(wclass);
                    String className = context.getResources().getString(WarplaneResources.getClassStringRes(wclass));
                    // Class groups are keyed by the class's toString() and keep their expanded
                    // state in the same map as the nation groups.
                    addGroup(createGroup(classNames.get(wclass), large, className, warplaneList, formattedList));
                }
            }
        }
    }

}
