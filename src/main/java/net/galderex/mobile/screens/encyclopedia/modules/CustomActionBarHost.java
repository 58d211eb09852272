/*
 * Contract for a host that takes a View to show as its custom action bar view.
 */
package net.galderex.mobile.screens.encyclopedia.modules;

import android.view.View;

public interface CustomActionBarHost {
    void displayCustomActionBarView(View customView);
}
