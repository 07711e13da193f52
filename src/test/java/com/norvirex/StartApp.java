package com.norvirex;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.norvirex.Activity.AllStoreActivity;
import com.norvirex.Activity.LanguageActivity;
import com.norvirex.Activity.SelectDeliveryLocation;
import com.norvirex.Activity.SelectSubDilveryLocationActivity;
import com.norvirex.Activity.SplashActivity;
import com.norvirex.start.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as a user does, against the shop server replacement, and follows its screens as a
 * guest: splash, language, location, area, home. Prints each screen and its texts. Not part of the
 * test run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends Screens {

    @Test
    public void run() {
        System.out.println("shop server replacement at " + server.baseUrl());
        Activity splash = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Activity language = show(launch(LanguageActivity.class, waitForStarted(splash)));
        language.findViewById(R.id.btn_confirm).performClick();
        Activity location = launch(SelectDeliveryLocation.class, waitForStarted(language));
        row((RecyclerView) location.findViewById(R.id.rvLocationDelivery), 0).performClick();
        show(location);
        Activity area = launch(SelectSubDilveryLocationActivity.class, waitForStarted(location));
        row((RecyclerView) area.findViewById(R.id.subCategoryList), 0).performClick();
        show(area);
        Activity home = launch(AllStoreActivity.class, waitForStarted(area));
        row((RecyclerView) home.findViewById(R.id.storelistRecycler), 0);
        show(home);
    }

    private Activity show(Activity screen) {
        System.out.println(screen.getClass().getSimpleName() + ": " + String.join(" | ", texts(screen)));
        return screen;
    }
}
