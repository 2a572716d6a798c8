/*
 * Robolectric tests for the privacy page and the more apps page. Each test builds the activity and
 * drives its WebViewClient callbacks by hand through the WebView shadow. It then checks the loaded
 * URL, the loader's visibility, the back handling or the started market intent. The offline tests
 * switch the network off before setup and check the error view. They then switch it back on and
 * click the error view's fourth child to reload. tearDown turns the network on again in case a
 * test fails before that point.
 */
package com.oblano.videostatus;

import static com.oblano.videostatus.AppTestSupport.screenText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The privacy policy and more apps pages. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    @After
    public void tearDown() {
        AppTestSupport.setNetwork(true);
    }

    @Test
    public void privacyPageLoadsWithTheLoaderUntilFinishedAndGoesBackInside() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // The activity exposes its WebView as a field, so the test reads the shadow's last loaded
        // URL and its client directly.
        WebView page = activity.mAPrivacyWvPrivacy;
        assertEquals("http://app.statusapps.example/privacy.html", shadowOf(page).getLastLoadedUrl());
        // The shadow WebView fires no page callbacks itself, so start and finish are called by
        // hand to watch the loader being shown and then hidden.
        shadowOf(page).getWebViewClient().onPageStarted(page, "http://app.statusapps.example/privacy.html", null);
        assertEquals(View.VISIBLE, activity.mLoader.getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, "http://app.statusapps.example/privacy.html");
        assertEquals(View.GONE, activity.mLoader.getVisibility());

        // A link inside the page is loaded in the same WebView, so the last loaded URL becomes the
        // terms page.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://app.statusapps.example/terms.html");
        assertEquals("http://app.statusapps.example/terms.html", shadowOf(page).getLastLoadedUrl());
        // Two history entries let the WebView go back, so the back key is expected to produce
        // exactly one goBack call.
        shadowOf(page).pushEntryToHistory("http://app.statusapps.example/privacy.html");
        shadowOf(page).pushEntryToHistory("http://app.statusapps.example/terms.html");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
    }

    @Test
    public void offlinePrivacyShowsTheErrorViewAndRetryLoads() {
        AppTestSupport.setNetwork(false);
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertTrue(screenText(activity).contains(activity.getString(R.string.error_message)));
        // Offline, nothing is loaded at all, so the last loaded URL is null.
        assertNull(shadowOf(activity.mAPrivacyWvPrivacy).getLastLoadedUrl());
        AppTestSupport.setNetwork(true);
        ((ViewGroup) activity.mErrorView).getChildAt(3).performClick();
        assertEquals("http://app.statusapps.example/privacy.html", shadowOf(activity.mAPrivacyWvPrivacy).getLastLoadedUrl());
    }

    @Test
    public void moreAppsLoadsTheStoreAndOpensStoreLinksInTheMarket() {
        MoreAppActivity activity = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        WebView page = activity.mAMoreWvMoreApp;
        // The start page is a store search URL, and only its prefix is checked.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://play.google.com/store/search"));
        // A store details link is not loaded in the page; instead it starts an activity for the
        // same id under the market scheme.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://play.google.com/store/apps/details?id=com.example.app");
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.app", market.getDataString());
    }

    @Test
    public void offlineMoreAppsShowsTheErrorViewAndRetryLoads() {
        AppTestSupport.setNetwork(false);
        MoreAppActivity activity = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        // This offline check looks for error_title, while the privacy test looks for
        // error_message.
        assertTrue(screenText(activity).contains(activity.getString(R.string.error_title)));
        AppTestSupport.setNetwork(true);
        ((ViewGroup) activity.mErrorView).getChildAt(3).performClick();
        assertTrue(shadowOf(activity.mAMoreWvMoreApp).getLastLoadedUrl().startsWith("https://play.google.com/store/search"));
    }
}
