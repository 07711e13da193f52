package com.norvirex.Activity;

import android.os.Bundle;

import com.norvirex.R;

/**
 * The customer's login screen.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initBack(true);
    }
}
