/*
 * Shows either the terms and conditions or the privacy policy, chosen by the cmsType extra. init()
 * sets the title and endpoint from that choice, and getCMSTypeAPI then requests it. The handler
 * parses the "CMSTypeAPInRes" part of the reply into the matching type and passes its first entry
 * to setData, which writes the title and the HTML content. Because cmsType picks both the URL and
 * the parse type, the two match.
 */
package com.norvirex.Activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvirex.Modal.PrivacyPolicyRes;
import com.norvirex.Modal.TermsConditionRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.EnumID;
import com.norvirex.Utils.Logcat;

public class TermsConditionActivity extends BaseActivity {

    private TextView txtTitle;
    private TextView txtTermsCondition;
    private EnumID.DrawerType cmsType;
    /**
     * Endpoint chosen by init() and read by getCMSTypeAPI, so init() must set it first.
     */
    String apiUrl="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition);
        apiurl = new APIURL(getActivity());
        initBack(true);
        initCart(true);
        initIntentParam();
        findViewByID();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initCart(true);
    }


    private void initIntentParam() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("cmsType")) {
                cmsType = (EnumID.DrawerType) getIntent().getSerializableExtra("cmsType");
            }
        }
    }
    private void findViewByID() {
        txtTitle = findViewById(R.id.txtTitle);
        txtTermsCondition = findViewById(R.id.txtTermsCondition);
    }

    private void init() {
        // Only DrawerType.Terms_and_condition selects the terms. Any other value, including null
        // when the extra is missing, shows the privacy policy.
        if(cmsType==EnumID.DrawerType.Terms_and_condition){
            setTitleText(getString(R.string.Terms_and_conditions));
            apiUrl = apiurl.TERMS_CONDITIONS;
        }else{
            setTitleText(getString(R.string.Privacy_policy));
            apiUrl = apiurl.PRIVACY_POLICY;
        }
        getCMSTypeAPI();
    }
    public void getCMSTypeAPI() {
        try {
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.GET, apiUrl, null, true, new CMSTypeAPInResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class CMSTypeAPInResHandler extends ApiResponseHandler {

        @Override
        public void onSuccess(String response) {
           String  termsCondition = AppUtills.getJsonString("CMSTypeAPInRes", response);
            Logcat.e("getTermsCondition", " >> " + termsCondition);
            if(cmsType==EnumID.DrawerType.Terms_and_condition){
                try {
                    Gson gson = new Gson();
                    TermsConditionRes res = gson.fromJson(termsCondition, TermsConditionRes.class);

                    if (res != null) {
                        // Only the first entry is shown. An empty list throws, the exception is
                        // caught, and the text views stay unset.
                        setData(res.termsCondition.get(0),null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    Gson gson = new Gson();
                    PrivacyPolicyRes res = gson.fromJson(termsCondition, PrivacyPolicyRes.class);
                    if (res != null) {
                      // The privacy reply passes its first entry in the second argument, with null
                      // for the terms slot.
                      setData(null,res.getPrivacyPolicy.get(0));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(String error) {
            Logcat.e("getTermsCondition", "  : error >> " + error);
        }

    }

    /**
     * Expects exactly one argument to be non-null, and a non-null termsRes is used first. Titles
     * pass through nullSafe, while content goes straight to Html.fromHtml.
     */
    private void setData(TermsConditionRes.CMSTypeAPInRes termsRes, PrivacyPolicyRes.CMSTypeAPInRes privacyRes) {
        if(termsRes!=null){
            txtTitle.setText(AppUtills.nullSafe(termsRes.title));
            // From Android N on, the flag-taking fromHtml is called with FROM_HTML_MODE_LEGACY;
            // older versions have only the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                txtTermsCondition.setText(Html.fromHtml(termsRes.content,Html.FROM_HTML_MODE_LEGACY));
            else
                txtTermsCondition.setText(Html.fromHtml(termsRes.content));
        }else{
            txtTitle.setText(AppUtills.nullSafe(privacyRes.title));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                txtTermsCondition.setText(Html.fromHtml(privacyRes.content,Html.FROM_HTML_MODE_LEGACY));
            else
                txtTermsCondition.setText(Html.fromHtml(privacyRes.content));
        }
    }
}
