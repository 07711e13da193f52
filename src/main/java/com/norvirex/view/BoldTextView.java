/*
 * All three constructors end in init. A text view made in code or from layout XML gets the
 * typeface that AppUtills.getRobotoBoldFont returns.
 */
package com.norvirex.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.norvirex.Utils.AppUtills;

/**
 * A bold text, in the app's Roboto font from its assets.
 */
public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        super(context);
        init(context);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Runs once the super constructor has applied the XML attributes, so this face replaces
        // any typeface they set.
        setTypeface(AppUtills.getRobotoBoldFont(context));
    }
}
