/*
 * Caches the seven views of one warplane row so a recycled row is rebound without repeated
 * findViewById lookups.
 */
package net.galderex.mobile.screens.profile.warplanes;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for the warplane item.
 */
final class ViewHolder {
    ImageView nationIconView;

    ImageView classIconView;

    TextView tierView;

    TextView nameView;

    TextView battlesView;

    TextView winsView;

    ImageView imageView;
}
