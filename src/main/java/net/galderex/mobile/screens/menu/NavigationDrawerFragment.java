/*
 * Builds and drives the app's navigation drawer. newInstance packs the account, account id and
 * optional initial selection into arguments, and onCreate reads them back, treating an account id
 * of -1 as logged out. onCreateView inflates a login or profile entry, the players, encyclopedia,
 * about and feedback items and, when logged in, a logout item, then wires the selectable items
 * into a MenuAdapter. When the service is ready, a logged-in fragment requests the account;
 * AccountRequestListener stores it and posts updateAccountInfo to fill the account panel. refresh
 * requests it again when it is missing or older than 30 minutes.
 */
package net.galderex.mobile.screens.menu;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.galderex.framework.request.LoginAwareRequestListener;
import net.galderex.framework.screens.BaseApiServiceFragment;
import net.galderex.framework.screens.handler.Refreshable;
import net.galderex.framework.time.TimeLeft;
import net.galderex.framework.time.TimeLeftFormatter;
import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.cluster.UserSession;
import net.galderex.mobile.cluster.WoWPAClusterProvider;
import net.galderex.mobile.customwidget.SelectionGroup;
import net.galderex.mobile.popup.AppUtils;
import net.galderex.mobile.screens.login.WoWPALoginActivity;
import net.galderex.mobile.uicomponents.LoadingLayout;
import net.galderex.mobile.webapi.RetrieveAccountRequest;
import net.galderex.wowpa.R;

import wgn.api.wotobject.Account;

public class NavigationDrawerFragment extends BaseApiServiceFragment implements Refreshable {

    /**
     * Set from the arguments in onCreate or by AccountRequestListener on success. While it is
     * null, updateAccountInfo shows the error state.
     */
    Account account;
    /**
     * ProfileClickListener passes this id to openMenuProfile. A value of -1 means logged out.
     */
    long accountId;
    /**
     * Wall-clock milliseconds of the last account load. It stays zero until an account arrives,
     * and refresh compares against it only once account is non-null.
     */
    long accountLoadTime;

    /**
     * Package-visible so that ShowAccountErrorRunnable can show request errors in it.
     */
    LoadingLayout loadingLayout;
    private SelectionGroup menuAdapter;

    private ViewGroup menuContainer;
    private TextView premiumTitle;
    private TextView centerLabel;
    private TextView premiumDaysLeft;
    /**
     * Fixed in onCreate from the account id. It decides the profile or login entry, the divider,
     * the logout item, and whether the account is ever requested.
     */
    private boolean loggedIn;

    /**
     * Each listener is stored in a menu item's tag, and MenuViewListener runs it when that item is
     * selected.
     */
    private View.OnClickListener profileClickListener = new ProfileClickListener(this);
    private View.OnClickListener loginClickListener = new LoginClickListener(this);
    private View.OnClickListener encyclopediaClickListener = new EncyclopediaClickListener(this);
    private View.OnClickListener aboutClickListener = new AboutClickListener(this);
    private View.OnClickListener playersClickListener = new PlayersClickListener(this);
    private View.OnClickListener feedbackClickListener = new FeedbackClickListener(this);
    private View.OnClickListener logoutClickListener = new LogoutClickListener(this);

    /**
     * Pixel height given to the center label when the premium rows are visible.
     */
    private final int subitemHeight = (int) AssistantApp.getAppContext().getResources().getDimension(R.dimen.menu_private_subitem_height);

    /**
     * The account may be null. selectIndex is stored only when non-null, and onCreateView reads a
     * missing index as -1 and preselects nothing.
     */
    public static NavigationDrawerFragment newInstance(Account account, long accountId, Integer selectIndex) {
        NavigationDrawerFragment myFragment = new NavigationDrawerFragment();

        Bundle args = new Bundle();
        args.putSerializable("key_account", account);
        args.putLong("key_account_id", accountId);
        if (selectIndex != null) {
            args.putInt("key_select_index", selectIndex);
        }
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLong returns 0 for a missing key, so a bundle without an id counts as logged in with
        // account id 0.
        long accId = getArguments().getLong("key_account_id");

        accountId = accId;

        loggedIn = accId != -1;

        account = (Account) getArguments().getSerializable("key_account");
        if (account != null) {
            // An account passed in counts as freshly loaded, so refresh does not refetch it for
            // the next 30 minutes.
            accountLoadTime = System.currentTimeMillis();
        }

        markServiceConnected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {

        // Indices in this list are what key_select_index refers to: 0 profile or login, 1 players,
        // 2 encyclopedia, 3 about, 4 feedback. The logout item is not included.
        List<View> menuItems = new ArrayList<View>();

        View layout = inflater.inflate(R.layout.fragment_menu, container, false);

        menuContainer = (ViewGroup) layout.findViewById(R.id.menu);
        loadingLayout = (LoadingLayout) layout.findViewById(R.id.private_loading_layout);
        // The premium views live inside the loading layout, not in menuContainer.
        premiumTitle = (TextView) loadingLayout.findViewById(R.id.premium_title);
        centerLabel = (TextView) loadingLayout.findViewById(R.id.center_label);
        premiumDaysLeft = (TextView) loadingLayout.findViewById(R.id.premium_days_left);
        loadingLayout.setCustomText(R.string.loading_process);


        final Resources resources = getResources();

        // Profile menu item
        String profileItemTitle;

        String nickname = UserSession.getInstance().getNickname(AssistantApp.getAppContext());

        // Setting up user's personal cabinet here. Switching between login or profile menu item.
        @SuppressWarnings("deprecation")
        final TextView profileItem = (TextView) layout.findViewById(R.id.menu_own_item);

        if (loggedIn) {
            // A null or empty nickname falls back to the generic profile title.
            if (nickname != null && nickname.length() > 0) {
                profileItemTitle = nickname;
            } else {
                profileItemTitle = resources.getString(R.string.profile);
            }

            profileItem.setText(profileItemTitle);

            profileItem.setTag(this.profileClickListener);
        } else {
            profileItem.setText(R.string.menu_login);
            profileItem.setTag(loginClickListener);
            profileItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_login, 0, 0, 0);
        }

        // Collects the item for the selection group.
        menuItems.add(profileItem);

        // new Handler() binds to the looper of the calling thread, which is the main thread during
        // onCreateView.
        this.setHandler(new Handler());

        // Adding a divider below the account info, or hiding the account info if not logged in.
        if (loggedIn) {
            // Inflated with add false, so its layout params come from menuContainer while it is
            // still detached. Its height is then forced to 2 px before addView.
            View customDivider = createDivider(inflater, false);
            customDivider.setBackgroundColor(getResources().getColor(
                    R.color.default_color_1));
            customDivider.getLayoutParams().height = 2;
            menuContainer.addView(customDivider);
        } else {
            layout.findViewById(R.id.private_loading_layout).setVisibility(View.GONE);
        }

        // Menu items.
        View playersItem = createMenuItem(inflater, R.drawable.ic_users, getString(R.string.menu_players), null, playersClickListener);
        // A divider inflated with add true is attached at once, so each one follows the item that
        // createMenuItem has just appended.
        createDivider(inflater, true);

        menuItems.add(playersItem);

        View mainEncyclopediaItem = createMenuItem(inflater, R.drawable.ic_encyclopedia, getString(R.string.menu_encyclopedia), null, encyclopediaClickListener);
        createDivider(inflater, true);

        menuItems.add(mainEncyclopediaItem);

        // Version name is shown here.
        String versionName = AppUtils.getVersionName(AssistantApp.getAppContext());

        View aboutItem = createMenuItem(inflater, R.drawable.ic_about, getString(R.string.menu_about), versionName, aboutClickListener);
        createDivider(inflater, true);

        TextView additionalTextView = ((TextView) aboutItem.findViewById(R.id.additional));

        // Overrides the stub's text style for the version text, which only the about item has.
        additionalTextView.setTextAppearance(getActivity().getApplicationContext(), R.style.DefaultTextAppearance7);

        menuItems.add(aboutItem);

        View feedbackItem = createMenuItem(inflater, R.drawable.ic_feedback, getString(R.string.menu_feedback), null, feedbackClickListener);
        createDivider(inflater, true);

        menuItems.add(feedbackItem);

        if (loggedIn) {
            // Menu item for logout.
            createMenuItem(inflater, R.drawable.ic_quit, resources.getString(R.string.menu_logout), null, logoutClickListener).setOnClickListener(logoutClickListener);
            createDivider(inflater, true);
    	}

        // With an account from the arguments, the panel is filled right away instead of waiting
        // for the request.
        if (account != null) {
            updateAccountInfo();
        }

        menuAdapter = new MenuAdapter(this);
        menuAdapter.setViews(menuItems);
        menuAdapter.listener = new MenuViewListener(this);

        int selectIndex = getArguments().getInt("key_select_index", -1);
        if (selectIndex != -1) {
            // Selects the initial item.
            View selectedItem = menuAdapter.views.get(selectIndex);
            // Mirrors a selection change by hand: a different, previously selected view is first
            // re-enabled and deselected.
            if (menuAdapter.getSelectedIndex() != selectIndex && menuAdapter.selectedView != null) {
                menuAdapter.selectedView.setEnabled(true);
                menuAdapter.selectedView.setSelected(false);
            }
            selectedItem.setSelected(true);
            // MenuAdapter allows deselect, so the chosen item stays enabled and can be tapped
            // again.
            if (!menuAdapter.allowsDeselect()) {
                selectedItem.setEnabled(false);
            }
            menuAdapter.selectedView = selectedItem;
        }

        return layout;
    }

    @Override
    public void onServiceReady() {
        // Only a logged-in fragment requests the account. refresh reuses this method, so each call
        // sends a new RetrieveAccountRequest whose result reaches AccountRequestListener through
        // the LoginAwareRequestListener wrapper.
        if (loggedIn) {
            loadingService.execute(new RetrieveAccountRequest(new LoginAwareRequestListener(new AccountRequestListener(this), getActivity(),
                    WoWPALoginActivity.class, new WoWPAClusterProvider())));
        }
    }

    private View createDivider(LayoutInflater inflater, boolean add) {
        // With add true, LayoutInflater attaches the divider and returns menuContainer itself
        // rather than the divider. With false, it returns the detached divider.
        return inflater.inflate(R.layout.horizontal_divider, menuContainer, add);
    }

    /**
     * Inflates an item detached and stores clickListener as its tag for MenuViewListener. It sets
     * the title and left icon, inflates the stub only when additional is non-null, and finally
     * appends the item to menuContainer.
     */
    private View createMenuItem(LayoutInflater inflater, int iconId, String content,
            String additional, View.OnClickListener clickListener) {
        View item = inflater.inflate(R.layout.menu_item, menuContainer, false);
        item.setTag(clickListener);

        TextView contentTextView = (TextView) item.findViewById(R.id.title);
        if (content != null) {
            contentTextView.setText(content);
        }

        contentTextView.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);

        if (additional != null) {
            // onCreateView later looks this text up by R.id.additional, which exists only on items
            // given additional text.
            TextView additionalTextView = (TextView) ((ViewStub) item.findViewById(R.id.stub)).inflate();

            additionalTextView.setText(additional);
        }

        menuContainer.addView(item);

        return item;
    }

    public Account getAccount() {
        return account;
    }

    /**
     * Called on the UI thread from onCreateView and RefreshMenuRunnable. A null account shows the
     * loading layout's error with no error object. Otherwise gold, credits and free experience are
     * formatted with the default locale's NumberFormat, followed by the premium block.
     */
    void updateAccountInfo() {

        if (account == null) {
            loadingLayout.showError(AssistantApp.getAppContext(), null);
        } else {
            loadingLayout.showContent();

            NumberFormat numberFormat = NumberFormat.getInstance();

            ((TextView) menuContainer.findViewById(R.id.gold_value)).setText(numberFormat.format(
                    account.getGold()));

            ((TextView) menuContainer.findViewById(R.id.credits_value)).setText(numberFormat.format(
                    account.getCredits()));

            ((TextView) menuContainer.findViewById(R.id.exp_value)).setText(numberFormat.format(
                    account.getFreeXp()));

            // getActivity is null once the fragment is detached. In that case the premium block is
            // skipped while the three numbers above are still set.
            Context context = getActivity();

            if (context != null) {
                Resources resources = context.getResources();

                if (account.isPremium()) {
                    premiumTitle.setVisibility(View.VISIBLE);
                    premiumDaysLeft.setVisibility(View.VISIBLE);

                    // Premium shows title, amount and unit rows, so the center label shrinks to
                    // the sub-item height.
                    centerLabel.getLayoutParams().height = subitemHeight;

                    // The expiry value is treated as seconds and scaled to milliseconds for Date.
                    // The formatter returns an amount for the center label and a unit label for
                    // the line below.
                    TimeLeft premiumTimeLeft = TimeLeftFormatter.format(resources, new Date(account.getPremiumExpiresAt() * 1000));

                    premiumDaysLeft.setText(premiumTimeLeft.unitLabel);
                    centerLabel.setText(premiumTimeLeft.amount + "");
                    centerLabel.setTextAppearance(context, R.style.DefaultTextAppearance13);
                } else {
                    premiumTitle.setVisibility(View.GONE);
                    premiumDaysLeft.setVisibility(View.GONE);

                    // With the premium rows gone, the standard-account label fills the panel.
                    centerLabel.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

                    centerLabel.setText(R.string.standard_account_v16);
                    centerLabel.setTextAppearance(context, R.style.DefaultTextAppearance6);
                }
            }

        }
    }

    /**
     * Only a logged-in fragment reloads. A missing account, for example after a failed request,
     * resets the loading text and requests again. For a loaded account, with load time t, a
     * refresh at t + 1,799,999 ms does nothing and one at t + 1,800,001 ms requests again.
     */
    @Override
    public void refresh() {
        if (loggedIn) {
            if (account == null) {
                loadingLayout.setCustomText(R.string.loading_process);
                onServiceReady();
            } else if (System.currentTimeMillis() - accountLoadTime > 1800000) {
                // Reloads the account data after 30 minutes.
                onServiceReady();
            }
        }
    }
}
