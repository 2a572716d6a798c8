/*
 * Robolectric tests for VideoListActivity, opened on the "Love" category. Setup starts the backend
 * and builds the activity. The tests render the activity's mixed items list as one string of
 * titles, with "[ad]" for each AdView, and wait until it equals the expected order. They cover the
 * default newest-first order, the toast and order for each sort toggle, the details intent and the
 * search box.
 */
package com.oblano.videostatus.category;

import static com.oblano.videostatus.AppTestSupport.tap;
import static com.oblano.videostatus.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.ads.AdView;
import com.oblano.videostatus.AppTestSupport;
import com.oblano.videostatus.R;
import com.oblano.videostatus.search.SearchVideoActivity;
import com.oblano.videostatus.videodetails.VideoDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.VideoListResponse;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    private VideoListActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.backend();
        // Category 1 is opened with language_id -1, and the title in the action bar is taken from
        // category_name, as the first test checks.
        Intent intent = new Intent().putExtra("category_id", 1).putExtra("category_name", "Love").putExtra("language_id", -1);
        activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
    }

    private String titles() {
        StringBuilder titles = new StringBuilder();
        for (Object item : activity.items) {
            // Every item must be either an AdView or a VideoItem, since anything else throws
            // ClassCastException here; each entry ends with ';', so an empty list gives the empty
            // string.
            titles.append(item instanceof AdView ? "[ad]" : ((VideoListResponse.VideoItem) item).getTitle()).append(';');
        }
        return titles.toString();
    }

    private void waitForList(String expected) {
        // Polls until the rendered titles match exactly, including their order and the ad
        // positions.
        waitFor(() -> titles().equals(expected));
    }

    @Test
    public void listsTheCategoryNewestFirstAndOpensDetails() {
        // Ads sit at positions 0 and 4, with three videos between them and one after.
        waitForList("[ad];First snow love;Forever yours;Rain and you;[ad];Sunset promise;");
        assertEquals("Love", activity.getSupportActionBar().getTitle());
        waitFor(() -> activity.mAVideoListRvVideoList.getChildCount() > 2);
        // Row 2 is the second video, "Forever yours", which has id 3.
        tap(activity.mAVideoListRvVideoList, 2);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3, ((VideoListResponse.VideoItem) details.getSerializableExtra("pass_video_data")).getId());
    }

    @Test
    public void sortTogglesRequestEachOrder() {
        // The first click sorts by download in ascending order; a second click on the same toggle
        // switches to descending and mirrors the arrow by setting scaleY to -1.
        AppTestSupport.click(activity.layoutSortByDownload);
        assertEquals(activity.getString(R.string.sorted_by_download_ascending), ShadowToast.getTextOfLatestToast());
        waitForList("[ad];Forever yours;First snow love;Sunset promise;[ad];Rain and you;");
        AppTestSupport.click(activity.layoutSortByDownload);
        assertEquals(activity.getString(R.string.sorted_by_download_descending), ShadowToast.getTextOfLatestToast());
        assertEquals(-1f, activity.imgArrowDownload.getScaleY(), 0f);
        waitForList("[ad];Rain and you;Sunset promise;First snow love;[ad];Forever yours;");
        // The new-and-old toggle relabels itself to old_and_new and reverses the date order seen
        // in the first test.
        AppTestSupport.click(activity.layoutSortByNewAndOld);
        assertEquals(activity.getString(R.string.old_and_new), activity.txtSortNewAndOld.getText().toString());
        waitForList("[ad];Sunset promise;Rain and you;Forever yours;[ad];First snow love;");
    }

    @Test
    public void submittedSearchOpensResultsAndBackClosesTheBox() {
        ((Toolbar) activity.findViewById(R.id.mToolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        assertTrue(activity.searchView.c());
        EditText field = (EditText) activity.searchView.getChildAt(0);
        field.setText("night");
        // The IME search action submits the typed text, which starts SearchVideoActivity.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchVideoActivity.class.getName(), search.getComponent().getClassName());

        ((Toolbar) activity.findViewById(R.id.mToolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        // With the box open again, back closes it and leaves the activity running.
        activity.onBackPressed();
        assertFalse(activity.searchView.c());
        assertFalse(activity.isFinishing());
    }
}
