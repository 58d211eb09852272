/*
 * Lists the partner apps InstalledAppsLister checks for, each pairing a short display label with
 * an Android package name; declaration order sets the order of that joined list.
 */
package net.galderex.mobile.helpers;

enum PartnerApp {
	WOTA("WoTA", "ru.worldoftanks.mobile"),
	WOWPA("WoWPA", "net.galderex.wowpa"),
	WGMAG("WGMag", "ru.letsbattle.mobile"),
	WGTV("WGTV", "net.galderex.wgtv");
	
	private String displayName;
	private String packageName;
	
	PartnerApp(String displayName, String packageName) {
		this.displayName = displayName;
		this.packageName = packageName;
	}
	
	public final String getDisplayName() {
		return displayName;
	}
	
	public final String getPackageName() {
		return packageName;
	}
}
