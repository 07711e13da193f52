/*
 * Shows a search screen with two tabs, product and store, each a SearchFragment of the matching
 * FragType, paged in a ViewPager tied to a TabLayout. onCreate sets the layout, back button and
 * cart, reads the intent and looks up the views before building the pager, which needs those views
 * already found.
 */
package com.norvirex.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.norvirex.Fragment.SearchFragment;
import com.norvirex.R;
import com.norvirex.Utils.EnumID;

public class SearchActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ScreenSlidePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitty_search);

        initBack(true);
        initCart(true);
        initIntentParam();
        findViewById();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initCart runs again on every resume, not only at creation.
        initCart(true);
    }

    private void initIntentParam() {
        try {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                if (b.containsKey("isCheckOut")) {

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewById() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    private void init() {
        setTitleText(getString(R.string.search));

        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());

        // The offscreen limit equals the tab count, two, so both fragments are kept alive while
        // swiping between tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {

        /**
         * The array length sets the page count, so its order must match the positions handled in
         * getItem.
         */
        private String tabTitles[] = new String[]{getString(R.string.product), getString(R.string.store)};

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A plain empty Fragment is returned for any position other than 0 or 1.
            Fragment fragment = new Fragment();
            switch (position) {
                case 0:
                    fragment = SearchFragment.newInstance(EnumID.FragType.PRODUCT);
                    break;
                case 1:
                    fragment = SearchFragment.newInstance(EnumID.FragType.STORE);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
