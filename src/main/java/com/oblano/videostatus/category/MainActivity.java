/*
 * Hosts four pages in a ViewPager and keeps them in step with a bottom navigation bar: swiping a
 * page selects the matching bar item, and tapping an item moves the pager. Both directions go
 * through the tabs array, whose order matches the order in which pages are added to the adapter.
 * The toolbar menu opens other screens. Its category action fills a dialog from the static
 * categories list and hands the picked id to the home page. Search submissions go to the shared
 * listener from ActivityCallbacks, and back is offered to the search view first.
 */
package com.oblano.videostatus.category;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.oblano.videostatus.MoreAppActivity;
import com.oblano.videostatus.PrivacyPolicyActivity;
import com.oblano.videostatus.R;
import com.oblano.videostatus.status.StatusActivity;
import com.oblano.videostatus.upload_video.UploadActivity;
import com.oblano.videostatus.widget.BottomNavigationViewBehavior;

import java.util.ArrayList;

import unnamed.ActivityCallbacks;
import unnamed.CategoryResponse;
import unnamed.PreferenceUtils;
import unnamed.VideoPagerAdapter;

/**
 * The main screen: Home, Popular, Category and Library tabs under a bottom navigation bar.
 */
public class MainActivity extends ActivityCallbacks {

    /** Filled by the Category tab from category-lang; the upload screen's spinners read them. */
    public static ArrayList<CategoryResponse.Category> categories = new ArrayList<>();
    /**
     * Static like categories, so both lists last as long as the process and any screen can read
     * them without having them passed in.
     */
    public static ArrayList<CategoryResponse.Language> languages = new ArrayList<>();

    /**
     * Bar item ids in page order: index i here is page i of the adapter, so this array and the
     * addFragment calls below must change together.
     */
    private final int[] tabs = {R.id.navigation_home, R.id.navigation_popular, R.id.navigation_category, R.id.navigation_library};
    private HomeFragment homeFragment;
    private ViewPager viewPager;
    private BottomNavigationView navigation;
    private MaterialSearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), getString(R.string.app_name));
        searchView = findViewById(R.id.searchView);
        viewPager = findViewById(R.id.viewpager);
        navigation = findViewById(R.id.navigation);
        ((CoordinatorLayout.LayoutParams) navigation.getLayoutParams()).setBehavior(new BottomNavigationViewBehavior());

        // Kept in a field because chooseCategory later calls reloadVideos on this same instance.
        homeFragment = new HomeFragment();
        VideoPagerAdapter adapter = new VideoPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(homeFragment);
        adapter.addFragment(new PopularFragment());
        adapter.addFragment(new CategoryFragment());
        adapter.addFragment(new LibraryFragment());
        viewPager.setAdapter(adapter);
        // Keeps all four pages created, so the Category page loads the lists that upload reads.
        viewPager.setOffscreenPageLimit(tabs.length - 1);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe onto the bar, then invalidates the menu so onPrepareOptionsMenu
                // runs again for the newly shown page.
                navigation.setSelectedItemId(tabs[position]);
                invalidateOptionsMenu();
            }
        });
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Looks up the tapped id's index in tabs; for navigation_category, index 2, the
                // pager moves to the third page. Returning true lets the bar show the item as
                // selected.
                for (int i = 0; i < tabs.length; i++) {
                    if (tabs[i] == item.getItemId()) {
                        viewPager.setCurrentItem(i);
                    }
                }
                return true;
            }
        });

        searchView.setOnQueryTextListener(searchListener());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Binds the search view to the toolbar's search item, so menu_main has to contain
        // action_search for findItem to return it.
        searchView.setMenuItem(menu.findItem(R.id.action_search));
        return true;
    }

    /**
     * Hides the search and category actions; the tab on show makes its own one visible.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_category).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_category:
                chooseCategory();
                return true;
            case R.id.action_upload:
                openActivity(UploadActivity.class);
                return true;
            case R.id.action_status:
                openActivity(StatusActivity.class);
                return true;
            case R.id.action_privacy:
                openActivity(PrivacyPolicyActivity.class);
                return true;
            case R.id.action_more_apps:
                openActivity(MoreAppActivity.class);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Stores the picked category as the one Home lists, and reloads Home with it.
     */
    private void chooseCategory() {
        // Builds the dialog labels in list order, so the clicked index which maps straight back to
        // categories.get(which); with an empty list the dialog has no items to pick.
        String[] names = new String[categories.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = categories.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.choose_category)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int categoryId = categories.get(which).getId();
                        // Written under key select_sort in the video_details preferences before
                        // the reload, so the choice persists; setCurrentItem(0) then brings Home
                        // on screen.
                        PreferenceUtils.putInt(MainActivity.this, "video_details", "select_sort", categoryId);
                        viewPager.setCurrentItem(0);
                        homeFragment.reloadVideos(categoryId);
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // While c() on the search view is true, back calls its e() and the screen stays open;
        // otherwise the activity handles back as usual.
        if (searchView.c()) {
            searchView.e();
        } else {
            super.onBackPressed();
        }
    }
}
