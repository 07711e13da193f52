package com.norvirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading animation shown while a screen waits for its data: an endlessly turning spinner.
 */
public class CustomGifView extends ProgressBar {

    public CustomGifView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public CustomGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public CustomGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
