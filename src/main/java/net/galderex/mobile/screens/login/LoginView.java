/*
 * Callbacks that the login fragment and its helpers make on their host activity.
 */
package net.galderex.mobile.screens.login;

import net.galderex.mobile.cluster.ClusterProvider;
import net.galderex.mobile.objectmodel.Cluster;

/**
 * Declares general interface for LoginOpenIDActivity
 */
public interface LoginView {

    /**
     * Takes the API cluster type, while the other cluster parameters in this interface use the
     * object model Cluster.
     */
    void logAppEnter(final wgn.api.wotobject.Cluster cluster, final long accountId);

    ClusterProvider getClusterManager();

    void configureActionBarTitle(final Cluster cluster);

    void enterWithoutLogin(final Cluster cluster);

    void showError(final wgn.api.request.errors.Error error);

    void showErrorAndGoBack(final wgn.api.request.errors.Error error);

    void addActionBarBackButton();

    void startNewsUpdater();

    void sendUpdateBroatcastsToAllWidgets();

    void onPostLogin();

    void openProfile(Cluster cluster, Long accountId, String accountName, Long clanId);

}
