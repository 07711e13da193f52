/*
 * Lists the areas inside the region picked on the previous screen and moves to the store list once
 * an area is chosen. The region name, id and image come in as Intent extras. init() shows the
 * header image and name, then getSubDeliveryLocation fetches SUBAREA plus the region id into the
 * adapter. On a tap, a saved cart count above zero for a different area brings up a confirmation
 * dialog. Yes either creates a guest cart, or deletes the user's cart and then creates a new one.
 * Every successful path ends in openAllStoreActivity, which saves the area and clears the task's
 * back stack.
 */
package com.norvirex.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.norvirex.Adapter.SubSelectDeliveryLocationAdapter;
import com.norvirex.Constants.SessionManager;
import com.norvirex.Modal.DeleteAllCartRes;
import com.norvirex.Modal.SubDeliveryLocationRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Rest.RESTInteraction;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.Logcat;
import com.norvirex.view.BoldTextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

//This Activity show the Subzone means Locality which are located in parent Zone (or City)

public class SelectSubDilveryLocationActivity extends BaseActivity {

    private RecyclerView subCategoryList;
    private SubSelectDeliveryLocationAdapter subSelectDeliveryLocationAdapter;
    private RESTInteraction restInteraction;
    private BoldTextView txtCountryName;
    private ImageView imgLocation;
    private String name;
    private String regionId;
    private String locationImage;
    int spanCount = 1; // 1 column, as the list is laid out
    /**
     * Used as a raw pixel offset by GridSpacingItemDecoration, so the gaps are not scaled to
     * screen density.
     */
    int spacing = 20;

    /**
     * When true, the outer edges of the list get the same spacing as the gaps between items.
     */
    boolean includeEdge = true;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selcect_sub_location);
        // Set before init(), because the area task reads apiurl.SUBAREA.
        apiurl = new APIURL(getActivity());
        // Must run before init(), because init() reads locationImage.
        initIntentParam();
        initBack(true);
        findViewById();
        init();
    }

    private void initIntentParam() {
        // Each extra is read only if present; a missing one leaves its field null, and init()
        // falls back to the bundled picture when locationImage is null or empty.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("name")) {
                name = getIntent().getStringExtra("name");
            }
            if (getIntent().getExtras().containsKey("region_id")) {
                regionId = getIntent().getStringExtra("region_id");
            }
            if (getIntent().getExtras().containsKey("LocationImage")) {
                locationImage = getIntent().getStringExtra("LocationImage");
            }
        }
    }

    private void findViewById() {
        txtCountryName = findViewById(R.id.txtCountryName);
        imgLocation = findViewById(R.id.imgLocation);
        subCategoryList = findViewById(R.id.subCategoryList);
    }

    private void init() {
        setTitleText(getString(R.string.selectdeliverloc));
        // Single quotes are removed from the address before loading, and the picture is resized to
        // 2048x1600 without using the memory cache. If the load fails, the same fallback drawable
        // as the empty case is shown.
        if (locationImage != null && locationImage.length() > 0) {
            Picasso.with(getActivity())
                    .load(locationImage.replaceAll("'", ""))
                    .resize(2048, 1600)
                    .skipMemoryCache()
                    .into(imgLocation, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            imgLocation.setImageDrawable(getResources().getDrawable(R.drawable.amman));
                        }
                    });
        }else{
            imgLocation.setImageDrawable(getResources().getDrawable(R.drawable.amman));
        }

        restInteraction = RESTInteraction.getInstance(getActivity());
        // The header shows the Arabic region name stored by the previous screen when the saved
        // language is "ar", and the English name otherwise.
        if(SessionManager.getSavedLanguage(getActivity()).equals("ar")){
            txtCountryName.setText(SessionManager.getSelectCountryNameAr(getActivity()));
        }else {
            txtCountryName.setText(SessionManager.getSelectCountryName(getActivity()));
        }
        subCategoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        subCategoryList.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        subSelectDeliveryLocationAdapter = new SubSelectDeliveryLocationAdapter(getActivity());
        subCategoryList.setAdapter(subSelectDeliveryLocationAdapter);
        subSelectDeliveryLocationAdapter.setEventListener(new SubSelectDeliveryLocationAdapter.EventListener() {
            @Override
            public void onItemClicked(int position) {

                SubDeliveryLocationRes.SubDilveryLocation dataItem = subSelectDeliveryLocationAdapter.getItemData(position);

                // "CartData" holds the cart item count as text; an absent or blank value skips the
                // check. For example, with "3" saved and the saved area "A", tapping "B" opens the
                // dialog. Tapping "a" opens the store list directly, because equalsIgnoreCase
                // matches.
                if(AppUtills.getPref(getActivity(),"CartData","") !=null && AppUtills.getPref(getActivity(),"CartData","").trim().length()>0){
                   int itemCount =   Integer.parseInt(AppUtills.getPref(getActivity(),"CartData","").trim());
                    String areaName = SessionManager.getSelectCountryAreaName(getActivity());
                    if(itemCount>0 && !areaName.trim().equalsIgnoreCase(dataItem.defaultName)){
                        showAlertDialog(dataItem);
                    }else{
                        openAllStoreActivity(dataItem);
                    }
                }else{
                    openAllStoreActivity(dataItem);
                }


            }

        });

        new getSubDeliveryLocation().execute();
    }

    /**
     * Saves the chosen area in the session and passes the area id, region id, region name and area
     * name on to the store screen. finishAffinity then removes this activity and those below it in
     * the task, so Back does not return to the location screens.
     */
    private void openAllStoreActivity(SubDeliveryLocationRes.SubDilveryLocation dataItem) {
        SessionManager.setSelectCountryAreaName(getActivity(), dataItem.defaultName);
        SessionManager.setSelectCountryAreaNameAr(getActivity(), dataItem.defaultNameAr);
        SessionManager.setSelectCountryAreaId(getActivity(), dataItem.areaId);
        Intent intent = new Intent(getActivity(), AllStoreActivity.class);
        intent.putExtra("area_id", dataItem.areaId);
        intent.putExtra("region_id", regionId);
        intent.putExtra("name", name);
        intent.putExtra("subname", dataItem.defaultName);
        startActivity(intent);
        finishAffinity();

    }

    /**
     * Asks before switching area while the cart holds items. On yes, an empty user token selects
     * the guest-cart path; otherwise the cart is deleted first and a new one is created after
     * that.
     */
    public void showAlertDialog(final SubDeliveryLocationRes.SubDilveryLocation dataItem) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setMessage(R.string.cart_empty_error)
                .setTitle(R.string.changeplocation_);
            builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                   if(SessionManager.getUserToken(getActivity()).equals("")) {
                        createGuestCarts(dataItem);
                   }else{
                       removeAllItemFromCart(dataItem);
                   }
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });


        AlertDialog dialog = builder.create();
        dialog.show();
        }

    /**
     * Sends a DELETE to REMOVE_ALL_CART; on success, RemoveCartListResHandler chains on to
     * createCart, and only then does navigation happen.
     */
    public void removeAllItemFromCart(SubDeliveryLocationRes.SubDilveryLocation dataItem) {

                try {
                    new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.DELETE, apiurl.REMOVE_ALL_CART, null, true, new RemoveCartListResHandler(dataItem));
                } catch (Exception e) {
                    e.printStackTrace();
                }


    }

    /**
     * Posts to CREATECART; CreateCartResHandler stores the new cart id and opens the store list.
     */
    private void createCart(SubDeliveryLocationRes.SubDilveryLocation dataItem) {
        try {
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.POST, apiurl.CREATECART, null, true, new CreateCartResHandler(dataItem));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to CREATE_GUEST_CARTS; the handler stores the returned id as the cart id and opens the
     * store list.
     */
    public void createGuestCarts(SubDeliveryLocationRes.SubDilveryLocation dataItem) {
        try {
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.POST, apiurl.CREATE_GUEST_CARTS, null, false, new CreateGuestCartsResHandler(dataItem));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class CreateGuestCartsResHandler extends ApiResponseHandler {

        private SubDeliveryLocationRes.SubDilveryLocation dataItem;

        public CreateGuestCartsResHandler(SubDeliveryLocationRes.SubDilveryLocation dataItem) {
            this.dataItem=dataItem;
        }

        @Override
        public void onSuccess(String successResponse) {
            Logcat.e("createGuestCarts", " >> " + successResponse);
            // strip the surrounding quotes from the returned cart id
            String trimmedResponse = successResponse.trim();
            // For example, a reply of "abc" in quotes, once trimmed, loses its first and last
            // characters and is stored as abc. Setting CartData to "0" then makes the next area
            // tap skip the dialog.
            SessionManager.setCartId(getActivity(), trimmedResponse.substring(1, trimmedResponse.length() - 1));
            AppUtills.setPref(getActivity(), "CartData", "0");
            openAllStoreActivity(dataItem);

        }

        @Override
        public void onError(String errorResponse) {
            Logcat.e("createGuestCarts", "onError >> " + errorResponse);
        }
    }

    private class CreateCartResHandler extends ApiResponseHandler {

        private SubDeliveryLocationRes.SubDilveryLocation dataItem;
        public CreateCartResHandler(SubDeliveryLocationRes.SubDilveryLocation dataItem) {
            this.dataItem=dataItem;
        }

        @Override
        public void onSuccess(String successResponse) {
            // Every double quote is removed before parsing, so a quoted reply 42 becomes the int
            // 42 and is stored as "42". Deleting CartData makes the next tap take the no-cart
            // branch.
            int cartId = Integer.parseInt(successResponse.replaceAll("\"", ""));
            SessionManager.setCartId(getActivity(), cartId + "");
            AppUtills.delPref(getActivity(), "CartData");
            openAllStoreActivity(dataItem);

        }

        @Override
        public void onError(String errorResponse) {
            // Failures are only logged; the user stays on this screen with no message and no
            // navigation.
            Logcat.e("createOrder", " >> " + errorResponse);

        }
    }

    public class RemoveCartListResHandler extends ApiResponseHandler {

        private SubDeliveryLocationRes.SubDilveryLocation dataItem;
        public RemoveCartListResHandler(SubDeliveryLocationRes.SubDilveryLocation dataItem) {
            this.dataItem=dataItem;
        }

        @Override
        public void onSuccess(String response) {

            Logcat.e("removeAllItemFromCart", " >> " + response);
            try {
                // The "DeleteCart" part of the reply is parsed; a null message means the delete
                // succeeded and a new cart is created. A non-null message is shown as a toast, and
                // the area is not changed.
                DeleteAllCartRes deleteAllCart = new Gson().fromJson(AppUtills.getJsonString("DeleteCart", response), DeleteAllCartRes.class);
                if (!response.isEmpty()) {
                    if (deleteAllCart.message == null) {
                        createCart(dataItem);
                    } else {
                        AppUtills.showToast(getActivity(), deleteAllCart.message);

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(String errorResponse) {
            // Only logged; no new cart is created and the screen stays as it is.
            Logcat.e("removeAllItemFromCart", "  : error >> " + errorResponse);
        }
    }



    /**
     * Spreads the spacing so every column gets the same total width. For example, with spanCount
     * 3, spacing 20, includeEdge true and column 1: left = 20 - 20/3 = 14 and right = 40/3 = 13,
     * after integer division. With the values used here (one column, spacing 20), every item gets
     * 20 on its left, right and bottom, and the first item also gets 20 on top.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position

            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer sides get 0 and only the inner gaps get spacing; the
                // top gap is added from the second row onward.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    private class getSubDeliveryLocation extends AsyncTask<String, Integer, String> {

        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        protected String doInBackground(String... args) {
            // Reads region_id straight from the Intent; this is the same value initIntentParam
            // stored in regionId.
            return restInteraction.HttpGet(apiurl.SUBAREA + getIntent().getStringExtra("region_id"));
        }

        protected void onPostExecute(String serviceResponse) {
            super.onPostExecute(serviceResponse);
            dissmissProgressDialog();

            if (!serviceResponse.equals("")) {
                Logcat.e("getSubDilveryLocation", " >> " + AppUtills.getJsonString("SubDilveryLocation", serviceResponse));
                String subDeliveryLocationResponse = AppUtills.getJsonString("SubDilveryLocation", serviceResponse);
                try {
                    SubDeliveryLocationRes subDeliveryLocationRes = new Gson().fromJson(subDeliveryLocationResponse,SubDeliveryLocationRes.class);
                    if (subDeliveryLocationRes != null) {
                        // A non-null message in the reply marks a server-side error, which is
                        // shown as a toast instead of the list.
                        if(subDeliveryLocationRes.message==null) {
                            if (subDeliveryLocationRes.subDilveryLocation.size() > 0) {
                                // The raw area JSON is kept under the "Zone" preference only when
                                // at least one area was returned.
                                AppUtills.setPref(getActivity(),"Zone",subDeliveryLocationResponse);
                                subSelectDeliveryLocationAdapter.addAll(subDeliveryLocationRes.subDilveryLocation);
                            }
                        }else {
                            AppUtills.showToast(getActivity(),subDeliveryLocationRes.message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtills.showToast(getActivity(), getString(R.string.Something_went_wrong));
                }
            } else {
                // An empty reply shows the coming-soon toast, whereas a parse failure shows the
                // generic error.
                AppUtills.showToast(getActivity(), getString(R.string.Comming_soon));
            }
        }
    }
}
