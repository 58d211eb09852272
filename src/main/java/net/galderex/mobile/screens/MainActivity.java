/*
 * Hosts the app's top-level screens in one activity with a left navigation drawer. onCreate maps
 * the intent action to a first main fragment and, for the five menu screens, a drawer index and
 * toggle; the account id and name come from the intent or, failing that, the user session. Menu
 * callbacks swap the main fragment in place, deferred until the drawer closes. Detail screens
 * (another profile, aircraft features, leaderboard, configuration) open as InnerActivity intents
 * whose bundles also carry the menu's account. onCreate accepts those detail actions as well, but
 * then builds no drawer toggle. The class also supplies the blurred window snapshot, analytics
 * logging and the about-screen links.
 */
package net.galderex.mobile.screens;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.galderex.framework.util.AppTitleProvider;
import net.galderex.framework.screens.encyclopedia.list.WarplaneSelectionListener;
import net.galderex.framework.screens.favorites.PlayerClickedListener;
import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.cluster.UserSession;
import net.galderex.mobile.cluster.WoWPAClusterProvider;
import net.galderex.mobile.helpers.WarplaneResources;
import net.galderex.mobile.objectmodel.Feature;
import net.galderex.mobile.objectmodel.FeatureSet;
import net.galderex.mobile.objectmodel.SlotModule;
import net.galderex.mobile.popup.AppUtils;
import net.galderex.mobile.popup.BitmapBlur;
import net.galderex.mobile.popup.ConfirmClickListener;
import net.galderex.mobile.popup.DialogCloseListener;
import net.galderex.mobile.popup.LevelFormatter;
import net.galderex.mobile.popup.PopupDialogs;
import net.galderex.mobile.screens.about.AboutFragment;
import net.galderex.mobile.screens.about.AboutNavigator;
import net.galderex.mobile.screens.about.WebActivity;
import net.galderex.mobile.screens.encyclopedia.ConfigType;
import net.galderex.mobile.screens.encyclopedia.features.FeaturesCallback;
import net.galderex.mobile.screens.encyclopedia.features.FeaturesFragment;
import net.galderex.mobile.screens.encyclopedia.leaderboard.LeaderboardCallback;
import net.galderex.mobile.screens.encyclopedia.leaderboard.LeaderboardFragment;
import net.galderex.mobile.screens.encyclopedia.list.WoWPAEncyclopediaListFragment;
import net.galderex.mobile.screens.encyclopedia.modules.ConfigurationFragment;
import net.galderex.mobile.screens.encyclopedia.modules.CustomActionBarHost;
import net.galderex.mobile.screens.favorites.WoWPAFavoritePlayersFragment;
import net.galderex.mobile.screens.feedback.FeedbackFragment;
import net.galderex.mobile.screens.login.WoWPALoginActivity;
import net.galderex.mobile.screens.menu.NavigationDrawerFragment;
import net.galderex.mobile.screens.menu.NavigationMenuCallbacks;
import net.galderex.mobile.screens.profile.ProfileFragment;
import net.galderex.mobile.screens.profile.warplanes.WarplaneClickListener;
import net.galderex.wowpa.R;

import wgn.api.wotobject.Account;
import wgn.api.wotobject.WarplaneClass;
import wgn.api.wotobject.WarplaneNation;
import wgn.api.wotobject.encyclopedia.EncyclopediaWarplane;
import wgn.api.wotobject.encyclopedia.WarplaneTechTree;

/**
 * Each listener callback is answered either by swapping the main fragment here or by starting
 * another activity; mMainFragment and mMenuFragment are the state those paths share.
 */
public class MainActivity extends BaseActivity implements WarplaneSelectionListener, PlayerClickedListener, AboutNavigator,
        BlurredImageProvider, FeaturesCallback, LeaderboardCallback, CustomActionBarHost, EventLogger,
        NavigationMenuCallbacks, WarplaneClickListener {

    /**
     * PROFILE, PLAYERS, ENCYCLOPEDIA, ABOUT and FEEDBACK map to drawer indexes 0 to 4 in onCreate;
     * the remaining actions get no index and so no drawer toggle.
     */
    public final static String ACTION_PROFILE = "ACTION_PROFILE";
    public final static String ACTION_PLAYERS = "ACTION_PLAYERS";
    public final static String ACTION_ENCYCLOPEDIA = "ACTION_ENCYCLOPEDIA";
    public final static String ACTION_CONFIGURATION = "ACTION_CONFIGURATION";
    public final static String ACTION_ABOUT = "ACTION_ABOUT";
    public static final String ACTION_FEEDBACK = "ACTION_FEEDBACK";
    public final static String ACTION_ANOTHER_PROFILE = "ACTION_ANOTHER_PROFILE";
    public static final String ACTION_ENC_WARPLANE_FEATURES = "ACTION_ENC_WARPLANE_FEATURES";
    public static final String ACTION_LEADERBOARD = "ACTION_LEADERBOARD";

    /**
     * Extra keys checked in onCreate; when either key is absent, that value comes from UserSession
     * instead.
     */
    public final static String KEY_PLAYER_NAME = "EXTRA_PLAYER_NAME";
    public final static String KEY_ACCOUNT_ID = "EXTRA_ACCOUNT_ID";

    protected DrawerLayout mDrawerLayout;
    private FrameLayout mMenu;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Fragment shown in fragment_container, or about to be once a deferred switch commits; back
     * presses are reported to it.
     */
    private Fragment mMainFragment;
    /**
     * Screen width in percent/100.
     */
    public static final double MENU_WIDTH_OF_SCREEN_PERCENT = 0.88;
    /**
     * Account shown by this activity, taken from the intent extra or the logged-in session and
     * handed to the menu fragment.
     */
    private long mAccountId;
    private String mPlayerName;
    /**
     * Title task held for an animated fragment switch; it is created in replaceMainFragment only
     * when withAnimation is true.
     */
    Runnable mRun;
    /**
     * Drawer menu; createIntentForInnerActivity reads its account, so it must be set (at the end
     * of onCreate) before any inner screen opens.
     */
    NavigationDrawerFragment mMenuFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Stays null for detail actions, which skips the drawer toggle below and passes no menu
        // selection.
        Integer selectedIndex = null;

        // extras and args below are the same intent bundle; each value falls back to the session
        // on its own, so an intent with only EXTRA_ACCOUNT_ID still takes the nickname from
        // UserSession.
        Bundle extras = getIntent().getExtras();
        mAccountId = (extras == null || !extras.containsKey(KEY_ACCOUNT_ID)) ? UserSession.getInstance()
                .getAccountId(this) : extras.getLong(KEY_ACCOUNT_ID);
        mPlayerName = (extras == null || !extras.containsKey(KEY_PLAYER_NAME)) ? UserSession.getInstance()
                .getNickname(this) : extras.getString(KEY_PLAYER_NAME);

        Intent intent = getIntent();
        String action = intent.getAction();
        Bundle args = intent.getExtras();

        // With no action, no main fragment is created here and the container stays empty.
        if (action != null) {
            if (action.equals(ACTION_PROFILE)) {
                selectedIndex = 0;
                // Own profile screen; the title falls back to the generic profile string when the
                // name is null or empty.
                initWithProfileScreen(WarplaneScreenArgs.createProfileBundle(
                        mAccountId,
                        (mPlayerName == null || mPlayerName.length() <= 0) ? getResources().getString(R.string.profile)
                                : mPlayerName));
            } else if (action.equals(ACTION_PLAYERS)) {
                selectedIndex = 1;
                initWithPlayersScreen(args);
            } else if (action.equals(ACTION_ENCYCLOPEDIA)) {
                selectedIndex = 2;
                initWithEncyclopediaScreen(args);
            } else if (action.equals(ACTION_ABOUT)) {
                selectedIndex = 3;
                initWithAboutScreen();
            } else if (action.equals(ACTION_FEEDBACK)) {
                selectedIndex = 4;
                initWithFeedbackScreen();
            } else if (action.equals(ACTION_ANOTHER_PROFILE)) {
                // Detail actions use the bundle exactly as sent, so the sender must have filled in
                // the keys these screens read.
                initWithProfileScreen(args);
            } else if (action.equals(ACTION_ENC_WARPLANE_FEATURES)) {
                initWithFeaturesScreen(args);
            } else if (action.equals(ACTION_LEADERBOARD)) {
                initWithLeaderboardScreen(args);
            } else {
                if (action.equals(ACTION_CONFIGURATION)) {
                    initWithConfigurationScreen(args);
                }
            }
        }

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A transparent scrim leaves the content undimmed while the drawer is open; the shadow is
        // drawn on the start edge.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        // Only menu screens get a drawer toggle; without one, onOptionsItemSelected returns false
        // and onPostCreate skips syncState.
        if (selectedIndex != null) {
            mDrawerToggle = new MainDrawerToggle(this, this, mDrawerLayout);
            mDrawerLayout.setDrawerListener(mDrawerToggle);
        }
        mMenu = (FrameLayout) findViewById(R.id.left_drawer);
        // Drawer width is 88% of the screen width, cast to int before rounding: a 1080 px screen
        // gives 950.4, then 950.
        mMenu.getLayoutParams().width =
                Math.round((int) (AppUtils.getScreenSize(getApplicationContext()).x * MENU_WIDTH_OF_SCREEN_PERCENT));
        Account account = null;
        // An account attached under key_account by createIntentForInnerActivity is passed on to
        // the new menu fragment; otherwise null is passed.
        if (args != null) {
            Object accountobj = args.getSerializable("key_account");
            if (accountobj != null) {
                account = (Account) accountobj;
            }
        }
        mMenuFragment = NavigationDrawerFragment.newInstance(account, mAccountId, selectedIndex);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // commitAllowingStateLoss lets the commit run even after state has been saved, which fits
        // the empty onSaveInstanceState.
        getSupportFragmentManager().beginTransaction().replace(R.id.left_drawer, mMenuFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mDrawerToggle != null) {
            // Brings the toggle icon in line with the drawer's open or closed state once the
            // layout is ready.
            mDrawerToggle.syncState();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without a toggle (detail screens) the item is reported as unhandled, and super is never
        // called.
        return (mDrawerToggle != null) && mDrawerToggle.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Instance state is deliberately not saved
    }

    /**
     * The title is the KEY_PLAYER_NAME string from the bundle, or null when it is absent; the
     * bundle goes to ProfileFragment unchanged.
     */
    private void initWithProfileScreen(Bundle args) {
        String text = args.getString("KEY_PLAYER_NAME");
        replaceMainFragment(
                ProfileFragment.instantiate(this, ProfileFragment.class.getName(),
                        args), text, false);
    }

    private void initWithPlayersScreen(Bundle args) {
        // Each init method logs its screen name first, then shows the fragment at once, with no
        // animation, because no drawer close is awaited at startup.
        logScreenDisplayed("favorite players screen");
        String actionTitle = getResources().getString(R.string.players_screen_title);
        replaceMainFragment(
                WoWPAFavoritePlayersFragment.instantiate(this, WoWPAFavoritePlayersFragment.class.getName(), args),
                actionTitle, false);
    }

    private void initWithEncyclopediaScreen(Bundle args) {
        logScreenDisplayed("encyclopedia: main");
        String title = getResources().getString(R.string.menu_encyclopedia);
        replaceMainFragment(
                WoWPAEncyclopediaListFragment.instantiate(this, WoWPAEncyclopediaListFragment.class.getName(), args),
                title, false);
    }

    private void initWithAboutScreen() {
        logScreenDisplayed("about app");
        String actionTitle = getResources().getString(R.string.about_screen_title);
        replaceMainFragment(
                AboutFragment.instantiate(this, AboutFragment.class.getName()),
                actionTitle, false);
    }

    private void initWithFeedbackScreen() {
        logScreenDisplayed("feedback");
        String actionTitle = getResources().getString(R.string.feedback_title);
        replaceMainFragment(
                FeedbackFragment.instantiate(this, FeedbackFragment.class.getName()),
                actionTitle, false);
    }

    private void initWithFeaturesScreen(Bundle args) {
        String logEvent;
        // The log label tells a plain aircraft view apart from one opened with a comparison
        // feature set.
        Serializable featureSetToCompare = args.getSerializable("KEY_FEATURE_SET_TO_COMPARE");
        if (featureSetToCompare != null) {
            logEvent = "encyclopedia: classmate aircraft";
        } else {
            logEvent = "encyclopedia: aircraft";
        }
        logScreenDisplayed(logEvent);

        String title = args.getString("KEY_WARPLANE_NAME");
        replaceMainFragment(
                FeaturesFragment.instantiate(this, FeaturesFragment.class.getName(), args),
                title, false);
    }

    private void initWithLeaderboardScreen(Bundle args) {
        logScreenDisplayed("encyclopedia: leaderboard");
        // key_feature_key and key_warplane, as written by onFeatureClicked, must be present
        // because both are dereferenced below.
        Feature feature = (Feature) args.getSerializable("key_feature_key");
        Fragment fragment = LeaderboardFragment.instantiate(this, LeaderboardFragment.class.getName(), args);
        EncyclopediaWarplane warplane = (EncyclopediaWarplane) args
                .getSerializable("key_warplane");
        int classStringRes = WarplaneResources.getClassStringRes(warplane.getWarplaneClass());
        // The subtitle is the class string, " / ", then the formatted level, a space and the level
        // word.
        String levelString = LevelFormatter.format(warplane.getLevel()) + " " + getResources().getString(R.string.level_title);
        String subtitle = getResources().getString(classStringRes) + " / " + levelString;
        getSupportActionBar().setSubtitle(subtitle);

        // The int overload turns the feature's name resource into the title.
        replaceMainFragment(fragment, feature.getNameResId(), false);
    }

    private void initWithConfigurationScreen(Bundle args) {
        logScreenDisplayed("encyclopedia: configuration");
        // Reads the same KEY_WARPLANE_NAME that showConfigurationScreen writes.
        String title = args.getString("KEY_WARPLANE_NAME");
        replaceMainFragment(
                ConfigurationFragment.instantiate(this, ConfigurationFragment.class.getName(), args),
                title, false);
    }

    final void hideKeyboardForKeyboardHolders() {
        if (mMainFragment instanceof KeyboardHolder) {
            // Nothing is done for these screens at present
        }
    }

    /**
     * Uses the caller's bundle, or a new one when null, and adds the menu's current account under
     * key_account so the next activity's onCreate can pass it to its own menu.
     */
    private Intent createIntentForInnerActivity(String action, Bundle extras) {
        Intent intent = new Intent(this, InnerActivity.class);
        intent.setAction(action);
        if (extras == null) {
            extras = new Bundle();
        }
        // Here is we add account from menu fragment
        extras.putSerializable("key_account", mMenuFragment.getAccount());
        intent.putExtras(extras);
        return intent;
    }

    private void openInnerActivity(String action, Bundle extras) {
        Intent intent = createIntentForInnerActivity(action, extras);
        startActivity(intent);
    }

    /**
     * Resolves the string resource and delegates.
     */
    private void replaceMainFragment(Fragment fragment, int stringRes, boolean withAnimation) {
        replaceMainFragment(fragment, getString(stringRes), withAnimation);
    }

    /**
     * A null fragment is ignored and the current screen stays.
     */
    private void replaceMainFragment(Fragment fragment, String title, boolean withAnimation) {
        if (fragment != null) {
            mMainFragment = fragment;
            // Animated switch: only the title task is stored and the drawer closed, so
            // mMainFragment already names the new fragment before it is committed.
            if (withAnimation) {
                mRun = new ActionBarTitleTask(this, title);
                closeDrawers();
            } else {
                // Immediate switch: the title is set first, then mMainFragment is committed.
                setActionBarTitle(title);
                replaceMainFragment();
            }
        }
    }

    /**
     * Commits whatever mMainFragment holds, so it must be set first; this method is
     * package-visible, unlike the overloads.
     */
    final void replaceMainFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mMainFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back with the drawer open only closes the drawer and returns before super, so the
            // activity stays open.
            if (mDrawerLayout.isDrawerOpen(mMenu)) {
                closeDrawers();
                return false;
            } else {
                // Otherwise the fragment hears of the back press before finish, and super then
                // receives the key as well.
                notifyOnBackListener();
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void notifyOnBackListener() {
        // Only fragments that implement BackPressListener are told.
        if (mMainFragment instanceof BackPressListener) {
            ((BackPressListener) mMainFragment).onBack();
        }
    }

    @Override
    public Bitmap getBlurredImage() {
        // The snapshot comes from the decor view's drawing cache, so it covers the whole window,
        // status bar included.
        View blurView = getWindow().getDecorView();
        blurView.setDrawingCacheEnabled(true);
        blurView.buildDrawingCache();
        Bitmap bmp = blurView.getDrawingCache();
        int statusBarHeight = AppUtils.getStatusBarHeight(this);
        // Crops the status bar strip off the top: a 1080x1920 cache with a 72 px bar gives
        // 1080x1848.
        Bitmap cutBmp = Bitmap.createBitmap(bmp, 0, statusBarHeight,
                bmp.getWidth(), bmp.getHeight() - statusBarHeight, null, true);
        // The target is one eighth of the measured size on each side, 135x240 for 1080x1920, so
        // BitmapBlur works on 1/64 of the pixels; the 1/8 canvas scale with bitmap filtering draws
        // the crop shrunk.
        Bitmap blurLayout = Bitmap.createBitmap(blurView.getMeasuredWidth() / 8,
                blurView.getMeasuredHeight() / 8, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blurLayout);
        canvas.scale(1 / 8f, 1 / 8f);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(cutBmp, 0, 0, paint);
        // Released only after drawing, because the crop was taken from the cache bitmap.
        blurView.destroyDrawingCache();
        // Blurs in place and returns the reduced-size bitmap, not one at screen size.
        BitmapBlur.blur(blurLayout);
        return blurLayout;
    }

    @Override
    public void log(String category, String action, String label) {
        // Category/action/label events go to the app's EventLogger helper, not to Flurry directly.
        net.galderex.mobile.helpers.EventLogger.logEvent(category, action, label);
    }

    @Override
    public void log(String eventName, Map<String, String> properties) {
        // The true flag makes this a timed Flurry event carrying the given properties.
        FlurryAgent.logEvent(eventName, properties, true);
    }

    private void logScreenDisplayed(String screenName) {
        String eventName = "Screen Was Displayed";
        String category = "displayed screen";
        String action = screenName;
        // Arguments pass by position into the three-string log, so "about app" is logged with
        // category "Screen Was Displayed", action "displayed screen" and label "about app".
        log(eventName, category, action);
    }

    /**
     * With an animated switch, closing the drawer is what moves the screen change forward.
     */
    private void closeDrawers() {
        mDrawerLayout.closeDrawers();
    }

    private void openEncyclopediaWarplaneFeatures(long warplaneId, String warplaneName, String warplaneIconUrl, WarplaneNation warplaneNation,
            WarplaneClass warplaneClass, int warplaneLevel, boolean premium, ConfigType configType, FeatureSet featureSet,
            Long compareToId, FeatureSet compareFeatureSet, String compareToName,
            String compareToIconUrl, Boolean compareToPremium, ConfigType compareToConfigType, List<Long> warplanesIds,
            int leaderboardNumber) {
        // All aircraft and comparison details travel in one bundle to the features screen in
        // InnerActivity.
        Bundle bundle = WarplaneScreenArgs.createWarplaneBundle(
                warplaneId, warplaneName, warplaneIconUrl, warplaneNation, warplaneClass,
                warplaneLevel, premium, configType, featureSet,
                compareToId, compareFeatureSet, compareToName, compareToIconUrl,
                compareToPremium,
                compareToConfigType, warplanesIds, leaderboardNumber);
        openInnerActivity(ACTION_ENC_WARPLANE_FEATURES, bundle);
    }

    @Override
    public void onWarplaneItemClicked(long warplaneId,
            String warplaneName,
            String warplaneIconUrl,
            WarplaneNation warplaneNation,
            WarplaneClass warplaneClass,
            int warplaneLevel,
            boolean premium) {
        // A plain list click carries no config, feature set or comparison, hence the nulls and
        // leaderboard number 0.
        Bundle bundle = WarplaneScreenArgs.createWarplaneBundle(warplaneId, warplaneName, warplaneIconUrl,
                warplaneNation, warplaneClass, warplaneLevel, premium,
                null, null, null, null, null, null, null, null, null, 0);
        openInnerActivity(ACTION_ENC_WARPLANE_FEATURES, bundle);
    }

    @Override
    public void onPlayerClicked(long id, String nickname) {
        // Another player's profile opens in InnerActivity rather than replacing this screen.
        Bundle bundle = WarplaneScreenArgs.createProfileBundle(id, nickname);
        openInnerActivity(ACTION_ANOTHER_PROFILE, bundle);
    }

    @Override
    public void toggleMenu() {
        // This only ever closes the drawer, which also lets a pending animated switch go ahead.
        closeDrawers();
    }

    private void showActionBarCustomView(View customView) {
        // Shows the custom view and hides the title text in the action bar.
        getSupportActionBar().setCustomView(customView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void openMenuProfile(long id) {
        // Both the profile name and the title come from the session nickname, whatever id is
        // passed.
        String nickname = UserSession.getInstance().getNickname(getAppContext());
        replaceMainFragment(
                ProfileFragment.instantiate(
                        this, ProfileFragment.class.getName(), WarplaneScreenArgs.createProfileBundle(id, nickname)),
                nickname, true);
    }

    @Override
    public void openMenuLoginScreen() {
        Intent intent = new Intent(this, WoWPALoginActivity.class);
        // CLEAR_TOP with NEW_TASK, plus CLEAR_TASK on API 11 and later where that flag exists,
        // clears the existing stack under the login screen; key_logout is set to true for it to
        // read.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (AppUtils.getSdkVersion() >= 11) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        intent.putExtra("key_logout", true);

        startActivity(intent);
    }

    @Override
    public void openMenuPlayers() {
        // Menu choices switch with animation, so the fragment commits only after the drawer
        // closes.
        replaceMainFragment(
                WoWPAFavoritePlayersFragment.instantiate(this, WoWPAFavoritePlayersFragment.class.getName()),
                R.string.players_screen_title, true);
    }

    @Override
    public void openMenuEncyclopedia() {
        String title = getResources().getString(R.string.menu_encyclopedia);
        replaceMainFragment(
                WoWPAEncyclopediaListFragment.instantiate(this, WoWPAEncyclopediaListFragment.class.getName()), title,
                true);
    }

    @Override
    public void openMenuAbout() {
        replaceMainFragment(
                AboutFragment.instantiate(this, AboutFragment.class.getName()),
                R.string.about_screen_title, true);
    }

    @Override
    public void openMenuFeedback() {
        replaceMainFragment(
                FeedbackFragment.instantiate(this, FeedbackFragment.class.getName()),
                R.string.menu_feedback, true);
    }

    @Override
    public void logout() {
        String title = getResources().getString(R.string.logout_popup);
        String message = getResources().getString(R.string.logout_confirm);
        // Cancel and OK wrap the same LoginRequiredListener in different click listeners.
        LoginRequiredListener closeListener = new LoginRequiredListener(this);
        Dialog dialog = PopupDialogs.createPopup(this, R.layout.popup_confirmation, null);

        TextView titleText = ((TextView) dialog.findViewById(R.id.title));
        TextView textView = ((TextView) dialog.findViewById(R.id.message));

        titleText.setText(title);
        textView.setText(message);

        // Both buttons are made visible explicitly before their listeners are set, so the popup
        // offers both choices.
        dialog.findViewById(R.id.cancel_button).setVisibility(View.VISIBLE);
        View cancelButton = dialog.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new DialogCloseListener(closeListener, dialog));

        dialog.findViewById(R.id.ok_button).setVisibility(View.VISIBLE);
        View okButton = dialog.findViewById(R.id.ok_button);
        okButton.setOnClickListener(new ConfirmClickListener(closeListener, dialog));

        dialog.show();
    }

    @Override
    public void onEncyclopediaWarplaneItemClicked(long warplaneId, String warplaneName, String warplaneIconUrl,
            WarplaneNation warplaneNation, WarplaneClass warplaneClass, int warplaneLevel, boolean premium,
            List<Long> warplanesIds) {
        // The same path as a leaderboard click, but with no config or comparison; the full id list
        // is still passed on.
        openEncyclopediaWarplaneFeatures(warplaneId, warplaneName, warplaneIconUrl, warplaneNation,
                warplaneClass, warplaneLevel, premium, null, null, null,
                null, null, null, null, null,
                warplanesIds, 0);
    }

    @Override
    public void onFeatureClicked(EncyclopediaWarplane warplane, Feature feature, Map<Long, FeatureSet> featureSets,
            ConfigType configType, ConfigType allWarplanesConfigType, List<Long> warplaneIds, int leaderboardNumber) {
        Bundle args = new Bundle();
        args.putSerializable("key_feature_key", feature);
        // Copied into a HashMap because Map itself is not Serializable; key_feature_key and
        // key_warplane must match what initWithLeaderboardScreen reads.
        args.putSerializable("key_features_sets", new HashMap<Long, FeatureSet>(featureSets));
        args.putSerializable("key_warplane", warplane);
        args.putSerializable("key_config_type", configType);
        args.putSerializable("key_all_warplanes_config_type", allWarplanesConfigType);
        args.putInt("key_leaderboard_number", leaderboardNumber);
        // The id list is stored through WarplaneScreenArgs.putIdList rather than a plain put.
        WarplaneScreenArgs.putIdList(args, "key_all_warplanes_ids", warplaneIds);
        openInnerActivity(ACTION_LEADERBOARD, args);

    }

    @Override
    public void showConfigurationScreen(Fragment invoker, int requestCode, long warplaneId, String warplaneName,
            boolean premium, ConfigType configType, Set<SlotModule> selectedModules, WarplaneTechTree techTree,
            FeatureSet basicConfig, List<Long> warplaneIds) {
        Bundle args = new Bundle();
        args.putLong("KEY_WARPLANE_ID", warplaneId);
        args.putString("KEY_WARPLANE_NAME", warplaneName);
        args.putBoolean("KEY_IS_PREMIUM", premium);
        args.putSerializable("KEY_CONFIGURATION_TYPE", configType);
        args.putSerializable("KEY_TECH_TREE", techTree);
        args.putSerializable("KEY_BASIC_CONFIG_FEATURES_SET", basicConfig);
        // Selected modules are copied into a serializable HashSet only when present; otherwise the
        // key is left out.
        if (selectedModules != null) {
            args.putSerializable("KEY_SELECTED_MODULES", new HashSet<SlotModule>(selectedModules));
        }
        WarplaneScreenArgs.putIdList(args, "KEY_ALL_WARPLANES_IDS", warplaneIds);
        // Started from the invoking fragment with its request code, so the result returns to that
        // fragment's onActivityResult.
        Intent intent = createIntentForInnerActivity(ACTION_CONFIGURATION, args);
        invoker.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onLeaderboardItemClicked(long warplaneId, String warplaneName, String warplaneIconUrl,
            WarplaneNation warplaneNation, WarplaneClass warplaneClass, int warplaneLevel, boolean isPremium,
            ConfigType configType, FeatureSet featureSet, long compareId, FeatureSet compareFeatureSet,
            String compareName, String compareIconUrl, boolean isComparePremium, ConfigType compareConfigType,
            List<Long> warplaneIds, int leaderboardNumber) {
        // compareId and isComparePremium are boxed into Long and Boolean here.
        openEncyclopediaWarplaneFeatures(warplaneId, warplaneName, warplaneIconUrl, warplaneNation,
                warplaneClass, warplaneLevel, isPremium, configType, featureSet,
                compareId, compareFeatureSet, compareName, compareIconUrl, isComparePremium,
                compareConfigType, warplaneIds, leaderboardNumber);
    }

    @Override
    public void displayCustomActionBarView(View v) {
        showActionBarCustomView(v);
    }

    private String getLicenceInformation() {
        // The error-screen HTML is the format template, with the style as its first argument and
        // the license text as its second.
        String license = WarplaneResources.readAssetText(getAppContext(), "license.txt");
        String errorString = WarplaneResources.readAssetText(getAppContext(), "html_resources/web_error_screen.html");
        String style = WarplaneResources.readAssetText(getAppContext(), "html_resources/license_style.css");
        return String.format(errorString, style, license);
    }

    @Override
    public void showLicenseInfoScreen() {
        logScreenDisplayed("about app: license info");
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("KEY_TITLE_RESOURCE_ID", R.string.license_info_button);
        intent.putExtra("KEY_WEB_CONTENT", getLicenceInformation());
        startActivity(intent);
    }

    @Override
    public void showAboutGameScreen() {
        logScreenDisplayed("about app: about game");
        // The URL depends on the cluster selected for the app; a chooser titled with the app title
        // picks the app that views it.
        String url = new WoWPAClusterProvider().getSelectedCluster(getAppContext()).getAboutGameUrl();
        String title = AppTitleProvider.getTitle(getAppContext());
        startActivity(Intent.createChooser(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                title));
    }

    @Override
    public void showUserAgreementScreen() {
        logScreenDisplayed("about app: eula");
        // The same chooser pattern as the about-game link, but with the user agreement URL and the
        // email string as its title.
        String url = new WoWPAClusterProvider().getSelectedCluster(AssistantApp.getAppContext()).getUserAgreementUrl();
        startActivity(Intent.createChooser(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                getResources().getString(R.string.email)));
    }
}
