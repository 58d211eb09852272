/*
 * Actions the hosting activity must provide. The menu click listeners and MenuViewListener cast
 * getActivity() to this interface to call them.
 */
package net.galderex.mobile.screens.menu;

public interface NavigationMenuCallbacks {

    public void openMenuProfile(long accountId);

    public void openMenuLoginScreen();

    public void openMenuEncyclopedia();

    public void openMenuPlayers();

    public void openMenuAbout();

    public void openMenuFeedback();

    public void toggleMenu();
    
    public void logout();

}
