/*
 * Covers the two-tab search screen: a products tab that queries when its view-all button is
 * pressed, and a stores tab that filters as text is typed. tab finds a page's fragment by the tag
 * the pager gives it, and search types a term and then presses view all. The tests check the rows,
 * the empty text and a product without a price. They also check which activity and extras a tapped
 * row starts, and that destroying the screen before its queued store fetch runs still lets that
 * request go out without a crash.
 */
package com.norvirex.browse;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvirex.Activity.AllStoreActivity;
import com.norvirex.Activity.ProductDetailActivity;
import com.norvirex.Activity.SearchActivity;
import com.norvirex.Activity.StoreDetailNewActivity;
import com.norvirex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends BrowseTestCase {

    private View tab(SearchActivity search, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so the
        // page is found through the fragment manager without holding the adapter.
        Fragment f = search.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
        return f.getView();
    }

    private void search(View tab, String term) {
        ((EditText) tab.findViewById(R.id.edtSearch)).setText(term);
        tab.findViewById(R.id.btnViewAll).performClick();
    }

    @Test
    public void productsWithoutARegularPriceAreFoundAndASearchWithoutProductsLeavesNoRows() {
        // The rewrite turns two price strings in the server's replies into null, so the search
        // returns products that have no price.
        server.rewrite = body -> body.replace("\"price\":\"2.50\"", "\"price\":null").replace("\"price\":\"1.75\"", "\"price\":null");
        View products = tab(launch(SearchActivity.class, new Intent(app, SearchActivity.class)), 0);
        RecyclerView results = products.findViewById(R.id.expandedRecyclerView);
        search(products, "1kg");
        waitFor(() -> count(results) == 3);
        // A missing price is expected to show as the currency label followed by 0.00.
        String none = app.getString(R.string.JOD) + " 0.00";
        // Row 1 is checked on its regular price and row 2 on its final price, so both fields are
        // shown falling back to zero.
        assertEquals(none, ((TextView) row(results, 1).findViewById(R.id.txtItemRegularPrice)).getText().toString());
        assertEquals(none, ((TextView) row(results, 2).findViewById(R.id.txtItemPrice)).getText().toString());
        search(products, "rice");
        // The empty-text view is the only sign that the second search has finished, so the row
        // count is read only after it appears.
        waitFor(() -> products.findViewById(R.id.nostore).getVisibility() == View.VISIBLE);
        assertEquals(0, count(results));
    }

    @Test
    public void theHomeSearchFieldFindsProductsBySellerAndStores() {
        AllStoreActivity home = launch(AllStoreActivity.class, new Intent());
        home.findViewById(R.id.edtSearch).performClick();
        SearchActivity search = launch(SearchActivity.class, waitForStarted(home));

        View products = tab(search, 0);
        RecyclerView results = products.findViewById(R.id.expandedRecyclerView);
        // A term of only spaces must not reach the server; no getSearchData log entry appears, and
        // so no wait is needed.
        search(products, "  ");
        assertTrue(ShadowLog.getLogsForTag("getSearchData").isEmpty());
        // Zarqa Grocer's rice is not sold in the saved area.
        search(products, "rice");
        waitFor(() -> products.findViewById(R.id.nostore).getVisibility() == View.VISIBLE);
        assertEquals(search.getString(R.string.no_product_found), ((TextView) products.findViewById(R.id.nostore)).getText().toString());
        search(products, "1kg");
        waitFor(() -> count(results) == 3);
        // Results are grouped by seller: row 0 is the seller's header with its name and a total of
        // 2, and row 2 is a product row.
        assertEquals("Fresh Market", ((TextView) row(results, 0).findViewById(R.id.tvGroup)).getText().toString());
        assertEquals("2", ((TextView) row(results, 0).findViewById(R.id.tvGroupTotal)).getText().toString());
        assertEquals("Oranges 1kg", ((TextView) row(results, 2).findViewById(R.id.txtItemName)).getText().toString());
        row(results, 2).findViewById(R.id.llContainer).performClick();
        // Tapping the product row opens its detail screen, which receives the product through the
        // sku extra.
        Intent detail = waitForStarted(search);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("FM-ORG-1KG", detail.getStringExtra("sku"));

        View stores = tab(search, 1);
        RecyclerView list = stores.findViewById(R.id.storelistRecycler);
        // The stores tab loads its own list, so the two stores are awaited before the filter text
        // is typed; the filter follows the text without any button press.
        waitFor(() -> count(list) == 2);
        ((EditText) stores.findViewById(R.id.edtSearch)).setText("urban");
        waitFor(() -> texts(list, R.id.storeTitle).equals(Arrays.asList("Urban Threads")));
        row(list, 0).findViewById(R.id.llContainer).performClick();
        Intent store = waitForStarted(search);
        assertEquals(StoreDetailNewActivity.class.getName(), store.getComponent().getClassName());
        // The tapped store's id reaches the store screen as a string extra under store_id.
        assertEquals("102", store.getStringExtra("store_id"));
    }

    @Test
    public void leavingTheSearchBeforeTheStoreFetchRunsDoesNotCrashIt() {
        List<Runnable> held = new ArrayList<>();
        // The held list collects every AsyncTask runnable submitted while the activity lives, so
        // no background work runs until the list is replayed.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        // The activity goes through its whole lifecycle, up to destroy, before any background task
        // has run.
        Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().pause().stop().destroy();
        // The held tasks run after destroy, and the main looper is then idled so their results are
        // posted to an activity that is already gone.
        held.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        // The request must still appear, which proves the held fetch ran rather than being
        // dropped.
        assertTrue(server.requests.contains("GET /rest/V1/norvirex/getSeller/1/11/0"));
    }
}
