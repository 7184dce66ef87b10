package me.om.ax.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import me.om.ax.R;
import me.beldavia.utility.AppDownloader;

public class PushWebViewActivity extends Activity {
private WebView webView;
    private String url;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_PROGRESS);
        this.setProgressBarVisibility(true);
        setContentView(R.layout.push_handle_webview);

        Intent intent = getIntent();

        if (intent == null) {
            finish();
        }

        url = intent.getStringExtra("URL");
        if (url == null || url.trim().length() == 0) {
            finish();
            return;
        }

        handleMarketLink(url);

        webView = (WebView) findViewById(R.id.web_view);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setWebViewClient(new PushWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new PushWebChromeClient(this));
        webView.loadUrl(url);
    }

    final boolean handleMarketLink(final String url) {
        boolean overrideUrl = false;
        Uri uri = Uri.parse(url);
        if (uri != null) {
            boolean isMarketUrl = false;
            String protocol = uri.getScheme();
            String host = uri.getHost();
            if (protocol != null && protocol.equalsIgnoreCase("market")) {
                isMarketUrl = true;
            } else if (host != null) {
                host = host.toLowerCase();
                if (host.equals("play.google.com")
                        || host.equals("market.android.com")) {
                    isMarketUrl = true;
                }
            }

            if (isMarketUrl) {
                AppDownloader.openMarketPage(this, url);
                overrideUrl = true;
                finish();
            }
        }
        return overrideUrl;
    }
}
