package com.norvirex.Utils;

import android.util.Log;

/**
 * Error-level logging used across the app. Android cuts a log line at about 4000 characters, so a
 * long message is written in pieces, up to Constant.logcatLength characters in all.
 */
public class Logcat {

    private static final int LINE_LENGTH = 4000;

    public static void e(String tag, String msg) {
        String text = String.valueOf(msg);
        if (text.length() > Constant.logcatLength) {
            text = text.substring(0, Constant.logcatLength);
        }
        for (int start = 0; start < text.length() || start == 0; start += LINE_LENGTH) {
            Log.e(tag, text.substring(start, Math.min(text.length(), start + LINE_LENGTH)));
        }
    }
}
