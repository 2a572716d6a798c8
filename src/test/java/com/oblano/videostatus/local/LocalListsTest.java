/*
 * Robolectric tests for DownloadActivity and WatchHistoryActivity, which list videos from
 * DatabaseHelper and WatchHistoryDatabase. Each test fills its database before building the
 * activity; for downloads it also creates files in the VideoStatus folder on external storage. It
 * then clicks row buttons and checks the started intents, the effect of the dialog on the file and
 * the database, and the items list. Storage access is granted in setup because the download test
 * reads and deletes files there. RecyclerView row n shows the n-th video, so row 1 is the first
 * one.
 */
package com.oblano.videostatus.local;

import static com.oblano.videostatus.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.oblano.videostatus.AppTestSupport;
import com.oblano.videostatus.R;
import com.oblano.videostatus.videodetails.VideoDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import unnamed.DatabaseHelper;
import unnamed.VideoListResponse;
import unnamed.WatchHistoryDatabase;

/** The downloads and watch history screens over their local databases. */
@RunWith(RobolectricTestRunner.class)
public class LocalListsTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.grantStorage();
    }

    /**
     * Builds a VideoItem with every field a row shows; its path and thumbnail follow the id.
     */
    private static VideoListResponse.VideoItem video(int id, String title) {
        VideoListResponse.VideoItem video = new VideoListResponse.VideoItem();
        video.setId(id);
        video.setTitle(title);
        video.setCategory("Funny");
        video.setViews("3");
        video.setSize("1 MB");
        video.setPath("/videos/" + id + ".mp4");
        video.setThumbnail("/thumbs/" + id + ".png");
        video.setLanguage("English");
        video.setLanguageId(1);
        return video;
    }

    /**
     * Joins only the VideoItem titles, separated by commas, and skips any other entries in the
     * list.
     */
    private static String titles(List<Object> items) {
        StringBuilder titles = new StringBuilder();
        for (Object item : items) {
            if (item instanceof VideoListResponse.VideoItem) {
                titles.append(titles.length() > 0 ? ", " : "").append(((VideoListResponse.VideoItem) item).getTitle());
            }
        }
        return titles.toString();
    }

    /** Taps the share button of the row at the position and returns the one share that it starts. */
    private static Uri share(DownloadActivity activity, int position) {
        activity.mAVideoListRvVideoList.getChildAt(position).findViewById(R.id.i_video_iv_share_whatsapp_list_item).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The share targets a fixed package, and the null check on the next line proves no second
        // activity was started.
        assertEquals("com.whatsapp", share.getPackage());
        assertNull(shadowOf(activity).getNextStartedActivity());
        return share.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void shareSendsTheRowsFileAndDeleteRemovesTheRowAndItsFile() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "VideoStatus");
        folder.mkdirs();
        // The file name is built from title and id to match the shared name checked below: "Joke
        // 24/7" with id 31 gives "Joke 24_7_31.mp4", and "Prank" with id 32 gives "Prank_32.mp4".
        File file = new File(folder, "Joke 24_7_31.mp4");
        assertTrue(file.createNewFile());
        assertTrue(new File(folder, "Prank_32.mp4").createNewFile());
        new DatabaseHelper(RuntimeEnvironment.getApplication()).addVideo(video(31, "Joke 24/7"));
        new DatabaseHelper(RuntimeEnvironment.getApplication()).addVideo(video(32, "Prank"));
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // The video added last is listed first.
        assertEquals("Prank, Joke 24/7", titles(activity.items));
        waitFor(() -> activity.mAVideoListRvVideoList.getChildCount() == 3);

        Uri shared = share(activity, 2);
        // The file is shared through the app's content provider authority.
        assertEquals("content://com.oblano.videostatus.provider", shared.getScheme() + "://" + shared.getAuthority());
        assertEquals("Joke 24_7_31.mp4", shared.getLastPathSegment());

        activity.mAVideoListRvVideoList.getChildAt(2).findViewById(R.id.i_video_iv_delete_video).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming the dialog removes both the database row and the file, leaving only Prank in
        // the list.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !file.exists());
        assertEquals(1, new DatabaseHelper(activity).getAllVideos().getCount());
        assertEquals("Prank", titles(activity.items));
        waitFor(() -> activity.mAVideoListRvVideoList.getChildCount() == 2);
        // After the removal the remaining video moves to row 1, and sharing it sends its own file.
        assertEquals("Prank_32.mp4", share(activity, 1).getLastPathSegment());
    }

    @Test
    public void historyListsTheLatestWatchFirstOpensDetailsAndRemovesAnEntry() {
        WatchHistoryDatabase database = new WatchHistoryDatabase(RuntimeEnvironment.getApplication());
        // Id 44 is added twice; the list shows it only once, in first place, as the latest watch,
        // with the others newest first.
        for (int id : new int[]{44, 42, 41, 44}) {
            database.addVideo(video(id, "Clip " + id));
        }
        WatchHistoryActivity activity = Robolectric.buildActivity(WatchHistoryActivity.class).setup().get();
        assertEquals("Clip 44, Clip 41, Clip 42", titles(activity.items));
        waitFor(() -> activity.mAVideoListRvVideoList.getChildCount() > 1);

        // Clicking the thumbnail holder opens the details screen.
        activity.mAVideoListRvVideoList.getChildAt(1).findViewById(R.id.i_video_fl_video_thumb_img_holder).performClick();
        assertEquals(VideoDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Clicking the language title on row 1 removes that entry, Clip 44, leaving two rows in
        // the database.
        activity.mAVideoListRvVideoList.getChildAt(1).findViewById(R.id.i_video_txt_language_title).performClick();
        assertEquals(2, database.getAllVideos().getCount());
        assertEquals("Clip 41, Clip 42", titles(activity.items));
    }
}
