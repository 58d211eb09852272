package net.galderex.mobile.customwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The tier is kept as extraLevel. extraValue always starts as null.
 */
public final class ChartEntry {
    
    String name;
    public Integer color; 
    
    int id;
    int order;
    
    Bitmap icon;
    
    Integer extraLevel;
    
    Integer extraValue;

    public ChartEntry(Context context, int id, String name, Integer color, int order, int iconId, int tier) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.extraValue = null;
        // An icon id of 0 means no icon, and icon stays null.
        if (iconId != 0) {
            this.icon = BitmapFactory.decodeResource(context.getResources(), iconId);
        }
        this.extraLevel = tier;
        this.order = order;
    }
}
