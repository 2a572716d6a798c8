/*
 * Lists languages in a RecyclerView, one text row per item, showing each item's value.
 * onCreateViewHolder hands off to newViewHolder to inflate the row, and onBindViewHolder writes
 * the text of the item at the bound position. The item count is the size of the list passed to the
 * constructor, which is kept without copying.
 */
package com.oblano.videostatus.category.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblano.videostatus.R;

import java.util.ArrayList;

import unnamed.CategoryResponse;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<CategoryResponse.Language> items;
    private Activity activity;
    public LanguageAdapter(Activity activity, ArrayList<CategoryResponse.Language> items){
        this.activity = activity;
        this.items = items;
    }

    public LanguageAdapter.ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the row gets its layout params.
        return new LanguageAdapter.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // newViewHolder is the only source of holders, so this cast holds at every position.
        LanguageAdapter.ViewHolder languageViewHolder = (ViewHolder) holder;
        languageViewHolder.mILanguageTxtTitle.setText(items.get(position).getValue());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.i_language_txt_title) TextView mILanguageTxtTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }


    }
}
