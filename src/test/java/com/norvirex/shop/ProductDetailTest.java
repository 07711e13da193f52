/*
 * Exercises the product detail screen against the shop server. Tests open it with the extras a
 * product list row sends, wait for the content container, then drive add-to-cart, the plus/minus
 * controls, colour and size choice, the wishlist checkbox, sharing and the gallery. Cart changes
 * are checked on the server through qty, the wishlist through wished, and started screens through
 * Robolectric's shadow of the activity. Tests that do not sign in call guestCart first, so the
 * session holds a cart id.
 */
package com.norvirex.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.norvirex.Activity.ImageZoomActivity;
import com.norvirex.Activity.LoginActivity;
import com.norvirex.Activity.ProductDetailActivity;
import com.norvirex.Adapter.TouchImageAdapter;
import com.norvirex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailTest extends ShopTest {

    /** The detail screen as a product list row starts it (CategoryProductAdapter). */
    private ProductDetailActivity open(String sku, String name) {
        // A cart quantity and cart line id of 0 match a product with no cart line yet; every test
        // here starts from an empty cart.
        Intent intent = new Intent(app, ProductDetailActivity.class).putExtra("sku", sku).putExtra("productName", name)
                .putExtra("cartQty", 0).putExtra("cartItemId", 0).putExtra("shortDescription", "per piece");
        ProductDetailActivity a = launch(ProductDetailActivity.class, intent);
        // The container is shown only once the product has loaded, so later reads see server data.
        waitFor(() -> shown(a, R.id.llContainer));
        return a;
    }

    private String jod(String amount) {
        return app.getString(R.string.JOD) + " " + amount;
    }

    @Test
    public void guestSeesTheProductAndAddsItToTheGuestCart() throws Exception {
        guestCart();
        ProductDetailActivity a = open("FM-APL-1KG", "Red Apples 1kg");
        assertEquals("Red Apples 1kg", text(a, R.id.productName));
        // The 1.99 special price is shown as the price with the 2.50 regular price beside it, and
        // the gallery holds two images.
        assertEquals(jod("1.99"), text(a, R.id.price));
        assertEquals(jod("2.50"), text(a, R.id.txtRegularPrice));
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount());

        // The first add creates a one-unit line and swaps in the plus/minus controls. Each later
        // tap waits for the shown count before the next, so the server ends at 1 + 1 + 1 − 1 = 2.
        a.findViewById(R.id.btn_addtocart).performClick();
        waitFor(() -> shown(a, R.id.addMinusLayout));
        assertEquals(1, qty("FM-APL-1KG"));
        a.findViewById(R.id.layout_add).performClick();
        waitFor(() -> text(a, R.id.txt_item).equals("2"));
        a.findViewById(R.id.layout_add).performClick();
        waitFor(() -> text(a, R.id.txt_item).equals("3"));
        a.findViewById(R.id.layout_sub).performClick();
        waitFor(() -> text(a, R.id.txt_item).equals("2"));
        assertEquals(2, qty("FM-APL-1KG"));
        // The header cart badge follows the same count.
        assertEquals("2", text(a, R.id.txtCartTime));
    }

    @Test
    public void customerPicksColourAndSizeAndAddsTheMatchingChild() throws Exception {
        loginAs("omar.khalil@example.com", "Omar@1234");
        ProductDetailActivity a = open("UT-TEE", "Classic Cotton T-Shirt");
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Tapping the first swatch switches the gallery to that colour's images.
        row(a.findViewById(R.id.recycler_color), 0).performClick();
        assertTrue(((TouchImageAdapter) pager.getAdapter()).getItemData(0).endsWith("/t/e/tee-red.jpg"));

        a.findViewById(R.id.txtConfigurableSize).performClick();
        // The size field opens a dialog of choices, and its row 1 is L.
        Dialog options = ShadowDialog.getLatestDialog();
        row(options.findViewById(R.id.recyclerView), 1).performClick();
        assertEquals("L", text(a, R.id.txtConfigurableSize));

        a.findViewById(R.id.btn_addtocart).performClick();
        waitFor(() -> shown(a, R.id.addMinusLayout));
        // With colour and size set, the cart line is the matching child sku, priced 8.00.
        assertEquals(1, qty("UT-TEE-RED-L"));
        assertEquals(jod("8.00"), text(a, R.id.price));
        a.findViewById(R.id.layout_add).performClick();
        waitFor(() -> text(a, R.id.txt_item).equals("2"));
        assertEquals(2, qty("UT-TEE-RED-L"));
    }

    @Test
    public void withTheSizeOptionFirstASwatchTapKeepsThePickedSizeAndSendsTheColourOption() throws Exception {
        // Moves UT-TEE's first option to the end of its list, so the size option comes first and
        // the swatch is tapped after a size is chosen.
        for (JsonElement p : server.data().getAsJsonArray("products")) {
            JsonArray options = p.getAsJsonObject().getAsJsonArray("options");
            if (p.getAsJsonObject().get("sku").getAsString().equals("UT-TEE")) options.add(options.remove(0));
        }
        loginAs("omar.khalil@example.com", "Omar@1234");
        ProductDetailActivity a = open("UT-TEE", "Classic Cotton T-Shirt");
        a.findViewById(R.id.txtConfigurableSize).performClick();
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0).performClick();
        row(a.findViewById(R.id.recycler_color), 1).performClick();
        // blue in the size picked, M, not the blue L on offer
        assertEquals(jod("8.00"), text(a, R.id.price));
        assertFalse(shown(a, R.id.txtRegularPrice));
        a.findViewById(R.id.btn_addtocart).performClick();
        waitFor(() -> shown(a, R.id.addMinusLayout));
        assertEquals(1, qty("UT-TEE-BLU-M"));
        // The screen logs the add request under the "addToCart" tag, and that payload must carry
        // the colour option pair.
        String sent = ShadowLog.getLogsForTag("addToCart").get(0).msg;
        assertTrue(sent, sent.contains("{\"option_id\":\"93\",\"option_value\":\"50\"}"));
    }

    @Test
    public void aProductThatCannotBeShownOrAddedSaysSo() throws Exception {
        guestCart();
        // Built directly rather than through launch, because this screen never shows its
        // container; an unknown sku ends in the generic error toast.
        ProductDetailActivity unknown = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent(app, ProductDetailActivity.class).putExtra("sku", "NO-SUCH")).setup().get();
        waitFor(() -> app.getString(R.string.Something_went_wrong).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(unknown, R.id.llContainer));

        ProductDetailActivity tee = open("UT-TEE", "Classic Cotton T-Shirt");
        // Adding the configurable product with no size chosen is refused with a "select Size"
        // toast, and nothing reaches the server.
        tee.findViewById(R.id.btn_addtocart).performClick();
        assertEquals(app.getString(R.string.select) + " Size", ShadowToast.getTextOfLatestToast());
        assertEquals(0, qty("UT-TEE-RED-M") + qty("UT-TEE-RED-L"));
    }

    @Test
    public void wishlistToggleSendsAGuestToLoginAndFollowsTheServerForACustomer() throws Exception {
        guestCart();
        ProductDetailActivity guest = open("FM-ORG-1KG", "Oranges 1kg");
        // A guest tapping the wishlist box is sent to login.
        guest.findViewById(R.id.llCheckBox).performClick();
        assertEquals(LoginActivity.class.getName(), waitForStarted(guest).getComponent().getClassName());

        loginAs("sara.haddad@example.com", "Sara@1234");
        // The box starts checked for a product already in the customer's wishlist and unchecked
        // otherwise. Each tap then adds or removes product "2" on the server and shows the
        // matching toast.
        assertTrue(((CheckBox) open("UT-BPK-01", "Canvas Backpack").findViewById(R.id.chkbox)).isChecked());
        ProductDetailActivity a = open("FM-ORG-1KG", "Oranges 1kg");
        assertFalse(((CheckBox) a.findViewById(R.id.chkbox)).isChecked());
        a.findViewById(R.id.llCheckBox).performClick();
        waitFor(() -> app.getString(R.string.wish_add).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(wished(1, "2"));
        a.findViewById(R.id.llCheckBox).performClick();
        waitFor(() -> app.getString(R.string.wish_remove).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wished(1, "2"));
    }

    @Test
    public void facebookTwitterAndPlainSharesStart() throws Exception {
        // A no-op executor keeps the Facebook SDK's background work from running. The init
        // provider and the INTERNET permission let the SDK initialise, so the share can start
        // FacebookActivity.
        FacebookSdk.setExecutor(r -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.norvirex.FacebookInitProvider");
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
        guestCart();
        ProductDetailActivity a = open("FM-APL-1KG", "Red Apples 1kg");
        a.findViewById(R.id.llFacebook).performClick();
        assertEquals(FacebookActivity.class.getName(), waitForStarted(a).getComponent().getClassName());
        // The Twitter and plain shares carry the first image, once it has been downloaded.
        Intent[] twitter = new Intent[1];
        // The Twitter button starts nothing until the first image has downloaded, so the wait taps
        // it again each round. The one-element array carries the started intent out of the lambda.
        waitFor(() -> {
            a.findViewById(R.id.llTwitter).performClick();
            return (twitter[0] = shadowOf(a).getNextStartedActivity()) != null;
        });
        assertTrue(server.requests.toString().contains("/r/e/red-apples.jpg"));
        Intent tweet = twitter[0];
        assertEquals("com.twitter.android", tweet.getPackage());
        // The tweet targets the Twitter app package, and its text ends with the product page
        // address.
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).endsWith("fm-apl-1kg.html"));
        a.findViewById(R.id.llPinterest).performClick();
        // The llPinterest button starts a chooser whose wrapped intent is a plain ACTION_SEND with
        // no package set.
        Intent plain = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, plain.getAction());
        assertNull(plain.getPackage());
    }

    @Test
    public void tappingAGalleryImageOpensTheZoomAtThatImage() throws Exception {
        guestCart();
        ProductDetailActivity a = open("FM-APL-1KG", "Red Apples 1kg");
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Jumps to the second page without animation, and the idle lets the pager lay it out.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        // The visible page is the child whose left edge equals the pager's scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        }
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make a tap, and idling 500 ms lets any
        // delayed tap handling run.
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent zoom = waitForStarted(a);
        assertEquals(ImageZoomActivity.class.getName(), zoom.getComponent().getClassName());
        ImageZoomActivity z = launch(ImageZoomActivity.class, zoom);
        ViewPager zoomPager = z.findViewById(R.id.viewPager);
        assertEquals(2, zoomPager.getAdapter().getCount());
        // The zoom screen gets both images and opens at the tapped one, index 1.
        assertEquals(1, zoomPager.getCurrentItem());
    }
}
