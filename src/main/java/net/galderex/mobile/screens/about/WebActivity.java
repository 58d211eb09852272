package net.galderex.mobile.screens.about;

import android.os.Bundle;
import android.webkit.WebView;

import net.galderex.mobile.screens.BasePopupActivity;
import net.galderex.wowpa.R;

/**
 * Shows a page of HTML handed over in the intent ("KEY_WEB_CONTENT") under the title given by the
 * string resource "KEY_TITLE_RESOURCE_ID". Up closes it.
 */
public class WebActivity extends BasePopupActivity {

    public static final String KEY_TITLE_RESOURCE_ID = "KEY_TITLE_RESOURCE_ID";
    public static final String KEY_WEB_CONTENT = "KEY_WEB_CONTENT";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setActionBarTitle(getIntent().getIntExtra(KEY_TITLE_RESOURCE_ID, R.string.application_title));
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra(KEY_WEB_CONTENT), "text/html", "UTF-8", null);
    }
}
