/*
 * Callback given the tapped group's row position and its new expanded state after each toggle.
 */
package net.galderex.mobile.customwidget;

public interface OnGroupExpandListener {
    
    void onGroupToggled(int groupPosition, boolean isExpanded);
   
}
