package com.norvirex.Activity;

import android.os.Bundle;

import com.norvirex.R;

/**
 * The customer's profile screen.
 */
public class ProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        initBack(true);
    }
}
