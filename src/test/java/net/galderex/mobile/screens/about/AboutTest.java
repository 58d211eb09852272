/*
 * Clicks the three buttons of the about screen that MainActivity shows for ACTION_ABOUT, as a
 * guest on the EU cluster, and checks the intents they start. The game link and the user agreement
 * link go out through a chooser that wraps an ACTION_VIEW intent. The license button opens
 * WebActivity with generated HTML, and the test then builds that activity to see the HTML loaded
 * into its WebView.
 */
package net.galderex.mobile.screens.about;

import static net.galderex.mobile.screens.ShellTestSupport.enterAsGuest;
import static net.galderex.mobile.screens.ShellTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import net.galderex.mobile.screens.MainActivity;
import net.galderex.wowpa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The about screen's three links as MainActivity (ACTION_ABOUT) opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        enterAsGuest("cluster_eu");
        activity = start(MainActivity.class, MainActivity.ACTION_ABOUT);
    }

    /**
     * Unwraps the chooser: the target intent travels in EXTRA_INTENT, so its action and URL are
     * read from there.
     */
    private Intent clickAndGetChosen(int buttonId) {
        activity.findViewById(buttonId).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void aboutGameAndUserAgreementOpenTheClusterPagesThroughAChooser() {
        Intent game = clickAndGetChosen(R.id.about_game_button);
        assertEquals(Intent.ACTION_VIEW, game.getAction());
        // The URL depends on the cluster chosen in setUp.
        assertEquals("http://game-central.example/game/", game.getDataString());

        Intent agreement = clickAndGetChosen(R.id.user_agreement_button);
        assertEquals(Intent.ACTION_VIEW, agreement.getAction());
        assertEquals("http://game-central.example/en/content/docs/user_agreement/", agreement.getDataString());
    }

    @Test
    public void licenseInformationShowsTheLicenseTextInAWebPage() {
        activity.findViewById(R.id.license_info_button).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        String html = intent.getStringExtra(WebActivity.KEY_WEB_CONTENT);
        // The HTML must be a full document with the license text and a sans-serif style; the
        // assertion message carries the whole page, so a failure shows it.
        assertTrue(html, html.startsWith("<!DOCTYPE html>"));
        assertTrue(html, html.contains("Licensed under the Apache License, Version 2.0."));
        assertTrue(html, html.contains("font-family: sans-serif"));

        // Robolectric only records the started intent, so WebActivity is built from that same
        // intent.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("License information", web.getActionBar().getTitle().toString());
        WebView webView = (WebView) web.findViewById(R.id.webview);
        // The WebView must receive exactly the HTML from the extra, through loadDataWithBaseURL.
        assertEquals(html, shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }
}
