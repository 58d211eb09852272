/*
 * Maps every WarplaneNation constant to its toString() text, which WarplanesAdapter uses as the
 * key of each nation group.
 */
package net.galderex.mobile.screens.profile.warplanes;

import java.util.HashMap;

import wgn.api.wotobject.WarplaneNation;

@SuppressWarnings("serial")
/** Map to get a warplane nation name. */
final class NationNameMap extends HashMap<WarplaneNation, String> {
    NationNameMap() {
        for (WarplaneNation nation : WarplaneNation.values()) {
            put(nation, nation.toString());
        }
    }
}
