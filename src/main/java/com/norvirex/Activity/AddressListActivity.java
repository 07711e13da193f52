/*
 * Lists the signed-in user's saved addresses and lets them add, edit, delete or make one the
 * default. init sets up the adapter and fetches user details. The fetch handler caches the raw
 * reply under the UserData preference, swaps in the parsed data and redraws the list through
 * setUserAddressData. Add and edit open AddAddressActivity with request code 101, and a RESULT_OK
 * result triggers a new fetch. A successful delete or default change also refetches, so the list
 * is rebuilt from the server reply rather than changed locally.
 */
package com.norvirex.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvirex.Adapter.UserAddressAdapter;
import com.norvirex.Constants.SessionManager;
import com.norvirex.Modal.AddAddressRes;
import com.norvirex.Modal.UserDataRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.Logcat;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressListActivity extends BaseActivity {

    private Button btnAddAddress;
    private TextView txtNoResultFound;
    private RecyclerView recyclerView;
    private UserAddressAdapter userAddressAdapter;
    /**
     * Latest parsed user details; replaced by each successful fetch and read by
     * setUserAddressData.
     */
    private UserDataRes userDataRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        apiurl = new APIURL(this);
        initBack(true);
        initCart(true);
        findViewById();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initCart is rerun on each resume. The address list is not refetched here, only through
        // onActivityResult or after a change reply.
        initCart(true);
    }

    private void findViewById() {
        btnAddAddress = findViewById(R.id.btnAddAddress);
        txtNoResultFound = findViewById(R.id.txtNoResultFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void init() {
        setTitleText(getString(R.string.Add_Address));
        // Cached user data is loaded here but not drawn; the list appears only after the reply to
        // getAddressListCall.
        userDataRes = AppUtills.getUserDataRes(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        userAddressAdapter = new UserAddressAdapter(getActivity());
        recyclerView.setAdapter(userAddressAdapter);

        userAddressAdapter.setEventListener(new UserAddressAdapter.EventListener() {
            @Override
            public void onItemClicked(int data) {

            }

            @Override
            public void onItemEditClicked(int position, View view) {
                // The tapped edit view anchors the popup menu, and the position is passed on to
                // the edit screen.
                UserDataRes.Address data = userAddressAdapter.getItemData(position);
                showPopupMenu(view, data, position);
            }

        });

        btnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears any stored Address_Data preference before opening a blank form. No extras
                // are passed, so AddAddressActivity starts in add mode.
                AppUtills.delPref(getActivity(),"Address_Data");
                Intent i = new Intent(getActivity(), AddAddressActivity.class);
                startActivityForResult(i, 101);
            }
        });

        getAddressListCall();
    }

    /**
     * Repopulates the adapter. The address list is reversed in place before it is added, so the
     * last server entry shows first; for example [A, B, C] displays as C, B, A. Each address
     * flagged default billing is then marked selected at its reversed index. Null data or an empty
     * list leaves the adapter empty, and replaceHolder shows the no-result text.
     */
    private void setUserAddressData() {
        userAddressAdapter.clear();
        if (userDataRes != null && userDataRes.addresses.size() > 0) {
            Collections.reverse(userDataRes.addresses);

            userAddressAdapter.addAll(userDataRes.addresses);
            for (int i = 0; i < userDataRes.addresses.size(); i++) {
                if (userDataRes.addresses.get(i).defaultBilling) {
                    if (userDataRes.addresses.get(i).defaultBilling) {
                        userAddressAdapter.changeSelection(i, true);
                    }
                }
            }
        }
        replaceHolder();
    }

    /**
     * Re-posts an existing address with both default flags set, using the add endpoint and the
     * address id. Every street line it has is sent, one or more.
     */
    public void setDefaultAddress (UserDataRes.Address data){
        try {

            JSONObject param = new JSONObject();
            JSONObject region = new JSONObject();
            region.put("region_code", SessionManager.getSelectCountryName(getActivity()));
            region.put("region_id", SessionManager.getSelectCountryNameId(getActivity()));
            region.put("region", SessionManager.getSelectCountryName(getActivity()));
            if(data!=null){
                param.put("id",data.id);
            }
            JSONArray streetArray = new JSONArray();
            for (int i = 0; i < data.street.size(); i++) {
                streetArray.put(data.street.get(i));
            }

            param.put("region", region);
            param.put("country_id", data.countryId);
            param.put("street", streetArray);
            param.put("telephone", data.telephone);
            param.put("postcode", data.postcode);
            param.put("city", data.city);
            param.put("firstname", data.firstname);
            param.put("lastname", data.lastname);
            param.put("default_shipping", true);
            param.put("default_billing", true);

            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.POST, apiurl.ADD_CUSTOMER_ADDRESS, param, true, new AddAddressResponseHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void replaceHolder() {
        if (userAddressAdapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            txtNoResultFound.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            txtNoResultFound.setVisibility(View.VISIBLE);
        }
    }

    private void showPopupMenu(View v, UserDataRes.Address data, int position) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        // The set-default entry (id 1) appears only for addresses that are neither default
        // shipping nor default billing; edit (2) and delete (3) are always added.
        if (!data.defaultShipping && !data.defaultBilling) {
            popup.getMenu().add(Menu.NONE, 1, 1, getString(R.string.set_default_address));
        }
        popup.getMenu().add(Menu.NONE, 2, 2, getString(R.string.Edit));
        popup.getMenu().add(Menu.NONE, 3, 3, getString(R.string.delete));

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if(id ==1){
                    setDefaultAddress(data);
                } else if (id == 2) {
                    // Edit passes the address as JSON with EditAddress true, so the form prefills
                    // and posts with the address id; request code 101 matches the check in
                    // onActivityResult.
                    Intent i = new Intent(getActivity(), AddAddressActivity.class);
                    i.putExtra("Address_Data", new Gson().toJson(data));
                    i.putExtra("AddressPosition", position);
                    i.putExtra("EditAddress", true);
                    startActivityForResult(i, 101);
                }else if (id ==3){
                    showAlertDialog(data);
                }
                return false;
            }
        });
        popup.show();
    }


    /**
     * Asks for confirmation; only the Yes button sends the delete request with the address id.
     */
    public void showAlertDialog(UserDataRes.Address data) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.error_delete_address);
        builder.setTitle(R.string.Alert);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAddress(data.id);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }

    private void deleteAddress(int id) {
        try {
            // Sends a DELETE to the address-specific URL with no body; its reply leads to a fresh
            // fetch.
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.DELETE, apiurl.ADDRESS_DELETE(id), null, true, new GetDeleteAddResponseHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAddressListCall() {

        try {
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.GET, apiurl.USERDETAIL, null, true, new GetAddressListResponseHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add and edit screens both use request code 101. A form closed without RESULT_OK
        // triggers no fetch.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            getAddressListCall();
        }
    }

    public class GetAddressListResponseHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(String response) {
            Logcat.e("getAddressListCall", " >> " + response);
            UserDataRes responseData = new Gson().fromJson(response, UserDataRes.class);
            // A reply whose parse has no message is treated as user data: it is cached under
            // UserData and drawn. A reply with a message is shown as a toast, and the current list
            // stays.
            if (responseData == null || responseData.message == null) {
                AppUtills.setPref(getActivity(), "UserData", response);
                userDataRes = responseData;
                setUserAddressData();
            } else {
                AppUtills.showToast(getActivity(), responseData.message);
            }
        }

        @Override
        public void onError(String error) {
            Logcat.e("getAddressListCall", "  : error >> " + error);
        }
    }

    private class GetDeleteAddResponseHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(String response) {
            Logcat.e("deleteAddress", " >> " + response);
            // After a delete reply, the stored Address_Data preference is removed and the list is
            // fetched again.
            AppUtills.delPref(getActivity(),"Address_Data");
            getAddressListCall();
        }

        @Override
        public void onError(String error) {
            Logcat.e("deleteAddress", "  : error >> " + error);
        }
    }

    /**
     * Handles the reply to setDefaultAddress. A message is shown as a toast; no message means
     * success, and the list is refetched so the new default is drawn as selected.
     */
    public class AddAddressResponseHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(String response) {
            String jsonResponse = AppUtills.getJsonString("AddAddress", response);
            try {
                AddAddressRes addAddressRes = new Gson().fromJson(jsonResponse, AddAddressRes.class);
                if (addAddressRes != null) {
                    if (addAddressRes.message != null) {
                        AppUtills.showToast(getActivity(), addAddressRes.message);
                    } else {
                        getAddressListCall();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String error) {
            Logcat.e("getAddressListCall", "  : error >> " + error);
        }
    }
}
