/*
 * Lookup tables that turn enum constants into small case numbers for switch statements. Each array
 * is indexed by a constant's ordinal and holds 1, 2 or 3 for listed constants and 0 for all
 * others. The tables cover property value types, configuration types and property types. Entries
 * are placed by ordinal when the class loads, so reordering an enum's constants still maps each
 * constant to the same case number.
 */
package net.galderex.mobile.screens.encyclopedia.modules;

import net.galderex.mobile.screens.encyclopedia.ConfigType;

import wgn.api.wotobject.encyclopedia.WarplaneModulePropertyType;
import wgn.api.wotobject.encyclopedia.WarplaneModulePropertyValueType;

final class SwitchMaps {

    /**
     * Sized from values().length, so every ordinal has a slot; unlisted constants read as 0, which
     * no case number uses.
     */
    static final int[] $SwitchMap$wgn$api$wotobject$encyclopedia$WarplaneModulePropertyValueType = new int[WarplaneModulePropertyValueType.values().length];
    static final int[] $SwitchMap$net$galderex$mobile$screens$encyclopedia$ConfigType;
    static final int[] $SwitchMap$wgn$api$wotobject$encyclopedia$WarplaneModulePropertyType;

    static
    {
        // Each assignment has its own try, so a constant missing from its enum at run time throws
        // NoSuchFieldError, is skipped, and leaves only its own entry at 0.
        try
        {
            $SwitchMap$wgn$api$wotobject$encyclopedia$WarplaneModulePropertyValueType[WarplaneModulePropertyValueType.DOUBLE.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$wgn$api$wotobject$encyclopedia$WarplaneModulePropertyValueType[WarplaneModulePropertyValueType.INT.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$wgn$api$wotobject$encyclopedia$WarplaneModulePropertyValueType[WarplaneModulePropertyValueType.STRING.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) { }
        // Created inside the static block before its entries are filled; the property type table
        // below follows the same pattern.
        $SwitchMap$net$galderex$mobile$screens$encyclopedia$ConfigType = new int[ConfigType.values().length];
        try
        {
            $SwitchMap$net$galderex$mobile$screens$encyclopedia$ConfigType[ConfigType.BASIC.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$net$galderex$mobile$screens$encyclopedia$ConfigType[ConfigType.TOP.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        $SwitchMap$wgn$api$wotobject$encyclopedia$WarplaneModulePropertyType = new int[WarplaneModulePropertyType.values().length];
        try
        {
            // Only PRICE_CREDIT and PRICE_XP get cases; any other property type maps to 0.
            $SwitchMap$wgn$api$wotobject$encyclopedia$WarplaneModulePropertyType[WarplaneModulePropertyType.PRICE_CREDIT.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$wgn$api$wotobject$encyclopedia$WarplaneModulePropertyType[WarplaneModulePropertyType.PRICE_XP.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
    }
}
