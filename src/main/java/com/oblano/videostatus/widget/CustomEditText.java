/*
 * An edit text that gives up focus when Back is pressed while the keyboard is showing. It still
 * returns false, so the back key goes on to its normal handling.
 */
package com.oblano.videostatus.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            clearFocus();
        }
        return false;
    }
}
