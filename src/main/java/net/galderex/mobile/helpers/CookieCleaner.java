/*
 * Resets cookies for two fixed URLs: for each, it saves the URL's cookies, wipes the whole cookie
 * store, writes the saved cookies back one by one and adds wgnq_auth_me=0, syncing after the wipe
 * and after the rewrite.
 */
package net.galderex.mobile.helpers;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class CookieCleaner {
	private static final String logTag = CookieCleaner.class.getSimpleName();	

	private static void clearCookiesFor(String domain) {
		try {
			CookieManager cookieManager = CookieManager.getInstance();

		    String oldCookies = cookieManager.getCookie(domain);

		    cookieManager.removeAllCookie();
		    CookieSyncManager.getInstance().sync();

		    String[] cookies = oldCookies.split(";");
		    for (int i = 0; i < cookies.length; i++) {
		        cookieManager.setCookie(domain, cookies[i]);
		    }
		    cookieManager.setCookie(domain, "wgnq_auth_me=0");
		    CookieSyncManager.getInstance().sync();

		} catch (Exception e) {		
			// Errors are logged and swallowed, so callers see no failure.
			ErrorLogger.logError(logTag,e);
		}	    
	}
	
	public static void clearWargagCookies() {
		clearCookiesFor("http://gallery.example/wa/?order_by=date");
		clearCookiesFor("http://gallery.example/wa/?order_by=rating");
	}	
}
