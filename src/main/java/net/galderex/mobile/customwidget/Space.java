package net.galderex.mobile.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Space is a lightweight View subclass that may be used to create gaps between
 * components in general purpose layouts.
 */
public final class Space extends View {

    /**
     * Creates a new space.
     * 
     * @param context The Context the view is running in, through which it can
     *        access the current theme, resources, etc.
     */
    public Space(Context context) {
        this(context, null);
    }

    /**
     * Creates a new space.
     * 
     * @param context The Context the view is running in, through which it can
     *        access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public Space(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates a new space.
     * 
     * @param context The Context the view is running in, through which it can
     *        access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyle An attribute in the current theme that contains a
     *        reference to a style resource that supplies default values for the
     *        view. Can be 0 to not look for defaults.
     */
    public Space(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * EXACTLY uses the size from the spec, UNSPECIFIED uses the suggested minimum, and AT_MOST
     * uses the smaller of the two. For example, minimum 20 with AT_MOST 10 gives 10.
     */
    private static int resolveSpaceSize(int specSize, int measureSpec) {
        int result = specSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specWidth = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
        case MeasureSpec.EXACTLY:
            result = specWidth;
            break;
        case MeasureSpec.UNSPECIFIED:
            result = specSize;
            break;
        case MeasureSpec.AT_MOST:
            result = Math.min(specSize, specWidth);
            break;
        }

        return result;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSpaceSize(getSuggestedMinimumWidth(),
                widthMeasureSpec);
        int height = resolveSpaceSize(getSuggestedMinimumHeight(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Overriding draw skips all drawing, including the background, so the view only takes up
     * space.
     */
    @Override
    public final void draw(Canvas canvas) {
        // Does nothing.
    }

}
