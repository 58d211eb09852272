/*
 * Watches navigation in the login WebView for a LoginWithOpenId. When a page finishes loading
 * while the owner is active, it marks the form as ready and then fills and submits it. When a page
 * starts with an access token in its URL, that URL is handed over as the login result. SSL errors
 * cancel the load.
 */
package wgn.api.request;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LoginWebViewClient extends WebViewClient
{
	final LoginWithOpenId owner;

	LoginWebViewClient(LoginWithOpenId parent)
	{
		super();
		owner = parent;
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		if(owner.mIsActive)
		{
			if(owner.mListener != null)
			{
				owner.mListener.pageIsLoading();
			}
			owner.mPageIsLoaded = true;
			owner.startAuthProcessInternal();
		}
	
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// A token URL is parsed and never passed to the default handling. Any other URL, or any
		// URL while the owner is inactive, goes to the superclass.
		if (url.contains("access_token") && owner.mIsActive) {
			owner.mResult = true;
			owner.processResponseUrl(url);
		}
		else {
		
			super.onPageStarted(view, url, favicon);
        }
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		handler.cancel();
	}
}
