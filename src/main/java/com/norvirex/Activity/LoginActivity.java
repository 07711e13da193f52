/*
 * Signs a customer in with email and password, then chains two requests. A tap on login hides the
 * keyboard and runs isValidate; only if it passes does login() post the trimmed credentials. A
 * token reply is stored before the merge-carts request is sent with the previously saved cart id,
 * and the merge reply leads on to getUserDataCall. Every request failure only logs, so the screen
 * stays open with no message. The forgot-password text opens ForgotPasswordActivity.
 */
package com.norvirex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvirex.Constants.SessionManager;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.Logcat;

import org.json.JSONObject;

/**
 * The customer's login screen. A token reply is saved, the guest cart is merged into the
 * customer's, and getUserDataCall saves the customer and closes this screen.
 */
public class LoginActivity extends BaseActivity {
    private EditText edtEmail, edtPassword;
    private Button btnLogin;
    private TextView txtForgotPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // apiurl must be set here, before any tap can reach login(), which reads apiurl.LOGIN and
        // apiurl.mergeCarts.
        apiurl = new APIURL(this);
        initBack(true);
        setTitleText(getString(R.string.Login));
        edtEmail = findViewById(R.id.edtEmail);
        edtPassword = findViewById(R.id.edtPassword);
        btnLogin = findViewById(R.id.btnLogin);
        txtForgotPassword = findViewById(R.id.txtForgotPassword);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden on every tap, even when validation then fails.
                AppUtills.hideKeyBoard(getActivity(), btnLogin);
                if (isValidate()) {
                    login();
                }
            }
        });
        txtForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ForgotPasswordActivity.class));
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure, each showing its own toast: empty
     * email, an email not matching Patterns.EMAIL_ADDRESS, then an empty password. Both fields are
     * trimmed, so a password of only spaces counts as empty.
     */
    private boolean isValidate() {
        String email = edtEmail.getText().toString().trim();
        if (email.length() <= 0) {
            AppUtills.showToast(getActivity(), getString(R.string.enteremail));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            AppUtills.showToast(getActivity(), getString(R.string.valid_email));
            return false;
        } else if (edtPassword.getText().toString().trim().length() <= 0) {
            AppUtills.showToast(getActivity(), getString(R.string.Enter_old_password));
            return false;
        }
        return true;
    }

    private void login() {
        try {
            JSONObject object = new JSONObject();
            object.put("username", edtEmail.getText().toString().trim());
            object.put("password", edtPassword.getText().toString().trim());
            // An exception while building the body or sending the request is only printed, so the
            // tap can end with no feedback.
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.POST, apiurl.LOGIN, object, true, new LoginResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is the quoted token; any other body is an error object whose message is shown.
     */
    private class LoginResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(String response) {
            Logcat.e("login", " >> " + response);
            try {
                // A reply starting with a quote is taken as the token, and every quote character
                // is removed, so "\"abc\"" is saved as abc.
                if (response.startsWith("\"")) {
                    SessionManager.setUserToken(getActivity(), response.replaceAll("\"", ""));
                    // The token is saved before this request is built, and the cart id read here
                    // is the one saved before login.
                    new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.POST,
                            apiurl.mergeCarts(SessionManager.getCartId(getActivity())), null, true, new MergeCartsResHandler());
                } else {
                    // If the body is not JSON or has no "message" key, getString throws, the catch
                    // prints it, and no toast is shown.
                    AppUtills.showToast(getActivity(), new JSONObject(response).getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String error) {
            Logcat.e("login", "  : error >> " + error);
        }
    }

    /**
     * The reply is the customer's quoted cart id, which now holds the guest's items.
     */
    private class MergeCartsResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(String response) {
            Logcat.e("mergeCarts", " >> " + response);
            // Only a reply beginning with a quote replaces the saved cart id; any other body
            // leaves the old id in place.
            if (response.startsWith("\"")) {
                SessionManager.setCartId(getActivity(), response);
            }
            // getUserDataCall runs whether or not the cart id was replaced. A failed merge reaches
            // onError instead, which only logs, so the user stays on this screen.
            getUserDataCall();
        }

        @Override
        public void onError(String error) {
            Logcat.e("mergeCarts", "  : error >> " + error);
        }
    }
}
