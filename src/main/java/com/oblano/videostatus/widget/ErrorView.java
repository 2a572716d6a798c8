/*
 * Builds its own children in code, a centered vertical stack of image, title, subtitle and retry
 * button in that order, and forwards retry clicks to one listener. The screens set the image,
 * texts and button visibility for each state.
 */
package com.oblano.videostatus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblano.videostatus.R;

/**
 * The empty, offline and error state of a list: an image, a title, a subtitle and a retry button.
 */
public class ErrorView extends LinearLayout {

    public interface OnRetryListener {
        void onRetry();
    }

    private final ImageView image;
    private final TextView title;
    private final TextView subtitle;
    private final Button retryButton;
    /**
     * At most one listener: setting another replaces it, and with null, retry clicks do nothing.
     */
    private OnRetryListener retryListener;

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        title = new TextView(context);
        subtitle = new TextView(context);
        retryButton = new Button(context);
        retryButton.setText(R.string.retry);
        title.setGravity(Gravity.CENTER);
        subtitle.setGravity(Gravity.CENTER);
        addView(image);
        addView(title);
        addView(subtitle);
        addView(retryButton);
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    public void setOnRetryListener(OnRetryListener listener) {
        retryListener = listener;
    }

    /**
     * Also makes the image visible again, undoing an earlier setImageVisibility(GONE) from an
     * empty state.
     */
    public void setImage(int drawableId) {
        image.setImageResource(drawableId);
        image.setVisibility(VISIBLE);
    }

    public void setImageVisibility(int visibility) {
        image.setVisibility(visibility);
    }

    /**
     * The two setTitle overloads take a string resource id or a literal text; SearchVideoActivity
     * uses the text form, StatusActivity the resource form.
     */
    public void setTitle(int stringId) {
        title.setText(stringId);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }

    public void setRetryButtonText(int stringId) {
        retryButton.setText(stringId);
    }

    public void setRetryButtonText(String text) {
        retryButton.setText(text);
    }

    /**
     * Hidden with GONE, so the button leaves no empty gap below the subtitle.
     */
    public void showRetryButton(boolean show) {
        retryButton.setVisibility(show ? VISIBLE : GONE);
    }
}
