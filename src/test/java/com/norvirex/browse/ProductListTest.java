/*
 * Checks the product list screen as reached from a store's category tree. It covers the tab strip
 * of sibling categories, which tab is selected, the products shown, and each row's wishlist and
 * cart actions. Lists are read through the row and texts helpers, which lay out the RecyclerView
 * so its rows are bound. The screen is opened in one of two ways: by tapping through the store
 * screen with openFruits, or by launching it directly with category extras. Server effects are
 * confirmed through the test server's data or its API.
 */
package com.norvirex.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.norvirex.Activity.CartActivity;
import com.norvirex.Activity.ProductDetailActivity;
import com.norvirex.Activity.ProductListActivity;
import com.norvirex.Activity.SearchProductActivity;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProductListTest extends BrowseTestCase {

    private static List<String> products(ProductListActivity list) {
        return texts(list.findViewById(R.id.storeProductRecycler), R.id.productName);
    }

    /**
     * A tab counts as selected when its background has the same ConstantState object as the
     * border_bottom drawable. Drawables loaded from one resource share that state, so an identity
     * check is enough.
     */
    private static boolean selected(ProductListActivity list, int tab) {
        return row(list.findViewById(R.id.recycler_category), tab).getBackground().getConstantState()
                == list.getResources().getDrawable(R.drawable.border_bottom).getConstantState();
    }

    @Test
    public void aSecondLevelCategoryShowsItsProductsUnderItsSiblingTabs() {
        ProductListActivity list = openFruits();
        RecyclerView tabs = list.findViewById(R.id.recycler_category);
        assertEquals(Arrays.asList("Fresh Produce", "Fruits", "Vegetables"), texts(tabs, R.id.category));
        // Opening a second-level category selects its own tab, index 1, among its siblings.
        assertTrue(selected(list, 1));
        assertEquals(Arrays.asList("Red Apples 1kg", "Oranges 1kg"), products(list));
        assertEquals("Fruits", ((TextView) list.findViewById(R.id.txtMainTitle)).getText().toString());

        // Tapping a tab loads that category's products from the server, so the new list is awaited
        // rather than read at once.
        row(tabs, 2).performClick();
        waitFor(() -> products(list).equals(Arrays.asList("Iceberg Lettuce")));
        assertTrue(selected(list, 2) && !selected(list, 1));

        list.findViewById(R.id.imgMainSearch).performClick();
        assertEquals(SearchProductActivity.class.getName(), waitForStarted(list).getComponent().getClassName());
        list.findViewById(R.id.imgMainCart).performClick();
        assertEquals(CartActivity.class.getName(), waitForStarted(list).getComponent().getClassName());
        list.findViewById(R.id.imgMainback).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void productsWithoutARegularPriceAreListed() {
        // Rewriting the response bodies turns both fruits' regular prices to null before the app
        // parses them.
        server.rewrite = body -> body.replace("\"price\":\"2.50\"", "\"price\":null").replace("\"price\":\"1.75\"", "\"price\":null");
        RecyclerView products = openFruits().findViewById(R.id.storeProductRecycler);
        String jod = app.getString(R.string.JOD) + " ";
        // The first row shows its remaining price. The second row, left with no price at all,
        // shows 0.00. Both carry the JOD string and a space.
        assertEquals(Arrays.asList(jod + "1.99", jod + "0.00"), texts(products, R.id.price));
        // Without a regular price, the first row's regular-price field reads 0.00 instead of
        // staying empty.
        assertEquals(jod + "0.00", ((TextView) row(products, 0).findViewById(R.id.txtRegularPrice)).getText().toString());
    }

    @Test
    public void eachCallersExtrasSelectTheTappedCategoryAmongItsSiblings() throws Exception {
        // These launches skip the store screen, so the test sets the store id preference itself
        // beforehand.
        AppUtills.setPref(app, "store_id", "101");
        String tree = call("GET", "norvirex/getStoreCategories/101", null, null);
        JsonArray groups = JsonParser.parseString(tree).getAsJsonArray();

        // The whole tree is passed under CategoryData, and position 1 selects the second top
        // group. The tabs are then the top groups, and that group's product is shown.
        ProductListActivity top = launch(ProductListActivity.class, new Intent()
                .putExtra("CategoryData", AppUtills.getJsonString("GetStoreCategory", tree)).putExtra("position", 1));
        waitFor(() -> products(top).equals(Arrays.asList("Fresh Milk 1L")));
        assertEquals(Arrays.asList("Fresh Produce", "Dairy"), texts(top.findViewById(R.id.recycler_category), R.id.category));
        assertTrue(selected(top, 1));

        // The first group's first child is passed as CategorySubChildData. Its children become the
        // tabs, and position 1 selects the second one.
        String fruits = groups.get(0).getAsJsonObject().getAsJsonArray("child").get(0).toString();
        ProductListActivity third = launch(ProductListActivity.class, new Intent()
                .putExtra("CategorySubChildData", fruits).putExtra("position", 1));
        waitFor(() -> products(third).equals(Arrays.asList("Oranges 1kg")));
        assertEquals(Arrays.asList("Apples & Pears", "Citrus"), texts(third.findViewById(R.id.recycler_category), R.id.category));
        assertTrue(selected(third, 1));

        // No product in the category: the empty view.
        server.data().getAsJsonArray("products").remove(2);
        String vegetables = groups.get(0).getAsJsonObject().getAsJsonArray("child").get(1).toString();
        ProductListActivity empty = launch(ProductListActivity.class, new Intent()
                .putExtra("CategorySubChildData", vegetables).putExtra("position", 0));
        // The empty case is detected by visibility: the recycler is hidden and noProduct is shown,
        // instead of the list being left with zero rows.
        waitFor(() -> empty.findViewById(R.id.noProduct).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.storeProductRecycler).getVisibility());
    }

    @Test
    public void aCustomersRowActionsChangeTheWishlistAndTheCart() throws Exception {
        loginAs("sara.haddad@example.com", "Sara@1234");
        ProductListActivity list = openFruits();
        RecyclerView rows = list.findViewById(R.id.storeProductRecycler);

        // The checkbox sits inside llCheckBox, whose click changes the wishlist on the server. The
        // box is awaited because it turns checked only after the reply.
        row(rows, 0).findViewById(R.id.llCheckBox).performClick();
        waitFor(() -> ((CheckBox) row(rows, 0).findViewById(R.id.chkbox)).isChecked());
        assertTrue(call("GET", "norvirex/wishlist", com.norvirex.Constants.SessionManager.getUserToken(app), null).contains("Red Apples 1kg"));

        // Adding to the cart should put quantity 1 in the server cart and show the plus/minus
        // controls in the row.
        row(rows, 0).findViewById(R.id.txtAddCart).performClick();
        waitFor(() -> cartQty("FM-APL-1KG") == 1 && row(rows, 0).findViewById(R.id.addMinusLayout).getVisibility() == View.VISIBLE);
        row(rows, 0).findViewById(R.id.plusLayout).performClick();
        // Each plus or minus click is awaited both in the server cart and in the row's quantity
        // label, since the label changes only after the reply.
        waitFor(() -> cartQty("FM-APL-1KG") == 2);
        waitFor(() -> "2".equals(((TextView) row(rows, 0).findViewById(R.id.quantityAdded)).getText().toString()));
        row(rows, 0).findViewById(R.id.minusLayout).performClick();
        waitFor(() -> cartQty("FM-APL-1KG") == 1);
        waitFor(() -> "1".equals(((TextView) row(rows, 0).findViewById(R.id.quantityAdded)).getText().toString()));
        // After one add, one plus and one minus, the header cart counter reads 1.
        assertEquals("1", ((TextView) list.findViewById(R.id.txtCartTime)).getText().toString());
    }

    @Test
    public void aWishlistedProductShowsCheckedAndATapRemovesIt() throws Exception {
        loginAs("sara.haddad@example.com", "Sara@1234");
        // Store 102's second group's first child is launched directly. Its only product starts
        // checked, so it is already in the customer's wishlist.
        AppUtills.setPref(app, "store_id", "102");
        String accessories = JsonParser.parseString(call("GET", "norvirex/getStoreCategories/102", null, null))
                .getAsJsonArray().get(1).getAsJsonObject().getAsJsonArray("child").get(0).toString();
        ProductListActivity list = launch(ProductListActivity.class, new Intent()
                .putExtra("CategorySubChildData", accessories).putExtra("position", 0));
        RecyclerView rows = list.findViewById(R.id.storeProductRecycler);
        waitFor(() -> count(rows) == 1);
        assertTrue(((CheckBox) row(rows, 0).findViewById(R.id.chkbox)).isChecked());
        row(rows, 0).findViewById(R.id.llCheckBox).performClick();
        waitFor(() -> !((CheckBox) row(rows, 0).findViewById(R.id.chkbox)).isChecked());
        // An empty JSON array shows the uncheck removed the item on the server as well as on
        // screen.
        assertEquals("[]", call("GET", "norvirex/wishlist", com.norvirex.Constants.SessionManager.getUserToken(app), null));
    }
}
