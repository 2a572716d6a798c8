/*
 * Calls each VideoApi endpoint built by ApiClient.createVideoApi against the shared BackendServer
 * and checks the decoded bodies against the server's fixed data. It covers categories and
 * languages; filtered, sorted and paged lists; popular and trending; search terms, search and
 * related videos; and the headers the client sends. Results are compared as titles joined in the
 * order they came, so a change of order fails a test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oblano.videostatus.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

/** VideoApi's endpoints, called through ApiClient and the app's own client against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private BackendServer backend;
    private VideoApi api;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.backend();
        api = ApiClient.createVideoApi();
    }

    /**
     * Joins titles with ", " in list order; an empty list gives an empty string.
     */
    private static String titles(VideoListResponse response) {
        StringBuilder titles = new StringBuilder();
        for (VideoListResponse.VideoItem video : response.getVideos()) {
            titles.append(titles.length() > 0 ? ", " : "").append(video.getTitle());
        }
        return titles.toString();
    }

    @Test
    public void categoriesAndLanguages() throws Exception {
        CategoryResponse response = api.getCategories().execute().body();
        assertTrue(response.isSuccess());
        assertEquals("Love", response.getCategories().get(0).getName());
        assertEquals("Hindi", response.getLanguages().get(1).getValue());
    }

    @Test
    public void videoListFiltersSortsAndPages() throws Exception {
        VideoQuery query = new VideoQuery();
        // The same query is changed one field at a time, so later calls keep earlier filters; the
        // second call is category 1, language 1, sort 3.
        query.setCategoryId(1);
        query.setSortBy(4);
        assertEquals("Rain and you, Sunset promise, First snow love, Forever yours", titles(api.getVideoList(query).execute().body()));
        query.setSortBy(3);
        query.setLanguageId(1);
        assertEquals("Forever yours, First snow love, Sunset promise", titles(api.getVideoList(query).execute().body()));
        query.setSortBy(2);
        // A start limit of 2 skips results, leaving one title under sort 2.
        query.setStartLimit(2);
        assertEquals("First snow love", titles(api.getVideoList(query).execute().body()));
        query.setCategoryId(99);
        // An unknown category still returns a body, reporting success false rather than an HTTP
        // error.
        VideoListResponse unknown = api.getVideoList(query).execute().body();
        assertFalse(unknown.isSuccess());
    }

    @Test
    public void popularAndTrendingOrderByViewsAndLikes() throws Exception {
        VideoListRequest page = new VideoListRequest();
        List<VideoListResponse.VideoItem> popular = api.getPopularVideos(page).execute().body().getVideos();
        assertEquals("Cat versus cucumber", popular.get(0).getTitle());
        // The first page holds ten videos; page 1 is the next page, so the top video is not on it.
        assertEquals(10, popular.size());
        page.setPage(1);
        assertFalse(titles(api.getPopularVideos(page).execute().body()).contains("Cat versus cucumber"));
        assertEquals("Cat versus cucumber", api.getTrendingVideos().execute().body().getVideos().get(0).getTitle());
    }

    @Test
    public void searchTermsSearchAndRelated() throws Exception {
        assertTrue(api.getSearchList().execute().body().getTerms().contains("Garba night"));
        SearchQuery.Builder search = new SearchQuery.Builder();
        search.setCategoryId(-1);
        // The upper-case query still matches "First snow love", so the match ignores case.
        search.setQuery("LOVE");
        assertEquals("First snow love", titles(api.searchVideos(search).execute().body()));
        assertEquals("Diwali lights", titles(api.getRelatedVideos(new RelatedRequest(9)).execute().body()));
        // An unknown video id answers with success false.
        assertFalse(api.getRelatedVideos(new RelatedRequest(999)).execute().body().isSuccess());
    }

    @Test
    public void clientHeadersReachTheServer() throws Exception {
        api.getCategories().execute();
        // lastApiHeaders holds the headers of the latest API request the server received; the
        // client must send Connection: close and a JSON content type.
        assertEquals("close", backend.lastApiHeaders.getFirst("Connection"));
        assertTrue(backend.lastApiHeaders.getFirst("Content-Type").startsWith("application/json"));
    }
}
