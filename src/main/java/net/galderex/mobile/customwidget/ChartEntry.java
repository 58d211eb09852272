/*
 * Holds one chart entry: an id, a label, a boxed value, a bar colour and an optional icon bitmap.
 */
package net.galderex.mobile.customwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The value's own text colour is kept as valueColor. extraValue always starts as null.
 */
public final class ChartEntry {
    
    String name;
    public Integer value; 
    
    int id;
    int barColor;
    
    Bitmap icon;
    
    Integer valueColor;
    
    Integer extraValue;

    public ChartEntry(Context context, int id, String name, Integer value, int barColor, int iconId, int valueColor) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.extraValue = null;
        // The icon is decoded from a drawable resource only for a non-zero iconId; with iconId 0
        // no resource lookup happens and icon stays null.
        if (iconId != 0) {
            this.icon = BitmapFactory.decodeResource(context.getResources(), iconId);
        }
        this.valueColor = valueColor;
        this.barColor = barColor;
    }
}
