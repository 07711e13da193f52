/*
 * Checks the wishlist screen for the signed-in customer whose server wishlist holds the Canvas
 * Backpack. The open helper logs in and waits for the list to fill. Tests then use a row's cart
 * controls, the row click into the detail screen and the wishlist checkbox, confirming results on
 * the server with qty and wished.
 */
package com.norvirex.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvirex.Activity.ProductDetailActivity;
import com.norvirex.Activity.WishListActivity;
import com.norvirex.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WishListTest extends ShopTest {

    /** The wishlist as the drawer's My_Wishlist item opens it (GoToActivity), once loaded. */
    private WishListActivity open() throws Exception {
        loginAs("sara.haddad@example.com", "Sara@1234");
        WishListActivity a = launch(WishListActivity.class, new Intent(app, WishListActivity.class));
        // A non-empty adapter means the wishlist response has been bound to the list.
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.storeProductRecycler)).getAdapter().getItemCount() > 0);
        return a;
    }

    private static String quantity(View row) {
        return ((TextView) row.findViewById(R.id.quantityAdded)).getText().toString();
    }

    @Test
    public void wishedProductGoesToTheCartAndOpensWithItsCartLine() throws Exception {
        WishListActivity a = open();
        RecyclerView list = a.findViewById(R.id.storeProductRecycler);
        assertEquals("Canvas Backpack", ((TextView) row(list, 0).findViewById(R.id.productName)).getText().toString());

        // The add button puts one unit in the cart, and plus and minus then step the same line. It
        // ends at 1 + 1 + 1 − 1 = 2, both on the server and on the header badge.
        row(list, 0).findViewById(R.id.txtAddCart).performClick();
        waitFor(() -> quantity(row(list, 0)).equals("1"));
        row(list, 0).findViewById(R.id.plusLayout).performClick();
        waitFor(() -> quantity(row(list, 0)).equals("2"));
        row(list, 0).findViewById(R.id.plusLayout).performClick();
        waitFor(() -> quantity(row(list, 0)).equals("3"));
        row(list, 0).findViewById(R.id.minusLayout).performClick();
        waitFor(() -> quantity(row(list, 0)).equals("2"));
        assertEquals(2, qty("UT-BPK-01"));
        assertEquals("2", text(a, R.id.txtCartTime));

        // Tapping the row opens the detail screen, which shows the existing cart quantity of 2 and
        // keeps adjusting that same line, to 3.
        row(list, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        ProductDetailActivity detail = launch(ProductDetailActivity.class, next);
        waitFor(() -> shown(detail, R.id.llContainer));
        assertEquals("2", text(detail, R.id.txt_item));
        detail.findViewById(R.id.layout_add).performClick();
        waitFor(() -> text(detail, R.id.txt_item).equals("3"));
        assertEquals(3, qty("UT-BPK-01"));
    }

    @Test
    public void aRowWithoutAPriceShowsNoPriceOfTheProductItShowedBefore() throws Exception {
        // Adds Red Apples (product "1") to the customer's wishlist and blanks its price in
        // responses. Once the backpack row is removed, the apples take the place of that reused
        // row.
        JsonObject apples = new JsonObject();
        apples.addProperty("product_id", "1");
        server.data().getAsJsonArray("customers").get(0).getAsJsonObject().getAsJsonArray("wishlist").add(apples);
        server.rewrite = body -> body.replace("\"price\":\"1.99\"", "\"price\":null");
        RecyclerView list = open().findViewById(R.id.storeProductRecycler);
        row(list, 0).findViewById(R.id.llCheckBox).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Red Apples 1kg", ((TextView) row(list, 0).findViewById(R.id.productName)).getText().toString());
        // The price text must be empty, with none of the backpack's price left over in the row.
        assertEquals("", ((TextView) row(list, 0).findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void removingTheLastItemLeavesTheEmptyText() throws Exception {
        WishListActivity a = open();
        // Unchecking the only item removes product "16" from the server wishlist and swaps the
        // list for the empty text.
        row(a.findViewById(R.id.storeProductRecycler), 0).findViewById(R.id.llCheckBox).performClick();
        waitFor(() -> app.getString(R.string.wish_remove).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wished(1, "16"));
        assertTrue(shown(a, R.id.noProduct));
        assertFalse(shown(a, R.id.storeProductRecycler));
    }
}
