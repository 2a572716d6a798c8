/*
 * Lets the user pick a video and a thumbnail image, enter a title, and choose a language and a
 * category, then sends everything as one multipart upload through the inherited apiService.
 * Picking is asynchronous: onViewClicked starts a system chooser, onActivityResult stores the
 * chosen paths in selectedVideoPath and thumbnailPath, and the submit branch of onViewClicked
 * reads them later. In onCreate the spinners are filled from MainActivity's static language and
 * category lists, and submit indexes those same lists by spinner position. A successful upload
 * shows the server message and finishes the activity; any other outcome leaves the form open with
 * a snackbar.
 */
package com.oblano.videostatus.upload_video;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import butterknife.OnClick;

import com.oblano.videostatus.R;
import com.oblano.videostatus.TheVideoStatusApp;
import com.oblano.videostatus.category.MainActivity;
import com.oblano.videostatus.utils.Loader;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import unnamed.ActivityCallbacks;
import unnamed.CategoryAdapter;
import unnamed.FileUtils;
import unnamed.ImageUtils;
import unnamed.LanguageAdapter;
import unnamed.NetworkUtils;
import unnamed.BaseResponse;
import unnamed.UploadRequest;

public class UploadActivity extends ActivityCallbacks {

    @BindView(R.id.a_upload_edt_video_title)
    EditText mAUploadEdtVideoTitle;
    @BindView(R.id.a_upload_sp_language)
    Spinner mAUploadSpLanguage;
    @BindView(R.id.a_upload_fl_select_video)
    FrameLayout mAUploadFlSelectVideo;
    @BindView(R.id.loader)
    Loader mLoader;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.a_upload_rl_main_view)
    RelativeLayout mAUploadRlMainView;
    @BindView(R.id.a_upload_lbl_file_name)
    TextView mAUploadLblFileName;
    @BindView(R.id.a_upload_lbl_thumbnail_name)
    TextView mAUploadLblThumbnailName;
    @BindView(R.id.a_upload_sp_category)
    Spinner mAUploadSpCategory;

    /**
     * These are set only from chooser results and stay null until the user picks something. Submit
     * checks both before it builds the request.
     */
    String selectedVideoPath;
    private List<String> selectedVideoPaths;
    private String thumbnailPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView, because the views it looks up exist only
        // after the layout is inflated.
        setContentView(R.layout.activity_upload);
        ButterKnife.bind(this);

        setupToolbar(mToolbar, getString(R.string.title_upload));

        // The positions chosen in these spinners are later used as indices into these same static
        // lists, so the lists must keep their order while the screen is open.
        LanguageAdapter languageAdapter = new LanguageAdapter(this, MainActivity.languages);
        mAUploadSpLanguage.setAdapter(languageAdapter);

        CategoryAdapter categoryAdapter = new CategoryAdapter(this, MainActivity.categories);
        mAUploadSpCategory.setAdapter(categoryAdapter);

    }

    public void showLoader(int stringId) {
        mLoader.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        // mLoader becomes null once the view binding is unbound, so a network callback that
        // arrives after that must not touch it.
        if (mLoader != null)
            mLoader.setVisibility(View.GONE);
    }


    public void showNoConnection() {
        hideLoader();
        showSnackbarLong(mAUploadRlMainView, getString(R.string.no_internet_connection));
    }

    public void showMessage(int api, String message) {
        hideLoader();
        showSnackbarLong(mAUploadRlMainView, message);
    }

    public void handleUploadResult(BaseResponse uploadResponse) {
        hideLoader();
        showToast(uploadResponse.getMessage());
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the video chooser started in onViewClicked, and 104 matches the
        // image chooser in openImageChooser. Changing either side means changing the other.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            selectedVideoPaths = getPathsFromIntent(requestCode, data);
            // Only the last of the selected videos is kept
            for (int i = 0; i < selectedVideoPaths.size(); i++) {
                selectedVideoPath = selectedVideoPaths.get(i);
            }
            File file = new File(selectedVideoPath);
            mAUploadLblFileName.setText(file.getName());

        } else if (requestCode == 104 && resultCode == RESULT_OK) {
            // The content URI from the picker is resolved to a file path here, because the submit
            // step later builds a File from it.
            thumbnailPath = FileUtils.getPath(getApplicationContext(), data.getData());
            File file = new File(thumbnailPath);
            mAUploadLblThumbnailName.setText(file.getName());
        }
    }

    /**
     * With multiple selection the picker returns the URIs in ClipData, while a single pick may
     * arrive only through getData, so both forms are read. Each URI is resolved to a path through
     * FileUtils.getPath, and the list keeps the picker's order.
     */
    private List<String> getPathsFromIntent(int requestCode, Intent data) {
        List<String> paths = new ArrayList<>();
        ClipData mClipData = data.getClipData();

        if (mClipData != null) {
            for (int i = 0; i < mClipData.getItemCount(); i++) {
                ClipData.Item item = mClipData.getItemAt(i);
                paths.add(FileUtils.getPath(this, item.getUri()));
            }
        } else {
            paths.add(FileUtils.getPath(this, data.getData()));
        }

        return paths;
    }

    @OnClick({R.id.a_upload_fl_select_video, R.id.a_upload_btn_submit, R.id.a_upload_choose_thumb_nail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.a_upload_choose_thumb_nail:
                // Reading the thumbnail needs storage access. If it is missing, the answer arrives
                // in onRequestPermissionsResult, which opens the chooser once access is granted.
                if (hasStoragePermission()) {
                    openImageChooser();
                } else {
                    requestStoragePermission();
                }
                break;
            case R.id.a_upload_fl_select_video:
                // ACTION_OPEN_DOCUMENT does not exist before KitKat, so older versions use the
                // GET_CONTENT chooser. Both paths ask for mp4 files, allow several, and report
                // back with request code 1.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    Intent intent = new Intent();
                    intent.setType("video/mp4");
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.select_video)), 1);
                } else {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    intent.setType("video/mp4");
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.a_upload_btn_submit:
                // Checks run in this order: network, non-blank title, loaded languages, loaded
                // categories, both files chosen, video size. The first check that fails shows its
                // message, and nothing is sent.
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    mAUploadEdtVideoTitle.setError(null);
                    if (isEmpty(mAUploadEdtVideoTitle.getText().toString().trim())) {
                        mAUploadEdtVideoTitle.requestFocus();
                        mAUploadEdtVideoTitle.setError(getString(R.string.enter_title));
                    } else if (MainActivity.languages == null || MainActivity.languages.size() == 0) {
                        showToast(getString(R.string.no_languages));
                    } else if (MainActivity.categories == null || MainActivity.categories.size() == 0) {
                        showToast(getString(R.string.no_categories));
                    } else {
                        UploadRequest uploadRequest = new UploadRequest();
                        // The selected spinner position indexes the same list the adapter was
                        // built from in onCreate, so position 2 yields the id of the third
                        // language.
                        uploadRequest.setLanguageId(
                                MainActivity.languages
                                        .get(mAUploadSpLanguage.getSelectedItemPosition())
                                        .getId());
                        uploadRequest.setCategoryId(
                                MainActivity.categories
                                        .get(mAUploadSpCategory.getSelectedItemPosition())
                                        .getId());
                        uploadRequest.setTitle(mAUploadEdtVideoTitle.getText().toString().trim());
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        if(isEmpty(selectedVideoPath) || isEmpty(thumbnailPath)) {
                            showSnackbarLong(mAUploadRlMainView, getString(R.string.select_files));
                        } else {
                            File videoFile = new File(selectedVideoPath);
                            if(isFileUnderSizeLimit(videoFile.getPath())){
                                // The request carries three form parts: the video as video_file,
                                // the JSON form of UploadRequest as upload_data, and the thumbnail
                                // as img_file. The file size must be set before serialising, or it
                                // would be missing from the JSON.
                                RequestBody videoRequest = RequestBody.create(MediaType.parse("video/*"), videoFile);
                                builder.addPart(MultipartBody.Part.createFormData("video_file", videoFile.getName(), videoRequest));
                                uploadRequest.setFileSize(formatFileSize(videoFile.getPath()));
                                String uploadData = TheVideoStatusApp.getInstance().getGson().toJson(uploadRequest);
                                builder.addFormDataPart("upload_data", uploadData);
                                builder.setType(MultipartBody.FORM);
                                // The thumbnail is sent not from thumbnailPath itself but from the
                                // path that ImageUtils.getImagePath returns for it.
                                File file = new File(ImageUtils.getImagePath(thumbnailPath));
                                RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                                builder.addPart(MultipartBody.Part.createFormData("img_file", file.getName(), body));
                                hideKeyboard(mAUploadEdtVideoTitle);
                                uploadVideo(builder.build());
                            }else {
                                showToast(getString(R.string.file_too_large));
                            }
                        }
                    }
                } else {
                    showToast(getString(R.string.no_internet_connection));
                }
                break;
        }
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(this, permissions, 2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            // An empty grantResults array means the request was interrupted, and it is treated as
            // a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImageChooser();
            } else {
                showSnackbarLong(mAUploadRlMainView, getString(R.string.storage_permission_denied));
            }
        }
    }

    private void openImageChooser() {
        Intent intent = new Intent();
        intent.setType("image/*");
        // Up to Marshmallow the GET_CONTENT picker is used; newer versions use
        // ACTION_OPEN_DOCUMENT limited to openable images. Either way the result comes back with
        // request code 104.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image)), 104);
    }

    // Videos larger than 5 MB are rejected
    private boolean isFileUnderSizeLimit(String path) {
        File file = new File(path);
        // Bytes are converted to units of 1024 x 1024. So 5,242,880 bytes gives exactly 5.0 and
        // passes, while one byte more fails. File.length returns 0 for a missing file, which also
        // passes.
        double fileLength = file.length() / 1024d / 1024d;
        return !(fileLength > 5);
    }

    /**
     * Builds a readable size for the upload request, using the largest 1024-based unit not above
     * the size. For 1,572,864 bytes the base-1024 log is 2.06, truncated to 2, so the value is
     * 1,572,864 / 1,048,576 = 1.5 and the result is 1.5 MB. For 500 bytes the group is 0 and the
     * result is 500 B.
     */
    public String formatFileSize(String filePath) {
        File file = new File(filePath);
        long fileSize = file.length();
        // An empty or missing file returns 0 with no unit, which also keeps log10 away from zero.
        if (fileSize <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(fileSize) / Math.log10(1024));
        return new DecimalFormat("#,##0.#")
                .format(fileSize / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public void uploadVideo(MultipartBody body) {
        // Without a network no request is enqueued, and showNoConnection hides the loader and
        // shows a snackbar.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            showLoader(R.string.uploading);
            // enqueue runs the call off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, so they may update views directly.
            apiService.uploadVideo(body).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // A body that parses but reports failure shows the server's own message. A
                    // missing body, as with an error status, shows a generic server error. Every
                    // path hides the loader, through showMessage or handleUploadResult.
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            handleUploadResult(response.body());
                        } else {
                            showMessage(103, response.body().getMessage());
                        }
                    } else {
                        showMessage(103, getString(R.string.upload_server_error));
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // Both network errors and failures to process the response end up here.
                    showMessage(103, TheVideoStatusApp.getInstance().getString(R.string.upload_failed));
                }
            });
        } else {
            showNoConnection();
        }
    }
}
