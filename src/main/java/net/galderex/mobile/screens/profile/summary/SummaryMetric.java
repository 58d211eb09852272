/*
 * Lists the statistics shown on the profile summary, each constant tying a MetricCategory to a
 * drawable icon and a title string resource. values() returns them in declaration order: four
 * overall-result metrics followed by five battle-performance metrics.
 */
package net.galderex.mobile.screens.profile.summary;

import net.galderex.wowpa.R;

public enum SummaryMetric {
    /**
     * The first four constants belong to OVERALL_RESULTS and the remaining five to
     * BATTLE_PERFORMANCE, so any code grouping by category sees them in that order.
     */
    BATTLES_PARTICIPATED(MetricCategory.OVERALL_RESULTS, R.drawable.battles_count, R.string.battles_participated),
    VICTORIES(MetricCategory.OVERALL_RESULTS, R.drawable.wins_ratio, R.string.total_victories),
    BATTLES_SURVIVED(MetricCategory.OVERALL_RESULTS, R.drawable.survived_ratio, R.string.battles_survived),
    TOTAL_EXPERIENCE(MetricCategory.OVERALL_RESULTS, R.drawable.xp_amount, R.string.total_experience),
    DESTROYED_AIR_TARGETS(MetricCategory.BATTLE_PERFORMANCE, R.drawable.frags_count, R.string.total_destroyed),
    DESTROYED_GROUND_TARGETS(MetricCategory.BATTLE_PERFORMANCE, R.drawable.buildings_destroyed_count, R.string.targets_destroyed),
    HIT_RATIO(MetricCategory.BATTLE_PERFORMANCE, R.drawable.hits_ratio, R.string.hit_ratio),
    DAMAGE_AIR_TARGETS_CAUSED(MetricCategory.BATTLE_PERFORMANCE, R.drawable.damage_dealt, R.string.damage_caused_aircraft),
    DAMAGE_GROUND_TARGETS_CAUSED_TARGETS(MetricCategory.BATTLE_PERFORMANCE, R.drawable.buildings_damage_dealt, R.string.damage_caused_targets);
    /**
     * These three fields are assigned only by the constructor and are read only through the
     * getters below, so each constant's values are fixed once the enum is loaded.
     */
    private MetricCategory category;
    private int iconRes;
    private int titleRes;

    SummaryMetric(MetricCategory category, int iconRes, int titleRes) {
        this.category = category;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
    public final MetricCategory getCategory(){
        return category;
    }
    public final int getIconRes() {
        return iconRes;
    }
    public final int getTitleRes() {
        return titleRes;
    }
}
