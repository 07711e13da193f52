/*
 * Shows the saved customer's name and email, with links to edit the profile, change the password
 * and manage addresses. setData reads the stored user record at creation. It runs again only when
 * EditProfileActivity returns RESULT_OK for request 101.
 */
package com.norvirex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.norvirex.Modal.UserDataRes;
import com.norvirex.R;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.EnumID;
import com.norvirex.Utils.GoToActivity;

/**
 * The customer's profile screen: the saved customer's name and email, and the ways to edit the
 * profile, change the password and manage addresses.
 */
public class ProfileActivity extends BaseActivity {
    private TextView txtName, txtEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        initBack(true);
        setTitleText(getString(R.string.My_Profile));
        txtName = findViewById(R.id.txtName);
        txtEmail = findViewById(R.id.txtEmail);

        findViewById(R.id.txtEditProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 101 has to match the check in onActivityResult, or the name and
                // email will not refresh.
                startActivityForResult(new Intent(getActivity(), EditProfileActivity.class), 101);
            }
        });
        findViewById(R.id.txtChangePassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Password change and the address list open through the same drawer-type routing,
                // not by direct intents.
                GoToActivity.openActivity(getActivity(), EnumID.DrawerType.Change_Password);
            }
        });
        findViewById(R.id.txtAddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToActivity.openActivity(getActivity(), EnumID.DrawerType.Address);
            }
        });
        setData();
    }

    private void setData() {
        UserDataRes userDataRes = AppUtills.getUserDataRes(getActivity());
        // With no saved user record, both fields keep their layout text.
        if (userDataRes != null) {
            // Each name part goes through nullSafe before toInitCap, and the two parts are joined
            // by a single space.
            txtName.setText(AppUtills.toInitCap(AppUtills.nullSafe(userDataRes.firstname)) + " " + AppUtills.toInitCap(AppUtills.nullSafe(userDataRes.lastname)));
            txtEmail.setText(AppUtills.nullSafe(userDataRes.email));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EditProfileActivity saves the new customer before it returns RESULT_OK.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // Any other result, or a cancelled edit, leaves the shown name and email as they were.
            setData();
        }
    }
}
