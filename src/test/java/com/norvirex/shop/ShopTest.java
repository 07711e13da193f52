package com.norvirex.shop;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvirex.Constants.SessionManager;
import com.norvirex.ShopServerTestCase;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * Helpers shared by the product, wishlist and cart tests.
 */
abstract class ShopTest extends ShopServerTestCase {

    final Application app = RuntimeEnvironment.getApplication();

    /** A guest's cart, as the home screen leaves it for a guest. */
    String guestCart() throws IOException {
        String id = call("POST", "guest-carts", null, "").replaceAll("\"", "");
        SessionManager.setCartId(app, id);
        return id;
    }

    /** The quantity of a sku over the server's open carts. */
    int qty(String sku) {
        int n = 0;
        for (JsonElement q : server.data().getAsJsonArray("quotes")) {
            if (!q.getAsJsonObject().get("is_active").getAsBoolean()) continue;
            for (JsonElement line : q.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject l = line.getAsJsonObject();
                if (l.get("sku").getAsString().equals(sku)) n += l.get("qty").getAsInt();
            }
        }
        return n;
    }

    /** Whether the customer's wishlist on the server holds the product. */
    boolean wished(int customer, String productId) {
        JsonObject c = server.data().getAsJsonArray("customers").get(customer - 1).getAsJsonObject();
        return c.getAsJsonArray("wishlist").toString().contains("\"product_id\":\"" + productId + "\"");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The row at position i, after a layout pass. */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }
}
