package com.norvirex;

import android.content.Intent;

import com.norvirex.Activity.LanguageActivity;
import com.norvirex.Activity.SplashActivity;
import com.norvirex.view.BoldTextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class AppStartTest extends ShopServerTestCase {

    @Test
    public void launcherStartsSplashWithItsLayout() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull((BoldTextView) splash.findViewById(R.id.tv_version));
    }

    @Test
    public void customerWithAnAreaGoesHome() throws Exception {
        loginAs("sara.haddad@example.com", "Sara@1234");
        com.norvirex.Constants.SessionManager.setSelectCountryAreaId(org.robolectric.RuntimeEnvironment.getApplication(), "11");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(com.norvirex.Activity.AllStoreActivity.class.getName(), waitForStarted(splash).getComponent().getClassName());
    }

    @Test
    public void guestGoesOnToLanguage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitForStarted(splash);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0", next.getStringExtra("type"));
    }
}
