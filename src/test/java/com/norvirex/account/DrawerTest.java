/*
 * Drives the home screen's navigation drawer as a guest and as a logged-in customer. It reads the
 * drawer's rows and footer and clicks each one to see which screen or URI it starts. Both tests
 * call chooseLocation, then launch the home activity and open its drawer. The customer test logs
 * in before that launch, so the drawer is built with the session already present. Each click is
 * checked through waitForStarted on the home activity.
 */
package com.norvirex.account;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvirex.Activity.AllStoreActivity;
import com.norvirex.Activity.CartActivity;
import com.norvirex.Activity.LanguageActivity;
import com.norvirex.Activity.LoginActivity;
import com.norvirex.Activity.MyOrderActivity;
import com.norvirex.Activity.ProfileActivity;
import com.norvirex.Activity.TermsConditionActivity;
import com.norvirex.Activity.WishListActivity;
import com.norvirex.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class DrawerTest extends AccountTestCase {

    @Test
    public void guestSeesTheCommonItemsAndLogsInFromTheFooter() throws Exception {
        chooseLocation();
        AllStoreActivity home = launch(AllStoreActivity.class, new Intent());
        ViewGroup drawer = openDrawer(home);
        List<String> names = new ArrayList<>();
        // Rows are read in display order, so the comparison below fails on a reorder as well as on
        // a missing or extra item.
        for (View row : drawerRows(drawer)) names.add(text(row));
        assertEquals(Arrays.asList("Terms and conditions", "Privacy policy", "Change language", "Rate us"), names);
        TextView footer = find(drawer, R.id.txtLoged);
        assertEquals("Login", footer.getText().toString());
        // For a guest the footer reads Login, so this click should start the login screen rather
        // than a logout dialog.
        footer.performClick();
        assertEquals(LoginActivity.class.getName(), waitForStarted(home).getComponent().getClassName());
    }

    @Test
    public void customerSeesTheirItemsAndEachOpensItsScreen() throws Exception {
        chooseLocation();
        loginAs("sara.haddad@example.com", "Sara@1234");
        AllStoreActivity home = launch(AllStoreActivity.class, new Intent());
        ViewGroup drawer = openDrawer(home);
        assertEquals("Sara Haddad", ((TextView) find(drawer, R.id.txtUserName)).getText().toString());
        assertEquals("Logout", ((TextView) find(drawer, R.id.txtLoged)).getText().toString());
        // Each row label is paired with the activity it should start. The null target marks the
        // rate row, which is checked by its data URI instead.
        String[][] expected = {{"My profile", ProfileActivity.class.getName()}, {"My cart", CartActivity.class.getName()},
                {"My orders", MyOrderActivity.class.getName()}, {"My wishlist", WishListActivity.class.getName()},
                {"Terms and conditions", TermsConditionActivity.class.getName()}, {"Privacy policy", TermsConditionActivity.class.getName()},
                {"Change language", LanguageActivity.class.getName()}, {"Rate us", null}};
        List<View> rows = drawerRows(drawer);
        // Checking the count first keeps expected[i] in range inside the loop.
        assertEquals(expected.length, rows.size());
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(expected[i][0], text(rows.get(i)));
            rows.get(i).performClick();
            // Each click's intent is read before the next click, so the i-th result belongs to the
            // i-th row.
            Intent started = waitForStarted(home);
            if (expected[i][1] == null) {
                assertEquals("market://details?id=com.norvirex", started.getDataString());
            } else {
                assertEquals(expected[i][1], started.getComponent().getClassName());
            }
        }
        ((View) find(drawer, R.id.txtUserName).getParent()).performClick();
        assertEquals(ProfileActivity.class.getName(), waitForStarted(home).getComponent().getClassName());
    }
}
