/*
 * Each constructor hands off to the matching super constructor and then to init, which swaps in
 * the regular typeface from AppUtills for both coded and inflated views.
 */
package com.norvirex.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.norvirex.Utils.AppUtills;

/**
 * A regular text, in the app's Roboto font from its assets.
 */
public class RegularTextView extends AppCompatTextView {

    public RegularTextView(Context context) {
        super(context);
        init(context);
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Called after the inflation attributes are read, so it overrides their typeface.
        setTypeface(AppUtills.getRobotoRegularFont(context));
    }
}
