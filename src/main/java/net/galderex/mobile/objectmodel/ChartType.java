/*
 * Integer codes for the three chart categories: nations, classes and levels.
 */
package net.galderex.mobile.objectmodel;

public interface ChartType {
	public static final int NATIONS = 0;
	public static final int CLASSES = 1;
	public static final int LEVELS = 2;
}
