/*
 * Shows the categories of one store. It reads the store's id, image and background colour from the
 * launching intent, lists the categories fetched from the server, and opens ProductListActivity
 * when a category is tapped. onCreate reads the intent extras and finds the views before calling
 * init(), which sets up the header, adapter and click handlers and then starts
 * getStoreFromAreaCategoryAsync. That task fetches the list on a worker thread and fills the
 * adapter on the UI thread; replaceHolder then switches between the list and the empty-state text.
 * A floating button opens the QR scanner once permissions are held.
 */
package com.norvirex.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.mukesh.permissions.AppPermissions;
import com.norvirex.Adapter.StoreCategoryAdapter;
import com.norvirex.Adapter.StoreCategoryNewAdapter;
import com.norvirex.Constants.SessionManager;
import com.norvirex.Modal.GetStoreCategoryRes;
import com.norvirex.Modal.StoreCategoryList;
import com.norvirex.R;
import com.norvirex.Rest.RESTInteraction;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.Logcat;
import com.norvirex.view.BoldTextView;

import java.util.ArrayList;

public class StoreDetailNewActivity extends BaseActivity {

    private ImageView storeImage;
    private FloatingActionButton fab_qrcode;
    private AppPermissions mRuntimePermission;
    private final static int ALL_REQUEST_CODE = 0;
    private RecyclerView recyclerView;
    private StoreCategoryAdapter adapter;
    /**
     * Static, so every instance shares it; init() replaces it with an empty list each time it
     * runs.
     */
    public static ArrayList<StoreCategoryList> storeCategoryLists;
    private BoldTextView noCategory;
    private LinearLayout layout_main;
    private RESTInteraction restInteraction;
    /**
     * Last parsed category reply; the whole object is sent to ProductListActivity as JSON when a
     * category is tapped.
     */
    private GetStoreCategoryRes getStoreCategoryRes;
    private StoreCategoryNewAdapter categoryNewAdapter;
    private EditText edtMainSearch;
    private ImageView imgCancel;
    /**
     * Raw colour text from the intent, either in the form "rgb(r, g, b)" or in a form
     * Color.parseColor accepts; it is null when the extra is absent.
     */
    String imageBackgroundColor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_detail_new);
        apiurl = new APIURL(getActivity());
        initBack(true);
        initCart(true);
        // initIntent and findViewById must run before init(), which reads imageBackgroundColor and
        // the views.
        initIntent();
        findViewById();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart header each time the screen comes back into view.
        initCart(true);
    }


    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("ImageBackgroundColor")) {
                imageBackgroundColor = getIntent().getStringExtra("ImageBackgroundColor");
            }
        }
    }

    private void findViewById() {
        noCategory = findViewById(R.id.noCategory);
        recyclerView = findViewById(R.id.recyclerView);
        storeImage = findViewById(R.id.storeImage);
        layout_main = findViewById(R.id.layout_main);
        fab_qrcode = findViewById(R.id.fab_qrcode);
        edtMainSearch = findViewById(R.id.edtMainSearch);
        imgCancel = findViewById(R.id.imgCancle);
    }


    private void init() {
        if (imageBackgroundColor != null) {

            if (imageBackgroundColor.startsWith("rgb")) {
                // "rgb(r, g, b)" -> "r, g, b"
                String rgbValues = imageBackgroundColor.replace("rgb(", "").replace(")", "");
                String rgbParts[] = AppUtills.stringToStringArray(rgbValues, ",");
                // For "rgb(12, 34, 56)", rgbValues is "12, 34, 56", the parts are "12", " 34" and
                // " 56", and trim() lets parseInt read them as 12, 34 and 56. Fewer than three
                // parts or a non-number throws here.
                int[] rgbArray = {Integer.parseInt(rgbParts[0].trim()), Integer.parseInt(rgbParts[1].trim()), Integer.parseInt(rgbParts[2].trim())};
                storeImage.setBackgroundColor(AppUtills.getHexColor(rgbArray));
            } else {
                if (imageBackgroundColor != null) {
                    // Any other text goes to Color.parseColor, which accepts forms such as
                    // "#RRGGBB" and throws IllegalArgumentException on text it cannot read.
                    storeImage.setBackgroundColor(Color.parseColor(imageBackgroundColor));
                }
            }

        }


        // Matched with equals, so only an exact lowercase "ar" selects the Arabic names.
        if (SessionManager.getSavedLanguage(getActivity()).equals("ar")) {
            setTitleText(SessionManager.getSelectCountryNameAr(getActivity()));
            setSubTitleText(SessionManager.getSelectCountryAreaNameAr(getActivity()));
        } else {
            setTitleText(SessionManager.getSelectCountryName(getActivity()));
            setSubTitleText(SessionManager.getSelectCountryAreaName(getActivity()));
        }

        AppUtills.setPref(getActivity(), "region_id", getIntent().getStringExtra("region_id"));
        // The same store_id extra is also appended to the category request URL in doInBackground.
        AppUtills.setPref(getActivity(), "store_id", getIntent().getStringExtra("store_id"));
        restInteraction = RESTInteraction.getInstance(getActivity());
        storeCategoryLists = new ArrayList<>();

        categoryNewAdapter = new StoreCategoryNewAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(categoryNewAdapter);

        categoryNewAdapter.setEventListener(new StoreCategoryNewAdapter.EventListener() {
            @Override
            public void onItemClicked(int index) {
                // Saves the tapped category's entityId as CategoryId. ProductListActivity receives
                // the full reply and the tapped index, not just that one category.
                GetStoreCategoryRes.GetStoreCategory selectedCategory = categoryNewAdapter.getItemData(index);
                AppUtills.setPref(getActivity(), "CategoryId", selectedCategory.entityId);
                Intent intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("CategoryData", new Gson().toJson(getStoreCategoryRes));
                intent.putExtra("position", index);
                startActivity(intent);
            }

            @Override
            public void onItemMoreClicked(int index) {
                // The more control only moves the adapter's selection; it does not open another
                // screen.
                categoryNewAdapter.changeSelection(index);
            }
        });

        mRuntimePermission = new AppPermissions();
        AppUtills.disPlayImage(getActivity(), getIntent().getStringExtra("store_image"), storeImage);
        fab_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner opens only when every permission in AppUtills.ALL_PERMISSIONS is
                // held; otherwise only the request is made.
                if (mRuntimePermission.hasPermission(getActivity(), AppUtills.ALL_PERMISSIONS)) {
                    Intent intent = new Intent(getActivity(), QrScannerActivity.class);
                    startActivity(intent);
                } else {
                    mRuntimePermission.requestPermission(getActivity(), AppUtills.ALL_PERMISSIONS, ALL_REQUEST_CODE);
                }

            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSearch(false);
                edtMainSearch.setText("");
                AppUtills.hideKeyBoard(getActivity(), edtMainSearch);
            }
        });
        // The request starts only after the adapter and its listener exist, so onPostExecute has
        // something to fill.
        new getStoreFromAreaCategoryAsync().execute();

    }

    /**
     * Shows the list when the adapter holds at least one item, and the noCategory text when it
     * holds none.
     */
    public void replaceHolder() {
        if (categoryNewAdapter.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noCategory.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noCategory.setVisibility(View.VISIBLE);
        }
    }


    private class getStoreFromAreaCategoryAsync extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... params) {



            // Runs on a worker thread. The store id from the intent is appended directly to the
            // base URL, so id "7" requests GETSTORECATEGORYLIST followed by "7".
            return restInteraction.HttpGet(apiurl.GETSTORECATEGORYLIST + getIntent().getStringExtra("store_id"));
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            dissmissProgressDialog();


            // An empty reply skips parsing, the toast and replaceHolder, which leaves the views as
            // the layout set them.
            if (!response.equals("")) {
                String storeCategoryData = AppUtills.getJsonString("GetStoreCategory", response);
                Logcat.e("GetStoreCategory", " >> " + storeCategoryData);
                try {
                    Gson gson = new Gson();
                    getStoreCategoryRes = gson.fromJson(storeCategoryData, GetStoreCategoryRes.class);
                    // A null parse result also skips replaceHolder.
                    if (getStoreCategoryRes != null) {
                        if (getStoreCategoryRes.message == null) {
                            // A null message means the reply carries data: the categories are
                            // added and the first one is selected. A non-null message is server
                            // text, which is shown as a toast instead.
                            categoryNewAdapter.addAll(getStoreCategoryRes.getStoreCategory);
                            categoryNewAdapter.changeSelection(0);
                        } else {
                            AppUtills.showToast(getActivity(), getStoreCategoryRes.message);
                        }

                        replaceHolder();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse or adapter failure shows a generic toast and still updates the
                    // empty-state view.
                    AppUtills.showToast(getActivity(), getString(R.string.Something_went_wrong));
                    replaceHolder();
                }

            }

        }
    }
}
