/*
 * Click handler for one warplane slot. It casts the adapter's context to
 * WarplaneSelectionListener, so that context must implement it, and passes the tapped warplane's
 * fields together with the adapter's full id list.
 */
package net.galderex.framework.screens.encyclopedia.list.adapter;

import android.view.View;

import net.galderex.framework.screens.encyclopedia.list.WarplaneSelectionListener;

final class ItemClickListener implements View.OnClickListener {
	final EncyclopediaListAdapter adapter;
	final ListWarplane warplane;

	ItemClickListener(EncyclopediaListAdapter adapter, ListWarplane warplane) {
		super();
		this.adapter = adapter;
		this.warplane = warplane;
	}

	@Override
	public final void onClick(View view) {
		((WarplaneSelectionListener) adapter.context).onEncyclopediaWarplaneItemClicked(warplane.id,
                warplane.name, warplane.imageUrl, warplane.warplaneNation, warplane.warplaneClass, warplane.level, warplane.premium, adapter.warplaneIds);
	}
}
