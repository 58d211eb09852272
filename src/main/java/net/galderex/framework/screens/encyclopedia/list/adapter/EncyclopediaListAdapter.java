/*
 * Turns a list of warplanes into an expandable list of two-column rows, filtered and optionally
 * grouped by nation or class. The constructor builds one NationFilter per nation string and one
 * ClassFilter per class string as group templates, then calls applyFilters. setFilters and
 * setActiveFilter swap the filter state and call applyFilters again. applyFilters picks the
 * matching warplanes, pairs them into WarplaneRow items with buildRows and wraps those in
 * GroupItem groups. createGroupView and createChildView bind headers and rows to views, and
 * ItemClickListener handles a tap on a single warplane.
 */
package net.galderex.framework.screens.encyclopedia.list.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.galderex.framework.screens.encyclopedia.list.filter.ClassFilter;
import net.galderex.framework.screens.encyclopedia.list.filter.FilterBase;
import net.galderex.framework.screens.encyclopedia.list.filter.NationFilter;
import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.customwidget.ExpandableGroupAdapter;
import net.galderex.mobile.helpers.ThemeColors;
import net.galderex.mobile.popup.LevelFormatter;
import net.galderex.wowpa.R;

public final class EncyclopediaListAdapter extends ExpandableGroupAdapter {

	private LayoutInflater inflater;
    /**
     * Package-private so ItemClickListener can pass the whole id list along with the tapped
     * warplane.
     */
    List<Long> warplaneIds;
	private List<ListWarplane> allWarplanes;
	/**
	 * Used only while activeFilter is null: a warplane must pass every filter here, and the first
	 * filter with a null value also picks the grouping mode.
	 */
	private List<FilterBase> activeFilters;
	private List<ListWarplane> filteredWarplanes;
	/**
	 * When non-null, this filter replaces activeFilters entirely and the result is one headerless
	 * group.
	 */
	private FilterBase activeFilter;
	private Drawable placeholderDrawable;
	private Map<String, Integer> nationIcons;
	private Map<String, Integer> classIcons;
	/**
	 * Group templates built once in the constructor, in the order of the given lists; that order
	 * becomes the order of the group headers.
	 */
	private List<FilterBase> classGroups;
	private List<FilterBase> nationGroups;

	public EncyclopediaListAdapter(Context context, List<Long> warplaneIds, List<ListWarplane> warplanes, List<FilterBase> activeFilters, FilterBase activeFilter,
			Map<String, Integer> nationIcons, Map<String, Integer> classIcons, List<String> nationsList, List<String> classesList) {
		super(context);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.warplaneIds = warplaneIds;
		this.allWarplanes = warplanes;
		this.activeFilters = activeFilters;
		this.activeFilter = activeFilter;
		// Loaded once and shared by every image request as both the placeholder and the error
		// image.
		this.placeholderDrawable = context.getResources().getDrawable(R.drawable.ic_image_placeholder);
		this.nationIcons = nationIcons;
		this.classIcons = classIcons;
		this.filteredWarplanes = new ArrayList<ListWarplane>();
		nationGroups = new ArrayList<FilterBase>();
		for (String nation : nationsList) {
			FilterBase nationFilter = new NationFilter(nation);
			nationGroups.add(nationFilter);
		}

		classGroups = new ArrayList<FilterBase>();
		for (String kind : classesList) {
			FilterBase classFilter = new ClassFilter(kind);
			classGroups.add(classFilter);
		}

		// Runs last because grouping reads the nationGroups and classGroups templates built just
		// above.
		applyFilters();
	}

	@Override
	protected final View createGroupView(int position, ViewGroup parent) {
		View itemView;

		itemView = inflater.inflate(R.layout.list_item_enc_group, null);

		GroupItem item = (GroupItem) getItem(position);
		if (item != null) {
			ImageView icon = (ImageView) itemView.findViewById(R.id.image);
			icon.setImageResource(item.imageRes);
			TextView title = (TextView) itemView.findViewById(R.id.title);
			title.setText(item.title);
		}

		return itemView;
	}

	@Override
	protected final int getIndicatorId() {
		return R.id.group_indicator;
	}

	@Override
	protected final View createChildView(int position, View convertView, ViewGroup parent) {
		WarplaneRow item = (WarplaneRow) getItem(position);
		RowHolder holder;
		boolean holderExists;

		// A new row view gets exactly two warplane slots, each with weight 1 so they share the row
		// width equally; the RowHolder keeps them in slot order for later reuse.
		if (convertView == null) {
			// Holder does not exist yet
			holderExists = false;
			holder = new RowHolder();
			holder.items = new ArrayList<ViewGroup>();
			convertView = inflater.inflate(R.layout.list_item_enc_row, null);
			List<ViewGroup> rowItems = new ArrayList<ViewGroup>(2);
			for (int i = 0; i < 2; i++) {
				ViewGroup itemView = (ViewGroup) inflater.inflate(R.layout.list_item_enc_warplane, null);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
				itemView.setLayoutParams(layoutParams);
				rowItems.add(itemView);
				((LinearLayout) convertView).addView(itemView);
				holder.items.add(itemView);
			}
		} else {
			// Holder is stored in the view's tag
			holderExists = true;
			holder = (RowHolder) convertView.getTag();
		}

		if (item != null) {
			for (int i = 0; i < 2; i++) {
				ViewGroup itemView = holder.items.get(i);
				ListWarplane warplane = null;
				// Slot i shows warplane i of the row; with an odd count the last row has one
				// warplane, and slot 1 is made INVISIBLE rather than GONE so slot 0 still takes
				// only half the width.
				if (i < item.warplanes.size()) {
					// The last row may have a single warplane only
					warplane = item.warplanes.get(i);
				}
				if (warplane != null) {
					convertView.setEnabled(true);
					itemView.setVisibility(View.VISIBLE);
					ItemViewHolder itemHolder;
					// A slot's holder is reused only when the row was recycled and the slot
					// already has one; a slot that was hidden until now has no tag yet, so its
					// holder is built here the first time it shows a warplane.
					if (holderExists && itemView.getTag() != null) {
						// Holder is stored in the view's tag
						itemHolder = (ItemViewHolder) itemView.getTag();
					} else {
						// Holder does not exist yet
						itemHolder = new ItemViewHolder();
						itemHolder.icon = (ImageView) itemView.findViewById(R.id.image);
						itemHolder.nationIcon = (ImageView) itemView.findViewById(R.id.nation);
						itemHolder.classIcon = (ImageView) itemView.findViewById(R.id.warplane_class);
						itemHolder.nameText = (TextView) itemView.findViewById(R.id.name);
						itemHolder.levelText = (TextView) itemView.findViewById(R.id.level);
						itemHolder.premiumBadge = itemView.findViewById(R.id.premium);
						itemView.setTag(itemHolder);
					}
					// Icons are looked up by the warplane's nation and type strings in the same
					// maps that supply the group header icons.
					int nationIconRes = nationIcons.get(warplane.nation);
					itemHolder.nationIcon.setImageResource(nationIconRes);
					int classIconRes = classIcons.get(warplane.type);
					itemHolder.classIcon.setImageResource(classIconRes);
					itemHolder.levelText.setText(LevelFormatter.format(warplane.level));
					itemHolder.nameText.setText(warplane.name);
					itemHolder.nameText.setTextColor(ThemeColors.getThemeColor(context, warplane.premium));
					itemHolder.premiumBadge.setVisibility(warplane.premium ? View.VISIBLE : View.GONE);
					itemView.setOnClickListener(new ItemClickListener(this, warplane));

					Picasso.with(AssistantApp.getAppContext()).load(warplane.imageUrl).placeholder(placeholderDrawable).error(placeholderDrawable).into(itemHolder.icon, null);
					// Only the left slot (i == 0) gets the bordered selector; the right slot uses
					// the plain item selector.
					if (i <= 0) {
						itemView.setBackgroundResource(R.drawable.selector_enc_list_item_with_border);
					} else {
						itemView.setBackgroundResource(R.drawable.selector_item);
					}
				} else {
					convertView.setEnabled(false);
					itemView.setVisibility(View.INVISIBLE);
				}
			}
		}

		// Store holder in the view's tag
		convertView.setTag(holder);

		return convertView;
	}

	/**
	 * True when the last applyFilters pass kept no warplanes, whichever branch produced them.
	 */
	public final boolean hasNoMatches() {
		return filteredWarplanes.isEmpty();
	}

	/**
	 * Replaces the filter list and rebuilds every group at once; a non-null activeFilter still
	 * takes precedence over the new list.
	 */
	public final void setFilters(List<FilterBase> activeFilters) {
		this.activeFilters = activeFilters;
		applyFilters();
	}

	/**
	 * Passing null switches back to filtering and grouping by activeFilters.
	 */
	public final void setActiveFilter(FilterBase activeFilter) {
		this.activeFilter = activeFilter;
		applyFilters();
	}

	/**
	 * Group building sits between clearGroups and rebuildVisibleItems from the base adapter, so
	 * any new addGroup call belongs inside that span.
	 */
	private void applyFilters() {
		clearGroups();
		if (activeFilter == null) {
			filteredWarplanes = keepMatching(allWarplanes, activeFilters);
			GroupMode groupMode = GroupMode.NONE;
			// Only the first filter with a null value decides grouping, and the loop stops there
			// even when that filter is neither kind. For example, [SearchFilter(),
			// NationFilter(null)] gives NONE, while [ClassFilter("x"), NationFilter(null)] gives
			// nation groups that hold only class x warplanes.
			for (FilterBase filter : activeFilters) {
				if (filter.getValue() == null) {
					if (filter instanceof NationFilter) {
						groupMode = GroupMode.GROUP_BY_NATIONS;
					} else if (filter instanceof ClassFilter) {
						groupMode = GroupMode.GROUP_BY_CLASSES;
					}
					break;
				}
			}
			switch (groupMode) {
			case GROUP_BY_NATIONS:
				addGroups(filteredWarplanes, nationGroups, nationIcons);
				break;
			case GROUP_BY_CLASSES:
				addGroups(filteredWarplanes, classGroups, classIcons);
				break;
			case NONE:
			default:
				// No grouping: all filtered warplanes go into one hidden group without a header.
				GroupItem group = new GroupItem(buildRows(filteredWarplanes));
				addGroup(group);
				break;
			}
		} else {
			// Only activeFilter is applied here; activeFilters is ignored and no grouping is done.
			List<ListWarplane> matchingWarplanes = new ArrayList<ListWarplane>();
			for (ListWarplane warplane : allWarplanes) {
				if (activeFilter.matches(warplane)) {
					matchingWarplanes.add(warplane);
				}
			}
			filteredWarplanes = matchingWarplanes;
			GroupItem group = new GroupItem(buildRows(filteredWarplanes));
			addGroup(group);
		}
		rebuildVisibleItems();
	}

	/**
	 * Each template filter takes its share of the already filtered warplanes, and empty groups are
	 * skipped. The template's value serves as the group name, the title and the icon key.
	 */
	private void addGroups(List<ListWarplane> warplanes, List<FilterBase> groups, Map<String, Integer> groupIcons) {
		for (FilterBase group : groups) {
			String title = group.getValue();
			List<ListWarplane> filteredWarplanes = keepMatching(warplanes, Arrays.asList(group));
			if (!filteredWarplanes.isEmpty()) {
				List<WarplaneRow> groupItems = buildRows(filteredWarplanes);
				GroupItem groupItem = new GroupItem(title, groupIcons.get(title), title, groupItems);
				addGroup(groupItem);
			}
		}
	}

	/**
	 * Keeps the warplanes that match every filter; an empty filter list keeps them all.
	 */
	private static List<ListWarplane> keepMatching(List<ListWarplane> warplanes, List<FilterBase> filters) {
		List<ListWarplane> matchingWarplanes = new ArrayList<ListWarplane>();
		for (ListWarplane warplane : warplanes) {
			boolean shouldAdd = true;
			for (FilterBase filter : filters) {
				if (!filter.matches(warplane)) {
					shouldAdd = false;
					break;
				}
			}
			if (shouldAdd) {
				matchingWarplanes.add(warplane);
			}
		}
		return matchingWarplanes;
	}

	/**
	 * Pairs warplanes in order: a row starts at each even index and is added after each odd index
	 * or at the last element. For example, five warplanes give rows [0,1], [2,3] and [4], and an
	 * empty list gives no rows.
	 */
	private static List<WarplaneRow> buildRows(List<ListWarplane> warplanes) {
		List<WarplaneRow> rowList = new ArrayList<WarplaneRow>();
		WarplaneRow row = null;
		for (int i = 0; i < warplanes.size(); i++) {
			ListWarplane warplane = warplanes.get(i);
			if (i % 2 == 0) {
				row = new WarplaneRow();
			}
			row.warplanes.add(warplane);
			if (((i + 1) % 2 == 0) || ((i == warplanes.size() - 1))) {
				rowList.add(row);
			}
		}
		return rowList;
	}
}
