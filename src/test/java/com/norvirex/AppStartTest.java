package com.norvirex;

import com.norvirex.Activity.SplashActivity;
import com.norvirex.view.BoldTextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertNotNull;

public class AppStartTest extends ShopServerTestCase {

    @Test
    public void launcherStartsSplashWithItsLayout() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull((BoldTextView) splash.findViewById(R.id.tv_version));
    }
}
