/*
 * Covers the my-orders list and the order detail screen: an empty list reached from the drawer, an
 * order's lines and totals with reorder, how rows reflect their own state, and cancelling. Orders
 * are placed through placeOrder for a delivery time set relative to now. The test then edits the
 * server's order object directly to change its state. viewOrder opens my orders, taps the first
 * row's view button, and keeps the list activity in orders and the started detail in viewed. A
 * test can then return a result to orders and watch the list reload.
 */
package com.norvirex.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvirex.Activity.AllStoreActivity;
import com.norvirex.Activity.CartActivity;
import com.norvirex.Activity.MyOrderActivity;
import com.norvirex.Activity.OrderDetailActivity;
import com.norvirex.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends OrderTestCase {
    /**
     * Set by myOrders, so later steps can read the list and send results back to the activity the
     * detail was started from.
     */
    private MyOrderActivity orders;
    /**
     * The detail start request captured from orders; its intent is used both to launch the detail
     * and to return a result to the list.
     */
    private ShadowActivity.IntentForResult viewed;

    /** My orders, once its list has come. */
    private RecyclerView myOrders(Intent intent) {
        orders = launch(MyOrderActivity.class, intent);
        TextView empty = orders.findViewById(R.id.txtNoOrder);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // Either outcome means the list request has finished: rows have arrived or the empty text
        // is showing.
        waitFor(() -> list.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return list;
    }

    /** Views the newest order and waits for its lines. */
    private OrderDetailActivity viewOrder() {
        row(myOrders(new Intent(app, MyOrderActivity.class)), 0).findViewById(R.id.btnViewOrder).performClick();
        viewed = shadowOf(orders).getNextStartedActivityForResult();
        // The detail is started for a result, and that same intent is the one next reported as
        // started.
        assertEquals(viewed.intent, waitForStarted(orders));
        OrderDetailActivity detail = launch(OrderDetailActivity.class, viewed.intent);
        RecyclerView lines = detail.findViewById(R.id.recyclerView);
        waitFor(() -> lines.getAdapter().getItemCount() > 0);
        return detail;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void myOrdersFromTheDrawerShowsTheEmptyTextWithoutOrders() throws Exception {
        loginAs("omar.khalil@example.com", "Omar@1234");
        pickArea();
        AllStoreActivity home = launch(AllStoreActivity.class, new Intent(app, AllStoreActivity.class));
        // the drawer of a customer: profile, cart, orders, ...
        row(home.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view), 2).performClick();
        // With no orders the list stays empty and the empty text is shown.
        assertEquals(0, myOrders(waitForStarted(home)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, orders.findViewById(R.id.txtNoOrder).getVisibility());
    }

    @Test
    public void anOrderShowsItsLinesAndTotalsAndReorderRefillsTheCart() throws Exception {
        customerWithCart("sara.haddad@example.com", "Sara@1234");
        JsonObject order = placeOrder(LocalDateTime.now().plusHours(5));
        OrderDetailActivity detail = viewOrder();
        assertEquals(OrderDetailActivity.class.getName(), viewed.intent.getComponent().getClassName());
        // The detail receives the whole order as JSON in the orderData extra.
        assertTrue(viewed.intent.getStringExtra("orderData").contains("\"increment_id\":\"" + order.get("increment_id").getAsString()));
        View line = row(detail.findViewById(R.id.recyclerView), 0);
        assertEquals("Red Apples 1kg", text(line, R.id.txtItemName));
        assertEquals("2", text(line, R.id.txtQty));
        // The grand total is looked up on the whole decor view and ends with the cart's 5.98.
        assertTrue(text(detail.getWindow().getDecorView(), R.id.txtGrandTotal).endsWith("5.98"));

        detail.findViewById(R.id.btnReOrder).performClick();
        assertEquals(CartActivity.class.getName(), waitForStarted(detail).getComponent().getClassName());
        // Reorder puts the two apples back into the customer's cart on the server, which is read
        // here through the norvirex carts endpoint.
        assertTrue(call("GET", "norvirex/carts/mine", token(), null).contains("\"sku\":\"FM-APL-1KG\",\"name\":\"Red Apples 1kg\",\"qty\":2"));
    }

    @Test
    public void aReboundRowShowsOnlyItsOwnStateAndBarcode() throws Exception {
        customerWithCart("sara.haddad@example.com", "Sara@1234");
        call("POST", "carts/mine/items", token(), "{\"cartItem\":{\"sku\":\"FM-ORG-1KG\",\"qty\":\"1\"}}");
        // The second product in the server's list loses its barcode, so the order line at position
        // 1 has none.
        server.data().getAsJsonArray("products").get(1).getAsJsonObject().remove("barcode");
        JsonObject order = placeOrder(LocalDateTime.now().plusHours(5));
        // The order is marked canceled on the server before the list loads, so its status button
        // uses the red border.
        order.addProperty("state", "canceled");
        RecyclerView lines = viewOrder().findViewById(R.id.recyclerView);
        ImageView barcode = row(lines, 0).findViewById(R.id.imgBarCode);
        assertNotNull(barcode.getDrawable());
        // Binding position 1 into row 0's holder shows that a line without a barcode clears the
        // image left by the earlier binding.
        lines.getAdapter().bindViewHolder(lines.findViewHolderForAdapterPosition(0), 1);
        assertNull(barcode.getDrawable());

        RecyclerView list = orders.findViewById(R.id.recyclerView);
        assertEquals(R.drawable.bg_border_red_5_dp, shadowOf(row(list, 0).findViewById(R.id.btnPending).getBackground()).getCreatedFromResId());
        order.addProperty("state", "complete");
        order.addProperty("status", "Complete");
        // Returning RESULT_OK to the list makes it reload; the new status text and a different
        // background show the row redrawn from the changed state.
        shadowOf(orders).receiveResult(viewed.intent, Activity.RESULT_OK, null);
        waitFor(() -> "Complete".equals(text(row(list, 0), R.id.btnPending)));
        assertNotEquals(R.drawable.bg_border_red_5_dp, shadowOf(row(list, 0).findViewById(R.id.btnPending).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aConfirmedCancelCancelsOnTheServerAndTheListReloads() throws Exception {
        customerWithCart("sara.haddad@example.com", "Sara@1234");
        JsonObject order = placeOrder(LocalDateTime.now().plusHours(5));
        OrderDetailActivity detail = viewOrder();
        // Cancel asks for confirmation first, and the order stays pending until the positive
        // button is pressed.
        detail.findViewById(R.id.btnCancelOrder).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("pending", order.get("state").getAsString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the cancel, the detail finishes with RESULT_OK, which the list receives below and
        // answers by reloading.
        waitFor(detail::isFinishing);
        assertEquals("canceled", order.get("state").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        shadowOf(orders).receiveResult(viewed.intent, Activity.RESULT_OK, null);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        waitFor(() -> "Canceled".equals(text(row(list, 0), R.id.btnPending)));
    }

    @Test
    public void inArabicAnOrderDaysAwayIsCanceled() throws Exception {
        chooseArabic();
        customerWithCart("sara.haddad@example.com", "Sara@1234");
        // Three days ahead keeps the slot well beyond the one-hour cutoff, so the cancel must
        // succeed in Arabic too.
        JsonObject order = placeOrder(LocalDateTime.now().plusDays(3));
        OrderDetailActivity detail = viewOrder();
        detail.findViewById(R.id.btnCancelOrder).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertEquals("canceled", order.get("state").getAsString());
    }

    @Test
    public void noCancelWithinAnHourOfTheDeliverySlot() throws Exception {
        customerWithCart("sara.haddad@example.com", "Sara@1234");
        // Fifty minutes ahead falls inside the one-hour cutoff, so cancel shows a toast instead of
        // a dialog and the order stays pending.
        JsonObject order = placeOrder(LocalDateTime.now().plusMinutes(50));
        OrderDetailActivity detail = viewOrder();
        detail.findViewById(R.id.btnCancelOrder).performClick();
        assertEquals("Sorry, you can't cancel order within 1 hour of delivery time.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("pending", order.get("state").getAsString());
    }
}
