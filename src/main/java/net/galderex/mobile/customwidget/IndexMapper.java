/*
 * Single-method contract that maps a view index to another index.
 */
package net.galderex.mobile.customwidget;

public interface IndexMapper {
    
    int mapIndex(int viewIndex); 
}
