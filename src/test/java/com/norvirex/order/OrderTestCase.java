package com.norvirex.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.norvirex.Activity.CartActivity;
import com.norvirex.Activity.CheckOutActivity;
import com.norvirex.Constants.SessionManager;
import com.norvirex.R;
import com.norvirex.ShopServerTestCase;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** A customer in Amman/Abdoun with two apples in the cart, and the steps the order screens share. */
abstract class OrderTestCase extends ShopServerTestCase {
    final Context app = RuntimeEnvironment.getApplication();

    void customerWithCart(String email, String password) throws Exception {
        loginAs(email, password);
        pickArea();
        call("POST", "carts/mine/items", token(), "{\"cartItem\":{\"sku\":\"FM-APL-1KG\",\"qty\":\"2\"}}");
    }

    String token() {
        return SessionManager.getUserToken(app);
    }

    /** Opens the cart, waits for its lines, and goes on to the checkout through its button. */
    CheckOutActivity openCheckout() {
        CartActivity cart = launch(CartActivity.class, new Intent(app, CartActivity.class));
        waitFor(() -> cart.findViewById(R.id.llCartView).getVisibility() == View.VISIBLE);
        cart.findViewById(R.id.btnCheckout).performClick();
        Intent next = waitForStarted(cart);
        assertEquals(CheckOutActivity.class.getName(), next.getComponent().getClassName());
        return checkout(next);
    }

    /** The checkout screen, once its schedule and payment information have come. */
    CheckOutActivity checkout(Intent intent) {
        CheckOutActivity checkout = launch(CheckOutActivity.class, intent);
        RecyclerView payment = checkout.findViewById(R.id.rvPayment);
        waitFor(() -> payment.getAdapter() != null && !ShadowLog.getLogsForTag("GetSchedule").isEmpty());
        return checkout;
    }

    /** Presses the checkout's Pay button; returns the toast it leaves. */
    static String pay(CheckOutActivity checkout) {
        ShadowToast.reset();
        checkout.findViewById(R.id.btnPayment).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The view of row i, after a layout pass. */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Places the cart as a cash order through set-up calls, for delivery from the given time. */
    JsonObject placeOrder(LocalDateTime start) throws Exception {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-dd-MM hh:mm a", Locale.US);
        String slot = start.format(f) + " - " + start.plusHours(3).format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US));
        call("POST", "carts/mine/shipping-information", token(), new JSONObject().put("addressInformation",
                new JSONObject().put("extension_attributes", new JSONObject().put("delivery_date", slot))).toString());
        String id = call("PUT", "carts/mine/order", token(), "{\"paymentMethod\":{\"method\":\"cashondelivery\"}}");
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("entity_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new AssertionError("no order " + id);
    }
}
