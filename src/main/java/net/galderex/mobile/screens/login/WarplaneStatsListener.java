/*
 * Last step of the statistics chain. It joins the account's aircraft list, which holds
 * per-aircraft battles and wins, with the details map keyed by aircraft id. From this it finds the
 * highest aircraft level and sums battles and wins per aircraft class. It stores the top level and
 * bucketed win rates for fighters, heavy fighters and attack aircraft, then logs the event. On
 * error all four keys become "error" and the event is logged.
 */
package net.galderex.mobile.screens.login;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.galderex.mobile.helpers.RatingBucket;

import wgn.api.request.RequestListener;
import wgn.api.wotobject.Warplane;
import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;

final class WarplaneStatsListener implements RequestListener {

    final WarplaneListListener parent;

    final List warplanes;

    WarplaneStatsListener(final WarplaneListListener parent, final List warplanes) {
        this.parent = parent;
        this.warplanes = warplanes;
    }

    @Override
    public final void onError(final wgn.api.request.errors.Error e) {
        parent.parent.parent.task.params.put("max aircraft level", "error");
        parent.parent.parent.task.params.put("fighters", "error");
        parent.parent.parent.task.params.put("heavy fighters", "error");
        parent.parent.parent.task.params.put("attack aircraft", "error");
        parent.parent.parent.task.logStats();
    }

    @Override
    public final void onSuccess(final Object object) {
        if (object == null) {
            return;
        }
        final Map<Long, EncyclopediaWarplane> info = (Map<Long, EncyclopediaWarplane>) object;
        // calculate levels and stats per classes
        int maxLevel = 0;
        final Map<WarplaneClass, Integer> battles = new HashMap<WarplaneClass, Integer>();
        final Map<WarplaneClass, Integer> wins = new HashMap<WarplaneClass, Integer>();
        // Every class starts at zero, so the gets below always find a value, and a class with no
        // aircraft reads as zero battles.
        for (final WarplaneClass type : WarplaneClass.values()) {
            battles.put(type, 0);
            wins.put(type, 0);
        }
        for (final Warplane warplane : (List<Warplane>) warplanes) {
            // Aircraft with no id, or with no entry in the response, are left out.
            final EncyclopediaWarplane encWarplane = info.get(warplane.getWarplaneId());
            if (encWarplane == null) {
                continue;
            }
            // maxLevel starts at 0, so it stays 0 when no aircraft has details.
            if (maxLevel < encWarplane.getLevel()) {
                maxLevel = encWarplane.getLevel();
            }
            final WarplaneClass type = encWarplane.getWarplaneClass();
            int classBattles = battles.get(type);
            int classWins = wins.get(type);
            // Sums run per class. For example, two fighters at 30 of 60 and 10 of 40 give 40 wins
            // in 100 battles, a 40.0 rate.
            classBattles += warplane.getBattles();
            classWins += warplane.getWins();
            battles.put(type, classBattles);
            wins.put(type, classWins);
        }
        // A class with zero battles gets 0 instead of a division by zero. Only these three classes
        // are reported, even though every class is summed.
        final float winRateFighter = (battles.get(WarplaneClass.FIGHTER) != 0) ? ((float) wins.get(WarplaneClass.FIGHTER)
                / (float) battles.get(WarplaneClass.FIGHTER) * 100) : 0;
        final float winRateHeavyFighter = (battles.get(WarplaneClass.FIGHTER_HEAVY) != 0) ? ((float) wins.get(WarplaneClass.FIGHTER_HEAVY)
                / (float) battles.get(WarplaneClass.FIGHTER_HEAVY) * 100) : 0;
        final float winRateAssault = (battles.get(WarplaneClass.ASSAULT) != 0) ? ((float) wins.get(WarplaneClass.ASSAULT)
                / (float) battles.get(WarplaneClass.ASSAULT) * 100) : 0;
        // store event parameters
        parent.parent.parent.task.params.put("max aircraft level", String.valueOf(maxLevel));
        parent.parent.parent.task.params.put("fighters", RatingBucket.toRatingRange(winRateFighter));
        parent.parent.parent.task.params.put("heavy fighters", RatingBucket.toRatingRange(winRateHeavyFighter));
        parent.parent.parent.task.params.put("attack aircraft", RatingBucket.toRatingRange(winRateAssault));
        parent.parent.parent.task.logStats();
    }

}
