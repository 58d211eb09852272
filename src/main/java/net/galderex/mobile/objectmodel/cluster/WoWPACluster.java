/*
 * Maps each of the three regional clusters to the wgn library's matching cluster, a key string,
 * and a fixed set of per-region values: portal, game and support URLs, a flag icon and a localised
 * display name. Every getter switches on the constant itself, so a new constant needs a case in
 * each method. Some default branches return null or 0, while others fall back to the RU value. The
 * public interface methods override Cluster, and getNotSecuredBaseUrl is the only one that builds
 * its result from the private getInternalBaseUrl helper.
 */
package net.galderex.mobile.objectmodel.cluster;

import android.content.Context;
import android.content.res.Resources;

import net.galderex.mobile.objectmodel.Cluster;
import net.galderex.wowpa.R;

public enum WoWPACluster implements Cluster {
    RU(wgn.api.wotobject.WoWPACluster.RU, "cluster_ru"),
    EU(wgn.api.wotobject.WoWPACluster.EU, "cluster_eu"),
    COM(wgn.api.wotobject.WoWPACluster.COM, "cluster_com");

    /**
     * The wgn library cluster passed in by each constant and returned by getWgnCluster.
     */
    private wgn.api.wotobject.Cluster mWgnCluster;
    /**
     * Key string such as "cluster_ru", returned unchanged by getKey.
     */
    private String mKey;

    WoWPACluster(wgn.api.wotobject.Cluster wgnCluster, String clusterKey) {
        mWgnCluster = wgnCluster;
        mKey = clusterKey;
    }

    @Override
    public final String getKey() {
        return mKey;
    }

    @Override
    public final wgn.api.wotobject.Cluster getWgnCluster() {
        return mWgnCluster;
    }

    /**
     * Returns false for every region.
     */
    @Override
    public final boolean isShortLimitOnSearch() {
        return false;
    }

    /**
     * Each region's clan URL ends with a slash and has no query part.
     */
    @Override
    public final String getPortalClanUrl() {
        String portalUrl = null;

        switch (this) {
            case RU:
                portalUrl = "http://portal-east.example/community/clans/";
                break;
            case COM:
                portalUrl = "http://portal-west.example/community/clans/";
                break;
            case EU:
                portalUrl = "http://portal-central.example/community/clans/";
                break;
            default:
                break;
        }
        return portalUrl;
    }

    /**
     * Follows the same layout as the clan URL, with an accounts path in place of clans.
     */
    @Override
    public final String getPortalAccountUrl() {
        String portalUrl = null;
        switch (this) {
            case RU:
                portalUrl = "http://portal-east.example/community/accounts/";
                break;
            case COM:
                portalUrl = "http://portal-west.example/community/accounts/";
                break;
            case EU:
                portalUrl = "http://portal-central.example/community/accounts/";
                break;
            default:
                break;
        }
        return portalUrl;
    }

    /**
     * COM is shown with the US flag drawable, not a flag named after its own key.
     */
    @Override
    public final int getIcon() {
        int icon = 0;
        switch (this) {
            case RU:
                icon = R.drawable.login_flag_ru;
                break;
            case COM:
                icon = R.drawable.login_flag_us;
                break;
            case EU:
                icon = R.drawable.login_flag_eu;
                break;

            default:
                break;
        }
        return icon;
    }

    /**
     * Reads the name through the given Context's resources, so it follows the device locale. COM
     * resolves cluster_na rather than a resource named after its key.
     */
    @Override
    public final String getName(Context context) {
        String name;
        Resources resources = context.getResources();
        switch (this) {
            case RU:
                name = resources.getString(R.string.cluster_ru);
                break;
            case COM:
                name = resources.getString(R.string.cluster_na);
                break;
            case EU:
                name = resources.getString(R.string.cluster_eu);
                break;

            default:
                name = resources.getString(R.string.select_region);
                break;
        }
        return name;
    }

    @Override
    public final String getNotSecuredBaseUrl() {
        return "http://" + getInternalBaseUrl();
    }

    /**
     * Host with a trailing slash and no scheme. Callers must prepend one, as getNotSecuredBaseUrl
     * does.
     */
    private String getInternalBaseUrl() {
        String baseUrl;
        switch (this) {
            case RU:
                baseUrl = "portal-east.example/";
                break;
            case EU:
                baseUrl = "portal-central.example/";
                break;
            case COM:
                baseUrl = "portal-west.example/";
                break;

            default:
                baseUrl = "portal-east.example/";
                break;
        }
        return baseUrl;
    }

    /**
     * Returns the game site's "game/" page on a host separate from the portal.
     */
    @Override
    public final String getAboutGameUrl() {
        String baseUrl;
        switch (this) {
            case RU:
                baseUrl = "http://game-east.example/game/";
                break;
            case EU:
                baseUrl = "http://game-central.example/game/";
                break;
            case COM:
                baseUrl = "http://game-west.example/game/";
                break;

            default:
                baseUrl = "http://game-east.example/game/";
                break;
        }
        return baseUrl;
    }

    @Override
    public final String getRSSUrl() {
        String rssUrl;
        switch (this) {
            case RU:
                rssUrl = "portal-east.example/ru/rss/news/";
                break;
            case COM:
                rssUrl = "portal-west.example/en/rss/news/";
                break;
            case EU:
                rssUrl = "portal-central.example/en/rss/news/";
                break;

            default:
                rssUrl = "portal-east.example/ru/rss/news/";
                break;
        }
        return "http://" + rssUrl;
    }

    /**
     * These URLs already carry an https scheme, unlike the http portal and game URLs.
     */
    @Override
    public final String getSupportRSSUrl() {
        String rssUrl;
        switch (this) {
            case RU:
                rssUrl = "https://support-east.example/support/News/List/Mobile";
                break;
            case COM:
                rssUrl = "https://support-west.example/support/News/List/Mobile";
                break;
            case EU:
                rssUrl = "https://support-central.example/support/News/List/Mobile";
                break;

            default:
                rssUrl = "https://support-east.example/support/News/List/Mobile";
                break;
        }
        return rssUrl;
    }

    /**
     * The user agreement sits on the game host with the same per-region language segment as the
     * RSS feed, "ru" for RU and "en" otherwise.
     */
    @Override
    public final String getUserAgreementUrl() {
        String url = null;
        switch (this) {
            case RU:
                url = "http://game-east.example/ru/content/docs/user_agreement/";
                break;
            case COM:
                url = "http://game-west.example/en/content/docs/user_agreement/";
                break;
            case EU:
                url = "http://game-central.example/en/content/docs/user_agreement/";
                break;
            default:
                break;
        }
        return url;
    }

    /**
     * Each region's assistant page lives on its own portal host, under the same language segment
     * as the other localised URLs.
     */
    @Override
    public final String getAssistantPage() {
        String url = null;
        switch (this) {
            case RU:
                url = "http://portal-east.example/ru/content/soft/mobile_programs/wotassistant/";
                break;
            case COM:
                url = "http://portal-west.example/en/content/soft/mobile_programs/wotassistant/";
                break;
            case EU:
                url = "http://portal-central.example/en/content/soft/mobile_programs/wotassistant/";
                break;
            default:
                break;
        }
        return url;
    }

}
