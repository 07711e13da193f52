/*
 * Each test builds a fresh SplashActivity, lets it run against the inherited shop server, and
 * checks what it does next: the intent it starts, or a dialog shown instead. Server state is set
 * beforehand by editing the app_version entry of server.data() in place, and session state through
 * SessionManager or loginAs. Each new splash therefore reads the values current when it is built.
 * updateDialog waits for a shown AlertDialog and confirms the routing is held while it is up.
 */
package com.norvirex;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvirex.Activity.AllStoreActivity;
import com.norvirex.Activity.LanguageActivity;
import com.norvirex.Activity.SelectDeliveryLocation;
import com.norvirex.Activity.SplashActivity;
import com.norvirex.Constants.SessionManager;
import com.norvirex.Utils.AppUtills;
import com.norvirex.start.Screens;
import com.norvirex.view.BoldTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app start (SplashActivity): the version check and where it routes. */
public class AppStartTest extends Screens {

    /**
     * The Robolectric application, used to read the manifest and as the context for session and
     * system-service settings.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private SplashActivity splash() {
        // setup drives the new activity through create, start and resume, so its start-up work
        // begins; each call builds a separate instance.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void theManifestsLauncherIsTheSplashScreenShowingItsLayout() {
        // Resolved from the manifest: the activity the launcher would open for this package.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // The tv_version view must inflate as BoldTextView.
        assertTrue(splash.findViewById(R.id.tv_version) instanceof BoldTextView);
    }

    @Test
    public void guestIsAskedTheVersionThenSentToLanguage() {
        SplashActivity splash = splash();
        // Returns the first screen the splash starts; the next line checks that the version
        // request was made by then.
        Intent next = waitForStarted(splash);
        assertTrue(server.requests.contains("GET /rest/V1/norvirex/app-version"));
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("type"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void customerGoesHomeWithASavedAreaAndToLocationWithout() throws Exception {
        loginAs("sara.haddad@example.com", "Sara@1234");
        // Same customer, two splashes: with saved area "11" the route is the home list, and with
        // an empty area id it is the location picker.
        SessionManager.setSelectCountryAreaId(app, "11");
        assertEquals(AllStoreActivity.class.getName(), waitForStarted(splash()).getComponent().getClassName());
        SessionManager.setSelectCountryAreaId(app, "");
        assertEquals(SelectDeliveryLocation.class.getName(), waitForStarted(splash()).getComponent().getClassName());
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialogAndDecliningTheOptionalOneGoesOn() {
        // A reference into the server's data, so the edits below change the reply each later
        // splash receives.
        JsonObject version = server.data().getAsJsonArray("app_version").get(0).getAsJsonObject();
        version.addProperty("android_version", 16);
        // With force_update 1, the dialog can't be cancelled and its negative button is hidden.
        version.addProperty("force_update", 1);
        AlertDialog forced = updateDialog(splash());
        assertEquals("Please update the app to continue.", ((TextView) forced.findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // The same entry now turns off the forced update and asks for the optional popup.
        version.addProperty("force_update", 0);
        version.addProperty("show_popup", 1);
        SplashActivity splash = splash();
        AlertDialog popup = updateDialog(splash);
        assertEquals("A new version is available.", ((TextView) popup.findViewById(android.R.id.message)).getText().toString());
        assertTrue(shadowOf(popup).isCancelable());
        assertEquals("No", popup.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        popup.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(LanguageActivity.class.getName(), waitForStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashActivity backed = splash();
        // Backing out of the popup also continues to the language screen.
        updateDialog(backed).onBackPressed();
        assertEquals(LanguageActivity.class.getName(), waitForStarted(backed).getComponent().getClassName());
    }

    @Test
    public void newerServerVersionWithNeitherFlagGoesOnWithoutADialogAlsoAfterThePermissionRequest() {
        server.data().getAsJsonArray("app_version").get(0).getAsJsonObject().addProperty("android_version", 16);
        assertEquals(LanguageActivity.class.getName(), waitForStarted(splash()).getComponent().getClassName());

        // With permissions denied, the splash asks for them before it routes anywhere.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(AppUtills.ALL_PERMISSIONS);
        SplashActivity asked = splash();
        waitForStarted(asked); // the system's permission request
        assertEquals(0, shadowOf(asked).getLastRequestedPermission().requestCode);
        // Delivers the answer by hand as request code 0 with three grants, since 0 is
        // PERMISSION_GRANTED; the route then continues with no dialog.
        asked.onRequestPermissionsResult(0, AppUtills.ALL_PERMISSIONS, new int[]{0, 0, 0});
        assertEquals(LanguageActivity.class.getName(), waitForStarted(asked).getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aVersionReplyThatCannotBeReadOrHasNoEntryGoesOnToo() {
        JsonArray versions = server.data().getAsJsonArray("app_version");
        // A string version that is not the expected number; the route still goes on.
        versions.get(0).getAsJsonObject().addProperty("android_version", "1.5");
        assertEquals(LanguageActivity.class.getName(), waitForStarted(splash()).getComponent().getClassName());

        // Removes entry 0, then repeats the check both with and without the permission request.
        versions.remove(0);
        assertEquals(LanguageActivity.class.getName(), waitForStarted(splash()).getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(AppUtills.ALL_PERMISSIONS);
        SplashActivity asked = splash();
        waitForStarted(asked); // the system's permission request
        asked.onRequestPermissionsResult(0, AppUtills.ALL_PERMISSIONS, new int[]{0, 0, 0});
        assertEquals(LanguageActivity.class.getName(), waitForStarted(asked).getComponent().getClassName());
    }

    private AlertDialog updateDialog(SplashActivity splash) {
        // Runs the main looper until the latest dialog is an AlertDialog that is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cleared so that a later call, for another splash in the same test, can't return this
        // dialog.
        ShadowDialog.reset();
        // Three seconds of clock with the dialog up must start no screen: the dialog holds the
        // routing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        return (AlertDialog) dialog;
    }

    @Test
    public void withoutNetworkTheConnectionDialogShowsAndTheSplashStays() {
        // Both Wi-Fi and mobile are set to disconnected, so no connection is reported.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type,
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        SplashActivity splash = splash();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Internet connection is not available. Please enable Wi-Fi or mobile data.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // No request reached the server, so the version check was not sent offline.
        assertTrue(server.requests.isEmpty());
    }
}
