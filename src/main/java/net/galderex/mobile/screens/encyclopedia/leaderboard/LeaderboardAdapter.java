/*
 * List adapter that turns each warplane into a LeaderboardItem holding its normalized estimate and
 * raw feature value, sorts them highest estimate first, and binds them to leaderboard rows. The
 * reference warplane's row gets its own background. Leaderboard numbers below
 * clickableLeaderboardCount use selector backgrounds and click listeners, while higher ones use
 * plain colors and rows stay unclickable. The package-visible fields are read by ItemClickListener
 * when a row is clicked.
 */
package net.galderex.mobile.screens.encyclopedia.leaderboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.customwidget.AnimateProgressIndicator;
import net.galderex.mobile.helpers.NumberFormatter;
import net.galderex.mobile.helpers.ThemeColors;
import net.galderex.mobile.objectmodel.Feature;
import net.galderex.mobile.objectmodel.FeatureSet;
import net.galderex.mobile.screens.encyclopedia.ConfigType;
import net.galderex.wowpa.R;

import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

public final class LeaderboardAdapter extends BaseAdapter {
    
    /**
     * Shared instance used to sort the items in the constructor.
     */
    public final static Comparator<LeaderboardItem> COMPARATOR = new ItemComparator();

    Context context;
    int leaderboardNumber;
    List<Long> warplaneIds;
    ConfigType configType;
    ConfigType allWarplanesConfigType;
    EncyclopediaWarplane warplane;
    Map<Long, FeatureSet> featureSets;

    private LayoutInflater inflater;
    private Feature feature;
    private List<LeaderboardItem> items;
    /**
     * Leaderboard numbers below this value get clickable rows; it is set to 2, so numbers 0 and 1
     * qualify.
     */
    private int clickableLeaderboardCount;

    public LeaderboardAdapter(Context context,
                              EncyclopediaWarplane warplane,
                              List<EncyclopediaWarplane> allWarplanes,
                              Map<Long, FeatureSet> fullFeatureSet,
                              Map<Long, Double> normalizedFeatureSets,
                              Feature feature,
                              List<Long> warplaneIds,
                              ConfigType configType,
                              ConfigType allWarplanesConfigType,
                              int leaderboardNumber) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.warplaneIds = warplaneIds;
        this.warplane = warplane;
        this.feature = feature;
        this.featureSets = fullFeatureSet;
        this.configType = configType;
        this.allWarplanesConfigType = allWarplanesConfigType;
        this.leaderboardNumber = leaderboardNumber;
        clickableLeaderboardCount = 2;
        items = new ArrayList<LeaderboardItem>();
        for (EncyclopediaWarplane item : allWarplanes) {
            long id = item.getWarplaneId();
            // Every warplane id must have entries in both normalizedFeatureSets and
            // fullFeatureSet; a missing one yields null and the unboxing or the chained get throws
            // NullPointerException.
            double normalizedValue = normalizedFeatureSets.get(id);
            double featureValue = this.featureSets.get(id).get(feature);
            int backgroundResource = 0;
            // Example: with leaderboardNumber 1 the reference warplane gets selector_item_3 and
            // the others selector_item_5; with 2 they get the plain colors default_color_3 and
            // default_color_5.
            if (this.leaderboardNumber < clickableLeaderboardCount) {
                if (id == warplane.getWarplaneId()) {
                    backgroundResource = R.drawable.selector_item_3;
                } else {
                    backgroundResource = R.drawable.selector_item_5;
                }
            } else {
                if (id == warplane.getWarplaneId()) {
                    backgroundResource = R.color.default_color_3;
                } else {
                    backgroundResource = R.color.default_color_5;
                }
            }
            items.add(new LeaderboardItem(item, normalizedValue,  item.isPremium(), featureValue, backgroundResource));
        }
        // Sorted once here, so every position used by getItem and getView refers to this order.
        Collections.sort(items, COMPARATOR);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids follow the sorted order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;

        // A new row is inflated and its views cached in a holder stored as the tag; a recycled row
        // reuses that holder.
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.list_item_leaderboard, parent, false);

            holder.estimateIndicator = (AnimateProgressIndicator) convertView.findViewById(R.id.estimate_indicator);
            holder.estimateValue = (TextView) convertView.findViewById(R.id.estimate_value);
            holder.nameView = (TextView) convertView.findViewById(R.id.warplane_name);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.value = (TextView) convertView.findViewById(R.id.value);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        // estimate
        LeaderboardItem item = (LeaderboardItem) getItem(position);
        holder.estimateIndicator.showValue(item.estimate, false);
        holder.estimateValue.setText(NumberFormatter.formatAdaptive(item.estimate));
        
        holder.nameView.setText(item.warplane.getLocalizedName());
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(item.nationIcon, 0, 0, 0);
        // Text color comes from the theme and depends on the premium flag.
        holder.nameView.setTextColor(ThemeColors.getThemeColor(context, item.premium));
        holder.value.setText(NumberFormatter.formatDecimal(item.featureValue));
        // Only PRICE rows get a currency icon, gold for premium and silver otherwise.
        if (feature == Feature.PRICE) {
            int icon = item.premium ? R.drawable.ic_gold_small : R.drawable.ic_silver_small;
            holder.value.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
        // Background is set on every bind because rows are recycled across items.
        convertView.setBackgroundResource(item.backgroundRes);
        
        // The large image is loaded asynchronously into the row, showing a placeholder meanwhile
        // and resized to the encyclopedia image dimensions.
        Picasso.with(AssistantApp.getAppContext()).load(item.warplane.getLargeImageUrl())
                    .placeholder(R.drawable.ic_image_placeholder)
                    .noFade()
                    .resizeDimen(R.dimen.enc_warplane_image_width, R.dimen.enc_warplane_image_height)
                    .into(holder.image, null);
        // leaderboardNumber is fixed for the adapter, so either every row gets a listener or none
        // does.
        if (leaderboardNumber < clickableLeaderboardCount) {
            convertView.setOnClickListener(new ItemClickListener(this, item));
        }
        return convertView;
    }
    
}
