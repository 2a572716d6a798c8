/*
 * Shows video languages in a horizontal row and categories in a vertical list, both fed from
 * static lists held on MainActivity. loadCategories checks the network, shows the loader and
 * fetches asynchronously. Its callback either refills the static lists through showCategories or
 * reports an error, and each of these paths hides the loading indicators. Pull-to-refresh and the
 * error view's retry button both rerun loadCategories. Tapping an item opens VideoListActivity
 * filtered by that category or that language, with -1 passed for the other filter.
 */
package com.oblano.videostatus.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import butterknife.Unbinder;

import com.oblano.videostatus.R;
import com.oblano.videostatus.TheVideoStatusApp;
import com.oblano.videostatus.category.adapter.CategoryAdapter;
import com.oblano.videostatus.category.adapter.LanguageAdapter;
import com.oblano.videostatus.utils.Loader;
import com.oblano.videostatus.widget.ErrorView;

import unnamed.ActivityCallbacks;
import unnamed.ApiClient;
import unnamed.CategoryResponse;
import unnamed.NetworkUtils;
import unnamed.RecyclerItemTouchListener;
import unnamed.SpacingItemDecoration;
import unnamed.VideoApi;

/**
 * The type Category fragment.
 */
public class CategoryFragment extends Fragment {


    /**
     * The Category rv category.
     */
    @BindView(R.id.rvCategory)
    RecyclerView mFCategoryRvCategory;

    /**
     * Language list, laid out horizontally; a tap on it opens videos for one language.
     */
    @BindView(R.id.rvLanguage)
    RecyclerView mFCategoryRvLanguage;

    /**
     * The Category rl main view.
     */
    @BindView(R.id.rlCategoryMainView)
    RelativeLayout mFCategoryRlMainView;

    /**
     * The Category srl video view.
     */
    @BindView(R.id.srlVideoView)
    SwipeRefreshLayout mFCategorySRLVideoView;
    /**
     * The Error view.
     */
    @BindView(R.id.errorView)
    ErrorView mErrorView;
    /**
     * The Loader.
     */
    @BindView(R.id.loader)
    Loader mLoader;
    /**
     * The Unbinder.
     */
    Unbinder unbinder;
    /**
     * The Language adapter.
     */
    LanguageAdapter languageAdapter;
    /**
     * The Category adapter.
     */
    CategoryAdapter categoryAdapter;
    /**
     * The Category service.
     */
    private VideoApi categoryService;

    /**
     * Instantiates a new Category fragment.
     */
    public CategoryFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        // The unbinder is kept so onDestroyView can null the bound views; code that runs after
        // that must null-check them.
        unbinder = ButterKnife.bind(this, view);

        // Obtain the shared Tracker instance.
        if (getActivity() != null) {
            ((ActivityCallbacks) getActivity()).analytics.setCurrentScreen(getActivity(), getActivity().getResources().getString(R.string.categories_screen), null);
        }
        // Created before loadCategories below, which uses it immediately.
        categoryService = ApiClient.createVideoApi();

        // The request is only enqueued here and its callback is delivered later on the main
        // thread, so the adapters created on the next lines exist by the time showCategories
        // notifies them.
        loadCategories();
        categoryAdapter = new CategoryAdapter(getActivity(), MainActivity.categories);
        languageAdapter = new LanguageAdapter(getActivity(), MainActivity.languages);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.HORIZONTAL, false);
        mFCategoryRvLanguage.setLayoutManager(linearLayoutManager);
        mFCategoryRvLanguage.setNestedScrollingEnabled(true);
        mFCategoryRvLanguage.setAdapter(languageAdapter);
        languageAdapter.notifyDataSetChanged();
        // A category tap indexes into the static category list by adapter position and passes
        // language_id -1, so the next screen filters by category only. Without network, only a
        // message is shown.
        mFCategoryRvCategory.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    Intent intent = new Intent(getActivity(), VideoListActivity.class);
                    intent.putExtra("category_name", MainActivity.categories.get(position).getName());
                    intent.putExtra("category_id", MainActivity.categories.get(position).getId());
                    intent.putExtra("language_id", -1);
                    startActivity(intent);
                } else {
                    ((ActivityCallbacks) getActivity()).showMessage(getString(R.string.no_internet));
                }
            }
        }));
        linearLayoutManager =
                new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.VERTICAL, false);

        mFCategoryRvCategory.setLayoutManager(linearLayoutManager);
        mFCategoryRvCategory.addItemDecoration(new SpacingItemDecoration(8));
        mFCategoryRvCategory.setNestedScrollingEnabled(true);
        mFCategoryRvCategory.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();


        // Mirror of the category tap: the language's value and id are sent, and category_id is -1.
        mFCategoryRvLanguage.addOnItemTouchListener(new RecyclerItemTouchListener(getActivity(), new RecyclerItemTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
                    Intent intent = new Intent(getActivity(), VideoListActivity.class);
                    intent.putExtra("language_name", MainActivity.languages.get(position).getValue());
                    intent.putExtra("language_id", MainActivity.languages.get(position).getId());
                    intent.putExtra("category_id", -1);
                    startActivity(intent);
                } else {
                    ((ActivityCallbacks) getActivity()).showMessage(getString(R.string.no_internet));
                }
            }
        }));

        mFCategorySRLVideoView.setColorSchemeColors(
                Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
        // Refresh hides the error view first, so a stale error does not stay over the reloaded
        // list.
        mFCategorySRLVideoView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mErrorView.setVisibility(View.GONE);
                loadCategories();
            }
        });
        mErrorView.setOnRetryListener(new ErrorView.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry stops any pull-to-refresh spinner before reloading, because the full
                // loader is shown instead.
                mFCategorySRLVideoView.setRefreshing(false);
                mErrorView.setVisibility(View.GONE);
                loadCategories();
            }
        });

        return view;
    }

    /**
     * On destroy view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why the loading and error helpers
        // check them.
        unbinder.unbind();
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment would not receive onPrepareOptionsMenu.
        setHasOptionsMenu(true);
    }

    /**
     * On prepare options menu.
     *
     * @param menu the menu
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The category action is made visible each time the menu is prepared while this fragment
        // takes part in it.
        menu.findItem(R.id.action_category).setVisible(true);
    }


    /**
     * Show category.
     *
     * @param categoryList the category list
     */
    public void showCategories(CategoryResponse categoryList) {

        // Both static lists are cleared before refilling, so a reload replaces the earlier results
        // instead of appending to them. For example, a second load returning 5 categories leaves
        // 5, not 10.
        hideLoading();
        MainActivity.languages.clear();
        MainActivity.categories.clear();
        if (categoryList != null) {
            // An empty or missing category list shows a no-video message without a retry button,
            // unless the answer came after the views were unbound.
            if (categoryList.getCategories() == null || categoryList.getCategories().size() == 0) {
                if (mErrorView != null) {
                    mErrorView.setVisibility(View.VISIBLE);
                    mErrorView.setImageVisibility(View.GONE);
                    mErrorView.setTitle(getString(R.string.no_video_found));
                    mErrorView.setSubtitle("");
                    mErrorView.showRetryButton(false);
                }
            } else {
                MainActivity.categories.addAll(categoryList.getCategories());
            }
            // The adapter is notified even when the list stayed empty, so a previously filled list
            // is redrawn as empty.
            categoryAdapter.notifyDataSetChanged();

            // A missing or empty language list leaves the row empty and shows no error view.
            if (categoryList.getLanguages() == null || categoryList.getLanguages().size() == 0) {

            } else {
                MainActivity.languages.addAll(categoryList.getLanguages());
            }

            languageAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Load category.
     */
    public void loadCategories() {
        // Without network no request is made, and the no-internet view with its retry button is
        // shown instead.
        if (NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance())) {
            showLoading(R.string.loading_category);
            categoryService.getCategories()
                    .enqueue(new Callback<CategoryResponse>() {
                        @Override
                        public void onResponse(
                                Call<CategoryResponse> categoryListCall,
                                Response<CategoryResponse> categoryListApiResponse) {

                            // A body with success false and a missing body both go to
                            // onCategoryError, with the server's message or a generic server
                            // error. Retrofit leaves body null, for example, for a non-2xx
                            // response.
                            if (categoryListApiResponse.body() != null) {
                                if (categoryListApiResponse.body().isSuccess()) {
                                    showCategories(categoryListApiResponse.body());
                                } else {
                                    onCategoryError(101, categoryListApiResponse.body().getMessage());
                                }
                            } else {
                                onCategoryError(101, TheVideoStatusApp.getInstance().getString(R.string.server_error));
                            }
                        }

                        @Override
                        public void onFailure(Call<CategoryResponse> categoryListCall, Throwable throwable) {

                            // Transport failures, such as a timeout or a connection lost
                            // mid-request, end here with a try-again message.
                            onCategoryError(101, TheVideoStatusApp.getInstance().getString(R.string.please_try_again));
                        }
                    });
        } else {
            showNoInternetView();
        }
    }

    /**
     * Show loading.
     *
     * @param title the title
     */
    public void showLoading(int title) {
        // The full-screen loader replaces the pull-to-refresh spinner, so only one indicator is
        // visible at a time.
        mLoader.setVisibility(View.VISIBLE);
        if (mFCategorySRLVideoView != null) {
            mFCategorySRLVideoView.setRefreshing(false);
        }
    }

    /**
     * Hide loading.
     */
    public void hideLoading() {
        // Each view is null-checked because this runs from network callbacks that can arrive after
        // onDestroyView has unbound the views.
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        if (mFCategorySRLVideoView != null) {
            mFCategorySRLVideoView.setRefreshing(false);
        }
    }

    /**
     * Show no internet view.
     */
    public void showNoInternetView() {
        // hideLoading runs first, so the loader and spinner are gone before the error view is
        // filled and shown.
        hideLoading();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.ic_network_error);
        mErrorView.setTitle(R.string.no_internet);
        mErrorView.setSubtitle(getString(R.string.check_connection));
        mErrorView.setRetryButtonText(R.string.retry);
        // The retry button triggers the retry listener set in onCreateView, which reloads the
        // categories.
        mErrorView.showRetryButton(true);
        // The adapters are null-checked because the offline path of the first loadCategories call
        // reaches here before onCreateView creates them.
        if (languageAdapter != null) {
            languageAdapter.notifyDataSetChanged();
        }
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
    }



    /**
     * Handles a failed category request.
     *
     * @param errorId the error id
     * @param message the message
     */
    public void onCategoryError(int errorId, String message) {
        // Hides the loader and, while the fragment is attached to an activity, shows the generic
        // server-error message through the host activity.
        hideLoading();
        if (getActivity() != null) {
            ((ActivityCallbacks) getActivity()).showMessage(getString(R.string.server_error));
        }
    }


}
