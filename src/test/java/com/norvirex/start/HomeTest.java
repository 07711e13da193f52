/*
 * Robolectric tests of the home screen. The @Before step saves a region and area first, so every
 * test opens the screen with a saved area. Each test then drives the screen through view ids and
 * checks what it shows, which activity it starts, and what it stored in preferences or on the test
 * server. Waits go through waitFor because stores, categories, slider pages and the guest cart
 * arrive asynchronously from the test server.
 */
package com.norvirex.start;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvirex.Activity.AllStoreActivity;
import com.norvirex.Activity.CartActivity;
import com.norvirex.Activity.SelectDeliveryLocation;
import com.norvirex.Activity.TermsConditionActivity;
import com.norvirex.Constants.SessionManager;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.ExitHandler;
import com.norvirex.view.AutoScrollViewPager.AutoScrollViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen (AllStoreActivity) of the saved region Amman and area Abdoun. */
public class HomeTest extends Screens {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * JUnit runs this before each test, so every home screen below starts with the region Amman
     * and the area Abdoun already saved.
     */
    @Before
    public void areaChosen() {
        pickArea();
    }

    private AllStoreActivity home() {
        return launch(AllStoreActivity.class, new Intent(app, AllStoreActivity.class));
    }

    @Test
    public void aGuestSeesTheStoresOfTheAreaAndGetsAGuestCart() {
        AllStoreActivity home = home();
        // rows waits for the first row, then collects every visible text in layout order, so two
        // stores give three strings: the second store's row shows two text views, as the filtered
        // check further down confirms with one item and two texts.
        assertEquals(Arrays.asList("Fresh Market", "Urban Threads", "urban-threads"), rows((RecyclerView) home.findViewById(R.id.storelistRecycler)));
        assertEquals("Amman", ((TextView) home.findViewById(R.id.countryName)).getText().toString());
        assertEquals("Abdoun", ((TextView) home.findViewById(R.id.subcountryArea)).getText().toString());
        // The guest cart is created in the background after launch, so the saved cart id is polled
        // until it is no longer empty before the server data is read.
        waitFor(() -> !SessionManager.getCartId(app).isEmpty());
        // The saved id must be the masked_id of one of the quotes the test server holds, which
        // shows the app stored the id the server issued.
        assertTrue(server.data().getAsJsonArray("quotes").toString().contains("\"masked_id\":\"" + SessionManager.getCartId(app) + "\""));
        assertEquals("0", AppUtills.getPref(app, "CartData", ""));
    }

    @Test
    public void aCategoryFiltersTheStoresAndViewAllClearsTheFilter() {
        AllStoreActivity home = home();
        RecyclerView stores = home.findViewById(R.id.storelistRecycler);
        RecyclerView categories = home.findViewById(R.id.categoryRecycler);
        // Waiting for the store rows first means the later item counts of 1 and 2 are compared
        // with a loaded list rather than one still filling.
        rows(stores);
        home.findViewById(R.id.layout_category).performClick();
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertEquals(Arrays.asList("Groceries", "Fruits & Vegetables", "Fashion", "Bakery"), rows(categories));
        // Index 2 is "Fashion" in the category list just checked; choosing it hides the category
        // list and narrows the stores to the one fashion store.
        row(categories, 2).performClick();
        assertEquals(View.GONE, categories.getVisibility());
        waitFor(() -> stores.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Urban Threads", "urban-threads"), rows(stores));
        home.findViewById(R.id.btnViewAll).performClick();
        waitFor(() -> stores.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Fresh Market", "Urban Threads", "urban-threads"), rows(stores));
    }

    @Test
    public void theSliderTurnsWithItsDots() {
        AllStoreActivity home = home();
        AutoScrollViewPager slider = home.findViewById(R.id.viewPager);
        LinearLayout dots = home.findViewById(R.id.indicator);
        // The slider's adapter and its three dots appear only after the banners load, so both are
        // awaited before the page index is read.
        waitFor(() -> slider.getAdapter() != null && dots.getChildCount() == 3);
        assertEquals(0, slider.getCurrentItem());
        // Robolectric's main looper is paused, so advancing its clock by three seconds is what
        // runs the slider's pending auto turn, from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, slider.getCurrentItem());
        // The selected dot is recognised by its oval's fill colour: dot 1 must carry the primary
        // colour after the turn, and dot 0 must have lost it.
        int selected = home.getResources().getColor(R.color.primary);
        assertEquals(selected, ((GradientDrawable) dots.getChildAt(1).getBackground()).getColor().getDefaultColor());
        assertFalse(selected == ((GradientDrawable) dots.getChildAt(0).getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void theCountryLineOpensLocationAndBackTwiceExits() {
        AllStoreActivity home = home();
        home.findViewById(R.id.countryLayout).performClick();
        // getNextStartedActivity returns the intent the click tried to start.
        assertEquals(SelectDeliveryLocation.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The exit flag is a static field that outlives one activity, so it is reset here to make
        // the first back press below start from the not-yet-pressed state.
        ExitHandler.isExit = false;
        home.findViewById(R.id.layout_category).performClick();
        // With the category list open, the first back press only closes that list.
        home.onBackPressed();
        assertEquals(View.GONE, home.findViewById(R.id.categoryRecycler).getVisibility());
        home.onBackPressed();
        // The next back press warns with a toast and leaves the screen running; only a further
        // press right after finishes it.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void theMenuOpensTheGuestDrawerAlsoAfterComingBack() {
        // The activity is built through a controller rather than launch so that the test can later
        // drive it through stop and restart.
        ActivityController<AllStoreActivity> controller = Robolectric.buildActivity(AllStoreActivity.class).setup();
        AllStoreActivity home = controller.get();
        home.findViewById(R.id.imgMainMenu).performClick();
        // shows draws a frame each time, which moves the sliding drawer on; the poll ends once the
        // drawer's "Terms and conditions" entry is visible.
        waitFor(() -> shows(home, "Terms and conditions"));
        assertTrue(texts(home).containsAll(Arrays.asList("Guest", "Privacy policy", "Change language", "Rate us", "Login")));
        // A guest drawer offers Login and must not list the customer's profile entry.
        assertFalse(texts(home).contains("My profile"));
        click(home, "Terms and conditions");
        assertEquals(TermsConditionActivity.class.getName(), waitForStarted(home).getComponent().getClassName());
        // Choosing an entry starts its screen and also slides the drawer shut, which is polled the
        // same way it was polled open.
        waitFor(() -> !shows(home, "Terms and conditions"));

        // A full stop and restart cycle, after which the menu button must still open the drawer.
        controller.pause().stop().restart().start().resume();
        home.findViewById(R.id.imgMainMenu).performClick();
        waitFor(() -> shows(home, "Terms and conditions"));
    }

    @Test
    public void aCustomersCartIconOpensTheCartAndShowsTheBadge() throws Exception {
        // Logging in as a customer from the server data switches the screen to the customer mode,
        // where the cart icon shows a badge.
        loginAs("sara.haddad@example.com", "Sara@1234");
        // The cart count is stored before launch, so the badge must show it at startup without any
        // server answer.
        AppUtills.setPref(app, "CartData", "2");
        AllStoreActivity home = home();
        TextView badge = home.findViewById(R.id.txtStoreCart);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        home.findViewById(R.id.imgStoreCart).performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
