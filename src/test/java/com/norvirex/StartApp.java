package com.norvirex;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.norvirex.Activity.AllStoreActivity;
import com.norvirex.Activity.LanguageActivity;
import com.norvirex.Activity.SelectDeliveryLocation;
import com.norvirex.Activity.SelectSubDilveryLocationActivity;
import com.norvirex.Activity.SplashActivity;
import com.norvirex.Constants.SessionManager;
import com.norvirex.start.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the shop server replacement and the app's launcher activity in Robolectric against it,
 * then follows the app's own routing as a guest (splash, language, location, area, home), printing
 * each screen with its texts, and the requests the app made. Outside the test run:
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends Screens {

    @Test
    public void run() {
        System.out.println("Shop server replacement at " + server.baseUrl());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitForStarted(splash);
        show(splash);
        Activity language = show(launch(LanguageActivity.class, next));
        language.findViewById(R.id.btn_confirm).performClick();
        Activity location = launch(SelectDeliveryLocation.class, waitForStarted(language));
        row((RecyclerView) location.findViewById(R.id.rvLocationDelivery), 0).performClick();
        show(location);
        Activity area = launch(SelectSubDilveryLocationActivity.class, waitForStarted(location));
        row((RecyclerView) area.findViewById(R.id.subCategoryList), 0).performClick();
        show(area);
        Activity home = launch(AllStoreActivity.class, waitForStarted(area));
        row((RecyclerView) home.findViewById(R.id.storelistRecycler), 0);
        waitFor(() -> !SessionManager.getCartId(home).isEmpty());
        show(home);
        System.out.println("Guest cart: " + SessionManager.getCartId(home));
        System.out.println("Requests: " + server.requests);
    }

    private Activity show(Activity screen) {
        System.out.println(screen.getClass().getSimpleName() + ": " + String.join(" | ", texts(screen)));
        return screen;
    }
}
