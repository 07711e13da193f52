/*
 * Robolectric tests of the two location screens, the region list and the areas of one region. A
 * region click saves its id and opens its areas, and an area click saves the area and opens home.
 * A "Coming soon" region, a stopped server and a cart with items each take another path. When the
 * area changes while the cart holds items, a dialog must be confirmed before the cart is emptied.
 * A guest then gets a new empty guest cart, and a customer has the cart emptied on the server.
 */
package com.norvirex.start;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvirex.Activity.AllStoreActivity;
import com.norvirex.Activity.SelectDeliveryLocation;
import com.norvirex.Activity.SelectSubDilveryLocationActivity;
import com.norvirex.Constants.SessionManager;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the delivery region and area (SelectDeliveryLocation, SelectSubDilveryLocationActivity). */
public class LocationTest extends Screens {

    private final Context app = RuntimeEnvironment.getApplication();

    private SelectDeliveryLocation regions() {
        return launch(SelectDeliveryLocation.class, new Intent(app, SelectDeliveryLocation.class));
    }

    private RecyclerView areaList(Activity areas) {
        return areas.findViewById(R.id.subCategoryList);
    }

    @Test
    public void aRegionOpensItsAreasAndAnAreaIsSavedAndOpensHome() {
        SelectDeliveryLocation regions = regions();
        RecyclerView list = regions.findViewById(R.id.rvLocationDelivery);
        // Four texts come from three rows: the second region, Irbid, shows its "Coming soon" label
        // in the same row, which is why row index 1 is the unavailable region below.
        assertEquals(Arrays.asList("Amman", "Irbid", "Coming soon", "Zarqa"), rows(list));
        row(list, 0).performClick();
        // Row 0 is Amman, whose region id "1" is saved at once and also passed to the areas screen
        // as the region_id extra.
        assertEquals("1", SessionManager.getSelectCountryNameId(app));
        Intent next = waitForStarted(regions);
        assertEquals("1", next.getStringExtra("region_id"));

        SelectSubDilveryLocationActivity areas = launch(SelectSubDilveryLocationActivity.class, next);
        assertEquals(Arrays.asList("Abdoun", "Khalda"), rows(areaList(areas)));
        assertEquals("Amman", ((TextView) areas.findViewById(R.id.txtCountryName)).getText().toString());
        // Row 1 is Khalda; choosing it saves its id "12" with its English and Arabic names, then
        // opens home and finishes the areas screen.
        row(areaList(areas), 1).performClick();
        assertEquals("12", SessionManager.getSelectCountryAreaId(app));
        assertEquals("Khalda", SessionManager.getSelectCountryAreaName(app));
        assertEquals("خلدا", SessionManager.getSelectCountryAreaNameAr(app));
        assertEquals(AllStoreActivity.class.getName(), waitForStarted(areas).getComponent().getClassName());
        assertTrue(areas.isFinishing());
    }

    @Test
    public void aComingSoonRegionOnlyShowsItsToast() {
        SelectDeliveryLocation regions = regions();
        row((RecyclerView) regions.findViewById(R.id.rvLocationDelivery), 1).performClick();
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(regions).getNextStartedActivity());
        // An empty saved region id shows the unavailable region was not stored.
        assertEquals("", SessionManager.getSelectCountryNameId(app));
    }

    @Test
    public void withoutAnAnswerTheRegionsShowAnError() {
        // With the server stopped before launch, the region request fails, and the error toast is
        // polled for since the failure arrives asynchronously.
        server.stop();
        regions();
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Area "Abdoun" saved, with items in the cart; the areas of Amman open. */
    private SelectSubDilveryLocationActivity areasWithItemsInTheCart() {
        // A saved area name and a non-zero cart count are the two conditions under which choosing
        // another area must ask before the cart is emptied.
        SessionManager.setSelectCountryAreaName(app, "Abdoun");
        AppUtills.setPref(app, "CartData", "2");
        // The areas screen is opened directly with the extras the region list would pass for
        // Amman.
        return launch(SelectSubDilveryLocationActivity.class,
                new Intent(app, SelectSubDilveryLocationActivity.class).putExtra("region_id", "1").putExtra("name", "Amman"));
    }

    private AlertDialog askedToEmptyTheCart() {
        // Checks the dialog's message through the platform message view, so the test fails if
        // another dialog was the latest one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Changing the location empties your cart. Continue?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void aGuestChangingAreaWithItemsIsAskedThenGetsANewGuestCart() {
        SessionManager.setCartId(app, "old");
        SelectSubDilveryLocationActivity areas = areasWithItemsInTheCart();
        // Row 0 is Abdoun, the area already saved, so home opens without a dialog and the old cart
        // id is kept.
        row(areaList(areas), 0).performClick();
        assertEquals(AllStoreActivity.class.getName(), waitForStarted(areas).getComponent().getClassName());
        assertEquals("old", SessionManager.getCartId(app));

        // The first areas screen finished, so a fresh one is opened for the changed area.
        areas = areasWithItemsInTheCart();
        row(areaList(areas), 1).performClick();
        // Cancelling must leave the screen in place, with no activity started, so the same row can
        // be tried again.
        askedToEmptyTheCart().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(shadowOf(areas).getNextStartedActivity());
        row(areaList(areas), 1).performClick();
        askedToEmptyTheCart().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForStarted(areas);
        // After confirming, a guest's cart count is reset to "0".
        assertEquals("0", AppUtills.getPref(app, "CartData", ""));
        JsonObject cart = null;
        // The quote whose masked_id equals the newly saved cart id must exist on the server and
        // hold no items, which proves a new empty guest cart replaced the old one.
        for (JsonElement quote : server.data().getAsJsonArray("quotes")) {
            if (SessionManager.getCartId(app).equals(quote.getAsJsonObject().get("masked_id").getAsString())) cart = quote.getAsJsonObject();
        }
        assertTrue(cart != null && cart.getAsJsonArray("items").size() == 0);
        assertEquals("12", SessionManager.getSelectCountryAreaId(app));
    }

    @Test
    public void aCustomerChangingAreaWithItemsHasTheCartEmptiedOnTheServer() throws Exception {
        loginAs("sara.haddad@example.com", "Sara@1234");
        String token = SessionManager.getUserToken(app);
        String sku = server.data().getAsJsonArray("products").get(0).getAsJsonObject().get("sku").getAsString();
        // Two of the first catalogue product go into the customer's server cart through the REST
        // API directly, and the cart is confirmed non-empty, so the emptying below is observable.
        call("POST", "carts/mine/items", token, "{\"cartItem\":{\"sku\":\"" + sku + "\",\"qty\":2}}");
        assertFalse(call("GET", "norvirex/carts/mine", token, null).contains("\"CartItem\":[]"));
        SelectSubDilveryLocationActivity areas = areasWithItemsInTheCart();
        row(areaList(areas), 1).performClick();
        askedToEmptyTheCart().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(AllStoreActivity.class.getName(), waitForStarted(areas).getComponent().getClassName());
        assertTrue(server.requests.contains("DELETE /rest/V1/norvirex/carts/mine/DeleteAllItems"));
        assertTrue(call("GET", "norvirex/carts/mine", token, null).contains("\"CartItem\":[]"));
        // POST carts/mine returns the customer's cart id as a JSON string; stripping the quotes
        // lets it be compared with the saved id.
        assertEquals(call("POST", "carts/mine", token, "").replace("\"", ""), SessionManager.getCartId(app));
        // For a customer the cart count is cleared to an empty string, unlike the "0" a guest
        // gets.
        assertEquals("", AppUtills.getPref(app, "CartData", ""));
    }
}
