/*
 * Caches the views of one leaderboard row so getView can reuse them through the row's tag instead
 * of looking them up again.
 */
package net.galderex.mobile.screens.encyclopedia.leaderboard;

import android.widget.ImageView;
import android.widget.TextView;

import net.galderex.mobile.customwidget.AnimateProgressIndicator;

public final class ItemViewHolder {

    TextView nameView;
    TextView value;
    TextView estimateValue;
    ImageView image;
    AnimateProgressIndicator estimateIndicator;
}
