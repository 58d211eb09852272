package net.galderex.mobile.customwidget;

import android.graphics.Bitmap;

/**
 * Holds layout data for one chart bar.
 */
public final class ChartItem {

    int width;
    int height;
    int x;
    int y;
    
    int padding;
    int margin;
    
    double value;
    
    Bitmap icon;
}
