/*
 * Defers a switch to MainActivity until the InnerActivity's drawer has fully closed.
 * setPendingAction stores an action, and onDrawerClosed then starts MainActivity with that action
 * and CLEAR_TOP. It clears the stored action afterwards, so each stored action fires once. Other
 * drawer events are ignored.
 */
package net.galderex.mobile.screens;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.view.View;

final class PendingActionDrawerListener implements DrawerListener {
    final InnerActivity activity;

    PendingActionDrawerListener(InnerActivity activity) {
        this.activity = activity;
    }

    private String pendingAction;

    public final void setPendingAction(String pendingAction) {
        this.pendingAction = pendingAction;
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        if (pendingAction != null) {
            activity.startActivity(new Intent(activity, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .setAction(pendingAction));
            pendingAction = null;
        }
    }
}
