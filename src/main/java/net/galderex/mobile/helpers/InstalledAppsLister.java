/*
 * Builds a dash-joined list of display names for the PartnerApp entries installed on the device,
 * in enum declaration order, e.g. "WoTA-WGTV"; returns an empty string when none are installed.
 */
package net.galderex.mobile.helpers;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.galderex.mobile.popup.AppUtils;

public final class InstalledAppsLister {
	
	public static String getInstalledAppsString(Context context) {
		List<String> resultList = new ArrayList<String>();
		for (PartnerApp app : PartnerApp.values()) {
			if (AppUtils.isPackageInstalled(app.getPackageName(),
					context.getPackageManager())) {
				resultList.add(app.getDisplayName());
			}
		}
		return TextUtils.join("-", resultList);
	}

}
