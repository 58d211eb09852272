/*
 * Hosts a two-tab pager for one player's account, with a summary page and a warplanes page that
 * onCreate builds from the account id and name in the arguments. The pager adapter, the page
 * listener and the favorite helpers read and write this fragment's package-level fields directly.
 * Page changes go through trackScreen, which logs a screen label through the host activity. For
 * another player's profile the menu gets a favorite star whose state a background thread loads
 * before the star is shown.
 */
package net.galderex.mobile.screens.profile;

import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.cluster.UserSession;
import net.galderex.mobile.customwidget.TabPageIndicator;
import net.galderex.mobile.screens.BaseFragment;
import net.galderex.mobile.screens.EventLogger;
import net.galderex.mobile.screens.profile.summary.SummaryFragment;
import net.galderex.mobile.screens.profile.warplanes.WarplanesFragment;
import net.galderex.wowpa.R;

/**
 * Клас фрагмента, отвечающего за отображение вкладок с даннами пользователя об
 * общей статистике /самолётах.
 */
public class ProfileFragment extends BaseFragment {

    private TabPageIndicator tabIndicator;
    FragmentStatePagerAdapter pagerAdapter;
    SummaryFragment summaryFragment;
    WarplanesFragment warplanesFragment;
    ImageView favoriteIcon;
    MenuItem favoriteMenuItem;
    /**
     * Account whose profile is shown; it is compared with the session account to choose between
     * own and another profile.
     */
    long accountId;
    /**
     * isFriend and isFavorite are set by FavoriteLoaderThread, and each star tap also flips
     * isFavorite.
     */
    boolean isFriend;
    boolean isFavorite;
    private String playerName;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        playerName = getArguments().getString("KEY_PLAYER_NAME");
        accountId = getArguments().getLong("KEY_ACCOUNT_ID");

        summaryFragment = SummaryFragment.createInstance(accountId);
        warplanesFragment = WarplanesFragment.newInstance(accountId, playerName);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        LayoutInflater infl = inflater.cloneInContext(new ContextThemeWrapper(getActivity(),
                                                      R.style.TabsScreenTheme));
        View view = infl.inflate(R.layout.fragment_profile, container, false);
        pagerAdapter = new ProfilePagerAdapter(this, getChildFragmentManager());
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        // With only two pages, a limit of 2 keeps both page fragments alive whichever tab is
        // selected.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(pagerAdapter);

        tabIndicator = (TabPageIndicator) view.findViewById(R.id.indicator);
        tabIndicator.setViewPager(pager);
        tabIndicator.setOnTabListener(new ProfileTabListener(this));
        tabIndicator.setOnPageChangeListener(new ProfilePageListener(this));

        // Logs page 0 as the screen shown when the view opens; ProfilePageListener logs later
        // selections.
        trackScreen(0);

        return view;
    }

    private AccountOwnership getOwnership() {
        long selfAccountId = UserSession.getInstance().getAccountId(
                                 AssistantApp.getAppContext());
        return accountId == selfAccountId ? AccountOwnership.OWN : AccountOwnership.ANOTHER;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_profile, menu);

        favoriteMenuItem = menu.findItem(R.id.menu_favorite);
        // The star stays hidden until FavoriteUpdateRunnable shows it; for the user's own profile
        // it is never set up and favoriteIcon stays null.
        favoriteMenuItem.setVisible(false);

        if (getOwnership() == AccountOwnership.ANOTHER) {
            favoriteIcon = (ImageView) MenuItemCompat.getActionView(favoriteMenuItem);
            favoriteIcon.setOnClickListener(new FavoriteClickListener(this));
            new FavoriteLoaderThread(this).start();
        }
    }

    /**
     * Maps page 0 to the general label and page 1 to the aircraft label, each in an own or another
     * variant; other positions log nothing. The host activity must implement EventLogger or the
     * cast fails.
     */
    void trackScreen(final int pos) {
        String label = null;
        switch (pos) {
        case 0:
            label = getOwnership() == AccountOwnership.OWN
                    ? "my profile: general" : "another profile: general";
            break;
        case 1:
            label = getOwnership() == AccountOwnership.OWN
                    ? "my profile: aircrafts" : "another profile: aircrafts";
            break;
        default:
            break;
        }

        if (label != null) {
            ((EventLogger) getActivity()).log("Screen Was Displayed", "displayed screen", label);
        }
    }
}
