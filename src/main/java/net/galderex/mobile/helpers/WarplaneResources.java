/*
 * Maps warplane nations, classes and equipment slots to this app's string and drawable resource
 * ids, and reads asset files as text. Each mapper is a switch on its enum, so a null argument
 * throws NullPointerException, and unmapped nations or classes give 0, which Android never assigns
 * to a resource. Slot icons instead fall back to gun drawables, choosing between active and
 * inactive by the installed flag.
 */
package net.galderex.mobile.helpers;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.galderex.wowpa.R;

import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;
import wgn.api.wotobject.encyclopedia.WarplaneModuleType;
import wgn.api.wotobject.encyclopedia.WarplaneSlotType;

public final class WarplaneResources {

	//
	// Nations resources.
	//

	public static int getNationStringRes(WarplaneNation nation) {
		// Six nations are mapped, the same set as the two icon mappers below; any other constant
		// returns 0.
		switch (nation) {
            case GERMANY:
                return R.string.vehicle_germany;

            case UK:
                return R.string.vehicle_uk;

            case USA:
                return R.string.vehicle_usa;

            case USSR:
                return R.string.vehicle_ussr;

            case JAPAN:
                return R.string.vehicle_japan;

            case CHINA:
                return R.string.vehicle_china;

            default:
                return 0;
		}

	}

	/**
	 * The large and small icon lookups mirror this switch case for case, so adding a nation means
	 * updating all three nation methods.
	 */
	public static int getNationLargeIcon(WarplaneNation nation) {
		switch (nation) {
            case GERMANY:
                return R.drawable.ic_nations_germany_large;
	
            case UK:
                return R.drawable.ic_nations_uk_large;

            case USA:
                return R.drawable.ic_nations_usa_large;

            case USSR:
                return R.drawable.ic_nations_ussr_large;

            case JAPAN:
                return R.drawable.ic_nations_japan_large;

            case CHINA:
                return R.drawable.ic_nations_china_large;

            default:
                return 0;
		}

	}

	public static int getNationSmallIcon(WarplaneNation nation) {
		switch (nation) {
            case GERMANY:
                return R.drawable.ic_nations_germany_small;
	
            case UK:
                return R.drawable.ic_nations_uk_small;

            case USA:
                return R.drawable.ic_nations_usa_small;

            case USSR:
                return R.drawable.ic_nations_ussr_small;
            
            case JAPAN:
                return R.drawable.ic_nations_japan_small;

            case CHINA:
                return R.drawable.ic_nations_china_small;

            default:
                 return 0;
		}
        	
		
	}

	//
	// Class resources.
	//
	
	public static int getClassStringRes(WarplaneClass wpClass) {
		// Only ASSAULT, FIGHTER and FIGHTER_HEAVY are mapped; the two class icon methods below
		// share this set, and any other class yields 0.
		switch (wpClass) {
			case ASSAULT:
				return R.string.vehicle_attack_aircraft;

			case FIGHTER:
				return R.string.vehicle_fighters;

			case FIGHTER_HEAVY:
				return R.string.vehicle_heavy_fighters;
                
			default:
				return 0;
		}
	}

	public static int getClassLargeIcon(WarplaneClass wpClass) {
		switch (wpClass) {
			case ASSAULT:
				return R.drawable.ic_class_td_large;

			case FIGHTER:
				return R.drawable.ic_class_light_large;

			case FIGHTER_HEAVY:
				return R.drawable.ic_class_medium_large;

			default:
				return 0;
		}
		
	}
	
	public static int getClassSmallIcon(WarplaneClass wpClass) {
		switch (wpClass) {
			case ASSAULT:
				return R.drawable.ic_class_td_small;

			case FIGHTER:
				return R.drawable.ic_class_light_small;

			case FIGHTER_HEAVY:
				return R.drawable.ic_class_medium_small;

			default:
				return 0;
		}
		
	}

	/**
	 * Reads the asset line by line with the platform default charset, appending '\n' after every
	 * line, so CRLF endings become '\n' and any non-empty result ends with a newline. Any failure
	 * prints the stack trace and returns whatever was read so far, possibly an empty string.
	 */
	public static String readAssetText(Context context, String asset) {
		StringBuilder buf = new StringBuilder();
		try {
			InputStreamReader reader = new InputStreamReader(context.getAssets().open(asset));
			BufferedReader in = new BufferedReader(reader);
			
			String line = null;
			while ((line = in.readLine()) != null) {
				buf.append(line);
				buf.append('\n');
			}
			reader.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buf.toString();
	}
	
	public static int getSlotIcon(
            WarplaneSlotType slotType,
            WarplaneModuleType moduleType,
            boolean installed) {

        // The default branch is listed first, but Java still tries every case label, so only slot
        // types not named below, plus SYNC and MOTOR, get the gun icons.
        switch (slotType) {
            default:
                return installed ? R.drawable.gun_active : R.drawable.gun_inactive;

            case ENGINE:
                return installed ? R.drawable.engine_active : R.drawable.engine_inactive;

            case PODVES:
                // moduleType is consulted only for PODVES: BOMB picks the bomb icons and any other
                // value, including null, picks the rocket icons.
                if (moduleType == WarplaneModuleType.BOMB) {
                    return installed ? R.drawable.bomb_active : R.drawable.bomb_inactive;
                } else {
                    return installed ? R.drawable.rocket_active : R.drawable.rocket_inactive;
                }
                
            case PLANER:
                return installed ? R.drawable.construction_active : R.drawable.construction_inactive;

            case FUSELAGE:
                return installed ? R.drawable.guns_active : R.drawable.guns_inactive;

            case TURRET:
                return installed ? R.drawable.rear_gun_active : R.drawable.rear_gun_inactive;

            case SYNC:
                return installed ? R.drawable.gun_active : R.drawable.gun_inactive;

            case MOTOR:
                return installed ? R.drawable.gun_active : R.drawable.gun_inactive;
        }
    }
}
