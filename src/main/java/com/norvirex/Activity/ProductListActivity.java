package com.norvirex.Activity;

import android.os.Bundle;

import com.norvirex.R;

/**
 * The products of a store's category.
 */
public class ProductListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        initBack(true);
    }
}
