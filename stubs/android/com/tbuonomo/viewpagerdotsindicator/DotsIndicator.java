/*
 * Stand-in for the ViewPager dots indicator library (com.tbuonomo.viewpagerdotsindicator), of
 * which no android.support flavour is served: a row of round dots, one per page of the ViewPager
 * given to setViewPager, the current page's dot in the selected colour. Only the members the app
 * calls are here.
 */
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class DotsIndicator extends LinearLayout {

    private static final int DOT_SIZE_DP = 8;

    private ViewPager viewPager;
    private int pointsColor = Color.LTGRAY;
    private int selectedPointColor = Color.DKGRAY;

    public DotsIndicator(Context context) {
        this(context, null);
    }

    /**
     * Only LinearLayout reads the attributes here; the library's own dot attributes in layout XML
     * (colours, size, spacing) are ignored, so dots stay 8dp, light and dark grey until the
     * setters run, unlike the library, which applies them.
     */
    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setPointsColor(int color) {
        pointsColor = color;
        refreshDots();
    }

    public void setSelectedPointColor(int color) {
        selectedPointColor = color;
        refreshDots();
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshDots();
            }
        });
        refreshDots();
    }

    private void refreshDots() {
        if (viewPager == null) {
            return;
        }
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        int size = Math.round(DOT_SIZE_DP * getResources().getDisplayMetrics().density);
        while (getChildCount() < count) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == viewPager.getCurrentItem() ? selectedPointColor : pointsColor);
            getChildAt(i).setBackground(shape);
        }
    }
}
