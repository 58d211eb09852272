package net.galderex.mobile.screens.login;

/**
 * Shows an optional error and then always returns to fragment 1, even when the error is null.
 */
final class ShowErrorRunnable implements Runnable
{
    final LoginOpenIDActivity activity;
    final wgn.api.request.errors.Error _error;
    
    ShowErrorRunnable(LoginOpenIDActivity aActivity, wgn.api.request.errors.Error aError)
    {
        activity = aActivity;
        _error = aError;
    }
    
    @Override
    public void run()
    {
        // Shows the error, if any.
        if(_error != null)
            activity.toast(_error);
        
        activity.replaceFragment(1, null);
    }
}
