/*
 * Displays a privacy policy page in a WebView and follows the same flow as the more-apps screen.
 * It checks the network before loading, shows an error panel with a retry button when that check
 * fails, and toggles a loading indicator from the WebView client's page callbacks. Every link
 * tapped inside the page stays in this WebView, and the back key steps through its history before
 * it leaves the screen.
 */
package com.oblano.videostatus;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblano.videostatus.utils.Loader;
import com.oblano.videostatus.widget.ErrorView;

import unnamed.ActivityCallbacks;
import unnamed.NetworkUtils;

public class PrivacyPolicyActivity extends ActivityCallbacks {

    @BindView(R.id.a_privacy_wv_privacy)
    WebView mAPrivacyWvPrivacy;

    @BindView(R.id.error_view)
    ErrorView mErrorView;
    /**
     * This resolves by the same id as the more-apps screen's loader, but within this activity's
     * own layout.
     */
    @BindView(R.id.activity_moore_loader)
    Loader mLoader;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        // Must follow setContentView so the annotated fields resolve to views in the inflated
        // layout before the toolbar and WebView are configured.
        ButterKnife.bind(this);
        setupToolbar(mToolbar, getString(R.string.title_privacy_policy));
        mAPrivacyWvPrivacy.getSettings().setJavaScriptEnabled(true);
        // The client is installed before loadPage so the first page load already shows and hides
        // the loader.
        mAPrivacyWvPrivacy.setWebViewClient(new PrivacyPolicyWebViewClient());

        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance()))
            loadPage("http://app.statusapps.example/privacy.html");
        else
            showError();

        // Retry hides the panel first; showError shows it again if the network check still fails,
        // so repeated taps stay consistent.
        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                mErrorView.setVisibility(View.GONE);
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance()))
                    loadPage("http://app.statusapps.example/privacy.html");
                else
                    showError();
            }
        });
    }

    /**
     * Besides starting the load, this fits wide pages to the screen width and hides zoom controls.
     */
    private void loadPage(String url) {
        mAPrivacyWvPrivacy.loadUrl(url);
        mAPrivacyWvPrivacy.getSettings().setLoadWithOverviewMode(true);
        mAPrivacyWvPrivacy.getSettings().setUseWideViewPort(true);
        mAPrivacyWvPrivacy.getSettings().setBuiltInZoomControls(false);
        mAPrivacyWvPrivacy.getSettings().setDisplayZoomControls(false);
        mAPrivacyWvPrivacy.setScrollbarFadingEnabled(true);
    }


    /**
     * Hides the loader as well, since the error panel takes its place when no page can load.
     */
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
        // Consumes the back key only while the WebView has pages to return to; otherwise the
        // activity's normal back handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mAPrivacyWvPrivacy.canGoBack()) {
            mAPrivacyWvPrivacy.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public class PrivacyPolicyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link in this same WebView and returns true, so navigation never hands
            // off to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown at the start of each page load and hidden again in onPageFinished.
            showLoader(R.string.loading_msg);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            hideLoader();
            super.onPageFinished(webView, url);
        }
    }

    /**
     * Only visibility changes; the loader is shown by onPageStarted.
     */
    public void showLoader(int message) {
        mLoader.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        mLoader.setVisibility(View.GONE);
    }
}
