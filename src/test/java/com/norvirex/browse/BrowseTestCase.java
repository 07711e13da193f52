package com.norvirex.browse;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvirex.Constants.SessionManager;
import com.norvirex.ShopServerTestCase;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The browse jobs start from the home screen of a customer or guest who has picked Amman / Abdoun.
 */
public abstract class BrowseTestCase extends ShopServerTestCase {

    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void pickArea() {
        SessionManager.setSelectCountryNameId(app, "1");
        SessionManager.setSelectCountryName(app, "Amman");
        SessionManager.setSelectCountryAreaId(app, "11");
        SessionManager.setSelectCountryAreaName(app, "Abdoun");
    }

    /** The view of row i, after a layout pass that binds every row (nested lists included). */
    protected static View row(RecyclerView list, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }
}
