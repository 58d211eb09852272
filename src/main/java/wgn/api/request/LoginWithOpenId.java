/*
 * Drives a login form shown in a WebView by injecting JavaScript. startAuthProcess stores the
 * credentials and arms a timeout. If the page is not loaded yet, it loads the login URL, and
 * LoginWebViewClient calls startAuthProcessInternal once the page finishes. Filling the inputs and
 * clicking submit run as javascript: URLs, after which a delayed check calls back through
 * MyJavaScriptInterface, which reports form errors or reposts itself. The flags mIsActive,
 * mPageIsLoaded and mResult and the shared Handler are read and written by those helper classes,
 * and stopProcess or changeCluster clears pending tasks.
 */
package wgn.api.request;

import android.net.Uri;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import wgn.api.wotobject.Cluster;

public class LoginWithOpenId
{
	private static final String API_NAME = "wot";
	private static final String METHOD = "/auth/login/";
	private static final String PAGE_TO_LOGIN_POSTFIX = "id/signin/?next=/id/openid/";
	private static final String DEFAULT_REDIRECT_URL_POSTFIX = "blank/";
	/**
	 * Times are in milliseconds: 120000 is two minutes for the whole attempt, 3000 is the wait
	 * before the first error check after submit, and 4000 is the wait between repeated checks.
	 */
	private static final int TIME_OUT = 120000;
	private static final int TIME_CHECK_AFTER_SUBMIT = 3000;
	static final int TIME_CHECK_REPEATED = 4000;
	
	/**
	 * Set when onPageFinished runs for an active attempt, so a later startAuthProcess refills the
	 * loaded form instead of reloading it.
	 */
	boolean mPageIsLoaded;
	boolean mIsActive;
	/**
	 * True once the attempt has an outcome, either a token URL or a reported form error. The
	 * timeout task reports a timeout only while this is false.
	 */
	boolean mResult;
	
	String mAuthError;
	String mCaptchaError;
	String mCaptchaUrl;
	private CharSequence mLogin;
	private CharSequence mPassword;
	private CharSequence mCaptcha;
	LoginListener mListener = null;
	/**
	 * Created on the constructing thread, so that thread needs a Looper. The timeout and check
	 * tasks are posted here, so removeAllTasks reaches them.
	 */
	Handler mHandler = new Handler();
	Object mLock = new Object();
	private long mExpiresAtInSeconds;
	private Cluster mCluster;
	WebView mWeb;
	
	public interface LoginListener
	{
		public void pageIsLoading();
		public void receivedPageData(String authError, String captchaError, String urlToCaptcha);
		public void loginCompletedSuccessfully(long accountId, String nickname, String token, long expiresAtInSeconds);
		public void timeoutError();
	}
	
	public LoginWithOpenId(final WebView web, final Cluster cluster, final long expiresAtInSeconds, final LoginListener listener)
	{
		mCluster = cluster;
		mExpiresAtInSeconds = expiresAtInSeconds;
		mListener = listener;
        web.setWebViewClient(createWebClient());
        // Page scripts reach the bridge under the name INTERFACE, which is the name the
        // initPageData script calls.
        web.addJavascriptInterface(new MyJavaScriptInterface(this), "INTERFACE");
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setSavePassword(false);
        web.getSettings().setLoadsImagesAutomatically(false);
        
        mWeb = web;
	}
	
	/**
	 * Stops all processes.
	 */
	public void stopProcess() {
		// Clearing mIsActive makes LoginWebViewClient ignore later page loads and token URLs until
		// startAuthProcess runs again.
		mIsActive = false;
		mResult = false;
		mPageIsLoaded = false;
		removeAllTasks();
	}

	/**
	 * Changes cluster
	 */
	public void changeCluster(Cluster cluster) {
		mCluster = cluster;
		// The loaded page belongs to the old cluster, so the next startAuthProcess reloads it from
		// the new cluster's server.
		mPageIsLoaded = false;
		mResult = false;
		removeAllTasks();
	}

	private void loadPage() {
		if (mWeb != null) {
			// Flags are reset before loading, so it is the new page's onPageFinished that marks
			// the form as ready.
			mResult = false;
			mPageIsLoaded = false;
			mWeb.loadUrl(getRequestUrl(mCluster, mExpiresAtInSeconds));
		}
	}
	
	private void setDataToLogin(final CharSequence login, final CharSequence password, final CharSequence code) {
		mLogin = login;
		mPassword = password;
		// A null captcha becomes "" so that setCaptcha writes an empty value rather than the text
		// "null" produced by String.valueOf.
		mCaptcha = (code == null) ? "" : code;
	}

	final void startAuthProcessInternal()
	{
		// Runs from onPageFinished and repeats the fill, submit and check sequence of
		// startAuthProcess's loaded-page branch, using the values that setDataToLogin stored.
		mIsActive = true;
		setLoginAndPassword(mLogin, mPassword);
		setCaptcha(mCaptcha);
		submitForm();
		startCheckTask();
	}
	
	private void startTimeoutTask() {
        mResult = false;
        if (mHandler != null)
        {
        	// Fires once after TIME_OUT unless removeAllTasks runs first.
        	mHandler.postDelayed(mTimeoutTask, TIME_OUT);
        }
	}
	
	private void startCheckTask()
	{
		if(mHandler != null)
		{
			mHandler.postDelayed(mCheckAfterSubmitTask, TIME_CHECK_AFTER_SUBMIT);
		}
	}
	
	final void removeAllTasks() {
		if (mHandler != null) {
			// A null token removes every callback and message on this Handler, including the check
			// tasks reposted by MyJavaScriptInterface.
			mHandler.removeCallbacksAndMessages(null);
		}
	}
	/**
	 * Starts authentication process.
	 * If page was loaded already, it will perform an authorization
	 * Otherwise, a page will be loaded, waiting for page loaded. Make sure to pass captcha if you get captcha error
	 */
	public void startAuthProcess(final CharSequence login, final CharSequence password, final CharSequence captcha)
	{
		mIsActive = true;
		// Clearing first keeps an older timeout or check from firing into this attempt.
		// startTimeoutTask then also clears mResult.
		removeAllTasks();
		startTimeoutTask();
		setDataToLogin(login, password, captcha);
		if(mPageIsLoaded)
		{
			setLoginAndPassword(mLogin, mPassword);
			setCaptcha(mCaptcha);
			submitForm();
			startCheckTask();
		}
		else
		{
			// The form is filled later, from onPageFinished, once the page has loaded.
			loadPage();
		}
	}
	
	private Runnable mTimeoutTask = new Runnable()
	{
		
		@Override
		public void run()
		{
			// Does nothing if a result already arrived. Otherwise any pending page load is stopped
			// before the listener hears of the timeout.
			if(!mResult)
			{
				if(mWeb != null)
				{
					mWeb.stopLoading();
				}
				if(mListener != null)
				{
					mListener.timeoutError();
				}
			}
		}
	};
	
	/**
	 * Shared with MyJavaScriptInterface, which reposts this same task to poll the page again.
	 */
	Runnable mCheckAfterSubmitTask = new Runnable()
	{
		
		@Override
		public void run()
		{
			initPageData();
		}
	};
	
	 // Escapes backslashes and double quotes so the value fits inside a JS string literal
	 private static String escapeForJs(CharSequence value) {
		 return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
	 }
	 
	 private void setLoginAndPassword(CharSequence login, CharSequence password) {
		 if (mWeb != null) {
			 // Each value goes into the first element with its CSS class, passed through
			 // escapeForJs, so a password a"b is written as a\"b inside the script string.
			 mWeb.loadUrl("javascript:document.getElementsByClassName('api-auth-login-input')[0].value=\"" + escapeForJs(login) + "\";");
			 mWeb.loadUrl("javascript:document.getElementsByClassName('api-auth-password-input')[0].value=\"" + escapeForJs(password) + "\";");
		 }
	 }
	 
	 private void setCaptcha(final CharSequence captchaCode)
	 {
		 if (mWeb != null)
		 {
			 mWeb.loadUrl("javascript:document.getElementsByClassName('api-captcha-input')[0].value=\"" + escapeForJs(captchaCode) + "\";");
		 }
	 }
	 
	 private void submitForm() {
		 if (mWeb != null) {
			 mWeb.loadUrl("javascript:document.getElementsByClassName('api-auth-submit')[0].click();");
		 }
	 }
	 
	 final void initPageData()
	 {
		 if(mWeb != null)
		 {
			 // Reads the auth and captcha error codes from data attributes, plus the captcha image
			 // src, and passes all three to MyJavaScriptInterface.initPageData through the
			 // INTERFACE bridge.
			 mWeb.loadUrl("javascript:window.INTERFACE.initPageData(String(document.getElementsByClassName('api-auth-error')[0].getAttribute('data-api-auth-error-code')),document.getElementsByClassName('api-captcha-error')[0].getAttribute('data-api-captcha-error-code'),document.getElementsByClassName('js-captcha-image')[0].src);");
		 }
	 }
	 
	 private WebViewClient createWebClient() {
	    return new LoginWebViewClient(this);
	 }
	 
	 private String getRequestUrl(Cluster cluster, long expiresAtInSeconds)
	    {
	        return "https://" + cluster.getApiServer() + "/" + API_NAME + METHOD + "?" + getRequestParams(expiresAtInSeconds);
	    }

	 final void processResponseUrl(final String url)
	 {
		 Uri uri = Uri.parse(url);
		 String token = uri.getQueryParameter("access_token");
		 String nickname = uri.getQueryParameter("nickname");
		 // Long.valueOf throws NumberFormatException if account_id or expires_at is missing or not
		 // numeric, and the listener is then not called.
		 long accountId = Long.valueOf(uri.getQueryParameter("account_id"));
		 long expiresAt = Long.valueOf(uri.getQueryParameter("expires_at"));
		 if(mListener != null)
		 {
			 mListener.loginCompletedSuccessfully(accountId, nickname, token, expiresAt);
		 }
	 }
	 
	 protected String getRequestParams(long expiresAtInSeconds) {
	        List<NameValuePair> params = new ArrayList<NameValuePair>();
	        // The application id always comes from the PRODUCTION mode, looked up for the current
	        // cluster.
	        final ApiMode mode = ApiMode.from("PRODUCTION");
	        NameValuePair nameValueApplicationId = new BasicNameValuePair("application_id", mode.getApiAppId(mCluster));
	        params.add(nameValueApplicationId);
	        // A value of zero or below leaves expires_at out, so only application_id is sent.
	        if (expiresAtInSeconds > 0) {
	            NameValuePair nameValueExpiresAt = new BasicNameValuePair("expires_at", String.valueOf(expiresAtInSeconds));
	            params.add(nameValueExpiresAt);
	        }
	       
	        // Each pair is URL-encoded as UTF-8 and the pairs are joined with &, giving
	        // application_id=<id>&expires_at=<seconds>.
	        return URLEncodedUtils.format(params, "utf-8");
	    }
}
