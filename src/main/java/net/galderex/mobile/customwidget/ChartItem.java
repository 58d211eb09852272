package net.galderex.mobile.customwidget;

import android.graphics.Bitmap;

/**
 * Holds the values and colours of one bar of the comparison chart.
 */
public final class ChartItem {

    int leftValue;
    int rightValue;
    int leftColor;
    int rightColor;
    
    int barColor;
    int backgroundColor;
    
    double ratio;
    
    Bitmap icon;
}
