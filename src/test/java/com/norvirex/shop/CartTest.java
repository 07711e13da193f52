/*
 * Drives the cart screen end to end against the shop server from ShopServerTestCase. Each test
 * seeds a cart through REST calls, either a guest cart or the signed-in customer's, then launches
 * CartActivity and waits for the cart view. It then checks the rendered rows and totals, and reads
 * the server's open quotes back through qty. The expanded list puts a seller header row before
 * that seller's item lines, so row positions follow the seeded order. The "CartData" preference
 * holds the total unit count after each change, and tests poll it to know a plus, minus or remove
 * has reached the server.
 */
package com.norvirex.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvirex.Activity.AllStoreActivity;
import com.norvirex.Activity.CartActivity;
import com.norvirex.Activity.CheckOutActivity;
import com.norvirex.Activity.LoginActivity;
import com.norvirex.Activity.ProductDetailActivity;
import com.norvirex.Constants.SessionManager;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends ShopTest {

    /**
     * Formats an amount the way the screen shows it: the currency label string, one space, then
     * the amount text exactly as given, so "1.99" becomes the label followed by " 1.99".
     */
    private String jod(String amount) {
        return app.getString(R.string.JOD) + " " + amount;
    }

    /**
     * Reads a TextView inside a list row, which the Activity overload in ShopTest cannot search.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Posts one cart line. The path picks a guest cart ("guest-carts/<id>/items") or the
     * customer's cart ("carts/mine/items"), the token is null for a guest, and qty is sent as a
     * JSON string.
     */
    private void add(String path, String token, String sku, int qty) throws Exception {
        call("POST", path, token, "{\"cartItem\":{\"sku\":\"" + sku + "\",\"qty\":\"" + qty + "\"}}");
    }

    @Test
    public void guestCartFromTheHeaderIconIsGroupedBySellerAndFollowsPlusMinusAndRemove() throws Exception {
        String cart = guestCart();
        add("guest-carts/" + cart + "/items", null, "FM-APL-1KG", 2);
        add("guest-carts/" + cart + "/items", null, "CB-KHB-6", 1);
        // Opening the cart from the detail screen's header icon checks that the icon starts
        // CartActivity; the intent it started is then launched as the real screen.
        ProductDetailActivity detail = launch(ProductDetailActivity.class,
                new Intent(app, ProductDetailActivity.class).putExtra("sku", "FM-ORG-1KG"));
        detail.findViewById(R.id.imgMainCart).performClick();
        CartActivity a = launch(CartActivity.class, waitForStarted(detail));
        RecyclerView list = a.findViewById(R.id.expandedListView);
        waitFor(() -> shown(a, R.id.llCartView));
        // Row 0 is the Fresh Market header, with a group total of 2 × 1.99 = 3.98, and row 1 is
        // the apples line. Row 2 begins the bakery group; the cart total of 4.33 leaves 0.35 for
        // its single line.
        assertEquals("Fresh Market", text(row(list, 0), R.id.tvGroup));
        assertEquals(jod("3.98"), text(row(list, 0), R.id.tvGroupTotal));
        assertEquals(jod("1.99"), text(row(list, 1), R.id.txtItemPrice));
        assertEquals("Corner Bakery", text(row(list, 2), R.id.tvGroup));
        assertEquals(jod("4.33"), text(a, R.id.txtCartItemTotal));
        assertEquals(jod("4.33"), text(a, R.id.txtOrderTotal));
        // Two apples plus one bakery item give a stored count of 3.
        assertEquals("3", AppUtills.getPref(app, "CartData", ""));

        // One more apple gives 3 × 1.99 + 0.35 = 6.32 and a count of 4. Polling the preference
        // waits for the server round trip before the totals are read.
        row(list, 1).findViewById(R.id.imgPlus).performClick();
        waitFor(() -> "4".equals(AppUtills.getPref(app, "CartData", "")));
        assertEquals(3, qty("FM-APL-1KG"));
        assertEquals(jod("6.32"), text(a, R.id.txtOrderTotal));
        row(list, 1).findViewById(R.id.imgMinus).performClick();
        waitFor(() -> "3".equals(AppUtills.getPref(app, "CartData", "")));
        assertEquals(2, qty("FM-APL-1KG"));
        assertEquals(jod("4.33"), text(a, R.id.txtCartItemTotal));

        // Row 3 is the bakery line under its header at row 2; removing it leaves only the two
        // apples, a count of 2.
        row(list, 3).findViewById(R.id.imgRemoveCart).performClick();
        waitFor(() -> "2".equals(AppUtills.getPref(app, "CartData", "")));
        assertEquals(app.getString(R.string.remove_), ShadowToast.getTextOfLatestToast());
        assertEquals(0, qty("CB-KHB-6"));
        // Removing the last line switches the screen to the empty view and hides the cart view.
        row(list, 1).findViewById(R.id.imgRemoveCart).performClick();
        waitFor(() -> shown(a, R.id.noCartItem));
        assertFalse(shown(a, R.id.llCartView));
    }

    @Test
    public void pricesWithAThousandsSeparatorShowInTheCartRows() throws Exception {
        // Sets server prices above a thousand and rewrites the responses to carry comma-grouped
        // strings, so the screen must parse and show values like "1,400.00".
        JsonArray products = server.data().getAsJsonArray("products");
        products.get(0).getAsJsonObject().addProperty("price", 1400);
        products.get(0).getAsJsonObject().addProperty("special_price", 1250);
        products.get(1).getAsJsonObject().addProperty("price", 1100);
        server.rewrite = body -> body.replace("\"price\":\"1400.00\"", "\"price\":\"1,400.00\"")
                .replace("\"special_price\":\"1250.00\"", "\"special_price\":\"1,250.00\"")
                .replace("\"price\":\"1100.00\"", "\"price\":\"1,100.00\"");
        loginAs("omar.khalil@example.com", "Omar@1234");
        String token = SessionManager.getUserToken(app);
        add("carts/mine/items", token, "FM-APL-1KG", 2);
        add("carts/mine/items", token, "FM-ORG-1KG", 1);
        CartActivity a = launch(CartActivity.class, new Intent(app, CartActivity.class));
        waitFor(() -> shown(a, R.id.llCartView));
        RecyclerView list = a.findViewById(R.id.expandedListView);
        // Group total 3,600.00 = 2 × 1,250.00 special price + 1 × 1,100.00. Row 1 shows the
        // 1,400.00 regular price beside its special price.
        assertEquals(jod("3,600.00"), text(row(list, 0), R.id.tvGroupTotal));
        assertEquals(jod("1,400.00"), text(row(list, 1), R.id.txtItemRegularPrice));
        assertEquals(jod("1,250.00"), text(row(list, 1), R.id.txtItemPrice));
        assertEquals(jod("1,100.00"), text(row(list, 2), R.id.txtItemPrice));
        assertEquals(jod("3,600.00"), text(a, R.id.txtCartItemTotal));
    }

    @Test
    public void guestNeedsALoginForACouponAndForCheckout() throws Exception {
        String cart = guestCart();
        add("guest-carts/" + cart + "/items", null, "FM-ORG-1KG", 1);
        CartActivity a = launch(CartActivity.class, new Intent(app, CartActivity.class));
        waitFor(() -> shown(a, R.id.llCartView));
        ((EditText) a.findViewById(R.id.edtDiscountCode)).setText("SAVE10");
        a.findViewById(R.id.btnDiscount).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.btnCheckout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customerWithAnAddressGetsShippingAndACouponAndGoesToCheckout() throws Exception {
        loginAs("sara.haddad@example.com", "Sara@1234");
        String token = SessionManager.getUserToken(app);
        add("carts/mine/items", token, "UT-JNS-32", 1);
        add("carts/mine/items", token, "FM-ORG-1KG", 2);
        CartActivity a = launch(CartActivity.class, new Intent(app, CartActivity.class));
        waitFor(() -> shown(a, R.id.llCartView));
        // With a default address the screen fetches a shipping quote of a fixed 2.00, so the order
        // total is 23.40 items + 2.00 = 25.40.
        assertEquals("Fixed", text(a, R.id.txtShippingMethod));
        assertEquals(jod("2.00"), text(a, R.id.txtShippingCharge));
        assertEquals(jod("23.40"), text(a, R.id.txtCartItemTotal));
        assertEquals(jod("25.40"), text(a, R.id.txtOrderTotal));

        EditText code = a.findViewById(R.id.edtDiscountCode);
        // With the code field empty, only a toast asks for a code.
        a.findViewById(R.id.btnDiscount).performClick();
        assertEquals(app.getString(R.string.enter_discount_code), ShadowToast.getTextOfLatestToast());
        code.setText("NOPE");
        a.findViewById(R.id.btnDiscount).performClick();
        // The invalid-coupon text is the server's message, shown as is.
        waitFor(() -> "The coupon code isn't valid. Verify the code and try again.".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("JOD2OFF");
        a.findViewById(R.id.btnDiscount).performClick();
        // Once the coupon applies, the button turns into "remove discount", and 23.40 + 2.00
        // shipping − 2.00 discount = 23.40.
        waitFor(() -> text(a, R.id.btnDiscount).equals(app.getString(R.string.remove_discount)));
        assertEquals("- " + jod("2.00"), text(a, R.id.txtDiscount));
        assertEquals(jod("23.40"), text(a, R.id.txtOrderTotal));
        // One more unit on row 3 raises the items from 23.40 to 25.15, a step of 1.75. Shipping
        // and discount still cancel, so the order total matches the items.
        row(a.findViewById(R.id.expandedListView), 3).findViewById(R.id.imgPlus).performClick();
        waitFor(() -> text(a, R.id.txtCartItemTotal).equals(jod("25.15")));
        assertEquals(jod("25.15"), text(a, R.id.txtOrderTotal));
        // Pressing the button again drops the coupon: 25.15 + 2.00 = 27.15.
        a.findViewById(R.id.btnDiscount).performClick();
        waitFor(() -> text(a, R.id.btnDiscount).equals(app.getString(R.string.discount)));
        assertEquals(jod("27.15"), text(a, R.id.txtOrderTotal));

        a.findViewById(R.id.btnCheckout).performClick();
        Intent checkout = shadowOf(a).getNextStartedActivity();
        assertEquals(CheckOutActivity.class.getName(), checkout.getComponent().getClassName());
        // The quoted shipping amount travels to checkout as a float extra.
        assertEquals(2f, checkout.getFloatExtra("shippingAmount", 0), 0);
        a.findViewById(R.id.btnContinueShopping).performClick();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(AllStoreActivity.class.getName(), home.getComponent().getClassName());
        // Continue shopping returns to the store list with CLEAR_TOP set, so screens above it are
        // dropped.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void customerWithNoDefaultAddressStillGetsTheCartWhenTheShippingQuoteIsRefused() throws Exception {
        // as the address book leaves it once the default address is deleted
        JsonObject sara = server.data().getAsJsonArray("customers").get(0).getAsJsonObject();
        sara.remove("default_shipping");
        for (JsonElement address : sara.getAsJsonArray("addresses")) address.getAsJsonObject().addProperty("default_shipping", false);
        loginAs("sara.haddad@example.com", "Sara@1234");
        add("carts/mine/items", SessionManager.getUserToken(app), "FM-ORG-1KG", 2);
        CartActivity a = launch(CartActivity.class, new Intent(app, CartActivity.class));
        waitFor(() -> shown(a, R.id.llCartView));
        // With no default shipping address the quote is refused, yet the cart still loads and
        // totals two oranges at 3.50 with no shipping added.
        assertEquals(jod("3.50"), text(a, R.id.txtOrderTotal));
    }

    @Test
    public void customerRemovesAllAfterTheQuestion() throws Exception {
        loginAs("omar.khalil@example.com", "Omar@1234");
        add("carts/mine/items", SessionManager.getUserToken(app), "FM-ORG-1KG", 2);
        CartActivity a = launch(CartActivity.class, new Intent(app, CartActivity.class));
        waitFor(() -> shown(a, R.id.llCartView));
        // Delete all asks first. Only the dialog's positive button empties the cart, after which
        // the empty view shows and the server holds no oranges.
        a.findViewById(R.id.imgDeleteAll).performClick();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shown(a, R.id.noCartItem));
        assertEquals(0, qty("FM-ORG-1KG"));
    }
}
