/*
 * Picks a theme color from resources: default_color_12 for the night theme, default_color_11
 * otherwise, returned as a packed color int.
 */
package net.galderex.mobile.helpers;

import android.content.Context;

import net.galderex.wowpa.R;

public final class ThemeColors {
	public static int getThemeColor(Context context, boolean isNightTheme) {
		if (isNightTheme) {
			return context.getResources().getColor(R.color.default_color_12);
		} else {
			return context.getResources().getColor(R.color.default_color_11);
		}
	}
}
