/*
 * Lets the user change first name, last name and email. onCreate binds the views, fills them from
 * the stored user data and wires the submit button. On submit the keyboard is hidden and the
 * fields are checked in order. Only if every check passes does editProfile send a PUT request to
 * the user detail endpoint. EditProfileResHandler receives the reply; on success it stores the raw
 * JSON under the "UserData" preference, returns RESULT_OK and closes the screen.
 */
package com.norvirex.Activity;

import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.norvirex.Modal.UserDataRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.Logcat;

import org.json.JSONObject;

public class EditProfileActivity extends BaseActivity {
    private UserDataRes userDataRes;
    private EditText edtFirstName, edtLastName, edtEmail;
    private Button btnSubmit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        apiurl = new APIURL(this);
        initBack(true);
        // Must run before init, because init attaches the listener to btnSubmit and setData writes
        // into the edit texts.
        findViewById();
        init();

    }

    private void findViewById() {
        edtFirstName = findViewById(R.id.edtFirstName);
        edtLastName = findViewById(R.id.edtLastName);
        edtEmail = findViewById(R.id.edtEmail);
        btnSubmit = findViewById(R.id.btnSubmit);
    }

    private void init() {

        setTitleText(getString(R.string.edit_profile));


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AppUtills.hideKeyBoard(getActivity(), btnSubmit);

                if (isValidate()) {
                    editProfile();
                }

            }
        });


        setData();


    }

    private void setData() {

        // The object returned here must be non-null, since its fields are read directly on the
        // next lines.
        userDataRes = AppUtills.getUserDataRes(getActivity());
        edtFirstName.setText(AppUtills.nullSafe(userDataRes.firstname));
        edtLastName.setText(AppUtills.nullSafe(userDataRes.lastname));
        edtEmail.setText(AppUtills.nullSafe(userDataRes.email));

    }


    /**
     * Builds a body of the form {"customer": {...}} from the trimmed field text. gender,
     * middlename and taxvat are sent as explicit JSON nulls rather than left out. If building the
     * JSON throws, the exception is only printed, so no request is sent and the user sees no
     * message.
     */
    public void editProfile() {
        try {
            JSONObject object = new JSONObject();
            JSONObject obj = new JSONObject();
            obj.put("email", edtEmail.getText().toString().trim());
            obj.put("firstname", edtFirstName.getText().toString().trim());
            obj.put("lastname", edtLastName.getText().toString().trim());
            obj.put("gender", JSONObject.NULL);
            obj.put("middlename", JSONObject.NULL);
            obj.put("taxvat", JSONObject.NULL);
            obj.put("websiteId", "1");
            object.put("customer", obj);
            Logcat.e("editProfile", " >> " + object.toString());
            // The call returns before the server answers; the outcome arrives later in
            // EditProfileResHandler.
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.PUT, apiurl.USERDETAIL, object, true, new EditProfileResHandler());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Checks run in order and stop at the first failure, which shows its own toast. For example, a
     * first name of "   " trims to length 0, so only the enterfirstname toast appears and the
     * other fields are not checked. The email must be non-empty and must match
     * Patterns.EMAIL_ADDRESS.
     */
    private boolean isValidate() {
        if (edtFirstName.getText().toString().trim().length() <= 0) {
            AppUtills.showToast(getActivity(), getString(R.string.enterfirstname));
            return false;
        }
        if (edtLastName.getText().toString().trim().length() <= 0) {
            AppUtills.showToast(getActivity(), getString(R.string.enterlastname));
            return false;
        }

        if (edtEmail.getText().toString().trim().length() <= 0) {
            AppUtills.showToast(getActivity(), getString(R.string.enteremail));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(edtEmail.getText().toString().trim()).matches()) {
            AppUtills.showToast(getActivity(), getString(R.string.valid_email));
            return false;
        }


        return true;
    }


    public class EditProfileResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(String json) {
            Logcat.e("editProfile", " >> " + json);
            UserDataRes userDataRes = new Gson().fromJson(json, UserDataRes.class);
            if (userDataRes != null) {
                try {
                    if (userDataRes.message == null) {
                        AppUtills.setPref(getActivity(), "UserData", json);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        AppUtills.showToast(getActivity(), userDataRes.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onError(String message) {

            Logcat.e("editProfile", "  : error >> " + message);
        }
    }
}
