package net.galderex.mobile.screens.login;

/**
 * Shows an optional error and then always returns to the region list, even when the error is null.
 */
final class ShowErrorRunnable implements Runnable
{
    final LoginOpenIDActivity activity;
    final wgn.api.request.errors.Error error;
    
    ShowErrorRunnable(LoginOpenIDActivity aActivity, wgn.api.request.errors.Error aError)
    {
        activity = aActivity;
        error = aError;
    }
    
    @Override
    public void run()
    {
        // Shows the error, if any.
        if(error != null)
            activity.toast(error);
        
        activity.replaceFragment(LoginOpenIDActivity.CHOOSE_REGION_FRAGMENT, null);
    }
}
