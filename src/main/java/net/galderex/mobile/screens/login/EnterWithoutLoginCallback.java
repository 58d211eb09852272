/*
 * UI-thread step posted by EnterWithoutLoginThread once the cluster and preferences are saved; it
 * lets the login view enter using the fragment's cluster.
 */
package net.galderex.mobile.screens.login;

final class EnterWithoutLoginCallback implements Runnable
{
    final EnterWithoutLoginThread enterThread;
    
    EnterWithoutLoginCallback(EnterWithoutLoginThread aEnterThread)
    {
        enterThread = aEnterThread;
    }
    
    @Override
    public void run()
    {
        enterThread.loginView.enterWithoutLogin(enterThread.clickListener.fragment.cluster);
    }
}
