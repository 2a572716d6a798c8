/*
 * Robolectric tests for StatusActivity, which lists video files from a statuses folder on external
 * storage, and for DisplayActivity, which plays one of them. Setup grants storage and creates the
 * folder. The first test writes two small files and waits for both rows. It then clicks save,
 * share, direct send and the logo on the first row, checking the copied file and each started
 * intent. Last, it builds the player from the logo's intent and checks that the played path is the
 * file in the folder.
 */
package com.oblano.videostatus.status;

import static com.oblano.videostatus.AppTestSupport.screenText;
import static com.oblano.videostatus.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oblano.videostatus.AppTestSupport;
import com.oblano.videostatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.VideoInfo;

@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {
    private File statuses;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.grantStorage();
        // The folder is created before each test, so the empty-folder test finds it present but
        // with no files.
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
    }

    @Test
    public void listsTheStatusVideosAndSavesSharesAndPlaysThem() throws Exception {
        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            // Each file gets its own name as content, so neither file is empty.
            try (FileOutputStream out = new FileOutputStream(new File(statuses, name))) {
                out.write(name.getBytes());
            }
        }
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.a_video_list_rv_video_list);
        waitFor(() -> list.getChildCount() == 2);
        View row = list.getLayoutManager().findViewByPosition(0);
        // The title is read from the adapter rather than assumed, and it serves as the file name
        // in the checks below.
        String name = ((VideoAdapter) list.getAdapter()).videos.get(0).getTitle();

        row.findViewById(R.id.i_status_iv_save).performClick();
        // Saving copies the file into the VideoStatus folder under the same name.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "VideoStatus/" + name).exists());

        row.findViewById(R.id.i_status_iv_share).performClick();
        // Sharing starts a chooser; the share intent itself travels inside EXTRA_INTENT and sends
        // a content URI.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        row.findViewById(R.id.i_status_iv_whatsapp).performClick();
        // The direct-send button targets a fixed package.
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivity().getPackage());

        row.findViewById(R.id.i_status_iv_logo).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        // The logo opens the player with a VideoInfo extra; that same intent then builds
        // DisplayActivity, whose VideoView must point at the file in the statuses folder.
        assertEquals(name, ((VideoInfo) play.getSerializableExtra("videos")).getTitle());
        DisplayActivity player = Robolectric.buildActivity(DisplayActivity.class, play).setup().get();
        assertEquals(new File(statuses, name).getPath(), shadowOf((android.widget.VideoView) player.findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void emptyFolderShowsTheEmptyView() {
        StatusActivity activity = Robolectric.buildActivity(StatusActivity.class).setup().get();
        // With no files, the empty text appears right after setup, with no wait.
        assertTrue(screenText(activity).contains(activity.getString(R.string.no_status_videos)));
    }
}
