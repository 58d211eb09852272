package wgn.api.authorization;

import wgn.api.wotobject.Cluster;

/**
 * Result of isAuthorized; exactly one method is called per check.
 */
public interface AuthorizationProvider$AuthorizationCheckListener {

	void isAuthorized(Cluster cluster, long accountId);

	void isNotAuthorized();
}
