package net.galderex.mobile.screens;

/**
 * Pending screen switch of MainActivity: sets the title and shows the main fragment. Run by
 * MainDrawerToggle once the drawer has closed.
 */
final class ActionBarTitleTask implements Runnable {
    final MainActivity activity;
    final String title;

    ActionBarTitleTask(MainActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void run() {
        // The title is set before the fragment is replaced, so the new screen opens under its own
        // title.
        activity.setActionBarTitle(title);
        activity.replaceMainFragment();
    }
}
