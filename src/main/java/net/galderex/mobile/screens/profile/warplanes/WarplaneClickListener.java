package net.galderex.mobile.screens.profile.warplanes;

import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;

/**
 * Passes everything needed to open one warplane's details, including whether it is premium.
 */
public interface WarplaneClickListener {
    void onWarplaneItemClicked(long warplaneId, String warplaneName, String warplaneIconUrl, WarplaneNation nation, WarplaneClass warplaneClass, int tier, boolean premium);
}
