/*
 * Drives the checkout screen for a logged-in customer with two apples in the cart, placing orders
 * and checking what the server records. Each test edits the server's data (schedule, shipping,
 * tax, counters, customers or tokens) before or during checkout. It then picks a date, slot,
 * replacement choice, address and terms, and presses pay. The toast that pay returns shows the
 * order of the checks: the address before the date, and a missing time before the terms. Other
 * tests cover coupons, an address added through the form and returned as a result, and a failed
 * customer reload.
 */
package com.norvirex.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvirex.Activity.AddAddressActivity;
import com.norvirex.Activity.CheckOutActivity;
import com.norvirex.Activity.MyOrderActivity;
import com.norvirex.Adapter.DeliverydateAdapter;
import com.norvirex.Adapter.ShippingAddressAdapter;
import com.norvirex.Constants.SessionManager;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends OrderTestCase {

    @Test
    public void cashOnDeliveryPlacesTheOrderForTheChosenSlotAndShowsIt() throws Exception {
        customerWithCart("sara.haddad@example.com", "Sara@1234");
        // The cart id from before the order is kept so the test can show that placing the order
        // replaces it.
        String oldCart = SessionManager.getCartId(app);
        CheckOutActivity checkout = openCheckout();
        // a later day from the grid, its last slot, the second replacement choice and the other address
        row(checkout.findViewById(R.id.rvDeliveryDate), 0).findViewById(R.id.txtDate).performClick();
        RecyclerView times = checkout.findViewById(R.id.rvDeliveryTime);
        // The chosen day's last slot is taken; its value is read from the adapter so it can be
        // matched exactly against the stored delivery_date.
        int last = times.getAdapter().getItemCount() - 1;
        row(times, last).findViewById(R.id.txtDate).performClick();
        String slot = ((DeliverydateAdapter) times.getAdapter()).getItemData(last).value;
        // Replacement row 1 is stored as we-decide, and address row 0 is the one whose street
        // starts with Building 4.
        row(checkout.findViewById(R.id.rvReplacement), 1).performClick();
        row(checkout.findViewById(R.id.rvAddress), 0).performClick();
        checkout.findViewById(R.id.checkBx).performClick();
        // No payment row is pressed, so the order goes out as cashondelivery.
        checkout.findViewById(R.id.btnPayment).performClick();

        Intent next = waitForStarted(checkout);
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        // The placed order is read straight from the server's data rather than from any screen.
        JsonObject order = server.data().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(slot, order.get("delivery_date").getAsString());
        assertEquals("we-decide", order.get("replacements").getAsString());
        assertEquals("cashondelivery", order.get("payment_method").getAsString());
        assertEquals("Building 4", order.getAsJsonObject("shipping_address").getAsJsonArray("street").get(0).getAsString());
        // After the order the session holds a new cart id, and the saved CartData preference has
        // been removed.
        assertNotEquals(oldCart, SessionManager.getCartId(app));
        assertNull(AppUtills.getPref(app, "CartData", null));

        MyOrderActivity orders = launch(MyOrderActivity.class, next);
        // My orders opens with an alert dialog showing, which is checked before its list loads.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(order.get("increment_id").getAsString(),
                ((TextView) row(list, 0).findViewById(R.id.txtOrderId)).getText().toString());
    }

    @Test
    public void anOrderPlacedWhenTheNewCartIsRefusedStillShowsTheOrders() throws Exception {
        customerWithCart("sara.haddad@example.com", "Sara@1234");
        CheckOutActivity checkout = checkout(new Intent(app, CheckOutActivity.class));
        checkout.findViewById(R.id.checkBx).performClick();
        // the server can open no new cart and answers carts/mine with an error body
        server.data().getAsJsonObject("counters").addProperty("quote", "none");
        checkout.findViewById(R.id.btnPayment).performClick();
        // Even when the new-cart call fails, the checkout still moves on to my orders, and exactly
        // one order exists.
        assertEquals(MyOrderActivity.class.getName(), waitForStarted(checkout).getComponent().getClassName());
        assertEquals(1, server.data().getAsJsonArray("orders").size());
    }

    @Test
    public void aShippingChargeAndTaxWithCentsAreShownAndTheOrderIsPlaced() throws Exception {
        customerWithCart("sara.haddad@example.com", "Sara@1234");
        // A shipping amount of 2.5 and a 7.5 percent tax make the screen show 2.50 for shipping
        // and 6.48 as the total, both with two decimals.
        server.data().getAsJsonObject("shipping").addProperty("amount", 2.5);
        server.data().addProperty("tax_percent", 7.5);
        CheckOutActivity checkout = openCheckout();
        assertTrue(((TextView) checkout.findViewById(R.id.txtShipping)).getText().toString().endsWith(" 2.50"));
        assertTrue(((TextView) checkout.findViewById(R.id.txtOrderTotal)).getText().toString().endsWith(" 6.48"));
        row(checkout.findViewById(R.id.rvDeliveryDate), 0).findViewById(R.id.txtDate).performClick();
        row(checkout.findViewById(R.id.rvDeliveryTime), 0).findViewById(R.id.txtDate).performClick();
        checkout.findViewById(R.id.checkBx).performClick();
        checkout.findViewById(R.id.btnPayment).performClick();
        assertEquals(MyOrderActivity.class.getName(), waitForStarted(checkout).getComponent().getClassName());
    }

    @Test
    public void theAddressAndTheDateAreCheckedFirst() throws Exception {
        customerWithCart("sara.haddad@example.com", "Sara@1234");
        // With zero schedule days the date grid is empty, so pay stops on the delivery-date error.
        server.data().getAsJsonObject("schedule").addProperty("days", 0);
        Intent intent = new Intent(app, CheckOutActivity.class);
        assertEquals(app.getString(R.string.error_delivery_date), pay(checkout(intent)));
        server.data().getAsJsonArray("customers").get(0).getAsJsonObject().add("addresses", new JsonArray());
        // The customer is fetched again after its addresses are cleared and saved as UserData, so
        // the next checkout sees no addresses.
        AppUtills.setPref(app, "UserData", call("GET", "customers/me", token(), null));
        // A new checkout is opened because the first had already loaded its addresses; the address
        // error now comes ahead of the date error, although the date is still empty.
        assertEquals(app.getString(R.string.error_shipping_address), pay(checkout(intent)));
    }

    @Test
    public void nearDaysWithoutSlotsLeaveNoTimeAndTheTermsComeLast() throws Exception {
        customerWithCart("sara.haddad@example.com", "Sara@1234");
        // A 48-hour lead leaves the nearest day without slots, so pay fails on the delivery time.
        server.data().getAsJsonObject("schedule").addProperty("lead_hours", 48);
        CheckOutActivity checkout = checkout(new Intent(app, CheckOutActivity.class));
        assertEquals(app.getString(R.string.error_delivery_time), pay(checkout));
        RecyclerView grid = checkout.findViewById(R.id.rvDeliveryDate);
        // Picking the grid's last day gets past the time check, leaving only the unticked terms.
        row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.txtDate).performClick();
        assertEquals(app.getString(R.string.accept_terms_condition), pay(checkout));
    }

    @Test
    public void aCouponLowersTheTotalUntilRemoved() throws Exception {
        customerWithCart("sara.haddad@example.com", "Sara@1234");
        CheckOutActivity checkout = checkout(new Intent(app, CheckOutActivity.class));
        EditText code = checkout.findViewById(R.id.edtDiscount);
        Button button = checkout.findViewById(R.id.btnDiscount);
        TextView total = checkout.findViewById(R.id.txtOrderTotal);
        View discount = checkout.findViewById(R.id.llDiscountView);
        // The cart's total starts at 5.98 before any coupon is applied.
        assertTrue(total.getText().toString().endsWith(" 5.98"));
        code.setText("NOPE");
        button.performClick();
        // An unknown code leaves the total alone and shows the server's message as a toast.
        waitFor(() -> "The coupon code isn't valid. Verify the code and try again.".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("SAVE10");
        button.performClick();
        waitFor(() -> discount.getVisibility() == View.VISIBLE);
        // SAVE10 takes 0.40 off, from 5.98 to 5.58, and the same button turns into the
        // remove-discount button.
        assertTrue(total.getText().toString().endsWith(" 5.58"));
        assertEquals(app.getString(R.string.remove_discount), button.getText().toString());
        // Pressing the button again removes the coupon, hides the discount row and restores 5.98.
        button.performClick();
        waitFor(() -> discount.getVisibility() == View.GONE);
        assertTrue(total.getText().toString().endsWith(" 5.98"));
    }

    @Test
    public void anAddressAddedFromTheIconIsOfferedAndChosen() throws Exception {
        customerWithCart("sara.haddad@example.com", "Sara@1234");
        CheckOutActivity checkout = checkout(new Intent(app, CheckOutActivity.class));
        checkout.findViewById(R.id.imgAddAddress).performClick();
        ShadowActivity.IntentForResult started = shadowOf(checkout).getNextStartedActivityForResult();
        // The add icon starts the address form for a result, with request code 101.
        assertEquals(101, started.requestCode);
        AddAddressActivity form = launch(AddAddressActivity.class, started.intent);
        ((EditText) form.findViewById(R.id.edtPhoneNumber)).setText("0790000000");
        ((EditText) form.findViewById(R.id.edtBuildingNumber)).setText("Building 7");
        ((EditText) form.findViewById(R.id.edtStreetAddress)).setText("Rainbow Street");
        form.findViewById(R.id.btnUpdate).performClick();
        waitFor(form::isFinishing);
        // Robolectric does not pass the result between the two activities on its own, so the
        // form's result code is delivered to the checkout here.
        shadowOf(checkout).receiveResult(started.intent, shadowOf(form).getResultCode(), null);
        RecyclerView addresses = checkout.findViewById(R.id.rvAddress);
        // The address list grows from two entries to three, and the new address is the selected
        // one.
        waitFor(() -> addresses.getAdapter().getItemCount() == 3);
        assertEquals("Building 7", ((ShippingAddressAdapter) addresses.getAdapter()).getSelectedAddress().street.get(0));
    }

    @Test
    public void aRefusedReloadAfterAnAddressKeepsTheSavedCustomer() throws Exception {
        customerWithCart("sara.haddad@example.com", "Sara@1234");
        String saved = AppUtills.getPref(app, "UserData", "");
        CheckOutActivity checkout = checkout(new Intent(app, CheckOutActivity.class));
        checkout.findViewById(R.id.imgAddAddress).performClick();
        // Removing the token from the server makes the customer reload triggered by RESULT_OK fail
        // with the authorization message.
        server.data().getAsJsonObject("tokens").remove(token());
        shadowOf(checkout).receiveResult(shadowOf(checkout).getNextStartedActivity(), Activity.RESULT_OK, null);
        waitFor(() -> "The consumer isn't authorized to access self.".equals(ShadowToast.getTextOfLatestToast()));
        // The saved UserData must be unchanged, showing that a refused reload does not overwrite
        // the stored customer.
        assertEquals(saved, AppUtills.getPref(app, "UserData", ""));
    }
}
