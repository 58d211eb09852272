package net.galderex.mobile.screens.about;

/**
 * Implemented by the activity hosting {@link AboutFragment}; opens the pages the about screen
 * links to.
 */
public interface AboutNavigator {

    void showLicenseInfoScreen();

    void showAboutGameScreen();

    void showUserAgreementScreen();
}
