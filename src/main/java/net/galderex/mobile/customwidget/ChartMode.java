/*
 * Selects between a single-series chart and a comparison chart.
 */
package net.galderex.mobile.customwidget;

enum ChartMode {
    SINGLE, 
    COMPARISON;
}
