/*
 * List adapter that shows each available cluster as a row with its icon and localized name, and
 * sends row taps to a RegionSelectionView through RegionClickListener. Rows are recycled through a
 * RegionViewHolder kept as the view's tag, so only a new row inflates the layout and looks up its
 * text view.
 */
package net.galderex.mobile.screens.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.galderex.mobile.objectmodel.Cluster;
import net.galderex.wowpa.R;

final class RegionListAdapter extends BaseAdapter {

    /**
     * Context.
     */
    private Context context;

    /**
     * Layout inflater reference.
     */
    private LayoutInflater inflater;

    /**
     * Available regions.
     */
    private List<? extends Cluster> regions;

    /**
     * Callback listener.
     */
    /*package*/ RegionSelectionView listener;

    /**
     * Constructor.
     *
     * @param context Context
     */
    public RegionListAdapter(final Context context, final RegionSelectionView listener, final List<? extends Cluster> regions) {
        this.context = context;
        this.listener = listener;
        // The inflater is fetched once here and reused for every new row in getView.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.regions = regions;
    }

    @Override
    public final int getCount() {
        return regions.size();
    }

    @Override
    public final Object getItem(final int position) {
        return regions.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The id is the row position itself, not anything taken from the cluster.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        final Cluster region = (Cluster) getItem(position);
        RegionViewHolder holder;

        // A recycled view already carries its holder as the tag. A new view gets one attached so
        // later reuse can skip findViewById.
        if (convertView == null) {
            // Initialize layout and ViewHolder instance.
            convertView = inflater.inflate(R.layout.list_item_region, parent, false);

            holder = new RegionViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.list_item_region);
            convertView.setTag(holder);
        } else {
            holder = (RegionViewHolder) convertView.getTag();
        }
        // Icon, text and click listener are set on every call, because a recycled row still shows
        // its previous cluster.
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(region.getIcon(), 0, 0, 0);
        holder.nameView.setText(region.getName(context));
        // Add listener to convertView.
        convertView.setOnClickListener(new RegionClickListener(this, region));

        return convertView;
    }

}
