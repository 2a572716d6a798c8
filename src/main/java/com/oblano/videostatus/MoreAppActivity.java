/*
 * Shows a store search page inside a WebView, with a loading indicator while pages load and an
 * error panel with a retry button when the network check fails. onCreate binds the views, enables
 * JavaScript and installs the inner WebViewClient before the first load, so the client's page
 * callbacks drive the loader from the start. The client passes store links to a market app through
 * an ACTION_VIEW intent and falls back to the WebView when no activity can handle that intent. The
 * back key walks the WebView history before it leaves the screen.
 */
package com.oblano.videostatus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblano.videostatus.utils.Loader;
import com.oblano.videostatus.widget.ErrorView;

import unnamed.ActivityCallbacks;
import unnamed.NetworkUtils;

public class MoreAppActivity extends ActivityCallbacks {


    @BindView(R.id.a_more_wv_more_app)
    WebView mAMoreWvMoreApp;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.activity_moore_loader)
    Loader mLoader;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);

        // Must follow setContentView so the annotated fields resolve to views in the inflated
        // layout, because every later step reads those fields.
        ButterKnife.bind(this);
        setupToolbar(mToolbar, getString(R.string.more_app_title));
        mAMoreWvMoreApp.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadPage so onPageStarted and onPageFinished already toggle the
        // loader for the first request.
        mAMoreWvMoreApp.setWebViewClient(new MoreAppWebViewClient());

        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance()))
            loadPage("https://play.google.com/store/search?q=statusapps.example");
        else
            showError();

        // Retry hides the error panel first, and showError makes it visible again if the network
        // is still unavailable.
        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                mErrorView.setVisibility(View.GONE);
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance()))
                    loadPage("https://play.google.com/store/search?q=statusapps.example");
                else
                    showError();
            }
        });
    }


    /**
     * Besides starting the load, this fits wide pages to the screen width and turns off zoom
     * controls.
     */
    private void loadPage(String url) {
        mAMoreWvMoreApp.loadUrl(url);
        mAMoreWvMoreApp.getSettings().setLoadWithOverviewMode(true);
        mAMoreWvMoreApp.getSettings().setUseWideViewPort(true);
        mAMoreWvMoreApp.getSettings().setBuiltInZoomControls(false);
        mAMoreWvMoreApp.getSettings().setDisplayZoomControls(false);
        mAMoreWvMoreApp.setScrollbarFadingEnabled(true);
    }

    public void showError() {
        hideLoader();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.vs_no_connection);
        mErrorView.setTitle(R.string.error_title);
        mErrorView.setSubtitle(getString(R.string.error_message));
        mErrorView.setRetryButtonText(getString(R.string.error_btn_retry));
        mErrorView.showRetryButton(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while the WebView has history; otherwise the activity handles
        // it as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mAMoreWvMoreApp.canGoBack()) {
            mAMoreWvMoreApp.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class MoreAppWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The default implementation passes the request URL on to the String overload below,
            // so both entry points share its routing.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("play.google.com")) {
                try {
                    // Reuse the query part of the store link for the market app
                    String appPackageName = url.substring(url.lastIndexOf("?"));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details" + appPackageName));
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException anfe) {
                    mAMoreWvMoreApp.loadUrl(url);
                    return false;
                }
            } else {
                // Every other link stays inside this WebView instead of opening in an external
                // browser.
                view.loadUrl(url);
                return true;
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoader(R.string.loading_msg);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            hideLoader();
            super.onPageFinished(webView, url);
        }
    }

    /**
     * Shown by onPageStarted and hidden by onPageFinished or showError; only visibility changes.
     */
    public void showLoader(int message) {
        mLoader.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        mLoader.setVisibility(View.GONE);
    }
}
