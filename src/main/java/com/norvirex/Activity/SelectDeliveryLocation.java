/*
 * Shows the delivery regions returned by the server and, when the user taps one that is open,
 * saves it in the session and opens the area screen for it. onCreate builds the list and adapter,
 * then init() starts getDeliveryLocation. That task shows a progress dialog, fetches apiurl.AREA
 * off the main thread, and parses the "DeliveryLocation" part of the reply into the adapter. The
 * tap listener reads its item back from the adapter, so it depends on the list that task filled.
 * The raw region JSON is also saved under the "userCity" preference.
 */
package com.norvirex.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;
import com.norvirex.Adapter.DeliveryLocationAdapter;
import com.norvirex.Constants.SessionManager;
import com.norvirex.Modal.DeliveryLocationRes;
import com.norvirex.R;
import com.norvirex.Rest.RESTInteraction;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;

import java.util.Locale;

public class SelectDeliveryLocation extends BaseActivity {

    private RecyclerView rvLocationDelivery;
    private RESTInteraction restInteraction;
    private DeliveryLocationAdapter deliveryLocationAdapter;


    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        // Set before init(), because the task started there reads apiurl.AREA in doInBackground.
        apiurl = new APIURL(getActivity());
        initBack(true);
        findViewById();
        init();
    }

    private void findViewById() {

        rvLocationDelivery = findViewById(R.id.rvLocationDelivery);

    }

    private void init() {
        setTitleText(getString(R.string.selectdeliverloc));

        restInteraction = RESTInteraction.getInstance(getActivity());

        rvLocationDelivery.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLocationDelivery.setItemAnimator(new DefaultItemAnimator());
        deliveryLocationAdapter = new DeliveryLocationAdapter(getActivity());
        rvLocationDelivery.setAdapter(deliveryLocationAdapter);

        deliveryLocationAdapter.setEventListener(new DeliveryLocationAdapter.EventListener() {
            @Override
            public void onItemClicked(int position) {

                DeliveryLocationRes.DeliveryLocation dataItem = deliveryLocationAdapter.getItemData(position);
                // Only a comingsoon value of 0 opens the region; any other value shows a
                // coming-soon toast and stores nothing in the session.
                if(dataItem.comingsoon==0) {
                    // Reapplies the saved language to the resource configuration before moving on;
                    // if this throws, the trace is printed and navigation still goes ahead.
                    try {
                        String languageToLoad = SessionManager.getSavedLanguage(getActivity());
                        Locale locale = new Locale(languageToLoad);
                        Locale.setDefault(locale);
                        Configuration config = new Configuration();
                        config.locale = locale;
                        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both the English and Arabic names are kept so the next screen can choose its
                    // header text by the saved language.
                    SessionManager.setSelectCountryName(getActivity(), dataItem.defaultName);
                    SessionManager.setSelectCountryNameAr(getActivity(), dataItem.defaultNameAr);
                    SessionManager.setSelectCountryNameId(getActivity(), dataItem.regionId);
                    // The image address is the validated area image followed by the validated
                    // region image, joined into one string; the next screen loads it as the header
                    // picture.
                    String locationImage=AppUtills.validImageUrl(dataItem.areaImageUrl) + AppUtills.validImageUrl(dataItem.regionImage) ;
                    Intent intent = new Intent(getActivity(), SelectSubDilveryLocationActivity.class);
                    intent.putExtra("region_id", dataItem.regionId);
                    intent.putExtra("name", dataItem.defaultName);
                    intent.putExtra("LocationImage", locationImage);
                    startActivity(intent);
                }else{
                    AppUtills.showToast(getActivity(),getString(R.string.Comming_soon));
                }

            }

        });

        new getDeliveryLocation().execute();
    }

    /**
     * Runs the region request on a background thread and fills the adapter on the main thread once
     * it returns.
     */
    private class getDeliveryLocation extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        protected String doInBackground(String... args) {
            return restInteraction.HttpGet(apiurl.AREA);
        }

        protected void onPostExecute(String serviceResponse) {
            super.onPostExecute(serviceResponse);
            dissmissProgressDialog();

            // An empty reply is treated as a failed request and shows the generic error toast.
            if (!serviceResponse.equals("")) {

                try {
                    String deliveryLocationResponse = AppUtills.getJsonString("DeliveryLocation", serviceResponse);
                    Log.e("getDeliveryLocation", " >> " + deliveryLocationResponse);
                    DeliveryLocationRes deliveryLocationRes = new Gson().fromJson(deliveryLocationResponse, DeliveryLocationRes.class);
                    if (deliveryLocationRes != null) {
                        // An empty region list leaves both the adapter and the "userCity"
                        // preference unchanged, and shows no message.
                        if (deliveryLocationRes.deliveryLocation.size() > 0) {
                            AppUtills.setPref(getActivity(),"userCity",deliveryLocationResponse);
                            deliveryLocationAdapter.addAll(deliveryLocationRes.deliveryLocation);
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure, including a missing deliveryLocation list, ends in the
                    // same generic error toast.
                    e.getStackTrace();
                    AppUtills.showToast(getActivity(), getString(R.string.Something_went_wrong));
                }
            } else {
                AppUtills.showToast(getActivity(), getString(R.string.Something_went_wrong));
            }
        }
    }


}
