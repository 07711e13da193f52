package com.norvirex.browse;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;

import com.norvirex.Activity.ProductListActivity;
import com.norvirex.Activity.StoreDetailNewActivity;
import com.norvirex.R;
import com.norvirex.ShopServerTestCase;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The browse jobs start from the home screen of a customer or guest who has picked Amman / Abdoun.
 */
public abstract class BrowseTestCase extends ShopServerTestCase {

    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void areaPicked() {
        pickArea();
    }

    /** Fresh Market's store screen as the home screen opens it, then a tap on "Fruits" (level 2). */
    protected ProductListActivity openFruits() {
        StoreDetailNewActivity store = launch(StoreDetailNewActivity.class, new Intent(app, StoreDetailNewActivity.class)
                .putExtra("store_id", "101").putExtra("ImageBackgroundColor", "rgb(255, 243, 224)")
                .putExtra("store_image", "http://media.shop.example/avatar/fresh-market.png"));
        RecyclerView groups = store.findViewById(R.id.recyclerView);
        waitFor(() -> count(groups) == 2);
        row(row(groups, 0).findViewById(R.id.recyclerView), 0).findViewById(R.id.txtSubCategoryName).performClick();
        ProductListActivity list = launch(ProductListActivity.class, waitForStarted(store));
        waitFor(() -> count(list.findViewById(R.id.storeProductRecycler)) > 0);
        return list;
    }

    /** The view of row i, after a layout pass that binds every row (nested lists included). */
    protected static View row(RecyclerView list, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The text of the view with the given id in each row. */
    protected static List<String> texts(View list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            out.add(((TextView) row((RecyclerView) list, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The quantity of the sku's line in the server's carts, 0 without one. */
    protected int cartQty(String sku) {
        for (JsonElement quote : server.data().getAsJsonArray("quotes")) {
            for (JsonElement line : quote.getAsJsonObject().getAsJsonArray("items")) {
                if (sku.equals(line.getAsJsonObject().get("sku").getAsString())) return line.getAsJsonObject().get("qty").getAsInt();
            }
        }
        return 0;
    }

    protected static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }
}
