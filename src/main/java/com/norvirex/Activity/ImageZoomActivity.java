/*
 * Shows a product's gallery images full screen in a swipeable pager with a dots indicator.
 * initIntentParam parses the product JSON and the starting index from the intent extras. init then
 * builds one image URL per media gallery entry by appending the entry's file path to a fixed base.
 * It passes the list to ImageZoomAdapter and opens the pager at that index.
 */
package com.norvirex.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.norvirex.Adapter.ImageZoomAdapter;
import com.norvirex.Modal.ProductDetailRes;
import com.norvirex.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

public class ImageZoomActivity extends BaseActivity {
    private ViewPager viewPager;
    private DotsIndicator indicator;
    private ProductDetailRes productDetailRes;
    private ImageZoomAdapter imageZoomAdapter;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        initBack(true);
        // This must run before init, which reads productDetailRes and position.
        initIntentParam();
        findViewById();
        init();

    }

    private void initIntentParam() {
        try {
            if (this.getIntent().getExtras() != null) {
                if (this.getIntent().getExtras().containsKey("productDetailRes")) {
                    String res = this.getIntent().getStringExtra("productDetailRes");
                    productDetailRes = new Gson().fromJson(res, ProductDetailRes.class);

                }

                if (this.getIntent().getExtras().containsKey("position")) {
                    // Without this extra, position stays 0 and the first image shows.
                    position = this.getIntent().getIntExtra("position", 0);
                }

            }
        } catch (Exception e) {
            // A parse failure is only printed, leaving productDetailRes as it was.
            e.printStackTrace();
        }

    }

    private void findViewById() {
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);

    }

    /**
     * Needs productDetailRes, its produltDetail and mediaGalleryEntries to be non-null, since all
     * three are read without checks.
     */
    private void init() {
        setTitleText(getString(R.string.app_name));

        imageZoomAdapter = new ImageZoomAdapter(getActivity());
        List<String> mediaName = new ArrayList<>();
        mediaName.clear();
        for (int i = 0; i < productDetailRes.produltDetail.mediaGalleryEntries.size(); i++) {
            mediaName.add("http://media.store.example/catalog/product/" + productDetailRes.produltDetail.mediaGalleryEntries.get(i).file);

        }
        imageZoomAdapter.addAll(mediaName);


        viewPager.setAdapter(imageZoomAdapter);
        // Set after the adapter so the index refers to the loaded list; for example position 2
        // with three entries opens the third image.
        viewPager.setCurrentItem(position);
        // Attached last so the indicator sees the adapter's pages and the chosen current item.
        indicator.setViewPager(viewPager);
    }
}
