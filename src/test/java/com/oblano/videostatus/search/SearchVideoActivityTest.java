/*
 * Robolectric tests for SearchVideoActivity, which receives a SearchQuery in the search_data extra
 * and lists matching videos from the AppTestSupport backend. They check a result list with its ad
 * slot, the empty view for a query with no match, and the network error shown right away when
 * offline. tearDown restores the network.
 */
package com.oblano.videostatus.search;

import static com.oblano.videostatus.AppTestSupport.screenText;
import static com.oblano.videostatus.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.oblano.videostatus.AppTestSupport;
import com.oblano.videostatus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.SearchQuery;

@RunWith(RobolectricTestRunner.class)
public class SearchVideoActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.backend();
    }

    @After
    public void tearDown() {
        AppTestSupport.setNetwork(true);
    }

    private static Activity search(String word) {
        SearchQuery.Builder query = new SearchQuery.Builder();
        // The query is built with category id -1 and the word, then passed whole as the extra.
        query.setCategoryId(-1);
        query.setQuery(word);
        return Robolectric.buildActivity(SearchVideoActivity.class, new Intent().putExtra("search_data", query)).setup().get();
    }

    @Test
    public void listsMatchingTitlesWithAnAdSlot() {
        Activity activity = search("night");
        RecyclerView list = activity.findViewById(R.id.a_video_list_rv_video_list);
        // The count of two covers the single match, "Garba night", and its ad slot.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        waitFor(() -> screenText(activity).contains("Garba night"));
    }

    @Test
    public void emptyResultShowsTheEmptyView() {
        Activity activity = search("no such words");
        waitFor(() -> screenText(activity).contains(activity.getString(R.string.empty_state_title)));
    }

    @Test
    public void offlineShowsTheNetworkError() {
        AppTestSupport.setNetwork(false);
        Activity activity = search("night");
        // No wait is needed offline, because the error text is present right after setup.
        assertTrue(screenText(activity).contains(activity.getString(R.string.error_state_subtitle)));
    }
}
