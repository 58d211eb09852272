/*
 * Adapter for the list popup, with one checkable row per string and the row at selectedIndex
 * marked. Each getView binds a fresh ItemClickListener, which reads the package fields dialog and
 * listener to report the choice and close the dialog holding the list.
 */
package net.galderex.mobile.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.galderex.wowpa.R;

final class ListPopupAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> items;
    /**
     * Null means no row is marked selected.
     */
    private Integer selectedIndex;
    Dialog dialog;
    OnItemChosenListener listener;
    /**
     * Both resource ids must be non-null for the check indicator to show; if either is null the
     * indicator is hidden on every row.
     */
    private Integer checkedResId;
    private Integer uncheckedResId;

    public ListPopupAdapter(Context context, List<String> items, Integer selectedIndex, Dialog dialog,
                            OnItemChosenListener onItemChosenListener, Integer checkedResId, Integer uncheckedResId) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.dialog = dialog;
        this.listener = onItemChosenListener;
        this.checkedResId = checkedResId;
        this.uncheckedResId = uncheckedResId;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused as they are; every field below is set again, so nothing
            // carries over from the row's previous position.
            convertView = inflater.inflate(R.layout.list_item_popup_checkable, null);
        }
        boolean checked = false;
        if (selectedIndex != null) {
            // The Integer is unboxed for the comparison; e.g. selectedIndex 2 marks only position
            // 2.
            checked = selectedIndex == position;
        }

        final TextView itemTitle = (TextView) convertView.findViewById(R.id.item_title);
        itemTitle.setText(items.get(position));
        final View indicator = convertView.findViewById(R.id.checked_indicator);
        if (checkedResId != null && uncheckedResId != null) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setBackgroundResource(checked ? checkedResId : uncheckedResId);
        } else {
            indicator.setVisibility(View.GONE);
        }

        // A new listener per bind replaces the old one on a recycled view, so the captured
        // position and checked flag match the row now shown.
        convertView.setOnClickListener(new ItemClickListener(this, checked, position));
        return convertView;
    }
}
