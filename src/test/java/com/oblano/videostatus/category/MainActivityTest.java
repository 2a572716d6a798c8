/*
 * Robolectric tests for MainActivity's tabs, which are chosen through its ViewPager: home,
 * popular, category and library. Each test opens the activity on a tab and finds the tab's
 * fragment in the support fragment manager. It waits for the fragment's list to fill from the
 * AppTestSupport backend, then checks titles, ad slots, started intents or stored preferences. The
 * select_sort value in the video_details preferences decides which list home shows, so tests that
 * set it do so before open. The network switch is restored after each test.
 */
package com.oblano.videostatus.category;

import static com.oblano.videostatus.AppTestSupport.screenText;
import static com.oblano.videostatus.AppTestSupport.tap;
import static com.oblano.videostatus.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.oblano.videostatus.AppTestSupport;
import com.oblano.videostatus.R;
import com.oblano.videostatus.TheVideoStatusApp;
import com.oblano.videostatus.local.WatchHistoryActivity;
import com.oblano.videostatus.videodetails.VideoDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import unnamed.PreferenceUtils;
import unnamed.VideoListResponse;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by open and read by fragment, so every test calls open first.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.backend();
    }

    @After
    public void tearDown() {
        AppTestSupport.setNetwork(true);
    }

    /**
     * The tab is switched after setup, so fragments for both the start tab and the chosen tab can
     * be present; the second test relies on this when it finds home while popular is shown.
     */
    private void open(int tab) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(tab);
    }

    /**
     * Returns the first attached fragment of the given type, and fails the test with an
     * AssertionError when none is attached.
     */
    private <T> T fragment(Class<T> type) {
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Casts a list entry to a video; these lists mix AdView entries with VideoItems.
     */
    private static VideoListResponse.VideoItem video(Object item) {
        return (VideoListResponse.VideoItem) item;
    }

    @Test
    public void homeListsTheStoredCategoryWithAdSlotsAndOpensDetails() {
        // The stored sort value 2 picks what home requests, and here that gives one ad slot
        // followed by two videos.
        PreferenceUtils.putInt(RuntimeEnvironment.getApplication(), "video_details", "select_sort", 2);
        open(0);
        HomeFragment home = fragment(HomeFragment.class);
        waitFor(() -> home.videos.size() == 3 && home.mFHomeRvHomeList.getChildCount() == 3);
        // Position 0 of home holds an AdView, so the first video sits at position 1.
        assertTrue(home.videos.get(0) instanceof AdView);
        assertEquals("Letters never sent", video(home.videos.get(1)).getTitle());
        assertEquals("Empty station", video(home.videos.get(2)).getTitle());

        // Tapping row 1 opens the first video, id 5, in VideoDetailsActivity.
        tap(home.mFHomeRvHomeList, 1);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(5, video(details.getSerializableExtra("pass_video_data")).getId());
    }

    @Test
    public void listsThatAnswerAfterTheirTabIsClosedAreDropped() {
        open(1);
        HomeFragment home = fragment(HomeFragment.class);
        PopularFragment popular = fragment(PopularFragment.class);
        // Both lists must have loaded once before the new requests below are fired, so the answers
        // that follow belong to those new requests.
        waitFor(() -> home.videos.size() > 1 && popular.videos.size() > 1);
        // These two requests are left in flight while the fragments are removed.
        home.reloadVideos(1);
        popular.loadPage(0, false);
        // The tabs close before the main looper runs again, so both answers come after.
        main.getSupportFragmentManager().beginTransaction().remove(home).remove(popular).commitNow();
        // Waits until OkHttp reports no running calls, so every answer has arrived; idling the
        // main looper then runs the callbacks against the removed fragments, and the test passes
        // only if none of them throws.
        waitFor(() -> TheVideoStatusApp.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void popularListsByViews() {
        open(1);
        PopularFragment popular = fragment(PopularFragment.class);
        waitFor(() -> popular.videos.size() > 4);
        // Popular is ordered by views, so the most-viewed video sits at position 1 after the
        // leading ad, and another AdView appears at position 4.
        assertEquals("Cat versus cucumber", video(popular.videos.get(1)).getTitle());
        assertTrue(popular.videos.get(4) instanceof AdView);
    }

    @Test
    public void categoryTabListsCategoriesAndLanguagesAndOpensTheirLists() {
        open(2);
        CategoryFragment category = fragment(CategoryFragment.class);
        // categories and languages are static lists on MainActivity, filled by the category tab's
        // load; the wait also needs all four rows laid out before any tap.
        waitFor(() -> MainActivity.categories.size() == 4 && category.mFCategoryRvCategory.getChildCount() == 4);
        assertEquals("Hindi", MainActivity.languages.get(1).getValue());

        tap(category.mFCategoryRvCategory, 2);
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), list.getComponent().getClassName());
        // Category row 2 is "Funny", with id 3.
        assertEquals(3, list.getIntExtra("category_id", 0));
        assertEquals("Funny", list.getStringExtra("category_name"));

        tap(category.mFCategoryRvLanguage, 1);
        list = shadowOf(main).getNextStartedActivity();
        assertEquals(2, list.getIntExtra("language_id", 0));
        assertEquals("Hindi", list.getStringExtra("language_name"));
        // A language list is opened with category_id -1, which differs from the 0 default passed
        // to getIntExtra.
        assertEquals(-1, list.getIntExtra("category_id", 0));
    }

    @Test
    public void bottomBarHidesWhileTheListScrollsDownAndShowsOnTheWayUp() {
        open(0);
        View bar = main.findViewById(R.id.navigation);
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) bar.getLayoutParams()).getBehavior();
        CoordinatorLayout parent = (CoordinatorLayout) bar.getParent();
        // The bar's behavior must accept a vertical nested scroll before onNestedScroll is called;
        // the bar itself is passed as the child and as both scroll targets.
        assertTrue(behavior.onStartNestedScroll(parent, bar, bar, bar, ViewCompat.SCROLL_AXIS_VERTICAL, 0));
        // A downward scroll of 30 hides the bar, and idling for one second lets the animation
        // finish so that translationY equals the bar's height; the next check makes sure that
        // height is above zero, so the equality is meaningful.
        behavior.onNestedScroll(parent, bar, bar, 0, 30, 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(bar.getHeight(), bar.getTranslationY(), 0f);
        assertTrue(bar.getHeight() > 0);
        // An upward scroll of -30 brings translationY back to 0.
        behavior.onNestedScroll(parent, bar, bar, 0, -30, 0, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, bar.getTranslationY(), 0f);
    }

    @Test
    public void libraryOpensWatchHistoryAndShowsItsBanner() {
        open(3);
        AppTestSupport.click(main.findViewById(R.id.ll_view_history));
        assertEquals(WatchHistoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The library tab holds an AdView banner under the id adView.
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void offlineHomeShowsTheErrorViewAndRetryLoads() {
        AppTestSupport.setNetwork(false);
        open(0);
        HomeFragment home = fragment(HomeFragment.class);
        // Offline, home shows its error view right after setup, with no wait.
        assertEquals(View.VISIBLE, home.mErrorView.getVisibility());
        assertTrue(screenText(main).contains(main.getString(R.string.no_connection_title)));

        AppTestSupport.setNetwork(true);
        ((ViewGroup) home.mErrorView).getChildAt(3).performClick();
        waitFor(() -> home.videos.size() > 1);
    }

    @Test
    public void serverErrorIsShown() {
        // A sort value of 99 makes the backend answer with an error, which the screen shows as the
        // retry text.
        PreferenceUtils.putInt(RuntimeEnvironment.getApplication(), "video_details", "select_sort", 99);
        open(0);
        waitFor(() -> screenText(main).contains(main.getString(R.string.something_went_wrong_retry)));
    }

    @Test
    public void choosingACategoryStoresItAndReloadsHome() {
        open(2);
        waitFor(() -> MainActivity.categories.size() == 4);
        // The category menu item opens a dialog listing the loaded categories; clicking item 3
        // stores value 4 under select_sort and reloads home.
        shadowOf(main).clickMenuItem(R.id.action_category);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(3);
        assertEquals(4, PreferenceUtils.getInt(main, "video_details", "select_sort", 1));
        HomeFragment home = fragment(HomeFragment.class);
        // Checking the type at index 1 keeps the cast below from failing while the list does not
        // yet hold a video there.
        waitFor(() -> home.videos.size() == 3 && home.videos.get(1) instanceof VideoListResponse.VideoItem);
        assertEquals("Garba night", video(home.videos.get(1)).getTitle());
    }
}
