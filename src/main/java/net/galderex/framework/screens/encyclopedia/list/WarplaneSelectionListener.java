package net.galderex.framework.screens.encyclopedia.list;

import java.util.List;

import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;

/**
 * Implemented by the screen that opens a warplane's details. warplaneIds gives the list order, so
 * neighbouring items can be reached.
 */
public interface WarplaneSelectionListener {

    /**
     * Called when user clicks on some warplane item in the encyclopedia.
     */
    void onEncyclopediaWarplaneItemClicked(long warplaneId, String warplaneTitle,
            String warplaneImageUrl, WarplaneNation warplaneNation,
            WarplaneClass warplaneClass, int warplaneTier, boolean isWarplanePremium,
            List<Long> warplaneIds);
}
