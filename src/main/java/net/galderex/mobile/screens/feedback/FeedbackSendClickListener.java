package net.galderex.mobile.screens.feedback;

import android.content.Intent;
import android.view.View;

import net.galderex.wowpa.R;

/**
 * Opens an e-mail chooser for a feedback message to the support mailbox; the subject carries the
 * app version. Unlike a problem report, the body is left to the user.
 */
final class FeedbackSendClickListener implements View.OnClickListener {

    final FeedbackFragment fragment;

    FeedbackSendClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@support.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT,
                        fragment.getResources().getString(R.string.feedback_subject) + " " + fragment.getAppVersion());
        fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getString(R.string.email)));
    }
}
