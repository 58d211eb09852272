/*
 * Holds the cluster used for every provider request in one lazily created instance. setCluster
 * stores the cluster in memory and saves its prefix through ClusterPrefix. retrieveCluster falls
 * back to the cluster of the stored credential and keeps it once found.
 */
package wgn.api.provider;

import android.content.Context;

import wgn.api.authorization.Credential;
import wgn.api.persistence.ClusterPrefix;
import wgn.api.persistence.CredentialDB;
import wgn.api.utils.Logger;
import wgn.api.wotobject.Cluster;

/**
 * Centralized API for storing the Cluster, if no Cluster was set for requests, then we will use cluster taken from
 * {@link Credential}
 */
public class ClusterManager {

    private static ClusterManager instance;

    private static final String LOG = ClusterManager.class.getSimpleName();

    public static ClusterManager getInstance() {
        if (instance == null) {
            instance = new ClusterManager();
        }
        return instance;
    }

    private Cluster mCluster;

    private ClusterManager() {
    }

    public void setCluster(Context context, Cluster cluster) {
        mCluster = cluster;
        ClusterPrefix.savePrefix(context, cluster);
    }

    /**
     * If no credential exists or the read fails, this returns null and retries the database on the
     * next call. Once mCluster is set, later credential changes are not picked up; only setCluster
     * replaces it.
     */
    public Cluster retrieveCluster(Context context) {
        if (mCluster == null) {
            Credential credential = null;
            try {
                credential = CredentialDB.getInstance(context).getCredential();
                if (credential != null) {
                    mCluster = credential.getCluster();
                }
            } catch (Exception e) {
                Logger.e(LOG, e);
            }
        }
        return mCluster;
    }
}
