/*
 * Keeps a cluster's key prefix in the app's default preferences and converts clusters between the
 * "wota_" and "wowpa_" key families. A key's prefix is found by testing for "wowpa_" and otherwise
 * assuming "wota_". The rest of the key after that prefix is reused to build the cluster of the
 * other family. The two "should be translated" checks pair a request type with the family it
 * needs, so a caller tests one and then calls the matching translate method. getClusterByKey
 * rebuilds a cluster from a stored key, as CredentialHelper and DatabaseHelper do.
 */
package wgn.api.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import wgn.api.request.ProlongAccessTokenRequest;
import wgn.api.request.RequestInfo;
import wgn.api.request.WoWPAPlayerRequest;
import wgn.api.wotobject.Cluster;
import wgn.api.wotobject.WoTACluster;
import wgn.api.wotobject.WoWPACluster;

// stores the cluster prefix and translates cluster keys between the WoTA and WoWPA prefixes
public class ClusterPrefix {
    /**
     * Preference key under which savePrefix writes and retrievePrefix reads the prefix string.
     */
    private static final String KEY_CLUSTER_PREFIX = "KEY_CLUSTER_PREFIX";

    public static void savePrefix(Context context, Cluster cluster) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        editor.putString(KEY_CLUSTER_PREFIX, getClusterPrefix(cluster));
        // commit writes synchronously, so a retrievePrefix right after this call already sees the
        // new value.
        editor.commit();
    }

    public static String retrievePrefix(Context context) {
        // Returns null when savePrefix has never run on this device.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_CLUSTER_PREFIX, null);
    }

    public static boolean isClusterShouldBeTranslatedToWoTA(Cluster cluster, RequestInfo requestInfo) {
        // True only for a ProlongAccessTokenRequest whose cluster key lacks "wota_"; for example
        // "wowpa_ru" with that request gives true, and "wota_ru" gives false.
        return !isWoTACluster(cluster.getKey()) && requestInfo instanceof ProlongAccessTokenRequest;
    }

    public static boolean isClusterShouldBeTranslatedToWoWPA(Cluster cluster, RequestInfo requestInfo) {
        return !isWoWPACluster(cluster.getKey()) && requestInfo instanceof WoWPAPlayerRequest;
    }

    public static Cluster translateToWoTA(Cluster cluster) {
        // For example "wowpa_ru" loses its prefix to "ru" and becomes the key "wota_ru".
        return WoTACluster.from("wota_" + getClusterKeyWithoutPrefix(cluster));
    }

    public static Cluster translateToWoWPA(Cluster cluster) {
        return WoWPACluster.from("wowpa_" + getClusterKeyWithoutPrefix(cluster));
    }

    public static String getClusterKeyWithoutPrefix(Cluster cluster) {
        // Strips as many characters as the detected prefix has, six for "wowpa_" and five for
        // "wota_", so the key is expected to start with one of the two.
        return cluster.getKey().substring(getClusterPrefix(cluster).length());
    }

    public static String getClusterPrefix(Cluster cluster) {
        // Any key not starting with "wowpa_" is reported as "wota_", including keys with neither
        // prefix.
        return cluster.getKey().startsWith("wowpa_") ?
                "wowpa_" : "wota_";
    }

    public static boolean isWoWPACluster(String key) {
        return key.startsWith("wowpa_");
    }

    public static boolean isWoTACluster(String key) {
        return key.startsWith("wota_");
    }

    public static Cluster getClusterByKey(String key) {
        // A key with neither prefix, such as "eu", is treated as a bare WoTA key and goes to
        // fromKeyWithoutPrefix.
        return isWoWPACluster(key) ? WoWPACluster.from(key)
                : isWoTACluster(key) ? WoTACluster.from(key)
                : WoTACluster.fromKeyWithoutPrefix(key);
    }
}
