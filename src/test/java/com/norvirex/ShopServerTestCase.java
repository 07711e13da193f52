package com.norvirex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;

import com.norvirex.Activity.LanguageActivity;
import com.norvirex.Constants.SessionManager;
import com.norvirex.Rest.RESTInteraction;
import com.norvirex.Utils.AppUtills;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh shop server replacement (stubs/server), as the
 * app's own setting points it there, with the permissions a user grants at the first start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopServerTestCase {

    protected ShopServer server;

    @Before
    public void startShopServer() throws IOException {
        server = ShopServer.start(0);
        System.setProperty(RESTInteraction.SERVER_PROPERTY, server.baseUrl());
        // The shop's image hosts, plain HTTP outside the app's REST calls, are reached through
        // the server too (loopback addresses stay direct).
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtills.ALL_PERMISSIONS);
        // An installed app always has its signing certificate, which the splash screen reads.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.norvirex").signatures = new Signature[]{new Signature("00")};
    }

    @After
    public void stopShopServer() {
        System.clearProperty(RESTInteraction.SERVER_PROPERTY);
        System.setProperty("http.proxyPort", "9");
        server.stop();
    }

    /**
     * Lets the main thread run, with its clock moving on, until the condition holds: replies
     * arrive from the request threads, and delayed steps come due.
     */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for the activity to start the next screen, and returns its intent.
     */
    protected Intent waitForStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Chooses Arabic on the language screen of the first start, as a user does.
     */
    protected LanguageActivity chooseArabic() {
        LanguageActivity language = launch(LanguageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LanguageActivity.class).putExtra("type", "0"));
        language.findViewById(R.id.layout_arabic).performClick();
        language.findViewById(R.id.btn_confirm).performClick();
        return language;
    }

    /**
     * Leaves the delivery location as the location screens save it: Amman (region 1), Abdoun
     * (area 11).
     */
    protected void pickArea() {
        Context app = RuntimeEnvironment.getApplication();
        SessionManager.setSelectCountryNameId(app, "1");
        SessionManager.setSelectCountryName(app, "Amman");
        SessionManager.setSelectCountryAreaId(app, "11");
        SessionManager.setSelectCountryAreaName(app, "Abdoun");
    }

    /**
     * Leaves the app as LoginActivity leaves it for a customer: the token from the shop server,
     * the customer's record under "UserData", and the customer's cart id.
     */
    protected void loginAs(String email, String password) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String token = call("POST", "integration/customer/token", null,
                new JSONObject().put("username", email).put("password", password).toString());
        SessionManager.setUserToken(app, token.replaceAll("\"", ""));
        AppUtills.setPref(app, "UserData", call("GET", "customers/me", token, null));
        SessionManager.setCartId(app, call("POST", "carts/mine", token, ""));
    }

    /**
     * One request to the shop server, as a test's own set-up step; returns the reply's body.
     */
    protected String call(String method, String path, String token, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/rest/V1/" + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token.replaceAll("\"", ""));
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Starts the screen an intent names, as the system does.
     */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
