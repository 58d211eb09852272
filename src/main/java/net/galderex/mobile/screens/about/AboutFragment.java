/*
 * Shows the about screen and sends each of its three buttons to the matching page, through the
 * host activity cast to AboutNavigator on each click.
 */
package net.galderex.mobile.screens.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.galderex.mobile.screens.BaseFragment;
import net.galderex.wowpa.R;

/**
 * About screen: links to the game's page, the user agreement and the license information. The
 * host activity must implement {@link AboutNavigator}.
 */
public class AboutFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // The fragment listens to all three buttons itself and tells them apart by view id in
        // onClick.
        view.findViewById(R.id.about_game_button).setOnClickListener(this);
        view.findViewById(R.id.user_agreement_button).setOnClickListener(this);
        view.findViewById(R.id.license_info_button).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The cast happens at click time, so a host lacking AboutNavigator fails with a
        // ClassCastException only when a button is pressed.
        AboutNavigator navigator = (AboutNavigator) getActivity();
        int id = v.getId();
        if (id == R.id.about_game_button) {
            navigator.showAboutGameScreen();
        } else if (id == R.id.user_agreement_button) {
            navigator.showUserAgreementScreen();
        } else if (id == R.id.license_info_button) {
            navigator.showLicenseInfoScreen();
        }
    }
}
