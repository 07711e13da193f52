/*
 * Whichever constructor the framework or code uses, init runs after the super constructor and sets
 * the typeface from AppUtills.getRobotoRegularFont.
 */
package com.norvirex.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.norvirex.Utils.AppUtills;

/**
 * A button with regular text, in the app's Roboto font from its assets.
 */
public class RegularButton extends AppCompatButton {

    public RegularButton(Context context) {
        super(context);
        init(context);
    }

    public RegularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RegularButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Because this call comes last, it wins over a typeface or font family given in the
        // layout's attributes or style.
        setTypeface(AppUtills.getRobotoRegularFont(context));
    }
}
