/*
 * Opens an email chooser for a problem report. The subject carries the app version, and the body
 * lists technical details: the session's nickname and account id, the selected cluster, the app
 * version, the device model and the Android release.
 */
package net.galderex.mobile.screens.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import net.galderex.mobile.AssistantApp;
import net.galderex.mobile.cluster.UserSession;
import net.galderex.mobile.cluster.WoWPAClusterProvider;
import net.galderex.wowpa.R;

final class FeedbackReportClickListener implements View.OnClickListener {

    final FeedbackFragment fragment;

    FeedbackReportClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@support.example"});
        // The subject is the localized report_subject text, then a space, then the version from
        // getAppVersion.
        intent.putExtra(Intent.EXTRA_SUBJECT,
                        fragment.getResources().getString(R.string.report_subject) + " " + fragment.getAppVersion());
        Context context = AssistantApp.getAppContext();
        String appVersion = fragment.getAppVersion();
        String deviceModel = Build.MODEL;
        String deviceVersion = Build.VERSION.RELEASE;
        // The platform line separator splits the detail lines; the two separators at the end leave
        // a blank line under the block for the user's own text.
        String separator = System.getProperty("line.separator");
        // getName is called directly on the selected cluster, so a cluster must already be chosen
        // when the button is tapped.
        intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "-----Tech Details----" + separator + "User: "
                                + UserSession.getInstance().getNickname(context) + separator + "Account id: "
                                + UserSession.getInstance().getAccountId(context) + separator + "Cluster: "
                                + new WoWPAClusterProvider().getSelectedCluster(context).getName(context) + separator
                                + "App version:" + appVersion + separator + "Device model: " + deviceModel + separator
                                + "Platform version: " + deviceVersion + separator + separator);

        fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getString(R.string.email)));
    }
}
