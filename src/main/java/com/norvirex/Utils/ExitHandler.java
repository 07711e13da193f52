/*
 * Implements a press-again-to-exit window: pressAgain sets the shared isExit flag, shows a toast,
 * and posts a runnable on the static handler that clears the flag 2000 ms later.
 */
package com.norvirex.Utils;

import android.content.Context;
import android.os.Handler;

import com.norvirex.R;

public class ExitHandler {

    public static Handler handler = new Handler();
    public static boolean isExit;
    private static final int delay = 2000;

    private static Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            isExit = false;
        }
    };

    public static void pressAgain(Context context) {

        isExit = true;
        AppUtills.showToast(context, context.getString(R.string.press_again_to_exit));
        handler.postDelayed(exitRunnable, delay);
    }

}
