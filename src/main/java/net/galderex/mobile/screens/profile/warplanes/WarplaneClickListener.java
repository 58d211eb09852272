package net.galderex.mobile.screens.profile.warplanes;

import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;

/**
 * Passes everything needed to open one warplane's details, including whether it is in the user's
 * own list.
 */
public interface WarplaneClickListener {
    void onWarplaneItemClicked(long accountId, String playerName, String warplaneName, WarplaneNation nation, WarplaneClass warplaneClass, int tier, boolean existsInUserList);
}
