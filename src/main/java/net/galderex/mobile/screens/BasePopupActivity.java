/*
 * Base for popup-style screens: it shows the action bar's up arrow and closes the activity when
 * the arrow is tapped. Other menu items go to the inherited handling.
 */
package net.galderex.mobile.screens;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

public abstract class BasePopupActivity extends BaseActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                handled = true;
                break;
            default:
                // Anything other than the home item is passed to the inherited menu handling.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
