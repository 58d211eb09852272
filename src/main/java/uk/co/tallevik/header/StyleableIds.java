package uk.co.tallevik.header;

/**
 * Styleable attribute arrays used by the header.
 */
public final class StyleableIds {

	/**
	 * The action bar style's attributes, read by position: index 5 gives the background's
	 * resource id and index 10 the background drawable.
	 */
	public static final int[] ActionBar = {
			android.R.attr.title,
			android.R.attr.height,
			android.R.attr.divider,
			android.R.attr.backgroundStacked,
			android.R.attr.backgroundSplit,
			android.R.attr.background,
			android.R.attr.icon,
			android.R.attr.logo,
			android.R.attr.displayOptions,
			android.R.attr.subtitle,
			android.R.attr.background };
}
