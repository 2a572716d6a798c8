package com.oblano.videostatus.local;

import static com.oblano.videostatus.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

    @Test
    public void deleteRemovesTheRowAndItsFileAfterTheConfirmDialog() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "VideoStatus");
        folder.mkdirs();
        File file = new File(folder, "Joke_31.mp4");
        assertTrue(file.createNewFile());
        new DatabaseHelper(RuntimeEnvironment.getApplication()).addVideo(video(31, "Joke"));
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        assertEquals(2, activity.items.size());
        waitFor(() -> activity.mAVideoListRvVideoList.getChildCount() == 2);

        activity.mAVideoListRvVideoList.getChildAt(1).findViewById(R.id.i_video_iv_share_whatsapp_list_item).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());

        activity.mAVideoListRvVideoList.getChildAt(1).findViewById(R.id.i_video_iv_delete_video).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !file.exists());
        assertEquals(0, new DatabaseHelper(activity).getAllVideos().getCount());
        assertEquals(1, activity.items.size());
    }

    @Test
    public void historyOpensDetailsAndRemovesAnEntry() {
        WatchHistoryDatabase database = new WatchHistoryDatabase(RuntimeEnvironment.getApplication());
        database.addVideo(video(41, "Old clip"));
        database.addVideo(video(42, "New clip"));
        WatchHistoryActivity activity = Robolectric.buildActivity(WatchHistoryActivity.class).setup().get();
        waitFor(() -> activity.mAVideoListRvVideoList.getChildCount() == 3);
        assertEquals("New clip", ((VideoListResponse.VideoItem) activity.items.get(1)).getTitle());

        activity.mAVideoListRvVideoList.getChildAt(1).findViewById(R.id.i_video_fl_video_thumb_img_holder).performClick();
        assertEquals(VideoDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.mAVideoListRvVideoList.getChildAt(1).findViewById(R.id.i_video_txt_language_title).performClick();
        assertEquals(1, database.getAllVideos().getCount());
        assertEquals("Old clip", ((VideoListResponse.VideoItem) activity.items.get(1)).getTitle());
    }
}
