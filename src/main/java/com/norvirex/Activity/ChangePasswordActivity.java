/*
 * Changes the user's password. The button runs isValidate, and only when every check passes does
 * changePassword send the trimmed current and new passwords in a PUT. A reply of "true" shows a
 * confirmation and closes the screen, any other reply shows a generic error, and a request error
 * is only logged.
 */
package com.norvirex.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.Logcat;

import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity {
    private EditText edtPassword, edtNewPassword, edtConfirmPassword;
    private Button btnSigin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // apiurl must exist before changePassword builds its URL from it.
        apiurl = new APIURL(this);
        initBack(true);
        findViewById();
        init();

    }

    private void findViewById() {
        edtPassword = findViewById(R.id.edtPassword);
        edtNewPassword = findViewById(R.id.edtNewPassword);
        edtConfirmPassword = findViewById(R.id.edtConfirmPassword);
        btnSigin = findViewById(R.id.btnSigin);
    }

    private void init() {
        setTitleText(getString(R.string.Change_Password));
        btnSigin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidate()) {
                    changePassword();

                }
            }
        });
    }

    public class ChangePasswordResHandler extends ApiResponseHandler {

        @Override
        public void onSuccess(String responseObj) {
            Logcat.e("changePassword", " >> " + responseObj);
            // Only the exact text "true", ignoring case, counts as success; any other body, JSON
            // included, gets the generic error toast.
            if (responseObj.equalsIgnoreCase("true")) {
                AppUtills.showToast(getActivity(), getString(R.string.password_change));
                finish();
            } else {
                AppUtills.showToast(getActivity(), getString(R.string.Something_went_wrong));
            }

        }

        @Override
        public void onError(String error) {
            Logcat.e("changePassword", "  : error >> " + error);
        }

    }

    public void changePassword() {
        try {
            // The confirmation field is checked in isValidate but not sent. An exception while
            // building the request is only printed, and nothing is shown to the user.
            JSONObject object = new JSONObject();
            object.put("currentPassword", edtPassword.getText().toString().trim());
            object.put("newPassword", edtNewPassword.getText().toString().trim());
            ApiRequstCall api = new ApiRequstCall(getActivity());
            api.callRequest(ApiRequstCall.PUT, apiurl.Change_Password, object, true, new
                    ChangePasswordResHandler());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: old password
     * present, new one at least 8 characters after trimming, accepted by
     * AppUtills.isValidPassword, then equal to the confirmation. For example, " abcdefg " trims to
     * 7 characters and fails the length check.
     */
    private boolean isValidate() {
        if (edtPassword.getText().toString().trim().length() <= 0) {
            AppUtills.showToast(getActivity(), getString(R.string.Enter_old_password));
            return false;
        } else if (edtNewPassword.getText().toString().trim().equals("") ||
                edtNewPassword.getText().toString().trim().length() < 8) {
            AppUtills.showToast(getActivity(), getString(R.string.password_length));
            return false;
        } else if (!AppUtills.isValidPassword(edtNewPassword.getText().toString().trim())) {
            AppUtills.showToastPassword(getActivity());
            return false;
        } else if (!edtNewPassword.getText().toString().trim().equals(edtConfirmPassword
                .getText().toString().trim())) {
            AppUtills.showToast(getActivity(), getString(R.string.Password_must_be_same));
            return false;
        }
        return true;
    }

}
