/*
 * Shows a list of categories in a RecyclerView, one row per item with its name and a logo.
 * onCreateViewHolder hands off to newViewHolder, which inflates the row layout, and
 * onBindViewHolder fills the row from the item at the same index. The list is stored as given, not
 * copied, so the item count and the rows follow the caller's list.
 */
package com.oblano.videostatus.category.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblano.videostatus.R;

import java.util.ArrayList;

import unnamed.ActivityCallbacks;
import unnamed.CategoryResponse;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<CategoryResponse.Category> items;
    private Activity activity;
    public CategoryAdapter(Activity activity, ArrayList<CategoryResponse.Category> items){
        this.activity = activity;
        this.items = items;
    }

    public CategoryAdapter.ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent to get its layout params, but with attachToRoot
        // false, because RecyclerView attaches the row itself.
        return new CategoryAdapter.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from newViewHolder, so this cast holds for every view type.
        CategoryAdapter.ViewHolder categoryViewHolder = (ViewHolder) holder;
        categoryViewHolder.mICategoryTxtCategoryTitle.setText(items.get(position).getName());
        // The logo URL is the fixed prefix followed by the item's logo path. The launcher icon is
        // passed for both image arguments.
        ActivityCallbacks.loadImage(activity,  categoryViewHolder.mICategoryIvCategoryLogo, "http://api.example/public" + items.get(position).getLogo(), R.mipmap.ic_launcher, R.mipmap.ic_launcher);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.i_category_iv_category_logo) ImageView mICategoryIvCategoryLogo;
        @BindView(R.id.i_category_txt_category_title) TextView mICategoryTxtCategoryTitle;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }


    }
}
