package com.norvirex.Rest;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.norvirex.Utils.Logcat;

import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Iterator;

/**
 * Asynchronous requests to the shop's REST server: the request runs on a background thread and
 * the handler is called on the main thread with the reply's body, whatever its status, or with
 * the reason no reply came. When asked, a ProgressDialog of its own shows while the request runs.
 */
public class ApiRequstCall {

    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ApiRequstCall(Activity activity) {
        this.activity = activity;
    }

    /**
     * A JSON body when json is given; POST and PUT without one send an empty body.
     */
    public void callRequest(String method, String url, JSONObject json, boolean showProgress, ApiResponseHandler handler) {
        send(method, url, json == null ? null : json.toString(), "application/json", true, showProgress, handler);
    }

    /**
     * For the card payment gateway: its parameters go as a form, and the customer's token is not
     * sent to it.
     */
    public void makePaymentCallRequest(String method, String url, JSONObject json, boolean showProgress, ApiResponseHandler handler) {
        StringBuilder form = new StringBuilder();
        try {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(key, "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(json.opt(key)), "UTF-8"));
            }
        } catch (IOException e) {
            Logcat.e("makePaymentCallRequest", " : error >> " + e);
        }
        send(method, url, form.toString(), "application/x-www-form-urlencoded", false, showProgress, handler);
    }

    private void send(final String method, final String url, final String body, final String contentType,
                      final boolean withToken, boolean showProgress, final ApiResponseHandler handler) {
        final ProgressDialog progressDialog = showProgress ? new ProgressDialog(activity) : null;
        if (progressDialog != null) {
            progressDialog.show();
        }
        Logcat.e("callRequest", method + " " + url + (body == null ? "" : " >> " + body));
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                IOException failure = null;
                try {
                    result = RESTInteraction.request(activity, method, url, body, contentType, withToken);
                } catch (IOException e) {
                    result = null;
                    failure = e;
                }
                final String response = result;
                final String error = String.valueOf(failure);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (response != null) {
                            handler.onSuccess(response);
                        } else {
                            handler.onError(error);
                        }
                    }
                });
            }
        }).start();
    }
}
