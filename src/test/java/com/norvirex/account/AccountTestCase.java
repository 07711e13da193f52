/*
 * The static helpers read views by walking the whole tree through all. rows forces a fixed-size
 * layout so a RecyclerView's holders exist without a window. openDrawer and chooseLocation prepare
 * state through the app's own click handler and the shop server's replies.
 */
package com.norvirex.account;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvirex.Activity.AllStoreActivity;
import com.norvirex.R;
import com.norvirex.ShopServerTestCase;
import com.norvirex.Utils.AppUtills;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the account tests: the state the location screens leave, the drawer, views. */
abstract class AccountTestCase extends ShopServerTestCase {

    /** What the location screens save: Amman / Abdoun, and the city and zone lists. */
    void chooseLocation() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        pickArea();
        // The city list is fetched without a region and the zone list for region 1, which matches
        // the region id pickArea saved.
        AppUtills.setPref(app, "userCity", AppUtills.getJsonString("DeliveryLocation", call("GET", "norvirex/getArea", null, null)));
        AppUtills.setPref(app, "Zone", AppUtills.getJsonString("SubDilveryLocation", call("GET", "norvirex/getSubArea/1", null, null)));
    }

    /** The home screen, with its drawer opened through the menu icon; returns the open drawer. */
    ViewGroup openDrawer(AllStoreActivity home) {
        home.findViewById(R.id.imgMainMenu).performClick();
        // Runs 60 steps of 16 ms, about a second of clock. Calling computeScroll on every view
        // advances the drawer's slide, which a draw pass would otherwise drive.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            for (View v : all(home.getWindow().getDecorView())) v.computeScroll();
        }
        for (View v : all(home.getWindow().getDecorView())) {
            if (v instanceof DrawerLayout) {
                DrawerLayout d = (DrawerLayout) v;
                // Child 0 of a DrawerLayout is its content, so drawers are searched from index 1,
                // and the first open one is returned.
                for (int i = 1; i < d.getChildCount(); i++) if (d.isDrawerOpen(d.getChildAt(i))) return (ViewGroup) d.getChildAt(i);
            }
        }
        throw new AssertionError("the drawer did not open");
    }

    /** The rows of the open drawer's list. */
    List<View> drawerRows(ViewGroup drawer) {
        return rows(find(drawer, R.id.material_drawer_recycler_view));
    }

    /** The rows of a list, after a layout pass. */
    static List<View> rows(RecyclerView rv) {
        // An exact 700×3000 layout makes holders only for the items that fit, so each item must
        // lie within that box for its holder to be found.
        rv.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 700, 3000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) rows.add(rv.findViewHolderForAdapterPosition(i).itemView);
        return rows;
    }

    static String text(View row) {
        return ((TextView) row.findViewById(R.id.material_drawer_name)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, int id) {
        // Searches depth-first with the root included; the first match wins, and null means no
        // view has the id.
        for (View v : all(root)) if (v.getId() == id) return (T) v;
        return null;
    }

    /**
     * Pre-order: the root first, then each child's subtree in child order.
     */
    static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String str(Activity a, int id) {
        return a.getString(id);
    }
}
