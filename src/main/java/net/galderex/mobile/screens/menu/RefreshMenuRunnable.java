/*
 * Posted to the UI thread by AccountRequestListener after a successful load, it redraws the
 * account panel through updateAccountInfo.
 */
package net.galderex.mobile.screens.menu;

final class RefreshMenuRunnable implements Runnable 
{
    
    final AccountRequestListener accountListener;
    
    RefreshMenuRunnable(AccountRequestListener aListener)
    {
        accountListener = aListener;
    }
    
    @Override
    public void run() 
    {
        accountListener.fragment.updateAccountInfo();
    }
}
