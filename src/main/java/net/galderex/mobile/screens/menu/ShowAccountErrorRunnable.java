/*
 * Posted to the UI thread by AccountRequestListener when the account request fails, it shows that
 * error in the fragment's loading layout using the fragment's app context.
 */
package net.galderex.mobile.screens.menu;

final class ShowAccountErrorRunnable implements Runnable 
{

    final AccountRequestListener accountListener;
    final wgn.api.request.errors.Error error;
    
    ShowAccountErrorRunnable(AccountRequestListener aListener, wgn.api.request.errors.Error anError)
    {
        accountListener = aListener;
        error = anError;
    }
    
    @Override
    public void run() 
    {
        accountListener.fragment.loadingLayout.showError(accountListener.fragment.getAppContext(), error);
    }
}
