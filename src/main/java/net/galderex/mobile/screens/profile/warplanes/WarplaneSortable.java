package net.galderex.mobile.screens.profile.warplanes;

import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;

/**
 * Structure for objects to be sorted by {@link WarplaneSorter}.
 */
public interface WarplaneSortable {

    /** @return warplaneClass */
    WarplaneClass getWarplaneClass();

    /** @return nation */
    WarplaneNation getNation();

    /** @return level */
    int getLevel();

    /** @return battles */
    Integer getBattles();

    /** @return wins */
    int getWins();
}
