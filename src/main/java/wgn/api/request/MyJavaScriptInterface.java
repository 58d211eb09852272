/*
 * Receives the form state that LoginWithOpenId's injected script reads from the page. It then
 * either ends the attempt with the errors found or schedules another check. Work runs under the
 * owner's mLock.
 */
package wgn.api.request;

class MyJavaScriptInterface
{
	final LoginWithOpenId owner;
	public MyJavaScriptInterface(LoginWithOpenId parent)
	{
		owner = parent;
	}
	
	public void initPageData(final String authError, final String captchaError, final String linkToCaptcha)
	{
		synchronized (owner.mLock)
		{
			// Empty strings count as no error. A captcha link counts only if it contains
			// session_key.
			owner.mAuthError =  (authError == null || authError.equals("")) ? null : authError;
			owner.mCaptchaError =  (captchaError == null || captchaError.equals("")) ? null : captchaError;
			owner.mCaptchaUrl =  (linkToCaptcha == null || !linkToCaptcha.contains("session_key")) ? null : linkToCaptcha;
			// Either error ends the attempt: the listener gets all three values, mResult keeps the
			// timeout from reporting, and pending tasks are removed.
			if(owner.mAuthError != null || owner.mCaptchaError != null)
			{
				if(owner.mListener != null)
				{
					owner.mListener.receivedPageData(owner.mAuthError, owner.mCaptchaError, owner.mCaptchaUrl);
				}
				owner.mResult = true;
				owner.removeAllTasks();
				return;
			}
			// No error yet: check again after TIME_CHECK_REPEATED ms.
			if(owner.mHandler != null)
			{
				owner.mHandler.postDelayed(owner.mCheckAfterSubmitTask, LoginWithOpenId.TIME_CHECK_REPEATED);
			}
		}
	}
}
