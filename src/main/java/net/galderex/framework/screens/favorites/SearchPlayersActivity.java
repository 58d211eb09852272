package net.galderex.framework.screens.favorites;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import net.galderex.mobile.screens.BasePopupActivity;
import net.galderex.mobile.screens.EventLogger;
import net.galderex.wowpa.R;

/**
 * An activity that searches for a player and picks him.<br/>
 * Upon the result of the search, it acts in dependence of the search mode. If the search mode is for viewing the profile, it shows
 * the profile of the player. Otherwise the result is supplied as an intent with extra parameters ACCOUNT_ID and PLAYER_NAME
 * 
 * @see PlayerPickListener
 */
public abstract class SearchPlayersActivity extends BasePopupActivity implements PlayerPickListener, EventLogger {

    public static final String SEARCH_FOR_COMPARE = "SEARCH_FOR_COMPARE";
    public static final String SEARCH_FOR_PLAYER = "SEARCH_FOR_PLAYER";
    public static final String EXTRA_SEARCH_FOR = "EXTRA_SEARCH_FOR";
    public static final String EXTRA_START_FOR_RESULT = "EXTRA_START_FOR_RESULT";
    public static final String EXTRA_KEY_ACCOUNT_ID = "EXTRA_KEY_ACCOUNT_ID";
    public static final String EXTRA_KEY_PLAYER_NAME = "EXTRA_KEY_PLAYER_NAME";
    protected static final int REQ_CODE = 1231;

    private SearchPlayersFragment mFragment;
    private String mSearchMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_activity);

        //Getting search mode.
        Bundle bundle = getIntent().getExtras();
        //The search mode allows us to distinguish different 
        //contexts where the search activity was started.
        mSearchMode = bundle.getString(EXTRA_SEARCH_FOR);

        setActionBarTitle(getString(R.string.select_player_title));
        mFragment = createSearchPlayerFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Replace, not add, so a recreated activity does not stack a second fragment.
        transaction.replace(R.id.fragment_container, mFragment).commit();
        log("Screen Was Displayed", "displayed screen", "search players screen");
    }

    /**
     * Creates the search fragment which serves the suggestions and picking logic
     * 
     * @return an instance of class that extends {@link SearchPlayersFragment}
     * @see #finishWithPlayer(long, String)
     */
    protected abstract SearchPlayersFragment createSearchPlayerFragment();

    /**
     * {@inheritDoc}
     */
    @Override
    public void finishWithPlayer(long accountId, String nickname) {
        // A null search mode throws here; any other mode than SEARCH_FOR_PLAYER returns the pick
        // to the caller.
        if (mSearchMode.equals(SEARCH_FOR_PLAYER)) {
            showProfile(accountId, nickname);
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(EXTRA_KEY_ACCOUNT_ID, accountId);
            resultIntent.putExtra(EXTRA_KEY_PLAYER_NAME, nickname);
            // The caller reads these two extras when the result is RESULT_OK.
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * Shows profile of the picked player
     * 
     * @param accountId
     *            an account id of the player to show profile
     * @param nickname
     *            a nickname of the player to show
     */
    protected abstract void showProfile(long accountId, String nickname);

    /**
     * {@inheritDoc} Refreshes favorites when returning with {@link #REQ_CODE}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Favorite marks may have changed on the screen opened with REQ_CODE, so the found list is
        // refreshed.
        if (requestCode == REQ_CODE && mFragment != null) {
            mFragment.refreshFavorites();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
