/*
 * Shows a home screen with a two-column grid of stores for the saved delivery area, a switchable
 * two-column category grid, an auto-scrolling image slider and a cart badge. onCreate reads the
 * ChangeLanguage extra and binds the views, then init wires the listeners and starts three loads:
 * the store list through the getStoreList AsyncTask, and the categories and slider images through
 * ApiRequstCall with the handler classes below. The store query uses the saved area id, the saved
 * region id and the shared category_id field. Category clicks and the view-all button set
 * category_id and then rerun the task. A successful category load may create a guest cart, whose
 * id is saved in SessionManager before the cart badge is refreshed.
 */
package com.norvirex.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.norvirex.Adapter.ImageAdapter;
import com.norvirex.Adapter.ImageSliderAdapter;
import com.norvirex.Adapter.NewCategoryAdapter;
import com.norvirex.Adapter.StoreListAdapter;
import com.norvirex.Constants.SessionManager;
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
import com.norvirex.Utils.Logcat;
import com.norvirex.view.AutoScrollViewPager.AutoScrollViewPager;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

public class AllStoreActivity extends BaseActivity {

    private RESTInteraction restInteraction;
    private RecyclerView storelistRecycler;
    private RecyclerView categoryRecycler;
    private NewCategoryAdapter newCategoryAdapter;
    private StoreListAdapter storeListAdapter;
    private TextView nostore;
    private NestedScrollView nestedScrollView;
    private LinearLayout layout_category;
    private TextView nostore_;
    /**
     * Set from the ChangeLanguage extra; when true, a category load does not create a guest cart
     * even when there is no user token.
     */
    boolean isChangeLanguage = false;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManagerCat;
    private GridLayoutManager gridLayoutManagerStore;
    private Button btnViewAll;
    private TextView countryName, subcountryArea;
    private EditText edtSearch;
    private FloatingActionButton floating;
    private AppPermissions mRuntimePermission;
    private AutoScrollViewPager viewPager;
    private ImageSliderAdapter imageSliderAdapter;
    private DotsIndicator indicator;
    private LinearLayout countryLayout;
    private LinearLayout layout_allstore_frame;
    /**
     * Last path segment of the store-list URL: "0" on first load and after view all, otherwise the
     * entityId of the tapped category. It is read on the background thread by getStoreList.
     */
    public String category_id = "0";
    /**
     * Request code passed when asking for AppUtills.ALL_PERMISSIONS before the QR scanner can
     * open.
     */
    private final int ALL_REQUEST_CODE = 0;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allstore_new);
        apiurl = new APIURL(this);
        restInteraction = RESTInteraction.getInstance(AllStoreActivity.this.getActivity());
        mRuntimePermission = new AppPermissions();

        // Order matters. apiurl and the extras must be ready before init, because init starts the
        // requests and the category handler reads isChangeLanguage. Views must be bound before
        // init uses them.
        initIntentParam();
        initDrawerMenu(true);
        findViewById();
        init();
    }

    /**
     * Leaves isChangeLanguage false when there are no extras or no ChangeLanguage key.
     */
    private void initIntentParam() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("ChangeLanguage")) {
                isChangeLanguage = getIntent().getBooleanExtra("ChangeLanguage", false);
            }
        }
    }

    private void findViewById() {
        layout_allstore_frame = findViewById(R.id.layout_allstore_frame);
        layout_category = findViewById(R.id.layout_category);
        countryLayout = findViewById(R.id.countryLayout);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        // Stretches the scroll view's child to the viewport height, so a short store list still
        // fills the screen.
        nestedScrollView.setFillViewport(true);
        categoryRecycler = findViewById(R.id.categoryRecycler);
        storelistRecycler = findViewById(R.id.storelistRecycler);
        // Nested scrolling is turned off on both lists, so scroll gestures go to the outer
        // NestedScrollView and not to the lists.
        storelistRecycler.setNestedScrollingEnabled(false);
        categoryRecycler.setNestedScrollingEnabled(false);
        storelistRecycler.setNestedScrollingEnabled(false);
        ViewCompat.setNestedScrollingEnabled(categoryRecycler, false);
        ViewCompat.setNestedScrollingEnabled(storelistRecycler, false);
        nostore = findViewById(R.id.nostore);
        nostore_ = findViewById(R.id.nostore_);
        countryName = findViewById(R.id.countryName);
        subcountryArea = findViewById(R.id.subcountryArea);
        edtSearch = findViewById(R.id.edtSearch);
        btnViewAll = findViewById(R.id.btnViewAll);
        floating = findViewById(R.id.floting);

        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
    }

    private void init() {
        // An Arabic session language shows the Arabic country and area names; any other value
        // shows the default names.
        if(SessionManager.getSavedLanguage(getActivity()).equals("ar")){
            countryName.setText(SessionManager.getSelectCountryNameAr(AllStoreActivity.this.getActivity()));
            subcountryArea.setText(SessionManager.getSelectCountryAreaNameAr(AllStoreActivity.this.getActivity()));
        }else{
            countryName.setText(SessionManager.getSelectCountryName(AllStoreActivity.this.getActivity()));
            subcountryArea.setText(SessionManager.getSelectCountryAreaName(AllStoreActivity.this.getActivity()));
        }


        gridLayoutManagerStore = new GridLayoutManager(AllStoreActivity.this.getActivity(), 2);
        storeListAdapter = new StoreListAdapter(AllStoreActivity.this.getActivity());
        storelistRecycler.setLayoutManager(gridLayoutManagerStore);
        storelistRecycler.setAdapter(storeListAdapter);
        storeListAdapter.setFilterable(true);
        storeListAdapter.setEventListener(new StoreListAdapter.EventListener() {
            @Override
            public void onItemClicked(int position) {
                // Opens store details with the tapped store's colour and seller id, the saved area
                // and region ids, and a logo path made by joining avtarurl and logoPic.
                GetStoreListRes.GetStoreList item = storeListAdapter.getItemData(position);
                String path = item.avtarurl + item.logoPic;
                Intent intent = new Intent(AllStoreActivity.this.getActivity(), StoreDetailNewActivity.class);
                intent.putExtra("ImageBackgroundColor", item.backgroundcolor);
                intent.putExtra("store_id", item.sellerId);
                intent.putExtra("area_id", SessionManager.getSelectCountryNameId(AllStoreActivity.this.getActivity()));
                intent.putExtra("region_id", SessionManager.getSelectCountryAreaId(AllStoreActivity.this.getActivity()));
                intent.putExtra("store_image", path);
                startActivity(intent);
            }
        });

        //list of categories
        newCategoryAdapter = new NewCategoryAdapter(AllStoreActivity.this.getActivity());
        gridLayoutManagerCat = new GridLayoutManager(AllStoreActivity.this.getActivity(), 2);
        categoryRecycler.setLayoutManager(gridLayoutManagerCat);
        categoryRecycler.setAdapter(newCategoryAdapter);
        newCategoryAdapter.setEventListener(new NewCategoryAdapter.EventListener() {
            @Override
            public void onItemClicked(int position) {
                NewCategoryRes.NewCategoryList item = newCategoryAdapter.getItemData(position);

                // Picking a category switches the tabs back to the store view. These are the same
                // backgrounds setSelectedLayout(layout_allstore_frame, layout_category) would set.
                layout_allstore_frame.setBackground(getResources().getDrawable(R.drawable.corner_white));
                layout_category.setBackground(getResources().getDrawable(R.drawable.light_purple_round));

                nestedScrollView.setVisibility(View.VISIBLE);
                categoryRecycler.setVisibility(View.GONE);

                // The category id must be set before execute, because doInBackground reads
                // category_id when it builds the URL.
                category_id = item.entityId;
                new getStoreList().execute();

            }
        });

        // Replaces the manager set above with a two-column grid that never scrolls on either axis.
        // The store grid therefore lays out at full height inside the NestedScrollView and moves
        // with the page.
        storelistRecycler.setLayoutManager(new GridLayoutManager(AllStoreActivity.this.getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });


        // Tapping the search field only opens SearchActivity; no query is typed or read here.
        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AllStoreActivity.this.getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        btnViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets category_id to "0" and reloads, which repeats the same query as the first
                // load.
                storelistRecycler.setVisibility(View.VISIBLE);
                category_id = "0";
                new getStoreList().execute();
            }
        });

        floating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               //call scanner activity
                if (mRuntimePermission.hasPermission(AllStoreActivity.this.getActivity(), AppUtills.ALL_PERMISSIONS)) {
                    Intent intent = new Intent(AllStoreActivity.this.getActivity(), QrScannerActivity.class);
                    startActivity(intent);
                } else {
                    mRuntimePermission.requestPermission(AllStoreActivity.this.getActivity(), AppUtills.ALL_PERMISSIONS, ALL_REQUEST_CODE);
                }

            }
        });

        layout_allstore_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Store tab: scrolls to the top, highlights this tab and shows the store scroll
                // view in place of the category grid.
                nestedScrollView.scrollTo(0, 0);
                setSelectedLayout(layout_allstore_frame, layout_category);
                nestedScrollView.setVisibility(View.VISIBLE);
                categoryRecycler.setVisibility(View.GONE);
            }
        });

        layout_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category tab: shows the category grid from its first row and hides the store
                // view.
                gridLayoutManagerCat.scrollToPosition(0);
                setSelectedLayout(layout_category, layout_allstore_frame);
                categoryRecycler.setVisibility(View.VISIBLE);
                nestedScrollView.setVisibility(View.GONE);
            }
        });

        countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AllStoreActivity.this.getActivity(), SelectDeliveryLocation.class);
                startActivity(intent);
            }
        });

        // The three loads start together and can finish in any order. Only the store list shows
        // the activity's progress dialog.
        new getStoreList().execute();
        getNewCategoryList();
        getImageForSlider();
    }


    /**
     * Gives the first layout the white selected background and the second the light purple one;
     * callers swap the argument order to switch tabs.
     */
    private void setSelectedLayout(LinearLayout llselectedRate, LinearLayout llnotSelectRate) {
        llselectedRate.setBackground(getResources().getDrawable(R.drawable.corner_white));
        llnotSelectRate.setBackground(getResources().getDrawable(R.drawable.light_purple_round));
    }

    /**
     * The GET result goes to GetNewCategoryResHandler; an exception thrown while starting the
     * request is only printed.
     */
    private void getNewCategoryList() {
        try {
            new ApiRequstCall(AllStoreActivity.this.getActivity()).
                    callRequest(ApiRequstCall.GET, apiurl.NEW_CATEGORIES,
                            null, true, new GetNewCategoryResHandler());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the category handler when there is no user token. The POST carries no body, and
     * CreateGuestCartsResHandler handles the reply.
     */
    public void createGuestCarts() {
        try {

            new ApiRequstCall(AllStoreActivity.this.getActivity())
                    .callRequest(ApiRequstCall.POST, apiurl.CREATE_GUEST_CARTS, null,
                            false, new CreateGuestCartsResHandler());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the slider image URLs; GetImageSliderResHandler builds the pager adapter from them.
     */
    public void getImageForSlider() {
        try {

            new ApiRequstCall(AllStoreActivity.this.getActivity())
                    .callRequest(ApiRequstCall.GET, apiurl.GET_IMAGE_FOR_SLIDER, null,
                            false, new GetImageSliderResHandler());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initCart() {
        TextView txtStoreCart = findViewById(R.id.txtStoreCart);
        // The badge shows only when the CartData preference parses to a number above zero. For
        // example, "3" shows 3, while "0" or a blank value hides it. Text that is not an integer
        // makes parseInt throw.
        if (AppUtills.getPref(AllStoreActivity.this.getActivity(), "CartData", "") != null && !AppUtills.getPref(AllStoreActivity.this.getActivity(), "CartData", "").trim().isEmpty() && Integer.parseInt(AppUtills.getPref(AllStoreActivity.this.getActivity(), "CartData", "").trim()) > 0) {
            txtStoreCart.setVisibility(View.VISIBLE);
            txtStoreCart.setText(AppUtills.getPref(AllStoreActivity.this.getActivity(), "CartData", ""));
        } else {
            txtStoreCart.setVisibility(View.GONE);
        }

        ImageView cartImageView = findViewById(R.id.imgStoreCart);
        // The cart icon is made visible and gets a fresh listener on every call, opening
        // CartActivity.
        cartImageView.setVisibility(View.VISIBLE);
        cartImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AllStoreActivity.this.getActivity(), CartActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redone on every resume, so the drawer and cart count pick up changes made in other
        // screens. The keyboard stays hidden even though edtSearch is on screen.
        initDrawerMenu(true);
        initCart();
        AllStoreActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onBackPressed() {
        // While the category grid is showing, back switches to the store tab with the same
        // backgrounds as setSelectedLayout, and the activity stays open.
        if (categoryRecycler.getVisibility() == View.VISIBLE) {
            nestedScrollView.scrollTo(0, 0);
            layout_allstore_frame.setBackground(getResources().getDrawable(R.drawable.corner_white));
            layout_category.setBackground(getResources().getDrawable(R.drawable.light_purple_round));
            nestedScrollView.setVisibility(View.VISIBLE);
            categoryRecycler.setVisibility(View.GONE);
        } else {
            // Otherwise the activity closes only when ExitHandler.isExit is set; before that, a
            // press calls pressAgain instead.
            if (ExitHandler.isExit) {
                super.onBackPressed();
            } else {
                ExitHandler.pressAgain(AllStoreActivity.this.getActivity());
            }
        }
    }


    private class GetImageSliderResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(String responseStr) {
            // Only the ImageForSlider part of the response is parsed.
            String responseData = AppUtills.getJsonString("ImageForSlider", responseStr);
            Logcat.e("ImageForSlider", " >> " + responseData);
            try {
                Gson gson = new Gson();
                ImageForSliderRes imageForSliderRes = gson.fromJson(responseData, ImageForSliderRes.class);
                if (imageForSliderRes != null) {
                    List<String> urls =new ArrayList<>();
                    for (int i =0;i < imageForSliderRes.imageForSlider.size(); i++){
                        // Single quotes are stripped from each image string, so a value such as
                        // 'a.jpg' becomes a.jpg.
                        urls.add(imageForSliderRes.imageForSlider.get(i).image.replaceAll("'",""));
                    }
                    // A new ImageAdapter is built for each response and attached. Auto scroll then
                    // starts, and the dots indicator is bound to the same pager.
                    ImageAdapter adapter = new ImageAdapter(AllStoreActivity.this.getActivity());
                    adapter.addAll(urls);
                    viewPager.setAdapter(adapter);
                    viewPager.setDirection(1000);
                    viewPager.startAutoScroll();
                    indicator.setSelectedPointColor(getResources().getColor(R.color.primary));
                    indicator.setPointsColor(getResources().getColor(R.color.yellow));
                    indicator.setAlpha(1.0f);
                    indicator.setViewPager(viewPager);

                }
            } catch (Exception ex) {
                // A parse failure or a null imageForSlider list lands here and leaves the slider
                // without an adapter; the exception is only printed.
                ex.printStackTrace();
            }
        }

        @Override
        public void onError(String message) {
            Logcat.e("createGuestCarts", "onError >> " + message);
        }
    }

    final int speedScroll = 150;
    final Handler handler = new Handler();

    private class CreateGuestCartsResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(String responseStr) {
            Logcat.e("createGuestCarts", " >> " + responseStr);
            // strip the surrounding quotes from the returned cart id
            String trimmed = responseStr.trim();
            // For a body of "ab12" in quotes, the saved id is ab12. A body shorter than two
            // characters makes substring throw, and this call is not inside a try.
            SessionManager.setCartId(AllStoreActivity.this.getActivity(), trimmed.substring(1, trimmed.length() - 1));
            // A new guest cart starts with a count of "0", so the following initCart hides the
            // badge.
            AppUtills.setPref(AllStoreActivity.this.getActivity(), "CartData", "0");
            initCart();
        }

        @Override
        public void onError(String message) {
            Logcat.e("createGuestCarts", "onError >> " + message);
        }
    }

    private class GetNewCategoryResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(String responseStr) {
            // Only the NewCategoryList part of the response is parsed.
            String responseData = AppUtills.getJsonString("NewCategoryList", responseStr);
            Logcat.e("GetNewCategoryResHandler", " >> " + responseData);
            try {
                Gson gson = new Gson();
                NewCategoryRes newCategoryRes = gson.fromJson(responseData, NewCategoryRes.class);
                if (newCategoryRes != null) {
                    // A non-null message is shown as a toast and the category list is left
                    // unchanged; in that case no guest cart is created.
                    if (newCategoryRes.message != null) {
                        AppUtills.showToast(AllStoreActivity.this.getActivity(), newCategoryRes.message);
                    } else {
                        newCategoryAdapter.addAll(newCategoryRes.newCategoryList);
                        // nostore_ is the empty-state text for the category grid.
                        if (newCategoryAdapter.getItemCount() > 0) {
                            nostore_.setVisibility(View.GONE);
                        } else {
                            nostore_.setVisibility(View.VISIBLE);
                        }
                        // A guest cart is made only when the user token is empty and the screen
                        // was not opened after a language change.
                        if (SessionManager.getUserToken(AllStoreActivity.this.getActivity()).equals("")
                                && !isChangeLanguage) {
                            createGuestCarts();
                        }

                    }

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onError(String message) {
            Logcat.e("GetNewCategoryResHandler", "onError >> " + message);
        }
    }
    /**
     * Runs the GET on a background thread and returns the raw body; the progress dialog stays up
     * until onPostExecute.
     */
    public class getStoreList extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AllStoreActivity.this.showProgressDialog();
        }

        @Override
        protected String doInBackground(String... arg0) {
            Logcat.e("allstoreUrl ", ">> " + apiurl.GETSTORELIST);
            // The URL is GETSTORELIST plus the area id, "/", the region id, "/" and category_id.
            // For example, area 5, region 12 and category "0" append "5/12/0".
            return restInteraction.HttpGet(apiurl.GETSTORELIST + SessionManager.getSelectCountryNameId(AllStoreActivity.this.getActivity())+"/"+SessionManager.getSelectCountryAreaId(AllStoreActivity.this.getActivity())+"/"+category_id);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            AllStoreActivity.this.dissmissProgressDialog();
            // An empty body skips parsing, so the adapter and empty-state views keep their
            // previous state.
            if (!response.equals("")) {
                try {
                    String responseData = AppUtills.getJsonString("GetStoreList", response);
                    Logcat.e("getStoreList", " >> " + responseData);
                    Gson gson = new Gson();
                    GetStoreListRes getStoreListRes = gson.fromJson(responseData, GetStoreListRes.class);
                    if (getStoreListRes != null) {
                        // A non-null message means no store data, and the adapter and views are
                        // left as they were.
                        if (getStoreListRes.message == null) {
                            storeListAdapter.addAll(getStoreListRes.getStoreList);
                            // When there are stores, the grid shows and nostore hides; when there
                            // are none, the reverse happens.
                            if (storeListAdapter.getItemCount() > 0) {
                                storelistRecycler.setVisibility(View.VISIBLE);
                                nostore.setVisibility(View.GONE);
                            } else {
                                nostore.setVisibility(View.VISIBLE);
                                storelistRecycler.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


}
