/*
 * Lists downloaded videos read from a local database, with a banner ad ahead of each group of up
 * to three videos, and offers delete and share actions. onCreate binds the views, scans the
 * download folder into files, and calls loadVideos. loadVideos rebuilds items from a database
 * cursor, attaches a new DownloadAdapter, inserts AdView slots at every fourth index and starts
 * loading them. confirmDelete removes a video's row and file and then calls loadVideos again. The
 * lifecycle methods pass resume, pause and destroy on to each AdView in items.
 */
package com.oblano.videostatus.local;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.oblano.videostatus.R;
import com.oblano.videostatus.utils.Loader;
import com.oblano.videostatus.videodetails.service.DownloadService;
import com.oblano.videostatus.widget.ErrorView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallbacks;
import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.DatabaseHelper;
import unnamed.FileModel;
import unnamed.SpacingItemDecoration;
import unnamed.VideoListResponse;

public class DownloadActivity extends ActivityCallbacks {

    @BindView(R.id.a_video_main_view)
    FrameLayout mAVideoMainView;

    @BindView(R.id.a_video_toolbar)
    Toolbar mToolbar;

    @BindView(R.id.a_video_list_rv_video_list)
    RecyclerView mAVideoListRvVideoList;

    @BindView(R.id.a_video_list_srl_video_view)
    SwipeRefreshLayout mAVideoListSrlVideoView;

    @BindView(R.id.error_view)
    ErrorView mErrorView;

    @BindView(R.id.loader)
    Loader mLoader;
    /**
     * The folder under external storage named by the download_folder string. onCreate creates it
     * if it is missing.
     */
    private File directory;
    /**
     * Adapter data: VideoItem objects from the database, with AdView objects at indices 0, 4, 8
     * and so on.
     */
    ArrayList<Object> items;
    DownloadAdapter adapter;
    /**
     * Every entry of the download folder at the time of onCreate. It is not rescanned when
     * loadVideos runs again.
     */
    private List<FileModel> files;
    DatabaseHelper dbHelper;
    /**
     * A scratch field reused for each row while loadVideos reads the cursor. confirmDelete uses
     * its own parameter of the same name instead.
     */
    VideoListResponse.VideoItem currentVideo;
    /**
     * Set by shareVideo to the path of the last matching file, or left null when nothing matches.
     */
    String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);

        mAVideoMainView.setVisibility(View.GONE);
        setupToolbar(mToolbar, getString(R.string.title_downloads));

        mAVideoListSrlVideoView.setRefreshing(false);
        // Pull-to-refresh is switched off. The list is reloaded only through loadVideos.
        mAVideoListSrlVideoView.setEnabled(false);

        files = new ArrayList<>();
        dbHelper = new DatabaseHelper(this);
        items = new ArrayList<>();
        directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "/"+getResources().getString(R.string.download_folder));
        // mkdir runs only when the path is neither present nor a directory, and it creates only
        // the last path element.
        if (!directory.exists() && !directory.isDirectory()) {
            directory.mkdir();
        } if (directory.listFiles()!= null){
            File[] allFiles = directory.listFiles();
            // Each entry becomes a FileModel with its absolute path and name. Nothing filters out
            // subfolders, so they are included too.
            for (int i = 0; i < allFiles.length; i++) {
                FileModel fileModal = new FileModel();
                fileModal.setPath(allFiles[i].getAbsolutePath());
                fileModal.setName(allFiles[i].getName());
                files.add(fileModal);
            }
        }

        loadVideos();

    }

    private void loadVideos(){
        // destroyAds is handed the old items, ads included, before the list is emptied, so the
        // AdView objects from the previous load reach it first.
        destroyAds(items);
        items.clear();
        // One cursor gives both the count and the rows, and is closed once they are read.
        Cursor cursor = dbHelper.getAllVideos();
        // With no rows, the error view shows the no-downloads title. items still gets one ad,
        // because insertAdSlots adds a slot at index 0 even to an empty list.
        if(cursor.getCount()!=0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                currentVideo = new VideoListResponse.VideoItem();
                // parseInt throws NumberFormatException if the stored id, language id or
                // video-of-day value is null or not a whole number. That exception would end
                // onCreate or the delete callback.
                currentVideo.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("v_id"))));
                currentVideo.setThumbnail(cursor.getString(cursor.getColumnIndex("v_thumbnail")));
                currentVideo.setPath(cursor.getString(cursor.getColumnIndex("v_path")));
                currentVideo.setSize(cursor.getString(cursor.getColumnIndex("v_size")));
                currentVideo.setViews(cursor.getString(cursor.getColumnIndex("v_view")));
                currentVideo.setCategory(cursor.getString(cursor.getColumnIndex("v_category")));
                currentVideo.setTitle(cursor.getString(cursor.getColumnIndex("v_title")));
                currentVideo.setLanguage(cursor.getString(cursor.getColumnIndex("v_language")));
                currentVideo.setLanguageId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("v_language_id"))));
                currentVideo.setVideoOfDay(Integer.parseInt(cursor.getString(cursor.getColumnIndex("v_video_of_day"))));
                items.add(currentVideo);
                cursor.moveToNext();
            }
        }else{
            mErrorView.setVisibility(View.VISIBLE);
            mErrorView.setImageVisibility(View.GONE);
            mErrorView.setTitle(getString(R.string.no_downloads));
            mErrorView.setSubtitle("");
            mErrorView.showRetryButton(false);
        }
        cursor.close();
        // A new adapter is built on every load, and it gets the same files list each time.
        adapter = new DownloadAdapter(this, items, files);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mAVideoListRvVideoList.setLayoutManager(mLayoutManager);
        // The spacing decoration is added on the first load only, so it does not add up after deletes.
        if (mAVideoListRvVideoList.getItemDecorationCount() == 0) {
            mAVideoListRvVideoList.addItemDecoration(new SpacingItemDecoration(this, R.drawable.item_divider));
        }
        mAVideoListRvVideoList.setNestedScrollingEnabled(true);
        ((SimpleItemAnimator) mAVideoListRvVideoList.getItemAnimator()).setSupportsChangeAnimations(false);
        mAVideoListRvVideoList.setAdapter(adapter);

        setupRecyclerView(mAVideoListRvVideoList);

        // Slots must be in place before loadAds, because loadAdAt expects an AdView at index 0 and
        // at every fourth index after it.
        insertAdSlots();
        loadAds();
    }

    /**
     * Shows a yes/no dialog. Only the yes button changes any data.
     */
    public void confirmDelete(final VideoListResponse.VideoItem currentVideo) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(R.string.delete_title);
        alertDialogBuilder.setMessage(R.string.delete_message);
        alertDialogBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int i;
                // The row is removed before the file. The file is found by the name
                // DownloadService saves it under, and only the first match is deleted.
                dbHelper.deleteVideo(String.valueOf(currentVideo.getId()),currentVideo.getCategory(), currentVideo.getTitle());
                // Each scanned file name is compared with the name DownloadService.fileName builds
                // from this video. If nothing matches, only the database row is removed.
                for ( i = 0; i < files.size(); i++) {
                    if (DownloadService.fileName(currentVideo).equals(files.get(i).getName())) {
                        File fdelete = new File(files.get(i).getPath());
                        fdelete.delete();
                        break;
                    }
                }
                // Reloading rebuilds items and the adapter from the database, so the deleted video
                // leaves the list. The files list itself keeps the deleted entry.
                loadVideos();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Shares the file of this name to WhatsApp. If several files match, the last one wins; if none
     * does, nothing is shared.
     */
    public void shareVideo(String videoName){
        // Reset first, so a path found by an earlier call is not shared when this call finds no
        // match.
        videoPath = null;
        for(int i =0; i < files.size(); i++){
            if(files.get(i).getName().equals(videoName)){
                videoPath = files.get(i).getPath();
            }
        }
        if(videoPath!=null) {
            shareToWhatsapp(videoPath);
        }
    }

    private void loadAds() {
        loadAdAt(0);
    }

    private void insertAdSlots() {
        // The bound is read again on each pass as the list grows. With five videos, an ad goes in
        // at 0 (size 6), then at 4 (size 7), and 8 > 7 ends the loop, leaving ads at 0 and 4. With
        // three videos the second ad lands at 4, the very end. With none, one ad sits at 0.
        for (int i = 0; i <= items.size(); i += 4) {
            final AdView adView = new AdView(this);
            adView.setAdSize(AdSize.a);
            // Every slot uses the same ad unit id from resources.
            adView.setAdUnitId(getResources().getString(R.string.local_banner_ad_unit_id));
            items.add(i, adView);
        }
    }

    /**
     * Loads ads one at a time. Each slot's load starts only after the previous slot reports
     * success or failure, walking indices 0, 4, 8 and so on until the index passes the end of
     * items.
     */
    private void loadAdAt(final int position) {
        // Ends the chain. For example, with seven items the call for index 8 returns here.
        if (position >= items.size()) {
            return;
        }

        Object item = items.get(position);
        // An index reached in steps of four from zero must hold an AdView. Anything else there
        // makes this throw.
        if (!(item instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + position + " to be a banner ad ad.");
        }

        AdView currentAd = (AdView) item;
        currentAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Success and failure both move on by four, so one failed ad does not stop the
                // later ones from loading.
                loadAdAt(position + 4);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous banner ad failed to load. Call this method to load the next ad in the items list.
                Log.e("MainActivity", "The previous banner ad failed to load. Attempting to"
                        + " load the next banner ad in the items list.");
                loadAdAt(position + 4);
            }
        });

        // Load the banner ad.
        currentAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onResume() {
        // Every banner in items is resumed before super.onResume. The instanceof check skips the
        // video entries.
        for(Object item : items) {
            if (item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.resume();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Banners are paused before super.onPause, in the same pass over items as on resume.
        for(Object item : items) {
            if(item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.pause();
            }
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Every AdView still in items is destroyed before super.onDestroy.
        for(Object item : items) {
            if(item instanceof AdView) {
                AdView adView = (AdView) item;
                adView.destroy();
            }
        }
        super.onDestroy();
    }
}
