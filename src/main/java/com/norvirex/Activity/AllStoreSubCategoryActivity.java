/*
 * Shows the store-browsing home screen: a grid of stores, a grid of categories, an auto-scrolling
 * image slider and a cart badge, with two tabs that switch between the store and category panels.
 * onCreate reads an optional language-change flag, binds the views, and then fires three
 * independent requests: the store list through an AsyncTask, and the categories and slider images
 * through ApiRequstCall handlers. The store list URL is built from the saved country id, the saved
 * area id and the static category_id, which is read when the task runs. When categories load for a
 * user with no token, and the screen was not opened after a language change, a guest cart is
 * created. Its id is saved and the cart badge is reset through the CartData preference.
 */
package com.norvirex.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mukesh.permissions.AppPermissions;
import com.norvirex.Adapter.CategoryListAdapter;
import com.norvirex.Adapter.ImageAdapter;
import com.norvirex.Adapter.NewCategoryListAdapter;
import com.norvirex.Adapter.SearchProductAdapter;
import com.norvirex.Adapter.StoreListAdapter;
import com.norvirex.Constants.SessionManager;
import com.norvirex.Modal.CategoryChildrenPojo;
import com.norvirex.Modal.GetStoreListRes;
import com.norvirex.Modal.ImageForSliderRes;
import com.norvirex.Modal.NewCategoryRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Rest.RESTInteraction;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.ExitHandler;
import com.norvirex.Utils.GridSpacingItemDecoration;
import com.norvirex.Utils.Logcat;
import com.norvirex.view.AutoScrollViewPager.AutoScrollViewPager;
import com.norvirex.view.BoldTextView;
import com.norvirex.view.RegularTextView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Views, adapters and category_id that the tab handlers, back handling and the store task share
 * are held in fields. Several are static, so they keep their last values between instances until
 * findViewById and init assign them again.
 */
public class AllStoreSubCategoryActivity extends BaseActivity {
    /**
     * Request code sent with the runtime permission request made by the floating scan button.
     */
    private final int ALL_REQUEST_CODE = 0;
    public static LinearLayout layout_category, layout_allstore_frame;
    public static LinearLayout layout_allstores, layout_allstores_category;
    public static BoldTextView mainCategory;
    /**
     * Last path segment of the store list URL. init and the View All button both set it back to
     * "0", and getStoreList reads it on its worker thread.
     */
    public static String category_id = "0";
    public RecyclerView categoryRecycler;
    public CategoryListAdapter categoryListAdapter;
    private BoldTextView countryName;
    private RegularTextView subcountryArea;
    public GridLayoutManager gridLayoutManager;
    private AutoScrollViewPager viewPager;
    private DotsIndicator indicator;
    /**
     * Slider image URLs. Each successful slider response appends to this list before the whole
     * list is handed to a new ImageAdapter.
     */
    private List<String> imageList = new ArrayList<>();
    private LinearLayout llMailCategoryView, llMailAllStoreView;
    private RecyclerView storelistRecycler;
    private EditText edtSearch;
    private Button btnViewAll;
    /**
     * spanCount, spacing and includeEdge configure GridSpacingItemDecoration for the store grid.
     * spanCount matches the two columns of its GridLayoutManager.
     */
    int spanCount = 2;
    int spacing = 25;
    boolean includeEdge = true;

    /**
     * Set in init and used from getStoreList.doInBackground, so it is accessed off the main
     * thread.
     */
    private static RESTInteraction restInteraction;

    public NestedScrollView nestedScrollViewCategory, nestedScrollView;
    private static StoreListAdapter storeListAdapter;
    private static RegularTextView nostore;
    private SearchProductAdapter searchProductAdapter;
    private ArrayList<CategoryChildrenPojo> categoryChildrenPojos;
    public LinearLayout countryLayout;

    public NewCategoryListAdapter newCategoryListAdapter;
    private AppPermissions mRuntimePermission;
    /**
     * Stays false unless the launching intent carries a ChangeLanguage extra. When true, the
     * category handler skips guest cart creation.
     */
    boolean isChangeLanguage = false;
    private FloatingActionButton floating;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allstore);
        // apiurl must exist before init() and clicklistener(), which build requests from it.
        // initIntentParam() must also run first, because the category response reads
        // isChangeLanguage.
        apiurl = new APIURL(this);
        initIntentParam();
        initDrawerMenu(true);
        findViewById();
        init();
        clicklistener();
    }

    /**
     * Reads the flag only when extras exist and contain the key, so a plain launch leaves
     * isChangeLanguage false.
     */
    private void initIntentParam() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("ChangeLanguage")) {
                isChangeLanguage = getIntent().getBooleanExtra("ChangeLanguage", false);
            }
        }
    }

    private void findViewById() {
        nostore = findViewById(R.id.nostore);
        mainCategory = findViewById(R.id.mainCategory);
        categoryRecycler = findViewById(R.id.categoryRecycler);
        llMailCategoryView = findViewById(R.id.llMailCategoryView);
        llMailCategoryView.requestFocus();
        nestedScrollView = findViewById(R.id.nestedScrollView);
        // With fillViewport set, the scroll view stretches its child to the viewport height when
        // the content is shorter.
        nestedScrollView.setFillViewport(true);
        storelistRecycler = findViewById(R.id.storelistRecycler);
        countryName = findViewById(R.id.countryName);
        subcountryArea = findViewById(R.id.subcountryArea);
        floating = findViewById(R.id.floting);
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        edtSearch = findViewById(R.id.edtSearch);
        btnViewAll = findViewById(R.id.btnViewAll);
        layout_allstore_frame = findViewById(R.id.layout_allstore_frame);
        layout_category = findViewById(R.id.layout_category);
        countryLayout = findViewById(R.id.countryLayout);
        layout_allstores = findViewById(R.id.layout_allstores);
        layout_allstores_category = findViewById(R.id.layout_allstores_category);
    }

    private void init() {
        // Because category_id is static, an earlier instance may have left a category id in it.
        // Resetting it here makes the first store request load every category.
        category_id = "0";
        categoryChildrenPojos = new ArrayList<>();
        restInteraction = RESTInteraction.getInstance(getActivity());
        mRuntimePermission = new AppPermissions();

        // An "ar" saved language shows the Arabic country and area names. Any other value falls
        // back to the default names.
        if (SessionManager.getSavedLanguage(getActivity()).equals("ar")) {
            countryName.setText(SessionManager.getSelectCountryNameAr(getActivity()));
            subcountryArea.setText(SessionManager.getSelectCountryAreaNameAr(getActivity()));
        } else {
            countryName.setText(SessionManager.getSelectCountryName(getActivity()));
            subcountryArea.setText(SessionManager.getSelectCountryAreaName(getActivity()));
        }

         /*Store list*/
        storelistRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Gives the two-column store grid 25 units of spacing, with edges included.
        storelistRecycler.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        storeListAdapter = new StoreListAdapter(getActivity());
        storelistRecycler.setAdapter(storeListAdapter);

        storeListAdapter.setFilterable(true);

        storeListAdapter.setEventListener(new StoreListAdapter.EventListener() {
            @Override
            public void onItemClicked(int position) {
                // The store image URL is the item's avtarurl followed directly by logoPic, with no
                // separator added. For example "base/" and "logo.png" give "base/logo.png".
                GetStoreListRes.GetStoreList item = storeListAdapter.getItemData(position);
                String storeImageUrl = item.avtarurl + item.logoPic;
                Intent intent = new Intent(getActivity(), StoreDetailNewActivity.class);
                intent.putExtra("ImageBackgroundColor", item.backgroundcolor);
                intent.putExtra("store_id", item.sellerId);
                // The saved country id travels as area_id and the saved area id as region_id, the
                // same two values that form the store list URL.
                intent.putExtra("area_id", SessionManager.getSelectCountryNameId(getActivity()));
                intent.putExtra("region_id", SessionManager.getSelectCountryAreaId(getActivity()));
                intent.putExtra("store_image", storeImageUrl);
                startActivity(intent);
            }
        });

        searchProductAdapter = new SearchProductAdapter(getActivity(), new ArrayList<>());
        searchProductAdapter.expandAllParents();

        // Tapping the search field opens SearchActivity; no search runs on this screen.
        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });

        // View All shows the store grid again and reloads it with category "0".
        btnViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storelistRecycler.setVisibility(View.VISIBLE);
                category_id = "0";
                new getStoreList().execute();
            }
        });
        // The store list, category and slider requests are started back to back. Their responses
        // can arrive in any order, and each handler updates only its own views.
        new getStoreList().execute();
        getNewCategoryList();
        // Tapping the main category label hides it and replaces the category grid's adapter with a
        // CategoryListAdapter over categoryChildrenPojos.
        mainCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainCategory.setVisibility(View.GONE);
                categoryListAdapter = new CategoryListAdapter(getActivity(), categoryChildrenPojos);
                categoryRecycler.setAdapter(categoryListAdapter);
            }
        });
        getImageForSlider();
    }

    public void createGuestCarts() {
        try {
            // Sent with a null body. An exception thrown while building the request is only
            // printed, so no cart id is saved and the badge stays unchanged.
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.POST, apiurl.CREATE_GUEST_CARTS, null, false, new CreateGuestCartsResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getImageForSlider() {
        try {
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.GET, apiurl.GET_IMAGE_FOR_SLIDER, null, false, new GetImageSliderResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class CreateGuestCartsResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(String response) {
            Logcat.e("createGuestCarts", " >> " + response);
            // The cart id comes back wrapped in quotes
            String trimmed = response.trim();
            // The first and last characters of the trimmed response are dropped. For example
            // "\"ab12\"\n" trims to "\"ab12\"" and is stored as ab12. A response shorter than two
            // characters makes substring throw.
            SessionManager.setCartId(getActivity(), trimmed.substring(1, trimmed.length() - 1));
            // A fresh guest cart is empty, so CartData becomes "0" and the following initCart
            // hides the count badge.
            AppUtills.setPref(getActivity(), "CartData", "0");
            initCart();
        }

        @Override
        public void onError(String error) {
            Logcat.e("createGuestCarts", "onError >> " + error);
        }
    }

    private class GetImageSliderResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(String response) {
            // The raw response is passed through AppUtills.getJsonString with the key
            // ImageForSlider before Gson maps it onto ImageForSliderRes.
            String jSonData = AppUtills.getJsonString("ImageForSlider", response);
            Logcat.e("ImageForSlider", " >> " + jSonData);
            try {
                ImageForSliderRes imageForSliderRes = new Gson().fromJson(jSonData, ImageForSliderRes.class);
                if (imageForSliderRes != null) {
                    ImageAdapter adapter = new ImageAdapter(getActivity());
                    // If imageForSlider is missing, the loop throws and the catch below swallows
                    // it, leaving the slider without an adapter.
                    for (int i = 0; i < imageForSliderRes.imageForSlider.size(); i++) {
                        // Every single quote is removed from each image string. For example
                        // "'a.jpg'" becomes "a.jpg".
                        String image = imageForSliderRes.imageForSlider.get(i).image.replaceAll("'", "");
                        imageList.add(image);
                    }
                    adapter.addAll(imageList);
                    viewPager.setAdapter(adapter);
                    viewPager.setDirection(1000);
                    viewPager.startAutoScroll();
                    // Indicator colours are set before setViewPager attaches the indicator to the
                    // pager that now has its adapter.
                    indicator.setSelectedPointColor(getResources().getColor(R.color.primary));
                    indicator.setPointsColor(getResources().getColor(R.color.yellow));
                    indicator.setAlpha(1f);
                    indicator.setViewPager(viewPager);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String error) {
            Logcat.e("createGuestCarts", "onError >> " + error);
        }
    }

    private void getNewCategoryList() {
        try {
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.GET, apiurl.NEW_CATEGORIES, null, true, new GetNewCategoryResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class GetNewCategoryResHandler extends ApiResponseHandler {

        @Override
        public void onSuccess(String response) {
            String jSonData = AppUtills.getJsonString("NewCategoryList", response);
            Logcat.e("GetNewCategoryResHandler", " >> " + jSonData);

            try {
                final NewCategoryRes newCategoryRes = new Gson().fromJson(jSonData, NewCategoryRes.class);
                if (newCategoryRes != null) {
                    // A null message means success. Any message is shown as a toast instead, and
                    // no grid is built.
                    if (newCategoryRes.message == null) {
                        newCategoryListAdapter = new NewCategoryListAdapter(getActivity(), newCategoryRes.newCategoryList);
                        // gridLayoutManager is only assigned here. The category tab's click
                        // handler scrolls the list through the RecyclerView, which does nothing
                        // while no layout manager is set.
                        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                        categoryRecycler.setLayoutManager(gridLayoutManager);
                        categoryRecycler.setAdapter(newCategoryListAdapter);
                        newCategoryListAdapter.setEventListener(new NewCategoryListAdapter.EventListener() {
                            @Override
                            public void onItemClicked(int position) {
                                // Any category tap reloads the store list with whatever
                                // category_id holds when the task runs. The clicked position is
                                // not used here.
                                new getStoreList().execute();
                            }
                        });

                        // A guest cart is created only when the saved user token is empty and the
                        // screen was not reopened for a language change.
                        if (SessionManager.getUserToken(getActivity()).equals("") && !isChangeLanguage) {
                            createGuestCarts();
                        }
                    } else {
                        AppUtills.showToast(getActivity(), newCategoryRes.message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String error) {
            Logcat.e("GetNewCategoryResHandler", "onError >> " + error);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The drawer and cart badge are rebuilt on every resume, so the badge follows the current
        // CartData preference when this screen returns to the foreground.
        initDrawerMenu(true);
        // Keeps the soft keyboard hidden whenever the screen resumes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initCart();
    }

    private void clicklistener() {
        layout_allstore_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the store panel back to the top before making the store tab active.
                nestedScrollView.scrollTo(0, 0);
                setSelectedLayout(layout_allstore_frame, layout_category, layout_allstores, layout_allstores_category);
            }
        });
        layout_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryRecycler.scrollToPosition(0);
                // The arguments are ordered tab to highlight, tab to dim, panel to show, panel to
                // hide. Here that selects the category tab and its panel.
                setSelectedLayout(layout_category, layout_allstore_frame, layout_allstores_category, layout_allstores);
            }
        });
        countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectDeliveryLocation.class);
                startActivity(intent);
            }
        });
        floating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner opens only if every permission in AppUtills.ALL_PERMISSIONS is
                // already granted. Otherwise this tap only requests them, and the user must tap
                // again after granting.
                if (mRuntimePermission.hasPermission(getActivity(), AppUtills.ALL_PERMISSIONS)) {
                    Intent intent = new Intent(getActivity(), QrScannerActivity.class);
                    startActivity(intent);
                } else {
                    mRuntimePermission.requestPermission(getActivity(), AppUtills.ALL_PERMISSIONS, ALL_REQUEST_CODE);
                }
            }
        });
    }

    /**
     * The selected tab gets the white rounded background and the other tab the light purple one.
     * Then the selected panel is shown and the other removed from the layout with GONE.
     */
    private void setSelectedLayout(LinearLayout layout_selected, LinearLayout layout_unselected, LinearLayout frame_selected, LinearLayout frame_unselected) {
        layout_selected.setBackground(getResources().getDrawable(R.drawable.corner_white));
        layout_unselected.setBackground(getResources().getDrawable(R.drawable.light_purple_round));

        frame_selected.setVisibility(View.VISIBLE);
        frame_unselected.setVisibility(View.GONE);
    }

    public void initCart() {
        TextView txtStoreCart = findViewById(R.id.txtStoreCart);
        // The badge shows only when CartData, once trimmed, is non-empty and parses to a number
        // above zero. "3" shows 3, while "0" or "" hides it. Non-numeric text makes
        // Integer.parseInt throw.
        if (AppUtills.getPref(getActivity(), "CartData", "") != null && AppUtills.getPref(getActivity(), "CartData", "").trim().length() > 0 && Integer.parseInt(AppUtills.getPref(getActivity(), "CartData", "").trim()) > 0) {
            txtStoreCart.setVisibility(View.VISIBLE);
            txtStoreCart.setText(AppUtills.getPref(getActivity(), "CartData", ""));
        } else {
            txtStoreCart.setVisibility(View.GONE);
        }

        // The cart icon is forced visible and its click listener is set again on each call,
        // whether or not the badge is shown.
        ImageView imgCart = findViewById(R.id.imgStoreCart);
        imgCart.setVisibility(View.VISIBLE);
        imgCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CartActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * The store list is fetched over HTTP in doInBackground on a worker thread. onPostExecute then
     * runs on the main thread and fills storeListAdapter.
     */
    public class getStoreList extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog opened here is closed at the start of onPostExecute.
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            Logcat.e("allstoreUrl ", ">> " + apiurl.GETSTORELIST);
            // For example, country id 5, area id 12 and category "0" append "5/12/0" to
            // GETSTORELIST.
            String url = apiurl.GETSTORELIST + SessionManager.getSelectCountryNameId(getActivity()) + "/" + SessionManager.getSelectCountryAreaId(getActivity()) + "/" + category_id;
            return restInteraction.HttpGet(url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dissmissProgressDialog();
            // An empty response skips parsing, so the grid and the no-store label keep their
            // previous state.
            if (!result.equals("")) {
                try {
                    String jSonData = AppUtills.getJsonString("GetStoreList", result);
                    Logcat.e("getStoreList", " >> " + jSonData);
                    GetStoreListRes storeListRes = new Gson().fromJson(jSonData, GetStoreListRes.class);
                    if (storeListRes != null) {
                        // A non-null message means the server reported an error. Nothing is added
                        // and the no-store label is left as it was.
                        if (storeListRes.message == null) {
                            List<GetStoreListRes.GetStoreList> getStoreLists = new ArrayList<>();
                            getStoreLists.addAll(storeListRes.getStoreList);
                            storeListAdapter.addAll(getStoreLists);
                            // The no-store label is decided by the adapter's item count after
                            // addAll, not by the size of this response alone.
                            if (storeListAdapter.getItemCount() > 0) {
                                nostore.setVisibility(View.GONE);
                            } else {
                                nostore.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the category panel is showing, back returns to the store tab instead of leaving.
        // It applies the same backgrounds and visibility as tapping the store tab.
        if (layout_allstores_category.getVisibility() == View.VISIBLE) {

            nestedScrollView.scrollTo(0, 0);
            layout_allstore_frame.setBackground(getResources().getDrawable(R.drawable.corner_white));
            layout_category.setBackground(getResources().getDrawable(R.drawable.light_purple_round));

            layout_allstores.setVisibility(View.VISIBLE);
            layout_allstores_category.setVisibility(View.GONE);
        } else {
            // Otherwise back finishes only when ExitHandler.isExit is already set. Until then,
            // ExitHandler.pressAgain is called in its place.
            if (ExitHandler.isExit) {
                super.onBackPressed();
            } else {
                ExitHandler.pressAgain(getActivity());
            }
        }
    }
}
