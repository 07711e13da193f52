/*
 * Each test starts from a logged-in customer with a chosen location, then drives the address
 * screens. It checks three views of the same book: the rows AddressListActivity shows, the first
 * customer's addresses in the server's data, and the UserData pref as AppUtills.getUserDataRes
 * reads it. The server's book starts with two addresses. Screens are chained by hand: a click
 * records an intent, launch builds the activity from it, and receiveResult hands the result back
 * so the list reloads.
 */
package com.norvirex.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.norvirex.Activity.AddAddressActivity;
import com.norvirex.Activity.AddressListActivity;
import com.norvirex.Activity.ProfileActivity;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AccountTestCase {

    @Before
    public void customer() throws Exception {
        // Location prefs and the customer's token, user data and cart are all set before any
        // screen is built.
        chooseLocation();
        loginAs("sara.haddad@example.com", "Sara@1234");
    }

    /**
     * Returned by reference, so changing it changes the record the server holds.
     */
    private JsonArray book() {
        return server.data().getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("addresses");
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String shown(View row) {
        return ((TextView) row.findViewById(R.id.txtAddress)).getText().toString();
    }

    private static boolean checked(View row) {
        // The default address is the row whose check mark is visible.
        return row.findViewById(R.id.imgCheck).getVisibility() == View.VISIBLE;
    }

    private List<View> listed(AddressListActivity list, int count) {
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // The list fills in after its request returns, so the adapter count is awaited before the
        // rows are laid out.
        waitFor(() -> rv.getAdapter().getItemCount() == count);
        return rows(rv);
    }

    /** Taps a row's menu and picks one of its entries (1 default, 2 edit, 3 delete). */
    private static void menu(View row, int item) {
        row.findViewById(R.id.imgMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The chosen item is delivered straight to the listener that the row's click set on the
        // popup.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /** Picks the entry with that name in the open list dialog. */
    private static void pick(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (View row : rows(dialog.findViewById(R.id.recyclerView))) {
            // Clicks every row whose name matches; with no match, nothing is clicked.
            if (((TextView) row.findViewById(R.id.txtItemName)).getText().toString().equals(name)) row.findViewById(R.id.llContainer).performClick();
        }
    }

    @Test
    public void addAnAddressFromTheProfile() throws Exception {
        ProfileActivity profile = launch(ProfileActivity.class, new Intent());
        profile.findViewById(R.id.txtAddress).performClick();
        AddressListActivity list = launch(AddressListActivity.class, waitForStarted(profile));
        listed(list, 2);
        list.findViewById(R.id.btnAddAddress).performClick();
        // Kept so the result at the end is delivered for this same request.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        AddAddressActivity add = launch(AddAddressActivity.class, started.intent);
        fill(add, R.id.edtFirstName, "Sara");
        fill(add, R.id.edtLastName, "Haddad");
        fill(add, R.id.edtPhoneNumber, "0790001122");
        fill(add, R.id.edtBuildingNumber, "Building 7");
        fill(add, R.id.edtStreetAddress, "Mecca Street");
        add.findViewById(R.id.edtCity).performClick();
        pick("Amman");
        add.findViewById(R.id.edtZone).performClick();
        pick("Khalda");
        add.findViewById(R.id.btnUpdate).performClick();
        waitFor(add::isFinishing);
        assertEquals(str(add, R.string.addressAddSucccess), toast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
        List<View> rows = listed(list, 3);
        // The new address comes first and is checked, so adding it made it the default.
        assertTrue(shown(rows.get(0)).contains("Building 7, Mecca Street\nAmman , Amman\nZone :- Khalda"));
        assertTrue(checked(rows.get(0)));
        assertEquals(3, AppUtills.getUserDataRes(RuntimeEnvironment.getApplication()).addresses.size());
    }

    @Test
    public void addressFormChecks() {
        AddAddressActivity add = launch(AddAddressActivity.class, new Intent());
        add.findViewById(R.id.btnUpdate).performClick();
        assertEquals(str(add, R.string.enterfirstname), toast());
        fill(add, R.id.edtFirstName, "Sara");
        fill(add, R.id.edtLastName, "Haddad");
        // Six digits fail the length check; the ten digits below pass it.
        fill(add, R.id.edtPhoneNumber, "079000");
        add.findViewById(R.id.btnUpdate).performClick();
        assertEquals(str(add, R.string.phone_number_length), toast());
        fill(add, R.id.edtPhoneNumber, "0790001122");
        fill(add, R.id.edtBuildingNumber, "Building 7");
        fill(add, R.id.edtStreetAddress, "Mecca Street");
        add.findViewById(R.id.edtCity).performClick();
        pick("Amman");
        // A city is chosen but no zone, so the zone check stops the save.
        add.findViewById(R.id.btnUpdate).performClick();
        assertEquals(str(add, R.string.error_zone_number), toast());
        assertEquals(2, book().size());
    }

    @Test
    public void editAnAddress() {
        AddressListActivity list = launch(AddressListActivity.class, new Intent());
        // Row 1 shows the book's entry 0, as the street check at the end confirms; menu entry 2
        // opens it for editing.
        menu(listed(list, 2).get(1), 2);
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        AddAddressActivity edit = launch(AddAddressActivity.class, started.intent);
        assertEquals("Abdoun", ((EditText) edit.findViewById(R.id.edtZone)).getText().toString());
        assertEquals("Building 12", ((EditText) edit.findViewById(R.id.edtBuildingNumber)).getText().toString());
        fill(edit, R.id.edtStreetAddress, "Zahran Street");
        edit.findViewById(R.id.btnUpdate).performClick();
        waitFor(edit::isFinishing);
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
        // The list's reload after the result refreshes UserData with the edited street.
        waitFor(() -> AppUtills.getPref(list, "UserData", "").contains("Zahran Street"));
        assertEquals(2, book().size());
        // The street field is saved as the second street line; the first line holds the building
        // number, as the prefilled form showed.
        assertEquals("Zahran Street", book().get(0).getAsJsonObject().getAsJsonArray("street").get(1).getAsString());
    }

    @Test
    public void makeDefaultThenDelete() {
        // the address made default has a single street line
        JsonArray street = new JsonArray();
        street.add("Building 4");
        book().get(1).getAsJsonObject().add("street", street);
        AddressListActivity list = launch(AddressListActivity.class, new Intent());
        List<View> rows = listed(list, 2);
        assertTrue(checked(rows.get(1)) && !checked(rows.get(0)));
        menu(rows.get(0), 1);
        // Making row 0 the default is awaited through UserData, where the default billing becomes
        // "2".
        waitFor(() -> "2".equals(AppUtills.getUserDataRes(list).defaultBilling));
        rows = listed(list, 2);
        assertTrue(checked(rows.get(0)) && !checked(rows.get(1)));
        // Making an address default leaves its one-line street unchanged on the server.
        assertEquals(street, book().get(1).getAsJsonObject().get("street"));

        // Deletes the other row, now not the default, then confirms with the positive button.
        menu(rows.get(1), 3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the default row remains, showing Khalda, and the server and UserData each hold one
        // address.
        assertTrue(shown(listed(list, 1).get(0)).contains("Khalda"));
        assertEquals(1, book().size());
        assertEquals(1, AppUtills.getUserDataRes(list).addresses.size());
    }
}
