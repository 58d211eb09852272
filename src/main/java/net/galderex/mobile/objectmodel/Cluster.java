/*
 * Contract for a cluster. It supplies a display name, several URLs, an icon resource and a key,
 * plus the matching wgn API cluster object and whether search uses the shorter limit.
 */
package net.galderex.mobile.objectmodel;

import android.content.Context;

public interface Cluster {
	
	public String getName(Context context);
	
	public String getNotSecuredBaseUrl();
	
	public String getRSSUrl();
	
	public String getSupportRSSUrl();
	
	public String getAssistantPage();
	
	public String getAboutGameUrl();
	
	public String getUserAgreementUrl();
	
	public String getPortalAccountUrl();
	
	public String getPortalClanUrl();
	
	public int getIcon();
	
	public String getKey();
	
	public wgn.api.wotobject.Cluster getWgnCluster();
	
	public boolean isShortLimitOnSearch();
}
