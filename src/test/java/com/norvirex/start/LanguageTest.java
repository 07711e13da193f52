/*
 * Robolectric tests of the language screen in both of its roles. At first start, choosing Arabic
 * must save and apply the locale, after which the region list, its server requests and the home
 * labels follow in Arabic. Opened from the home drawer with the type "1", confirming returns to
 * the home screen instead of the location screen. The guest cart made before the switch must be
 * reused rather than created again.
 */
package com.norvirex.start;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.norvirex.Activity.AllStoreActivity;
import com.norvirex.Activity.LanguageActivity;
import com.norvirex.Activity.SelectDeliveryLocation;
import com.norvirex.Constants.SessionManager;
import com.norvirex.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choosing the language (LanguageActivity), at the first start and from the home drawer. */
public class LanguageTest extends Screens {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void arabicIsSavedAppliedAndTheNextScreensShowArabicLabelsAndRegions() {
        LanguageActivity language = chooseArabic();
        assertEquals("ar", SessionManager.getSavedLanguage(app));
        // The choice also changes the JVM default locale, not only the saved preference.
        assertEquals("ar", Locale.getDefault().getLanguage());
        Intent next = waitForStarted(language);
        assertEquals(SelectDeliveryLocation.class.getName(), next.getComponent().getClassName());

        SelectDeliveryLocation location = launch(SelectDeliveryLocation.class, next);
        // Region names come back in Arabic because the region request carries the Arabic store
        // code in its path, as the next check shows.
        assertEquals("عمان", rows((RecyclerView) location.findViewById(R.id.rvLocationDelivery)).get(0));
        assertTrue(server.requests.contains("GET /rest/ar/V1/norvirex/getArea"));
        assertTrue(shows(location, "اختر موقع التوصيل"));

        pickArea();
        AllStoreActivity home = launch(AllStoreActivity.class, new Intent(app, AllStoreActivity.class));
        // The home label must be the Arabic one after an area is saved.
        assertTrue(shows(home, "جميع المتاجر"));
    }

    @Test
    public void fromTheDrawerTheChoiceGoesBackHomeKeepingTheGuestCart() {
        pickArea();
        AllStoreActivity home = launch(AllStoreActivity.class, new Intent(app, AllStoreActivity.class));
        // The cart id is read only after the first home screen has obtained it, so it can be
        // compared once home is opened again.
        waitFor(() -> !SessionManager.getCartId(app).isEmpty());
        String cartId = SessionManager.getCartId(app);
        home.findViewById(R.id.imgMainMenu).performClick();
        waitFor(() -> shows(home, "Change language"));
        click(home, "Change language");
        Intent next = waitForStarted(home);
        // The drawer opens the language screen with type "1", which makes confirming lead back
        // home instead of to the location screen.
        assertEquals("1", next.getStringExtra("type"));

        LanguageActivity language = launch(LanguageActivity.class, next);
        // Confirming with nothing changed keeps English, the saved default.
        language.findViewById(R.id.btn_confirm).performClick();
        assertEquals("en", SessionManager.getSavedLanguage(app));
        next = waitForStarted(language);
        assertEquals(AllStoreActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(language.isFinishing());

        AllStoreActivity again = launch(AllStoreActivity.class, next);
        // Waiting for the first category row makes sure the new home screen finished its startup
        // loading, and settle then gives any late cart request half a second to reach the server.
        row((RecyclerView) again.findViewById(R.id.categoryRecycler), 0);
        settle();
        assertEquals(cartId, SessionManager.getCartId(app));
        // Exactly one guest cart creation across both home screens shows that the second one
        // reused the saved cart id.
        assertEquals(1, Collections.frequency(server.requests, "POST /rest/V1/guest-carts"));
    }
}
