/*
 * Maps every WarplaneClass constant to its toString() text; WarplanesAdapter uses these strings as
 * class-group keys.
 */
package net.galderex.mobile.screens.profile.warplanes;

import java.util.HashMap;

import wgn.api.wotobject.WarplaneClass;

@SuppressWarnings("serial")
/** Map to get a warplane class name. */
final class ClassNameMap extends HashMap<WarplaneClass, String> {
    ClassNameMap() {
        for (WarplaneClass wclass : WarplaneClass.values()) {
            put(wclass, wclass.toString());
        }
    }
}
