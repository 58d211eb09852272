/*
 * List adapter that shows saved search history entries as one-line hints. Each row displays an
 * entry's text in a reused or newly inflated layout.
 */
package net.galderex.framework.screens.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.galderex.mobile.objectmodel.HistoryEntry;
import net.galderex.wowpa.R;

public final class SearchHintAdapter extends BaseAdapter {

  	private LayoutInflater inflater;
    private List<HistoryEntry> entries;

    public SearchHintAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.entries = new ArrayList<HistoryEntry>();
    }

    public final void setEntries(List<HistoryEntry> entries) {
        // A null argument leaves an empty list, which shows no hints. The given list is kept, not
        // copied, and the list view is told to refresh.
        this.entries = entries != null ? entries : new ArrayList<HistoryEntry>();
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return this.entries.size();
    }

    @Override
    public final Object getItem(int index) {
        return this.entries.get(index);
    }

    @Override
    public final long getItemId(int index) {
        // Positions serve as ids, so an id can point to a different entry after setEntries.
        return index;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        // Rows recycled by the list keep their inflated layout, and only the text is set again.
        if(convertView == null) {
            // Inflating with a null parent means the root view gets no layout params from a
            // parent.
            convertView = this.inflater.inflate(R.layout.list_item_search_hint, null);
        }
        HistoryEntry entry = this.entries.get(position);
        TextView label = (TextView)convertView.findViewById(R.id.hint);
        label.setText(entry.getEntry());
        return convertView;
    }
}
