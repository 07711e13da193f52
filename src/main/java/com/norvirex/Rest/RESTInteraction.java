package com.norvirex.Rest;

import android.content.Context;

import com.norvirex.Constants.SessionManager;
import com.norvirex.Utils.Constant;
import com.norvirex.Utils.Logcat;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Synchronous HTTP calls to the shop's REST server; callers run them off the main thread. The
 * customer is identified by the saved user token; a guest sends no Authorization header.
 */
public class RESTInteraction {

    /**
     * System property holding a server (scheme, host and port, e.g. http://127.0.0.1:8080) that
     * takes the place of the scheme and host of every URL the app requests. Unset, URLs go out as
     * built.
     */
    public static final String SERVER_PROPERTY = "norvirex.server";

    private static RESTInteraction instance;
    private Context context;

    private RESTInteraction(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RESTInteraction getInstance(Context context) {
        if (instance == null) {
            instance = new RESTInteraction(context);
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * GET; the reply body, or "" when no reply came.
     */
    public String HttpGet(String url) {
        try {
            return request(context, ApiRequstCall.GET, url, null, null, true);
        } catch (IOException e) {
            Logcat.e("getArea", " : error >> " + e);
            return "";
        }
    }

    /**
     * POST with an empty body; the reply (a quoted cart id), or "" when no reply came.
     */
    public String createCart(String url) {
        try {
            return request(context, ApiRequstCall.POST, url, null, null, true);
        } catch (IOException e) {
            Logcat.e("createCart", " : error >> " + e);
            return "";
        }
    }

    /**
     * PUT of a JSON body; the reply body of any status.
     */
    public String HttpPostPut(String url, JSONObject json) throws IOException {
        return request(context, ApiRequstCall.PUT, url, json.toString(), "application/json", true);
    }

    /**
     * Sends one request and returns the body of the reply, read from the error stream for an error
     * status. withToken adds the saved customer token, without the quotes the token service puts
     * around it.
     */
    static String request(Context context, String method, String url, String body, String contentType, boolean withToken) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(route(url.trim())).openConnection();
        connection.setConnectTimeout(Constant.WEB_CONNECTION_TIME_OUT);
        connection.setReadTimeout(Constant.WEB_CONNECTION_TIME_OUT);
        connection.setRequestMethod(method);
        connection.setRequestProperty("Accept", "application/json");
        String token = withToken ? SessionManager.getUserToken(context).replaceAll("\"", "") : "";
        if (!token.isEmpty()) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            connection.setRequestProperty("Content-Type", contentType);
        }
        if (body != null || method.equals(ApiRequstCall.POST) || method.equals(ApiRequstCall.PUT)) {
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        try {
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Puts the server named by SERVER_PROPERTY in place of the URL's scheme and host.
     */
    static String route(String url) {
        String server = System.getProperty(SERVER_PROPERTY, "");
        if (server.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return server.replaceAll("/+$", "") + (pathStart < 0 ? "/" : url.substring(pathStart));
    }
}
