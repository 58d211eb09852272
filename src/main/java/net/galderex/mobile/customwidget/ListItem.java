/*
 * Each row entry reports its view type through getItemType, which the adapter hands to Android for
 * view recycling.
 */
package net.galderex.mobile.customwidget;

public interface ListItem {
    int getItemType();
}
