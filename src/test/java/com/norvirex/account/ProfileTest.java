/*
 * Tests the profile, edit-profile and change-password screens for a logged-in customer. It checks
 * both the text on screen and the customer record held by the test server. Small helpers fill or
 * read a text field by id, and password reads the stored password of the first seeded customer.
 * changePassword logs in, goes from the profile to the change screen, fills the three fields and
 * submits. Local validation toasts are read right after a click, and server results are awaited
 * with waitFor.
 */
package com.norvirex.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.norvirex.Activity.ChangePasswordActivity;
import com.norvirex.Activity.EditProfileActivity;
import com.norvirex.Activity.ProfileActivity;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AccountTestCase {

    private final Context app = RuntimeEnvironment.getApplication();

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the first entry of the server's customers array, which these tests treat as the
     * logged-in customer. A new value here shows the server accepted the change.
     */
    private String password() {
        return server.data().getAsJsonArray("customers").get(0).getAsJsonObject().get("password").getAsString();
    }

    /**
     * The activity is returned so a test can read its toast, or refill fields and submit again.
     */
    private ChangePasswordActivity changePassword(String current, String next, String confirm) throws Exception {
        loginAs("sara.haddad@example.com", "Sara@1234");
        ProfileActivity profile = launch(ProfileActivity.class, new Intent());
        profile.findViewById(R.id.txtChangePassword).performClick();
        ChangePasswordActivity change = launch(ChangePasswordActivity.class, waitForStarted(profile));
        fill(change, R.id.edtPassword, current);
        fill(change, R.id.edtNewPassword, next);
        fill(change, R.id.edtConfirmPassword, confirm);
        change.findViewById(R.id.btnSigin).performClick();
        return change;
    }

    @Test
    public void profileShowsTheCustomerAndShowsTheEditedName() throws Exception {
        loginAs("sara.haddad@example.com", "Sara@1234");
        ProfileActivity profile = launch(ProfileActivity.class, new Intent());
        assertEquals("Sara Haddad", shown(profile, R.id.txtName));
        assertEquals("sara.haddad@example.com", shown(profile, R.id.txtEmail));

        profile.findViewById(R.id.txtEditProfile).performClick();
        // The edit screen is started for a result, so the request is kept in order to hand the
        // result back to the profile later.
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        EditProfileActivity edit = launch(EditProfileActivity.class, started.intent);
        assertEquals("Haddad", shown(edit, R.id.edtLastName));
        fill(edit, R.id.edtFirstName, "Sarah");
        edit.findViewById(R.id.btnSubmit).performClick();
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Sarah", server.data().getAsJsonArray("customers").get(0).getAsJsonObject().get("firstname").getAsString());
        assertEquals("Sarah", AppUtills.getUserDataRes(app).firstname);
        // The result is delivered by hand, and the profile should then show the edited first name
        // beside the unchanged last name.
        shadowOf(profile).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("Sarah Haddad", shown(profile, R.id.txtName));
    }

    @Test
    public void editProfileRefusesBadFieldsAndATakenEmail() throws Exception {
        loginAs("sara.haddad@example.com", "Sara@1234");
        EditProfileActivity edit = launch(EditProfileActivity.class, new Intent());
        // A blank-only first name fails before the email is checked. Each later step fixes the
        // previous field, so exactly one rule fails per click.
        fill(edit, R.id.edtFirstName, " ");
        edit.findViewById(R.id.btnSubmit).performClick();
        assertEquals(str(edit, R.string.enterfirstname), toast());
        fill(edit, R.id.edtFirstName, "Sara");
        fill(edit, R.id.edtEmail, "sara@");
        edit.findViewById(R.id.btnSubmit).performClick();
        assertEquals(str(edit, R.string.valid_email), toast());
        // This address is well formed but belongs to another seeded customer. It passes the local
        // checks and is refused by the server.
        fill(edit, R.id.edtEmail, "omar.khalil@example.com");
        edit.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> toast().startsWith("A customer with the same email address already exists"));
        assertFalse(edit.isFinishing());
        // After the refusal, the stored user data still holds the old email.
        assertEquals("sara.haddad@example.com", AppUtills.getUserDataRes(app).email);
    }

    @Test
    public void changePasswordFromTheProfile() throws Exception {
        ChangePasswordActivity change = changePassword("Sara@1234", "Sunrise@2025", "Sunrise@2025");
        waitFor(change::isFinishing);
        assertEquals(str(change, R.string.password_change), toast());
        assertEquals("Sunrise@2025", password());
    }

    @Test
    public void changePasswordRules() throws Exception {
        // Each step fixes one field and breaks the next, so the toasts come in this order: empty
        // current password, short new password, mismatched confirmation.
        ChangePasswordActivity change = changePassword("", "Sunrise@2025", "Sunrise@2025");
        assertEquals(str(change, R.string.Enter_old_password), toast());
        fill(change, R.id.edtPassword, "Sara@1234");
        fill(change, R.id.edtNewPassword, "Sun@1");
        change.findViewById(R.id.btnSigin).performClick();
        assertEquals(str(change, R.string.password_length), toast());
        fill(change, R.id.edtNewPassword, "Sunrise@2025");
        // The confirmation differs from the new password only in letter case, and it is still
        // refused as not matching.
        fill(change, R.id.edtConfirmPassword, "SUNRISE@2025");
        change.findViewById(R.id.btnSigin).performClick();
        assertEquals(str(change, R.string.Password_must_be_same), toast());

        // Valid new fields with a wrong current password reach the server, which refuses them. The
        // screen stays open and the stored password is unchanged.
        fill(change, R.id.edtPassword, "Wrong@1234");
        fill(change, R.id.edtConfirmPassword, "Sunrise@2025");
        change.findViewById(R.id.btnSigin).performClick();
        waitFor(() -> str(change, R.string.Something_went_wrong).equals(toast()));
        assertFalse(change.isFinishing());
        assertEquals("Sara@1234", password());
        // last: this toast is shown again and again for a few seconds
        fill(change, R.id.edtNewPassword, "sunrise2025");
        change.findViewById(R.id.btnSigin).performClick();
        assertEquals(str(change, R.string.enterpassword), toast());
    }
}
