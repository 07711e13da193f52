package com.norvirex.Rest;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The app's loading dialog: a spinner on a transparent window, not cancellable, shown while a
 * request runs.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }

    /**
     * The screen may already be gone when a request ends, so a dialog without a window is left as
     * it is.
     */
    @Override
    public void dismiss() {
        if (isShowing() && getWindow().getDecorView().isAttachedToWindow()) {
            super.dismiss();
        }
    }
}
