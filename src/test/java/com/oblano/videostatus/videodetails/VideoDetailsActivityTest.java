/*
 * Exercises VideoDetailsActivity and DownloadService against the shared BackendServer: opening a
 * video, liking and reporting it, and downloads that finish, fail, queue behind another or are
 * cancelled. Each video is fetched from the server's related lists, so its fields match what the
 * server holds. DownloadService's static active-task list is cleared before each test, and the
 * network is switched back on after each test because one of them cuts it. Tests start the service
 * by hand from the intent the screen asked to start, which lets each test decide whether the main
 * looper runs while a download is in flight.
 */
package com.oblano.videostatus.videodetails;

import static com.oblano.videostatus.AppTestSupport.tap;
import static com.oblano.videostatus.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.oblano.videostatus.AppTestSupport;
import com.oblano.videostatus.R;
import com.oblano.videostatus.videodetails.service.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendServer;
import unnamed.ApiClient;
import unnamed.DatabaseHelper;
import unnamed.RelatedRequest;
import unnamed.VideoListResponse;
import unnamed.WatchHistoryDatabase;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.backend();
        AppTestSupport.grantStorage();
        // The task list is static and would otherwise carry an earlier test's entries into this
        // one.
        DownloadService.getActiveTasks().clear();
    }

    @After
    public void tearDown() {
        // Turns the network back on after every test, so the offline state set in the
        // failed-download test ends with that test.
        AppTestSupport.setNetwork(true);
    }

    /** The video with this id as the server lists it, found among the related videos of another. */
    private static VideoListResponse.VideoItem serverVideo(int id, int relatedTo) throws Exception {
        // Asks for the videos related to relatedTo and scans them for id, so the test gets the
        // server's current fields, such as views and likes, and not a hand-built item. It throws
        // when the server doesn't list the id.
        for (VideoListResponse.VideoItem video : ApiClient.createVideoApi().getRelatedVideos(new RelatedRequest(relatedTo)).execute().body().getVideos()) {
            if (video.getId() == id) {
                return video;
            }
        }
        throw new AssertionError("no video " + id);
    }

    private static VideoDetailsActivity open(VideoListResponse.VideoItem video, String extra) {
        // extra names the intent key the screen reads the video from; the tests use both the
        // notification key and the usual one.
        return Robolectric.buildActivity(VideoDetailsActivity.class, new Intent().putExtra(extra, video)).setup().get();
    }

    private static File downloaded(VideoListResponse.VideoItem video) {
        // The expected download: a VideoStatus folder in external storage holding the title, an
        // underscore, the id and .mp4.
        return new File(new File(Environment.getExternalStorageDirectory(), "VideoStatus"), video.getTitle() + "_" + video.getId() + ".mp4");
    }

    /**
     * Reads the count and closes the cursor, so no database check leaves a cursor open.
     */
    private static int rows(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void openingRecordsHistoryCountsAViewAndListsRelated() throws Exception {
        VideoListResponse.VideoItem video = serverVideo(8, 9);
        VideoDetailsActivity activity = open(video, "noti_video_data");
        // The history row is written during setup itself, since it is counted here without any
        // waiting.
        assertEquals(1, rows(new WatchHistoryDatabase(activity).getAllVideos()));
        waitFor(() -> {
            try {
                // The views are compared with the value read before opening, so the server must
                // have counted exactly one more view.
                return Integer.parseInt(serverVideo(8, 9).getViews()) == Integer.parseInt(video.getViews()) + 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        RecyclerView related = activity.findViewById(R.id.rv_related);
        // The server relates two videos to this one; tapping the second must open its details
        // under pass_video_data, and that video is id 9.
        waitFor(() -> related.getChildCount() == 2);
        tap(related, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(9, ((VideoListResponse.VideoItem) next.getSerializableExtra("pass_video_data")).getId());
    }

    @Test
    public void likeAndReportReachTheServer() throws Exception {
        VideoDetailsActivity activity = open(serverVideo(7, 6), "pass_video_data");
        activity.findViewById(R.id.btn_like).performClick();
        // The toast carries the like count that the server sends back after the like.
        waitFor(() -> "Liked, 36 likes".equals(ShadowToast.getTextOfLatestToast()));
        // Reports are counted first because the server is shared across tests; the new report is
        // then found at that index.
        int reports = backend.reports.size();
        activity.findViewById(R.id.btn_report).performClick();
        waitFor(() -> backend.reports.size() == reports + 1);
        assertEquals(7, backend.reports.get(reports).get("video_id").getAsInt());
    }

    @Test
    public void downloadWritesTheFileAndRecordsItAfterTheScreenIsLeft() throws Exception {
        VideoListResponse.VideoItem video = serverVideo(6, 7);
        ActivityController<VideoDetailsActivity> screen = Robolectric.buildActivity(VideoDetailsActivity.class, new Intent().putExtra("pass_video_data", video)).setup();
        screen.get().findViewById(R.id.btn_download).performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The download button starts the service with APPLICATION set to "none"; the WhatsApp
        // button further down sends "whatsapp".
        assertEquals("none", start.getStringExtra("APPLICATION"));
        // The screen is destroyed before the service runs, so recording the download can't depend
        // on the screen still being open.
        screen.pause().stop().destroy();
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        waitFor(() -> rows(new DatabaseHelper(RuntimeEnvironment.getApplication()).getAllVideos()) == 1);
        // The whole body must reach the disk: the test expects a file of 48 KiB.
        assertEquals(48 * 1024, downloaded(video).length());
    }

    @Test
    public void failedDownloadIsNotRecordedLeavesNoFileAndTheQueueGoesOn() throws Exception {
        VideoListResponse.VideoItem missing = serverVideo(3, 1);
        // The path is changed to one the server has no file for, so this download fails.
        missing.setPath("/videos/missing.mp4");
        VideoDetailsActivity activity = open(missing, "pass_video_data");
        VideoListResponse.VideoItem queued = serverVideo(1, 3);
        VideoDetailsActivity queuedScreen = open(queued, "pass_video_data");
        // The first download starts and the service runs it before the second tap, so the second
        // video waits behind it.
        activity.findViewById(R.id.btn_download).performClick();
        Robolectric.buildService(DownloadService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        queuedScreen.findViewById(R.id.btn_download).performClick();

        // The server has no such file (404); the queued video starts next.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(1, ((VideoListResponse.VideoItem) next.getSerializableExtra("video_details")).getId());
        // The failed URL is the server base, then /public, then the path; once the download fails
        // it must no longer count as downloading.
        assertFalse(DownloadService.isDownloading("http://app.videohost.example/public/videos/missing.mp4"));
        assertFalse(downloaded(missing).exists());

        // The network is lost during the queued download.
        AppTestSupport.setNetwork(false);
        Robolectric.buildService(DownloadService.class, next).create().startCommand(0, 1);
        // An empty task list means the service has given up on the queued download as well.
        waitFor(() -> DownloadService.getActiveTasks().isEmpty());
        assertFalse(downloaded(queued).exists());
        assertEquals(0, rows(new DatabaseHelper(activity).getAllVideos()));
        // Neither failure may show the completion toast.
        assertFalse(activity.getString(R.string.download_complete).equals(ShadowToast.getTextOfLatestToast()));

        // A new tap after both failures gets download_started, so the failed video can be
        // downloaded again.
        activity.findViewById(R.id.btn_download).performClick();
        assertEquals(activity.getString(R.string.download_started), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondDownloadIsQueuedAndStartsAfterTheFirst() throws Exception {
        VideoDetailsActivity first = open(serverVideo(4, 5), "pass_video_data");
        VideoListResponse.VideoItem second = serverVideo(5, 4);
        VideoDetailsActivity secondScreen = open(second, "pass_video_data");
        first.findViewById(R.id.btn_download).performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Started without running the main looper, so the first download can't finish before the tap.
        Robolectric.buildService(DownloadService.class, start).create().get().onStartCommand(start, 0, 1);

        secondScreen.findViewById(R.id.btn_download).performClick();
        // The second video is marked as queued, and the user sees the queued toast.
        assertTrue(DownloadService.isQueued(second));
        assertEquals(first.getString(R.string.download_queued), ShadowToast.getTextOfLatestToast());

        // When the first download ends, the service itself starts the next one; the test waits for
        // that start request instead of running it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(5, ((VideoListResponse.VideoItem) next.getSerializableExtra("video_details")).getId());
    }

    @Test
    public void cancelStopsTheDownloadAndDropsItsFile() throws Exception {
        VideoListResponse.VideoItem video = serverVideo(2, 1);
        VideoDetailsActivity activity = open(video, "pass_video_data");
        // The WhatsApp button also goes through the download service, tagged with its application
        // name.
        activity.findViewById(R.id.btn_whatsapp).performClick();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("whatsapp", start.getStringExtra("APPLICATION"));
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        // The main looper stays paused until the file is there, so the download can't finish first.
        for (long end = System.currentTimeMillis() + 10_000; !downloaded(video).exists(); Thread.sleep(10)) {
            assertTrue(System.currentTimeMillis() < end);
        }
        activity.findViewById(R.id.btn_cancel).performClick();
        assertEquals(activity.getString(R.string.download_cancelled), ShadowToast.getTextOfLatestToast());
        // Cancel removes the task during the click itself, before the main looper runs.
        assertTrue(DownloadService.getActiveTasks().isEmpty());
        assertFalse(downloaded(video).exists());
        // Running the looper afterwards lets any pending main-thread work run; even so, no row may
        // be recorded for the cancelled video.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, rows(new DatabaseHelper(activity).getAllVideos()));
        // The same URL shape as above: the server base, then /public, then the video's path.
        assertFalse(DownloadService.isDownloading("http://app.videohost.example/public" + video.getPath()));
    }
}
