/*
 * Base activity that the screens here extend: onCreate sets the analytics helper and the API
 * service, so subclasses call super.onCreate before using either. The rest are shared helpers:
 * toolbar setup, toast and snackbar messages, the search-submit listener that opens
 * SearchVideoActivity, and sharing a file through a FileProvider URI. It also copies a video into
 * the download folder and has static list helpers that other classes call without an instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.oblano.videostatus.R;
import com.oblano.videostatus.TheVideoStatusApp;
import com.oblano.videostatus.search.SearchVideoActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * Base of every screen: the analytics tracker, the API, and the helpers that the screens share.
 */
public class ActivityCallbacks extends AppCompatActivity {

    public AnalyticsHelper analytics;
    public VideoApi apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set once per activity; both fields are null until super.onCreate has run.
        analytics = AnalyticsHelper.getInstance(this);
        apiService = ApiClient.createVideoApi();
    }

    public void setupToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar here is that
        // toolbar.
        getSupportActionBar().setTitle(title);
    }

    public void showMessage(String message) {
        // Anchored to the window's content view, for screens with no better view at hand.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public void showSnackbarLong(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        refreshList(recyclerView);
    }

    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * Opens the search screen for a submitted query, in every category, or says there is no
     * network.
     */
    public MaterialSearchView.OnQueryTextListener searchListener() {
        return new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean a(String query) {
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    SearchQuery.Builder builder = new SearchQuery.Builder();
                    builder.setCategoryId(-1);
                    builder.setQuery(query);
                    Intent intent = new Intent(ActivityCallbacks.this, SearchVideoActivity.class);
                    // The builder travels as a serializable extra under search_data, the key
                    // SearchVideoActivity reads back.
                    intent.putExtra("search_data", builder);
                    startActivity(intent);
                } else {
                    showToast(getString(R.string.network_error));
                }
                // Returning false leaves the query handling to the search view as well.
                return false;
            }

            @Override
            public boolean b(String newText) {
                return false;
            }
        };
    }

    public void shareToWhatsapp(String path) {
        Intent intent = shareIntent(new File(path));
        // Limiting the intent to the WhatsApp package skips the chooser that shareVideo shows.
        intent.setPackage("com.whatsapp");
        startActivity(intent);
    }

    public void shareVideo(File file) {
        startActivity(Intent.createChooser(shareIntent(file), getString(R.string.share)));
    }

    private Intent shareIntent(File file) {
        // The authority is the package name plus .provider, which has to match a FileProvider
        // declared for the app. The file has to lie under one of that provider's configured paths,
        // or getUriForFile throws IllegalArgumentException. The read grant lets the receiving app
        // open the content URI.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Copies the video into the app's download folder on external storage.
     */
    public void saveVideo(String path) {
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.download_folder));
        folder.mkdirs();
        // The copy keeps the source's file name inside the download folder.
        File target = new File(folder, new File(path).getName());
        try {
            FileUtils.copy(new FileInputStream(path), target);
            showToast(getString(R.string.saved, folder.getName()));
        } catch (IOException e) {
            showToast(getString(R.string.something_wrong));
        }
    }

    public static void loadImage(Activity activity, ImageView imageView, String url, int placeholder, int error) {
        // Glide shows placeholder while loading and error when the load fails.
        Glide.with(activity).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    public static void refreshList(RecyclerView recyclerView) {
        // A null list, or one with no adapter yet, is skipped, so callers may refresh before
        // setup.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /** Destroys the banner ads of a list before it is cleared, as each screen's onDestroy does. */
    public static void destroyAds(List<?> items) {
        for (Object item : items) {
            if (item instanceof AdView) {
                ((AdView) item).destroy();
            }
        }
    }

    /**
     * Takes any Context, so code without an activity instance can show it.
     */
    public static void onDownloadCancelled(Context context) {
        Toast.makeText(context, R.string.download_cancelled, Toast.LENGTH_SHORT).show();
    }
}
