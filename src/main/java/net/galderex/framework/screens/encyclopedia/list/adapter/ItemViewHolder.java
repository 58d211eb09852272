/*
 * Caches the views of one warplane slot so that createChildView skips repeated findViewById calls.
 */
package net.galderex.framework.screens.encyclopedia.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	ImageView icon;
	ImageView classIcon;
	ImageView nationIcon;
	TextView nameText;
	TextView levelText;
	View premiumBadge;
}
