package net.galderex.mobile.screens.profile.warplanes;

import android.view.View;

/** Passes a click on a warplane item to the adapter's {@link WarplaneClickListener} context. */
final class WarplaneItemClickListener implements View.OnClickListener {

    /** The adapter whose context receives the click. */
    final WarplanesAdapter owner;

    /** Keep track of this clickable's item. */
    final WarplaneItem item;

    /**
     * Create a new {@link View.OnClickListener} from the given adapter and view model.
     */
    WarplaneItemClickListener(WarplanesAdapter adapter, WarplaneItem item) {
        // Clicks go to the adapter's context, which must implement WarplaneClickListener or the
        // cast in onClick fails.
        owner = adapter;
        // Holds the item bound when the listener was made, so the click reports that warplane.
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ((WarplaneClickListener) owner.context).onWarplaneItemClicked(item.warplane.warplaneId, item.warplane.name, item.warplane.imageUrl,
                item.warplane.nation, item.warplane.warplaneClass, item.warplane.level, item.warplane.premium);
    }
}
