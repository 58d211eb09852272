package wgn.api.authorization;

import wgn.api.provider.ProviderListener;

/**
 * Result of logout; failures arrive through ProviderListener.
 */
public interface AuthorizationProvider$LogoutListener extends ProviderListener {

	void logoutCompletedSuccessfully();
}
