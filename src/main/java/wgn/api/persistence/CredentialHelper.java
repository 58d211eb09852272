/*
 * Reads, writes and clears one Credential as separate entries in a SecurePreferences store, keyed
 * by the credential table's column names. It is the hand-off point during the database upgrade:
 * DatabaseHelper writes the old table's row here and later reads it back into the new table. All
 * three methods are static and synchronized on the class, so they do not interleave with each
 * other.
 */
package wgn.api.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import wgn.api.authorization.Credential;
import wgn.api.wotobject.Cluster;

/**
 * from sqlite to SharedPreferences
 */
public class CredentialHelper {

    public static synchronized Credential getCredential(Context context) {
        final Credential credential;

        final SharedPreferences preferences = new SecurePreferences(context);
        // -1L marks a missing long entry, so a stored account id or expiry of exactly -1 also
        // reads as missing.
        final Long accountId = preferences.getLong(DbTables.TableCredential.ACCOUNT_ID, -1L);
        final String nickname = preferences.getString(DbTables.TableCredential.NICKNAME, null);
        final String accessToken = preferences.getString(DbTables.TableCredential.ACCESS_TOKEN, null);
        final Long expiresAt = preferences.getLong(DbTables.TableCredential.EXPIRES_AT, -1L);
        final String clusterKey = preferences.getString(DbTables.TableCredential.CLUSTER, null);

        // All five entries must be present for a credential to exist; for example, an account id
        // and nickname stored without a token give null.
        if (accountId != -1L && nickname != null && accessToken != null && expiresAt != -1L && clusterKey != null) {
            // The stored key keeps its prefix, so the cluster comes back in the same family it was
            // saved from.
            final Cluster cluster = ClusterPrefix.getClusterByKey(clusterKey);
            credential = new Credential(accountId, nickname, accessToken, expiresAt, cluster);
        } else {
            credential = null;
        }

        return credential;
    }

    public static synchronized void saveCredential(Context context, Credential credential) {
        // A null credential writes nothing and leaves any earlier entries in place.
        if (credential != null) {
            final SharedPreferences.Editor editor = new SecurePreferences(context).edit();
            editor.putLong(DbTables.TableCredential.ACCOUNT_ID, credential.getAccountId());
            editor.putString(DbTables.TableCredential.NICKNAME, credential.getNickname());
            editor.putString(DbTables.TableCredential.ACCESS_TOKEN, credential.getAccessToken());
            editor.putLong(DbTables.TableCredential.EXPIRES_AT, credential.getExpiresAt());
            // Stores the full key with its prefix so getClusterByKey can pick the family on read.
            editor.putString(DbTables.TableCredential.CLUSTER, credential.getCluster().getKey());
            editor.commit();
        }
    }

    public static synchronized void clearCredential(Context context) {
        final SharedPreferences.Editor editor = new SecurePreferences(context).edit();
        // Under the SharedPreferences contract clear removes every entry in this store, not only
        // the five credential keys.
        editor.clear();
        editor.commit();
    }
}
