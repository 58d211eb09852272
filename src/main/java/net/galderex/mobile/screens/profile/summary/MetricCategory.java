/*
 * Groups summary metrics into overall results and battle performance categories.
 */
package net.galderex.mobile.screens.profile.summary;

public enum  MetricCategory {
    OVERALL_RESULTS,
    BATTLE_PERFORMANCE
}
