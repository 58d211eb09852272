package uk.co.tallevik.header;

/**
 * Animation resource ids used by the header: the platform's fades.
 */
public final class AnimIds {

	public static final int fade_in = android.R.anim.fade_in;

	public static final int fade_out = android.R.anim.fade_out;
}
