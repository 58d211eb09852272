/*
 * Forwards a click on the Feedback item to the hosting activity by calling openMenuFeedback. The
 * activity must implement NavigationMenuCallbacks.
 */
package net.galderex.mobile.screens.menu;

import android.view.View;

final class FeedbackClickListener implements View.OnClickListener
{
    final NavigationDrawerFragment fragment;

    FeedbackClickListener(NavigationDrawerFragment aFragment)
    {
        fragment = aFragment;
    }

    @Override
    public void onClick(View v)
    {
        ((NavigationMenuCallbacks) fragment.getActivity()).openMenuFeedback();
    }

}
