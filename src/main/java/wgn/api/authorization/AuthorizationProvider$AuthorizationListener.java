package wgn.api.authorization;

import wgn.api.provider.ProviderListener;

/**
 * Result of a password login; failures arrive through ProviderListener.
 */
public interface AuthorizationProvider$AuthorizationListener extends ProviderListener {

	void authorizationCompletedSuccessfully(long accountId, String nickname);
}
