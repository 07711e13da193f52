/*
 * Runs one of two search screens, chosen by the FragType stored in the fragment's arguments. In
 * PRODUCT mode the button posts the typed term, together with the saved area and country ids, to
 * the search API and shows the grouped results in an expandable list kept fully open. In STORE
 * mode the fragment downloads the store list for the saved country and area on an AsyncTask as
 * soon as it opens, then filters it locally as the user types; the button clears the text and
 * reloads. Both modes share the nostore text as an empty-result placeholder and read the location
 * ids from SessionManager.
 */
package com.norvirex.Fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.google.gson.Gson;
import com.norvirex.Activity.ProductDetailActivity;
import com.norvirex.Activity.StoreDetailNewActivity;
import com.norvirex.Adapter.SearchProductAdapter;
import com.norvirex.Adapter.StoreListAdapter;
import com.norvirex.Constants.SessionManager;
import com.norvirex.Modal.GetStoreListRes;
import com.norvirex.Modal.SearchProductDataRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Rest.ProgressDialog;
import com.norvirex.Rest.RESTInteraction;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.EnumID;
import com.norvirex.Utils.Logcat;

import java.util.ArrayList;

import org.json.JSONObject;

public class SearchFragment extends BaseFragment {
    private RecyclerView expandedRecyclerView;
    private SearchProductAdapter searchProductAdapter;
    private EnumID.FragType fragType;
    private EditText edtSearch;
    private Button btnViewAll;
    private View rootView;
    private RecyclerView storelistRecycler;
    private StoreListAdapter storeListAdapter;
    private TextView nostore;
    private RESTInteraction restInteraction;

    /**
     * The mode travels in the arguments Bundle, so it is still there when the system recreates the
     * fragment. onCreateView reads it back with a cast.
     */
    public static SearchFragment newInstance(EnumID.FragType fragType) {
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("fragType", fragType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragType = (EnumID.FragType) getArguments().getSerializable("fragType");
        rootView = inflater.inflate(R.layout.framgent_search, container, false);
        restInteraction = RESTInteraction.getInstance(getActivity());
        // BaseFragment.onActivityCreated also sets apiurl, but it runs after onViewCreated, where
        // init already starts the store download that reads apiurl.
        apiurl = new APIURL(getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViewById(rootView);
        init();
    }

    private void findViewById(View rootView) {
        edtSearch = rootView.findViewById(R.id.edtSearch);
        nostore = rootView.findViewById(R.id.nostore);
        storelistRecycler = rootView.findViewById(R.id.storelistRecycler);
        expandedRecyclerView = rootView.findViewById(R.id.expandedRecyclerView);
        btnViewAll = rootView.findViewById(R.id.btnViewAll);
    }


    private void init() {
        switch (fragType) {
            case PRODUCT:
                expandedRecyclerView.setVisibility(View.VISIBLE);
                storelistRecycler.setVisibility(View.GONE);
                btnViewAll.setVisibility(View.VISIBLE);
                edtSearch.setText("");
                btnViewAll.setText(getActivity().getString(R.string.search));
                btnViewAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A term made only of spaces trims to length zero, so the button does
                        // nothing. Otherwise the keyboard is hidden and the request is sent.
                        if (edtSearch.getText().toString().trim().length() > 0) {
                            AppUtills.hideKeyBoard(getActivity(), btnViewAll);
                            getSearchData();
                        }
                    }
                });
                // The adapter starts empty and is filled only by GetSearchDataResHandler after a
                // search.
                searchProductAdapter = new SearchProductAdapter(getActivity(), new ArrayList<>());
                expandedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                expandedRecyclerView.setAdapter(searchProductAdapter);
                searchProductAdapter.setEventListener(new SearchProductAdapter.EventListener() {
                    @Override
                    public void onItemClicked(int groupPosition, int childPosition) {
                        // Looks up the product by group and child position. The detail screen gets
                        // its sku, name and short description, plus zero for both cart quantity
                        // and cart item id.
                        SearchProductDataRes.Products childData = searchProductAdapter.getChildData(groupPosition, childPosition);
                        Intent productDetails = new Intent(getActivity(), ProductDetailActivity.class);
                        productDetails.putExtra("sku", childData.sku);
                        productDetails.putExtra("productName", childData.name);
                        productDetails.putExtra("cartQty", 0);
                        productDetails.putExtra("cartItemId", 0);
                        productDetails.putExtra("shortDescription", childData.shortDescription);
                        startActivity(productDetails);
                    }
                });
                break;
            case STORE:
                expandedRecyclerView.setVisibility(View.GONE);
                storelistRecycler.setVisibility(View.VISIBLE);
                storelistRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                storeListAdapter = new StoreListAdapter(getActivity());
                storelistRecycler.setAdapter(storeListAdapter);
                // Filtering is enabled before the text watcher below starts calling getFilter.
                storeListAdapter.setFilterable(true);
                storeListAdapter.setEventListener(new StoreListAdapter.EventListener() {
                    @Override
                    public void onItemClicked(int position) {
                        GetStoreListRes.GetStoreList itemData = storeListAdapter.getItemData(position);
                        // The image URL is the two server fields joined with no separator; for
                        // example "img/" and "logo.png" give "img/logo.png".
                        String storeimageurl = itemData.avtarurl + itemData.logoPic;
                        Intent storedetailactivity = new Intent(getActivity(), StoreDetailNewActivity.class);
                        storedetailactivity.putExtra("ImageBackgroundColor",itemData.backgroundcolor);
                        storedetailactivity.putExtra("store_id", itemData.sellerId);
                        // area_id carries the saved country id and region_id carries the saved
                        // area id, both read from SessionManager at click time.
                        storedetailactivity.putExtra("area_id", SessionManager.getSelectCountryNameId(getActivity()));
                        storedetailactivity.putExtra("region_id", SessionManager.getSelectCountryAreaId(getActivity()));
                        storedetailactivity.putExtra("store_image", storeimageurl);
                        startActivity(storedetailactivity);

                    }
                });
                btnViewAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the text fires the watcher, which resets the filter to an empty
                        // string before the list is fetched again.
                        edtSearch.setText("");
                        AppUtills.hideKeyBoard(getActivity(), btnViewAll);
                        new getStoreList().execute();
                    }
                });
                // The text is cleared before the watcher is attached, so this reset does not
                // trigger filtering on the still-empty adapter.
                edtSearch.setText("");
                edtSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable.toString().trim().length() >= 1) {
                            // Both branches pass the trimmed text to setStoreName. Only a
                            // non-empty term becomes the filter; otherwise the filter runs with an
                            // empty string.
                            storeListAdapter.setStoreName(editable.toString().trim());
                            storeListAdapter.getFilter().filter(editable.toString().trim());
                        } else {
                            storeListAdapter.setStoreName(editable.toString().trim());
                            storeListAdapter.getFilter().filter("");
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }
                });

                // Entering STORE mode loads the list straight away, without waiting for the
                // button.
                new getStoreList().execute();
                break;
        }
    }

    /**
     * Builds the request body from the trimmed search term, with area_id taken from the saved area
     * id and city_id from the saved country id. Any exception here is printed and swallowed, so
     * the user sees no message.
     */
    private void getSearchData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("search_term", edtSearch.getText().toString().trim());
            jsonObject.put("area_id", SessionManager.getSelectCountryAreaId(getActivity()));
            jsonObject.put("city_id", SessionManager.getSelectCountryNameId(getActivity()));
            Logcat.e("getSearchData", " >> " + jsonObject.toString());
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.POST, apiurl.GET_SEARCH_DATA, jsonObject, true, new GetSearchDataResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner AsyncTask that loads stores off the UI thread. It keeps a reference to this fragment
     * and reads the saved ids through its view's context, which stays set after the user leaves.
     */
    public class getStoreList extends AsyncTask<String, Integer, String> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The URL is GETSTORELIST + country id + "/" + area id + "/0"; with ids 5 and 12 the
            // path ends in 5/12/0.
            String url = apiurl.GETSTORELIST + SessionManager.getSelectCountryNameId(rootView.getContext()) + "/"
                    + SessionManager.getSelectCountryAreaId(rootView.getContext()) + "/"
                    + 0;
            // The GET runs on the background thread, and its body string is passed on to
            // onPostExecute.
            return restInteraction.HttpGet(url);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The spinner is closed first, so it goes away even when the response is empty or
            // fails to parse.
            progressDialog.dismiss();
            // An empty response skips both parsing and the placeholder update, leaving the grid
            // and the placeholder as they were.
            if (!s.equals("")) {
                // Only the "GetStoreList" section of the response is handed to Gson.
                String storelistjson = AppUtills.getJsonString("GetStoreList", s);
                Logcat.e("getStoreList", " >> " + storelistjson);
                try {
                    GetStoreListRes getStoreListRes = new Gson().fromJson(storelistjson, GetStoreListRes.class);
                    // Stores are added only when the response carries no message. Otherwise
                    // nothing is added, and replacePlaceHolder shows the placeholder if the
                    // adapter is still empty.
                    if (getStoreListRes != null && getStoreListRes.message == null) {
                        storeListAdapter.addAll(getStoreListRes.getStoreList);
                    }
                    // This call sits inside the try, so a Gson failure skips the placeholder
                    // update as well.
                    replacePlaceHolder();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Handles the POST response from getSearchData. A success with results replaces the list, and
     * a success with none shows the placeholder.
     */
    private class GetSearchDataResHandler extends ApiResponseHandler {

        @Override
        public void onSuccess(String str) {
            String json = AppUtills.getJsonString("GetSearchData", str);
            Logcat.e("GetSearchData", " >> " + json);
            try {
                // A null parse result changes nothing on screen. A parse exception is printed and
                // also leaves the screen as it was.
                SearchProductDataRes searchProductDataRes = new Gson().fromJson(json, SearchProductDataRes.class);
                if (searchProductDataRes != null) {
                    if (searchProductDataRes.getSearchData.size() > 0) {
                        nostore.setVisibility(View.GONE);
                        expandedRecyclerView.setVisibility(View.VISIBLE);
                        // Clearing first makes each search replace the previous results instead of
                        // adding to them.
                        searchProductAdapter.clear();
                        searchProductAdapter.addAll(searchProductDataRes.getSearchData);
                        // All groups are opened so every matching product is visible without a
                        // tap.
                        searchProductAdapter.expandAllParents();
                        // Keep every group expanded
                        searchProductAdapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {

                            @Override
                            public void onParentExpanded(int parentPosition) {

                            }

                            @Override
                            public void onParentCollapsed(int parentPosition) {
                                // A collapse is undone at once, so tapping a group header leaves
                                // it open. This listener is set again on every search that returns
                                // results.
                                searchProductAdapter.expandAllParents();
                            }
                        });
                    } else {
                        // With no results, the list is emptied and hidden, and the shared nostore
                        // view shows the no-product text.
                        searchProductAdapter.clear();
                        nostore.setVisibility(View.VISIBLE);
                        nostore.setText(R.string.no_product_found);
                        expandedRecyclerView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * A failure shows a message; the previous results remain.
         */
        @Override
        public void onError(String str) {
            AppUtills.showToast(rootView.getContext(), rootView.getContext().getString(R.string.Something_went_wrong));
        }

    }

    /**
     * Acts only outside PRODUCT mode. With at least one store the grid shows and the placeholder
     * hides; with zero stores it is the reverse. Only visibility changes, so in STORE mode the
     * placeholder keeps the text it has in the layout.
     */
    private void replacePlaceHolder() {
        if (fragType != EnumID.FragType.PRODUCT) {
            if (storeListAdapter.getItemCount() > 0) {
                storelistRecycler.setVisibility(View.VISIBLE);
                nostore.setVisibility(View.GONE);
            } else {
                storelistRecycler.setVisibility(View.GONE);
                nostore.setVisibility(View.VISIBLE);
            }
        }
    }
}
