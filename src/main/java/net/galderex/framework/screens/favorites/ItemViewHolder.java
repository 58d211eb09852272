/*
 * Holds the name, battles, wins and icon views of one list row.
 */
package net.galderex.framework.screens.favorites;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
    TextView nameView;
    TextView battlesView;
    TextView winsView;
    ImageView iconView;
}
