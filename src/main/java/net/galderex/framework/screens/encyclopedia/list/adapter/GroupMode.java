/*
 * Grouping that applyFilters applies to the filtered warplanes.
 */
package net.galderex.framework.screens.encyclopedia.list.adapter;

enum GroupMode {
	GROUP_BY_NATIONS, GROUP_BY_CLASSES, NONE
}
