/*
 * Builds the feedback screen and wires its two buttons to send-feedback and report-problem
 * listeners that receive this fragment. It also supplies the app version those listeners can read.
 */
package net.galderex.mobile.screens.feedback;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.galderex.mobile.screens.BaseFragment;
import net.galderex.wowpa.R;

public class FeedbackFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, null);

        View feedbackButton = view.findViewById(R.id.feedback_button);
        feedbackButton.setOnClickListener(new FeedbackSendClickListener(this));

        View reportButton = view.findViewById(R.id.report_problem_button);
        reportButton.setOnClickListener(new FeedbackReportClickListener(this));
        return view;
    }

    final String getAppVersion() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the lookup of the app's own package throws, the version reads as "not determined"
        // instead of null.
        return packageInfo != null ? packageInfo.versionName : "not determined";
    }
}
