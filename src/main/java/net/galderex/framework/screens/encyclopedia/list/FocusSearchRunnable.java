/*
 * Posted from SearchExpandListener so it runs after the expansion has been handled; it focuses the
 * search field and toggles the soft keyboard.
 */
package net.galderex.framework.screens.encyclopedia.list;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class FocusSearchRunnable implements Runnable {

    final EncyclopediaListFragment fragment;
    final EditText searchText;
    final Context context;

    FocusSearchRunnable(EncyclopediaListFragment fragment, EditText searchText, Context context) {
        this.fragment = fragment;
        this.searchText = searchText;
        this.context = context;
    }

    @Override
    public final void run() {
        // Toggling uses the field's application window token, so the field must be attached to a
        // window by this point.
        searchText.requestFocus();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInputFromWindow(searchText.getApplicationWindowToken(),
                InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
