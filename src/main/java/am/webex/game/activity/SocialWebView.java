/*
 * Shows one social-media page inside a WebView. onCreate binds the view and enables JavaScript
 * with a default WebViewClient. loadSocialLink then picks which of four URLs from the launching
 * intent to load, according to the global AppFlags.
 */
package am.webex.game.activity;

import am.webex.game.R;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.game.util.AppFlags;

public class SocialWebView extends BaseActivity {

    private WebView webView;
    private String facebookLink = "";
    private String instagramLink = "";
    private String twitterLink = "";
    private String youtubeLink = "";


    private void setupWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
    }

    private void loadSocialLink() {
        Intent intent = getIntent();
        if (intent != null) {

            facebookLink = intent.getStringExtra("facebookLink");
            instagramLink = intent.getStringExtra("instagramLink");
            twitterLink = intent.getStringExtra("twitterLink");
            youtubeLink = intent.getStringExtra("youtubeLink");
            // The flags are checked in a fixed order, so if several are true, Facebook wins over
            // Instagram, then Twitter, then YouTube. With no flag set, the WebView stays empty.
            if (AppFlags.facebookLinkOpened) {
                webView.loadUrl(facebookLink);
            } else if (AppFlags.instagramLinkOpened) {
                webView.loadUrl(instagramLink);
            } else if (AppFlags.twitterLinkOpened) {
                webView.loadUrl(twitterLink);
            } else if (AppFlags.youtubeLinkOpened) {
                webView.loadUrl(youtubeLink);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history and leaves the screen only once no earlier
        // page remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_web_view);
        webView = findViewById(R.id.webView);
        setupWebView();
        loadSocialLink();

    }
}
