/*
 * Sends a password-reset request for an entered email address. The reset button validates the
 * email. forgotAsync then shows a progress dialog and posts the body from buildJsonObject through
 * RESTInteraction on a background thread. onPostExecute picks one of three toasts from the reply
 * text. The literal "true" means success and closes the screen, any other non-empty text is
 * treated as a wrong email, and an empty string marks a failed request.
 */
package com.norvirex.Activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.norvirex.Constants.SessionManager;
import com.norvirex.R;
import com.norvirex.Rest.RESTInteraction;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.Logcat;
import com.norvirex.view.BoldButton;
import com.norvirex.view.RegularEditText;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordActivity extends BaseActivity {
    private RESTInteraction restInteraction;
    private RegularEditText email;
    private BoldButton resetPassword;


    private ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        apiurl = new APIURL(this);
        init();
        clicklistener();

    }

    private void init() {
        restInteraction = RESTInteraction.getInstance(this);

        email = findViewById(R.id.email);
        resetPassword = findViewById(R.id.resetPassword);

        img_back = findViewById(R.id.img_back);
        // With Arabic saved, the _right arrow drawable is used in place of the default one.
        if (SessionManager.getSavedLanguage(getActivity()).equalsIgnoreCase("ar")) {
            img_back.setImageResource(R.drawable.arrow_yellow_right);
        } else {
            img_back.setImageResource(R.drawable.arrow_yellow);
        }

    }

    private void clicklistener() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before the screen closes.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                finish();
            }
        });
        resetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidate()) {
                    new forgotAsync().execute();
                }
            }
        });
    }

    /**
     * Each key is new to the object, so accumulate stores the plain value just as put would, not
     * an array.
     */
    public JSONObject buildJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.accumulate("email", email.getText().toString().trim());
        jsonObject.accumulate("template", "email_reset");
        jsonObject.accumulate("websiteId", "1");
        return jsonObject;
    }

    private class forgotAsync extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // An IOException or JSONException falls through to the empty-string return, which
                // onPostExecute reports with the register_error toast.
                return restInteraction.HttpPostPut(apiurl.FORGOTPASSWORD, buildJsonObject());
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dissmissProgressDialog();
            if (!s.equals("")) {
                Logcat.e("forgotPassword", " >> " + s);
                // Only the exact text "true" counts as success; for example "True" or " true"
                // takes the wrongemail branch.
                if (s.equals("true")) {
                    Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.passwordmessage), Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(ForgotPasswordActivity.this, getResources().getString(R.string.wrongemail), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(ForgotPasswordActivity.this, getString(R.string.register_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * An empty trimmed email shows enteremail, and a non-empty one that fails
     * Patterns.EMAIL_ADDRESS shows valid_email. Either case returns false.
     */
    private boolean isValidate() {
        if (email.getText().toString().trim().length() <= 0) {
            AppUtills.showToast(getActivity(), getString(R.string.enteremail));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString().trim()).matches()) {
            AppUtills.showToast(getActivity(), getString(R.string.valid_email));
            return false;
        }

        return true;
    }
}
