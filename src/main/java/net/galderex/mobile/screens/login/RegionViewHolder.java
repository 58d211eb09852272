package net.galderex.mobile.screens.login;

import android.widget.TextView;

/**
 * Contains inflated views for list item.
 */
final class RegionViewHolder {

    TextView nameView;

}
