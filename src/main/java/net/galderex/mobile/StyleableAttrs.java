package net.galderex.mobile;

import net.galderex.wowpa.R;

/**
 * Attribute sets of the app's custom views, read by index (see res/values/attrs_profile.xml).
 */
public final class StyleableAttrs {

    /** [0] autoLoad. */
    public static final int[] LoadingLayout = R.styleable.LoadingLayout;

    /** [0] mode, [1] item height, [2] item spacing, [3..8] colours, [9] indicator icon. */
    public static final int[] HorizontalChartView = R.styleable.HorizontalChartView;

    /**
     * Only the arrays are meant for use; the private constructor keeps the class from being
     * instantiated.
     */
    private StyleableAttrs() {
    }
}
