/*
 * Drives the product search that opens from the fruit category list, checking that it filters only
 * that category's products and what each tap does for a guest. searchFromFruits opens the
 * category, presses its search icon and launches the intent that click started, so both tests
 * begin on the same search screen. The first test narrows the list by typing and shows that a
 * guest's checkbox tap leads to login. The second creates a guest cart on the server first, so the
 * add-cart and plus buttons change that cart's quantity.
 */
package com.norvirex.browse;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.norvirex.Activity.LoginActivity;
import com.norvirex.Activity.ProductListActivity;
import com.norvirex.Activity.SearchProductActivity;
import com.norvirex.Constants.SessionManager;
import com.norvirex.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class SearchProductTest extends BrowseTestCase {

    private SearchProductActivity searchFromFruits() {
        ProductListActivity list = openFruits();
        list.findViewById(R.id.imgMainSearch).performClick();
        // The intent fired by the search icon is launched exactly as given, so whatever the
        // category screen put in it reaches the search screen.
        return launch(SearchProductActivity.class, waitForStarted(list));
    }

    @Test
    public void theProductListsSearchFiltersTheShownCategory() {
        SearchProductActivity search = searchFromFruits();
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        waitFor(() -> texts(rows, R.id.productName).equals(Arrays.asList("Red Apples 1kg", "Oranges 1kg")));
        ((EditText) search.findViewById(R.id.edtSearch)).setText("orange");
        waitFor(() -> texts(rows, R.id.productName).equals(Arrays.asList("Oranges 1kg")));

        row(rows, 0).findViewById(R.id.llCheckBox).performClick();
        assertEquals(LoginActivity.class.getName(), waitForStarted(search).getComponent().getClassName());
    }

    @Test
    public void aGuestAddsAFoundProductToTheGuestCart() throws Exception {
        // The guest-carts reply has its double quotes stripped before it becomes the session's
        // cart id, so the id is stored bare.
        SessionManager.setCartId(app, call("POST", "guest-carts", null, "").replaceAll("\"", ""));
        SearchProductActivity search = searchFromFruits();
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        waitFor(() -> count(rows) == 2);
        // Row 1 is the oranges, as the list order in the first test shows, which is why the
        // FM-ORG-1KG quantity is the one checked.
        row(rows, 1).findViewById(R.id.txtAddCart).performClick();
        waitFor(() -> cartQty("FM-ORG-1KG") == 1);
        // The plus control is pressed only after the row shows its quantity layout, which also
        // confirms the first add has reached the row.
        waitFor(() -> row(rows, 1).findViewById(R.id.addMinusLayout).isShown());
        row(rows, 1).findViewById(R.id.plusLayout).performClick();
        waitFor(() -> cartQty("FM-ORG-1KG") == 2);
    }
}
