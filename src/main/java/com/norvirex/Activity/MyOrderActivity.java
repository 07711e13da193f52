package com.norvirex.Activity;

import android.os.Bundle;

import com.norvirex.R;

/**
 * The customer's list of orders.
 */
public class MyOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initBack(true);
    }
}
