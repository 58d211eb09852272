/*
 * Direction of the indicator animation a group still has to play after being toggled.
 */
package net.galderex.mobile.customwidget;

enum ExpandState {
    COLLAPSE,
    EXPAND
}
