/*
 * The edit text takes the regular face in every constructor: each lets the super constructor read
 * attributes and style first, then calls init.
 */
package com.norvirex.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.norvirex.Utils.AppUtills;

/**
 * A text field with regular text, in the app's Roboto font from its assets.
 */
public class RegularEditText extends AppCompatEditText {

    public RegularEditText(Context context) {
        super(context);
        init(context);
    }

    public RegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RegularEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Only the typeface changes here; text, hint and input settings from the attributes are
        // left as inflated.
        setTypeface(AppUtills.getRobotoRegularFont(context));
    }
}
