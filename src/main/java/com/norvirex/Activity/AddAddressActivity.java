/*
 * Shows a form for entering a delivery address and posts it to the customer address endpoint,
 * either as a new address or, when opened with an address to edit, with that address's id. Intent
 * extras are read first, then views are bound, then init sets up the city and zone pickers for the
 * mode, wires the submit button and prefills the fields through setAddressData. Submitting runs
 * isValidate and then addAddress. Its response handler shows a message and, on a reply without a
 * message, sets RESULT_OK and finishes so the caller can reload its list. In checkout mode the
 * name and country rows are hidden, and city and zone come from the stored session selection
 * instead of the pickers.
 */
package com.norvirex.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.norvirex.Constants.SessionManager;
import com.norvirex.Dialog.SingleMultiSelectDialog;
import com.norvirex.Modal.AddAddressRes;
import com.norvirex.Modal.DataObject;
import com.norvirex.Modal.DeliveryLocationRes;
import com.norvirex.Modal.SubDeliveryLocationRes;
import com.norvirex.Modal.UserDataRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.Logcat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity {
    /**
     * Display lists for the city and zone pickers, rebuilt in init from the stored delivery
     * locations in the saved language; they stay empty in checkout mode.
     */
    private List<DataObject> newCityDataList = new ArrayList();
    private List<DataObject> newZoneDataList = new ArrayList();
    private EditText edtFirstName, edtLastName, edtPhoneNumber, edtCountry, edtBuildingNumber, edtStreetAddress, edtCity, edtZone;
    private LinearLayout llFirstName, llLastName, llCountry;
    private Button btnUpdate;
    private DeliveryLocationRes cityDataList;
    private SubDeliveryLocationRes zoneDataList;
    private UserDataRes userDataRes;
    /**
     * isCheckOut switches the form to the checkout layout; EditAddress makes setAddressData
     * prefill from userAddress and makes addAddress include its id.
     */
    private Boolean isCheckOut = false, EditAddress = false;
    /**
     * Address parsed from the Address_Data JSON extra; it is only set when that extra is present.
     */
    private UserDataRes.Address userAddress;
    int AddressPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        apiurl = new APIURL(this);

        initBack(true);
        initCart(true);
        // Order matters: the extras must be read before init, which branches on isCheckOut and
        // EditAddress, and the views must be bound before init touches them.
        initIntentParam();
        findViewById();
        init();
    }

    private void initIntentParam() {
        // Each extra is read only when its key is present, so missing extras leave the defaults
        // (false, null, 0). An exception is caught for the whole block, so a bad Address_Data
        // string also skips the extras read after it.
        try {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("isCheckOut")) {
                    isCheckOut = getIntent().getBooleanExtra("isCheckOut", false);
                }
                if(getIntent().getExtras().containsKey("Address_Data")){
                    String addrData = getIntent().getStringExtra("Address_Data");
                    userAddress = new Gson().fromJson(addrData, UserDataRes.Address.class);
                }
                if(getIntent().getExtras().containsKey("AddressPosition")){
                    AddressPosition = getIntent().getIntExtra("AddressPosition",0);
                }
                if(getIntent().getExtras().containsKey("EditAddress")){
                    EditAddress = getIntent().getBooleanExtra("EditAddress",false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewById() {
        llFirstName = findViewById(R.id.llFirstName);
        llLastName = findViewById(R.id.llLastName);
        llCountry = findViewById(R.id.llCountry);

        btnUpdate = findViewById(R.id.btnUpdate);

        edtFirstName = findViewById(R.id.edtFirstName);
        edtLastName = findViewById(R.id.edtLastName);
        edtPhoneNumber = findViewById(R.id.edtPhoneNumber);
        edtCountry = findViewById(R.id.edtCountry);
        edtBuildingNumber = findViewById(R.id.edtBuildingNumber);
        edtStreetAddress = findViewById(R.id.edtStreetAddress);
        edtCity = findViewById(R.id.edtCity);
        edtZone = findViewById(R.id.edtZone);

    }

    private void init() {
        setTitleText(getString(R.string.Address));
        // Checkout mode hides the name and country rows and disables taps on city and zone; the
        // click listeners below also check isCheckOut, so no picker opens in this mode.
        if (isCheckOut) {
            llFirstName.setVisibility(View.GONE);
            llLastName.setVisibility(View.GONE);
            llCountry.setVisibility(View.GONE);
            edtCity.setClickable(false);
            edtZone.setClickable(false);
        } else {
            // Each stored delivery location becomes one picker entry, named in Arabic when the
            // saved language is "ar" and by its default name otherwise. The list is cleared first
            // so a second run does not add duplicates.
            cityDataList = AppUtills.getCitiDataList(getActivity());
            newCityDataList.clear();
            for(int i = 0; i < cityDataList.deliveryLocation.size(); i++){
                if(SessionManager.getSavedLanguage(getActivity()).equals("ar")){
                    newCityDataList.add(new DataObject(cityDataList.deliveryLocation.get(i).defaultNameAr, ""));
                }else{
                    newCityDataList.add(new DataObject(cityDataList.deliveryLocation.get(i).defaultName, ""));
                }

            }

            zoneDataList = AppUtills.getZoneList(getActivity());
            newZoneDataList.clear();
            // Zone entries are built the same way from the stored sub-delivery locations.
            for(int i1 = 0; i1 < zoneDataList.subDilveryLocation.size(); i1++){
                if(SessionManager.getSavedLanguage(getActivity()).equals("ar")){
                    newZoneDataList.add(new DataObject(zoneDataList.subDilveryLocation.get(i1).defaultNameAr, ""));
                }else{
                    newZoneDataList.add(new DataObject(zoneDataList.subDilveryLocation.get(i1).defaultName, ""));
                }
            }

            edtCity.setClickable(true);
            edtZone.setClickable(true);
        }

        edtCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isCheckOut) {
                    // Single-select picker over the city entries. onDone writes the value of the
                    // first chosen entry into the field, and onClear does nothing, so the current
                    // text stays.
                    new SingleMultiSelectDialog().showDialog(getActivity(), getString(R.string.select_city), newCityDataList, true, false, true, new SingleMultiSelectDialog.callBack() {
                        @Override
                        public void onDone(List<DataObject> dataList) {
                            edtCity.setText(dataList.get(0).value);
                        }

                        @Override
                        public void onClear() {
                        }
                    });
                }

            }
        });

        edtZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isCheckOut) {
                    // Same picker flow as the city field, over the zone entries; addAddress later
                    // sends the zone text as the postcode.
                    new SingleMultiSelectDialog().showDialog(getActivity(), getString(R.string.select_zone), newZoneDataList, true, false, true, new SingleMultiSelectDialog.callBack() {
                        @Override
                        public void onDone(List<DataObject> dataList) {
                            edtZone.setText(dataList.get(0).value);
                        }

                        @Override
                        public void onClear() {
                        }
                    });
                }

            }
        });


        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless every field passes isValidate, which shows a toast for
                // the first failing field.
                if (isValidate()) {
                    addAddress();
                }
            }
        });

        // The country is fixed: the text is shown to the user, while the tag is what addAddress
        // sends as country_id.
        edtCountry.setText("JORDAN");
        edtCountry.setTag("JO");
        setAddressData();
    }

    /**
     * Prefills the form. In normal mode it fills fields only when editing, from userAddress. In
     * checkout mode it fills the names from the stored user data and city and zone from the
     * session's selected country and area names. Every stored value goes through nullSafe before
     * it is shown.
     */
    public void setAddressData() {
        if (!isCheckOut) {
            if(EditAddress){
                edtFirstName.setText(AppUtills.nullSafe(userAddress.firstname));
                edtLastName.setText(AppUtills.nullSafe(userAddress.lastname));
                edtPhoneNumber.setText(AppUtills.nullSafe(userAddress.telephone));
                edtZone.setText(AppUtills.nullSafe(userAddress.postcode));
                edtCity.setText(AppUtills.nullSafe(userAddress.city));
                // Only the first two street lines are shown: index 0 goes to the building number
                // and index 1 to the street address. A street with three lines loses its third
                // line in the form.
                for(int i=0;i<userAddress.street.size();i++){
                    if(i==0){
                        edtBuildingNumber.setText(AppUtills.nullSafe(userAddress.street.get(i)));
                    }else if(i==1){
                        edtStreetAddress.setText(AppUtills.nullSafe(userAddress.street.get(i)));
                    }
                }
                edtCountry.setText("JORDAN");
                edtCountry.setTag("JO");
            }
        } else {
            userDataRes = AppUtills.getUserDataRes(getActivity());
            edtFirstName.setText(AppUtills.nullSafe(userDataRes.firstname));
            edtLastName.setText(AppUtills.nullSafe(userDataRes.lastname));
            edtZone.setText(AppUtills.nullSafe(SessionManager.getSelectCountryAreaName(getActivity())));
            edtCity.setText(AppUtills.nullSafe(SessionManager.getSelectCountryName(getActivity())));
            edtCountry.setText("Jordan");
            edtCountry.setTag("JO");
        }

    }

    /**
     * Builds the request body from the form. The region fields come from the session's selected
     * country name and id, street is a two-element array of building number then street address,
     * and both default flags are true, so the posted address becomes the default for shipping and
     * billing.
     */
    public void addAddress() {
        try {

            JSONObject param = new JSONObject();
            JSONObject region = new JSONObject();
            region.put("region_code", SessionManager.getSelectCountryName(getActivity()));
            region.put("region_id", SessionManager.getSelectCountryNameId(getActivity()));
            region.put("region", SessionManager.getSelectCountryName(getActivity()));
            if(EditAddress){
                // Including the id is what separates an edit from a new address on the same
                // endpoint.
                param.put("id",userAddress.id);
            }
            JSONArray streetArray = new JSONArray();
            streetArray.put(edtBuildingNumber.getText().toString().trim());
            streetArray.put(edtStreetAddress.getText().toString().trim());

            param.put("region", region);
            param.put("country_id", edtCountry.getTag().toString().trim());
            param.put("street", streetArray);
            param.put("telephone", edtPhoneNumber.getText().toString().trim());
            param.put("postcode", edtZone.getText().toString().trim());
            param.put("city", edtCity.getText().toString().trim());
            param.put("firstname", edtFirstName.getText().toString().trim());
            param.put("lastname", edtLastName.getText().toString().trim());
            param.put("default_shipping", true);
            param.put("default_billing", true);

            // JSON errors while building the body are caught below, so a failure only prints the
            // stack trace and no request is sent.
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.POST, apiurl.ADD_CUSTOMER_ADDRESS, param, true, new AddAddressResponseHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the fields in order and stops at the first problem. A field counts as blank when it
     * is empty after trimming. The phone must also have at least 10 characters, so a 9-character
     * entry such as "079123456" gets the length message. City and zone are checked last.
     */
    private boolean isValidate() {
        if (edtFirstName.getText().toString().trim().length() <= 0) {
            AppUtills.showToast(getActivity(), getString(R.string.enterfirstname));
            return false;
        } else if (edtLastName.getText().toString().trim().length() <= 0) {
            AppUtills.showToast(getActivity(), getString(R.string.enterlastname));
            return false;
        } else if (edtPhoneNumber.getText().toString().trim().length() <= 0) {
            AppUtills.showToast(getActivity(), getString(R.string.error_phone_number));
            return false;
        } else if (edtPhoneNumber.getText().toString().trim().length() < 10) {
            AppUtills.showToast(getActivity(), getString(R.string.phone_number_length));
            return false;
        } else if (edtCountry.getText().toString().trim().length() <= 0) {
            AppUtills.showToast(getActivity(), getString(R.string.select_country));
            return false;
        } else if (edtBuildingNumber.getText().toString().trim().length() <= 0) {
            AppUtills.showToast(getActivity(), getString(R.string.error_building_number));
            return false;
        } else if (edtStreetAddress.getText().toString().trim().length() <= 0) {
            AppUtills.showToast(getActivity(), getString(R.string.error_street_address));
            return false;
        } else if (edtCity.getText().toString().trim().length() <= 0) {
            AppUtills.showToast(getActivity(), getString(R.string.error_city));
            return false;
        } else if (edtZone.getText().toString().trim().length() <= 0) {
            AppUtills.showToast(getActivity(), getString(R.string.error_zone_number));
            return false;

        }
        return true;
    }

    /**
     * Handles the reply to the address post. A reply carrying a message is shown as a toast, or as
     * a fixed update message when editing, and the screen stays open. A reply without a message
     * counts as success: it shows the success toast, sets RESULT_OK and finishes.
     */
    public class AddAddressResponseHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(String response) {
            String jsonResponse = AppUtills.getJsonString("AddAddress", response);
            try {
                // A parse failure is caught and printed, leaving the form open with its contents.
                AddAddressRes addAddressRes = new Gson().fromJson(jsonResponse, AddAddressRes.class);
                if (addAddressRes != null) {
                    if(addAddressRes.message !=null){
                        if(EditAddress){
                            AppUtills.showToast(getActivity(),getString(R.string.update_add_msg));
                        }else{
                            AppUtills.showToast(getActivity(), addAddressRes.message);
                        }
                    }
                    else {
                        AppUtills.showToast(getActivity(), getString(R.string.addressAddSucccess));

                        setResult(RESULT_OK);
                        finish();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String error) {
            // Errors are only logged; the user sees nothing and the form stays open.
            Logcat.e("getAddressListCall", "  : error >> " + error);
        }
    }
}
