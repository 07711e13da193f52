/*
 * Checks a store's category screen: it is opened from the home list, its top-level groups expand
 * one at a time, and it passes data to the product list at each of three category levels. Each
 * level's tap starts the product list with its own extras: the category data, the position and, at
 * level two, a parent flag. The first test also checks that the QR button opens the scanner. The
 * second launches the screen directly for a store id that has no categories.
 */
package com.norvirex.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvirex.Activity.AllStoreActivity;
import com.norvirex.Activity.ProductListActivity;
import com.norvirex.Activity.QrScannerActivity;
import com.norvirex.Activity.StoreDetailNewActivity;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StoreDetailTest extends BrowseTestCase {

    @Test
    public void aStoreOnTheHomeScreenOpensItsCategoryTree() {
        AllStoreActivity home = launch(AllStoreActivity.class, new Intent());
        RecyclerView stores = home.findViewById(R.id.storelistRecycler);
        waitFor(() -> count(stores) == 2);
        row(stores, 0).findViewById(R.id.llContainer).performClick();
        StoreDetailNewActivity store = launch(StoreDetailNewActivity.class, waitForStarted(home));
        // Tapping a store also saves its id in preferences; 101 is the id of the first store in
        // the home list.
        assertEquals("101", AppUtills.getPref(app, "store_id", ""));

        RecyclerView groups = store.findViewById(R.id.recyclerView);
        waitFor(() -> count(groups) == 2);
        // The first group opens; opening the second closes it.
        RecyclerView produce = row(groups, 0).findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, produce.getVisibility());
        row(groups, 1).findViewById(R.id.imgSubCategory).performClick();
        assertEquals(View.GONE, row(groups, 0).findViewById(R.id.recyclerView).getVisibility());
        RecyclerView dairy = row(groups, 1).findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, dairy.getVisibility());

        // Tapping the group's name, unlike its expand icon, opens the product list for level one.
        row(groups, 1).findViewById(R.id.txtCategoryName).performClick();
        Intent level1 = waitForStarted(store);
        assertEquals(ProductListActivity.class.getName(), level1.getComponent().getClassName());
        assertEquals(1, level1.getIntExtra("position", -1));
        // The level-one data includes the first group's name, Fresh Produce, while the position
        // extra points at the tapped group, 1.
        assertTrue(level1.getStringExtra("CategoryData").contains("Fresh Produce"));

        // Level two is the first child of Dairy; its intent carries the Dairy JSON, child position
        // 0 and the isParentCategory flag set.
        row(dairy, 0).findViewById(R.id.txtSubCategoryName).performClick();
        Intent level2 = waitForStarted(store);
        assertTrue(level2.getStringExtra("CategoryChildData").contains("\"name\":\"Dairy\""));
        assertEquals(0, level2.getIntExtra("position", -1));
        assertTrue(level2.getBooleanExtra("isParentCategory", false));

        // The child's own list of sub-children is already visible, without a further tap.
        RecyclerView milk = row(dairy, 0).findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, milk.getVisibility());
        row(milk, 0).findViewById(R.id.txtSubChildCategoryName).performClick();
        Intent level3 = waitForStarted(store);
        assertTrue(level3.getStringExtra("CategorySubChildData").contains("\"name\":\"Milk \\u0026 Laban\""));
        assertEquals(0, level3.getIntExtra("position", -1));

        store.findViewById(R.id.fab_qrcode).performClick();
        assertEquals(QrScannerActivity.class.getName(), waitForStarted(store).getComponent().getClassName());
    }

    @Test
    public void aStoreWithoutCategoriesSaysSo() {
        StoreDetailNewActivity store = launch(StoreDetailNewActivity.class, new Intent().putExtra("store_id", "999")
                .putExtra("ImageBackgroundColor", "#E3F2FD").putExtra("store_image", "http://media.shop.example/avatar/none.png"));
        // Store 999 has no categories, so the screen shows the noCategory view and hides the group
        // list entirely.
        waitFor(() -> store.findViewById(R.id.noCategory).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, store.findViewById(R.id.recyclerView).getVisibility());
    }
}
