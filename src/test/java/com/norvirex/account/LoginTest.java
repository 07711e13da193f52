/*
 * Exercises the login screen against the test shop server. It covers a guest at checkout who logs
 * in and keeps the cart, local input checks, a wrong password, a customer in another group, and
 * the forgot-password link. submit fills both fields and clicks the button, and each check follows
 * one submit. Validation toasts are read right after the click, while results that depend on a
 * server reply are awaited with waitFor.
 */
package com.norvirex.account;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvirex.Activity.CartActivity;
import com.norvirex.Activity.ForgotPasswordActivity;
import com.norvirex.Activity.LoginActivity;
import com.norvirex.Constants.SessionManager;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AccountTestCase {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Both fields are set before every click, so text from a previous attempt never carries into
     * the next one.
     */
    private void submit(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void guestAtCheckoutLogsInAndKeepsTheCart() throws Exception {
        chooseLocation();
        // The server answers with a quoted cart id, so the quotes are stripped before the id is
        // used in a path and stored as the session cart.
        String guestCart = call("POST", "guest-carts", null, "").replace("\"", "");
        call("POST", "guest-carts/" + guestCart + "/items", null, "{\"cartItem\":{\"sku\":\"FM-APL-1KG\",\"qty\":\"2\"}}");
        SessionManager.setCartId(app, guestCart);
        CartActivity cart = launch(CartActivity.class, new Intent());
        cart.findViewById(R.id.btnCheckout).performClick();
        // Checkout as a guest should start the login screen; that intent is launched so login runs
        // with whatever extras the cart sent.
        LoginActivity login = launch(LoginActivity.class, waitForStarted(cart));

        submit(login, "sara.haddad@example.com", "Sara@1234");
        // The session reads below depend on the login reply, so the test waits until login
        // finishes its activity.
        waitFor(login::isFinishing);
        String token = SessionManager.getUserToken(app);
        assertEquals("sara.haddad@example.com", AppUtills.getUserDataRes(app).email);
        // The id the server gives for the customer's cart must equal the one the app stored, so
        // the app has switched from the guest id.
        String customerCart = call("POST", "carts/mine", token, "").replace("\"", "");
        assertEquals(customerCart, SessionManager.getCartId(app));
        // The item added to the guest cart must now appear in the customer's cart.
        assertTrue(call("GET", "norvirex/carts/mine", token, null).contains("\"FM-APL-1KG\""));
    }

    @Test
    public void refusesBadInputWrongPasswordAndOtherGroups() throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        // A blank-only email is refused before the format check. Each bad input gets its own toast
        // without reaching the server.
        submit(login, " ", "x");
        assertEquals(str(login, R.string.enteremail), toast());
        submit(login, "sara.haddad@", "x");
        assertEquals(str(login, R.string.valid_email), toast());
        submit(login, "sara.haddad@example.com", "");
        assertEquals(str(login, R.string.Enter_old_password), toast());

        submit(login, "sara.haddad@example.com", "Wrong@1234");
        waitFor(() -> toast().startsWith("The account sign-in was incorrect"));
        // An empty token shows the failed attempt left no session behind.
        assertEquals("", SessionManager.getUserToken(app));
        assertFalse(login.isFinishing());

        ((JsonObject) server.data().getAsJsonArray("customers").get(0)).addProperty("group_id", 2);
        submit(login, "sara.haddad@example.com", "Sara@1234");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(str(login, R.string.login_error_msg), message.getText().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordLinkSendsTheEmail() {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.findViewById(R.id.txtForgotPassword).performClick();
        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class, waitForStarted(login));
        EditText email = forgot.findViewById(R.id.email);
        email.setText("nobody@example.com");
        forgot.findViewById(R.id.resetPassword).performClick();
        // An unknown address shows the error toast and leaves the screen open; a known address
        // closes it and shows the sent message.
        waitFor(() -> str(forgot, R.string.wrongemail).equals(toast()));
        assertFalse(forgot.isFinishing());
        email.setText("sara.haddad@example.com");
        forgot.findViewById(R.id.resetPassword).performClick();
        waitFor(forgot::isFinishing);
        assertEquals(str(forgot, R.string.passwordmessage), toast());
    }
}
