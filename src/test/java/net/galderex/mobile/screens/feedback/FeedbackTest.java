/*
 * Checks the two e-mails the feedback screen hands to the system chooser. setUp enters a guest on
 * one cluster with a known account id and nickname, then opens MainActivity straight on the
 * feedback action. Each test clicks one button and inspects the ACTION_SEND intent wrapped inside
 * the chooser. The report test expects account, cluster, version and device lines in the body,
 * while the feedback test checks only the subject.
 */
package net.galderex.mobile.screens.feedback;

import static net.galderex.mobile.screens.ShellTestSupport.enterAsGuest;
import static net.galderex.mobile.screens.ShellTestSupport.start;
import static net.galderex.mobile.screens.ShellTestSupport.startServerAndService;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import net.galderex.mobile.cluster.UserSession;
import net.galderex.mobile.cluster.WoWPAClusterProvider;
import net.galderex.mobile.screens.MainActivity;
import net.galderex.wowpa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feedback screen's two e-mails as MainActivity (ACTION_FEEDBACK) sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        startServerAndService();
        Context context = RuntimeEnvironment.getApplication();
        // The guest entry sets the cluster key that the report test later turns into a display
        // name through the provider.
        enterAsGuest("cluster_com");
        // The id and nickname stored here are what the report body must echo as "Account id:
        // 500003" and "User: AceOfAces".
        UserSession.getInstance().setAccountId(context, 500003L);
        UserSession.getInstance().setNickname(context, "AceOfAces");
        activity = start(MainActivity.class, MainActivity.ACTION_FEEDBACK);
    }

    private Intent clickAndGetMail(int buttonId) {
        activity.findViewById(buttonId).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // so each click is read once, in order.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual mail under EXTRA_INTENT. Both layers are checked because
        // the chooser's action says nothing about the recipient.
        Intent mail = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"feedback@support.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        return mail;
    }

    @Test
    public void reportAProblemMailsTheAccountClusterVersionAndDevice() {
        Intent mail = clickAndGetMail(R.id.report_problem_button);
        assertEquals("Problem report for Warplanes Assistant 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The expected cluster text comes from the provider's own name lookup, so the assertion
        // follows whatever name the resources give that key.
        String cluster = new WoWPAClusterProvider().findClusterByKey("cluster_com").getName(activity);
        for (String line : new String[] {"User: AceOfAces", "Account id: 500003", "Cluster: " + cluster,
                "App version:1.0", "Device model: " + Build.MODEL, "Platform version: " + Build.VERSION.RELEASE}) {
            // Passing the body as the message prints the whole mail when one of the expected lines
            // is not found.
            assertTrue(body, body.contains(line));
        }
    }

    @Test
    public void sendFeedbackMailsTheSupportWithTheVersion() {
        Intent mail = clickAndGetMail(R.id.feedback_button);
        assertEquals("Feedback on Warplanes Assistant 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
