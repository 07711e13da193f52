/*
 * Checks the drawer's logout confirmation for a logged-in customer. Cancel keeps the token and the
 * customer cart. Yes clears the token and user data, starts the login screen and stores a new cart
 * id, which the server must know as a guest cart. The Facebook SDK is set up first with the
 * internet permission, a no-op executor and its init provider, before any screen is launched.
 */
package com.norvirex.account;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.norvirex.Activity.AllStoreActivity;
import com.norvirex.Activity.LoginActivity;
import com.norvirex.Constants.SessionManager;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogoutTest extends AccountTestCase {

    @Test
    public void drawerLogoutAsksThenEndsTheSessionWithANewGuestCart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // The executor drops every task, so the SDK's background work never runs during the test.
        FacebookSdk.setExecutor(r -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.norvirex.FacebookInitProvider");
        chooseLocation();
        loginAs("sara.haddad@example.com", "Sara@1234");
        // The id is saved before logout so the test can show that Cancel leaves it unchanged.
        String customerCart = SessionManager.getCartId(app);
        AllStoreActivity home = launch(AllStoreActivity.class, new Intent());
        View footer = find(openDrawer(home), R.id.txtLoged);

        footer.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnCancle).performClick();
        assertFalse(dialog.isShowing());
        assertNotEquals("", SessionManager.getUserToken(app));
        assertEquals(customerCart, SessionManager.getCartId(app));

        footer.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertEquals(LoginActivity.class.getName(), waitForStarted(home).getComponent().getClassName());
        assertEquals("", SessionManager.getUserToken(app));
        assertNull(AppUtills.getUserDataRes(app));
        // The new cart id is stored after a server reply, so the test waits for it to be non-empty
        // before querying it.
        waitFor(() -> !SessionManager.getCartId(app).isEmpty());
        // A JSON array reply shows the server accepts the new id as a guest cart.
        assertTrue(call("GET", "norvirex/guest-carts/" + SessionManager.getCartId(app), null, null).startsWith("["));
    }
}
