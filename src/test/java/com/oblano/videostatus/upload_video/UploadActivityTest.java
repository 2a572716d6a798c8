/*
 * Drives UploadActivity under Robolectric against the shared BackendServer. One test goes from the
 * main screen's upload menu through picking a video and a thumbnail and submitting, then asks the
 * server's video list whether the new title is there. The other submits again and again to bring
 * up each validation message in turn. Both tests read MainActivity's static categories and
 * languages lists. setUp empties those lists, and each test fills them either by launching
 * MainActivity or through loadLists. The files to pick are written into external storage, which
 * grantStorage lets the app use.
 */
package com.oblano.videostatus.upload_video;

import static com.oblano.videostatus.AppTestSupport.screenText;
import static com.oblano.videostatus.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.oblano.videostatus.AppTestSupport;
import com.oblano.videostatus.R;
import com.oblano.videostatus.category.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.ApiClient;
import unnamed.CategoryResponse;
import unnamed.VideoListResponse;
import unnamed.VideoQuery;

@RunWith(RobolectricTestRunner.class)
public class UploadActivityTest {
    /**
     * Set by open or directly by the first test; pick and submit act on whichever screen it holds
     * at the time.
     */
    private UploadActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.grantStorage();
        // The lists are static and outlive a test, so clearing them keeps one test's loaded data
        // from passing another test's checks.
        MainActivity.categories.clear();
        MainActivity.languages.clear();
    }

    /**
     * Fills both static lists straight from the categories endpoint, without launching
     * MainActivity, so an UploadActivity opened afterwards finds them already filled.
     */
    private void loadLists() throws IOException {
        CategoryResponse lists = ApiClient.createVideoApi().getCategories().execute().body();
        MainActivity.categories.addAll(lists.getCategories());
        MainActivity.languages.addAll(lists.getLanguages());
    }

    private void open() {
        activity = Robolectric.buildActivity(UploadActivity.class).setup().get();
    }

    /**
     * Writes size zero bytes into the external storage root; only the file's name and length
     * matter to the checks, not its content.
     */
    private static File file(String name, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Clicks the picker's view and answers the picker with the file. */
    private void pick(int viewId, File file) {
        AppTestSupport.click(activity.findViewById(viewId));
        // The click must have started a picker for a result; taking that request from the shadow
        // lets the reply be matched to it.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Answering with RESULT_OK and a file URI hands the activity the file as if the user had
        // chosen it in the picker.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private void submit() {
        AppTestSupport.click(activity.findViewById(R.id.a_upload_btn_submit));
    }

    @Test
    public void uploadFromHomeAfterLaunchIsListedByTheServer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity loads languages asynchronously; waiting until all three have arrived means
        // the upload screen opened next sees the full list, which its spinner count then confirms.
        waitFor(() -> MainActivity.languages.size() == 3);
        shadowOf(main).clickMenuItem(R.id.action_upload);
        // The upload screen is built from the very intent MainActivity started for the menu item,
        // so whatever that intent carries reaches it.
        activity = Robolectric.buildActivity(UploadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(3, activity.mAUploadSpLanguage.getCount());
        // Picks the third category entry; the upload is later looked for under category id 3.
        activity.mAUploadSpCategory.setSelection(2);
        activity.mAUploadEdtVideoTitle.setText("Rainy goodbye");
        pick(R.id.a_upload_fl_select_video, file("goodbye.mp4", 2048));
        pick(R.id.a_upload_choose_thumb_nail, file("goodbye.png", 64));
        // Each label shows the picked file's name only, not its full path.
        assertEquals("goodbye.mp4 | goodbye.png", activity.mAUploadLblFileName.getText() + " | " + activity.mAUploadLblThumbnailName.getText());
        submit();
        // The upload runs asynchronously; the screen finishing is taken as the sign it is done,
        // and only then is the toast checked.
        waitFor(() -> activity.isFinishing());
        assertEquals("Video uploaded", ShadowToast.getTextOfLatestToast());

        // Lists category 3 through the same API to confirm the server stored the upload with the
        // chosen category and title.
        VideoQuery funny = new VideoQuery();
        funny.setCategoryId(3);
        String listed = "";
        for (VideoListResponse.VideoItem video : ApiClient.createVideoApi().getVideoList(funny).execute().body().getVideos()) {
            listed += video.getTitle() + ";";
        }
        // Passing listed as the message shows what the server did list when the title is missing.
        assertTrue(listed, listed.contains("Rainy goodbye;"));
    }

    @Test
    public void eachCheckShowsItsMessageInOrder() throws Exception {
        // The checks come in a fixed order: title, languages, categories, files, size. Each submit
        // fixes only the previous failure, so the next message shows.
        open();
        submit();
        assertEquals(activity.getString(R.string.enter_title), activity.mAUploadEdtVideoTitle.getError().toString());
        activity.mAUploadEdtVideoTitle.setText("Title");
        submit();
        assertEquals(activity.getString(R.string.no_languages), ShadowToast.getTextOfLatestToast());
        // Only languages are filled and categories stay empty, so this submit stops at the
        // category check.
        MainActivity.languages.addAll(ApiClient.createVideoApi().getCategories().execute().body().getLanguages());
        submit();
        assertEquals(activity.getString(R.string.no_categories), ShadowToast.getTextOfLatestToast());

        // Languages are cleared first because loadLists adds to both lists; otherwise the
        // languages would be there twice.
        MainActivity.languages.clear();
        loadLists();
        // A new screen is opened after the lists are loaded, so it is created with both lists
        // filled.
        open();
        activity.mAUploadEdtVideoTitle.setText("Title");
        submit();
        // With no files picked, the select_files text appears among the screen's views rather than
        // as a toast, so screenText searches the visible text.
        assertEquals(true, screenText(activity).contains(activity.getString(R.string.select_files)));
        // The video is 5 MiB plus one byte, large enough that submit stops at file_too_large even
        // though the thumbnail is small.
        pick(R.id.a_upload_fl_select_video, file("large.mp4", 5 * 1024 * 1024 + 1));
        pick(R.id.a_upload_choose_thumb_nail, file("large.png", 64));
        submit();
        assertEquals(activity.getString(R.string.file_too_large), ShadowToast.getTextOfLatestToast());
    }
}
