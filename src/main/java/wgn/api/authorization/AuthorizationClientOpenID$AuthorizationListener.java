package wgn.api.authorization;

import wgn.api.provider.ProviderListener;

/**
 * Callbacks for the OpenID web login; errors arrive through the inherited ProviderListener.
 */
public interface AuthorizationClientOpenID$AuthorizationListener extends ProviderListener {

	void authorizationCompletedSuccessfully(long accountId, String nickname);

	void pageIsLoading();

	void timeoutError();

	void receivedPageData(String url, String title, String data);
}
