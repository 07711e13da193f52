/*
 * Shows one store category's products in a two-column grid under a horizontal row of sibling
 * category tabs. init builds the tabs from whichever category extra is present, selects the tapped
 * one and calls showCategory, which saves the tab id and requests that category's products for the
 * saved store. GetCategoryProductResHandler fills the grid, and replaceHolder switches between the
 * grid and the empty text. Row taps reach BaseActivity's wishlist and cart calls, and each row,
 * plus the saved "CartData" count, changes only after the server reports success.
 */
package com.norvirex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvirex.Adapter.CategoryProductAdapter;
import com.norvirex.Adapter.StoreCategoryAdapterHorizontal;
import com.norvirex.Constants.SessionManager;
import com.norvirex.Modal.AddRemoveWishListRes;
import com.norvirex.Modal.CartUpdateRes;
import com.norvirex.Modal.DataObject;
import com.norvirex.Modal.GetCategoryProductRes;
import com.norvirex.Modal.GetStoreCategoryRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.CallBack;
import com.norvirex.Utils.Logcat;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of a store's category. The tapped category comes with its siblings, which show as
 * tabs: "CategoryData" (the store's whole tree, tapped top-level index in "position"),
 * "CategoryChildData" (a top-level category, tapped child index in "position"; with
 * "isParentCategory" that category leads the tabs) or "CategorySubChildData" (a second-level
 * category, tapped sub-child index in "position"). The store is the saved "store_id".
 */
public class ProductListActivity extends BaseActivity {
    private RecyclerView recycler_category, storeProductRecycler;
    private TextView noProduct;
    private StoreCategoryAdapterHorizontal categoryAdapter;
    private CategoryProductAdapter categoryProductAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // apiurl must be set before init runs, because showCategory builds the product request URL
        // from it.
        apiurl = new APIURL(getActivity());
        initBack(true);
        initCart(true);
        // The header search icon opens SearchProductActivity on the saved category.
        initSearch(true);
        findViewById();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initCart runs again on every return to this screen, so cart changes made elsewhere, such
        // as on the detail screen, can reach the header.
        initCart(true);
    }

    private void findViewById() {
        recycler_category = findViewById(R.id.recycler_category);
        storeProductRecycler = findViewById(R.id.storeProductRecycler);
        noProduct = findViewById(R.id.noProduct);
    }

    private void init() {
        categoryAdapter = new StoreCategoryAdapterHorizontal(getActivity());
        recycler_category.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recycler_category.setAdapter(categoryAdapter);
        categoryAdapter.setEventListener(new StoreCategoryAdapterHorizontal.EventListener() {
            @Override
            public void onItemClicked(int pos) {
                // A tapped position is already an adapter index, so the offset is 0 here. Only the
                // first selection in init passes the leading-parent offset separately.
                categoryAdapter.setDefaultSelect(0, pos);
                showCategory(pos);
            }
        });

        // Products are laid out two per row.
        storeProductRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        categoryProductAdapter = new CategoryProductAdapter(getActivity());
        storeProductRecycler.setAdapter(categoryProductAdapter);
        categoryProductAdapter.setEventListener(new CategoryProductAdapter.EventListener() {
            @Override
            public void onCheckedClicked(final int position) {
                GetCategoryProductRes.GetCategoryProduct data = categoryProductAdapter.getItemData(position);
                // Without a user token, wishlist taps open the login screen instead.
                if (SessionManager.getUserToken(getActivity()).equals("")) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // The requested action is captured before the call. The callback still knows it
                // after changeSelection flips isChecked.
                final boolean remove = data.isChecked;
                CallBack.addRemoveWishList callBack = new CallBack.addRemoveWishList() {
                    @Override
                    public void onCallBack(String result) {
                        try {
                            // A parse failure or an empty result list lands in the catch, and the
                            // checkbox stays as it was.
                            AddRemoveWishListRes res = new Gson().fromJson(AppUtills.getJsonString("AddRemoveWishList", result), AddRemoveWishListRes.class);
                            // The checkbox flips only when the server reports status true.
                            if (res.addRemoveWishList.get(0).status) {
                                categoryProductAdapter.changeSelection(position);
                                // A removal shows the server's message; an add shows the app's own
                                // success string.
                                AppUtills.showToast(getActivity(), remove ? res.addRemoveWishList.get(0).msg : getString(R.string.add_wishList_success));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                if (remove) {
                    removeWishList(data.entityId, true, callBack);
                } else {
                    addWishList(data.entityId, true, callBack);
                }
            }

            @Override
            public void onAddTOCartItemClicked(int position) {
                GetCategoryProductRes.GetCategoryProduct data = categoryProductAdapter.getItemData(position);
                // Configurable products are chosen on the detail screen.
                if (data.typeId.equalsIgnoreCase("configurable")) {
                    Intent i = new Intent(getActivity(), ProductDetailActivity.class);
                    i.putExtra("sku", data.sku);
                    i.putExtra("productName", data.name);
                    // cartQty and cartItemId are 0 unless a cart update on this screen has set
                    // them, because the list handler resets both on every load.
                    i.putExtra("cartQty", data.quantity);
                    i.putExtra("cartItemId", data.cartItemId);
                    i.putExtra("shortDescription", data.shortDescription);
                    startActivity(i);
                } else {
                    // Non-configurable products are added straight from the grid as a first add.
                    callCartUpdate(true, false, position);
                }
            }

            @Override
            public void onAddItemClicked(int position) {
                callCartUpdate(false, false, position);
            }

            @Override
            public void onMinusItemClicked(int position) {
                // Quantity never goes below 1 from this list.
                if (categoryProductAdapter.getItemData(position).quantity > 1) {
                    callCartUpdate(false, true, position);
                }
            }
        });

        // Without a "position" extra, the first child tab is selected.
        int position = getIntent().getIntExtra("position", 0);
        // offset counts the tabs placed before the children: 1 when the parent category leads the
        // row, otherwise 0.
        int offset = 0;
        List<DataObject> tabs = new ArrayList<>();
        Gson gson = new Gson();
        // Only the first extra present is used, checked in this order. With none of them, tabs
        // stays empty.
        if (getIntent().hasExtra("CategoryData")) {
            GetStoreCategoryRes res = gson.fromJson(getIntent().getStringExtra("CategoryData"), GetStoreCategoryRes.class);
            for (GetStoreCategoryRes.GetStoreCategory category : res.getStoreCategory) {
                tabs.add(new DataObject(category.entityId, category.name));
            }
        } else if (getIntent().hasExtra("CategoryChildData")) {
            GetStoreCategoryRes.GetStoreCategory parent = gson.fromJson(getIntent().getStringExtra("CategoryChildData"), GetStoreCategoryRes.GetStoreCategory.class);
            if (getIntent().getBooleanExtra("isParentCategory", false)) {
                tabs.add(new DataObject(parent.entityId, parent.name));
                offset = 1;
            }
            for (GetStoreCategoryRes.Child child : parent.child) {
                tabs.add(new DataObject(child.entityId, child.name));
            }
        } else if (getIntent().hasExtra("CategorySubChildData")) {
            GetStoreCategoryRes.Child child = gson.fromJson(getIntent().getStringExtra("CategorySubChildData"), GetStoreCategoryRes.Child.class);
            for (GetStoreCategoryRes.Child_ subChild : child.child) {
                tabs.add(new DataObject(subChild.entityId, subChild.name));
            }
        }
        categoryAdapter.addAll(tabs);
        categoryAdapter.setDefaultSelect(offset, position);
        // Example: children [A, B, C] with isParentCategory and position 1 give tabs [parent, A,
        // B, C] and offset 1, so showCategory(2) loads B.
        showCategory(offset + position);
    }

    /**
     * Shows the products of the tab at pos, and saves its id as "CategoryId", the category the
     * header search looks in.
     */
    private void showCategory(int pos) {
        DataObject tab = categoryAdapter.getItemData(pos);
        setTitleText(tab.name);
        // The id is saved before the request is made, so the header search uses the tab on screen
        // even if the load fails.
        AppUtills.setPref(getActivity(), "CategoryId", tab.value);
        try {
            // The store id falls back to "" when none is saved. If building the request throws,
            // the error is only printed, and the grid and empty view stay as they were.
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.GET, apiurl.GETSTORECATEGORYPRODUCTLIST(AppUtills.getPref(getActivity(), "store_id", ""), tab.value), null,
                    true, new GetCategoryProductResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As in SearchProductActivity: the changed quantity is sent and the row takes it once the
     * server accepts it; the first add sends "0" and sets the row to 1 on success.
     */
    private void callCartUpdate(final boolean isFromAddToCart, final boolean isSubsQtyToCart, int position) {
        final GetCategoryProductRes.GetCategoryProduct data = categoryProductAdapter.getItemData(position);
        // Example: a row with quantity 3 sends "4" on plus and "2" on minus. A row with quantity 0
        // is left unchanged and sends "0", the first-add case.
        int quantity = data.quantity;
        if (quantity > 0) {
            if (isSubsQtyToCart)
                quantity--;
            else
                quantity++;
        }
        final int sentQuantity = quantity;
        cartQuantityUpdate(isFromAddToCart, data.sku, data.cartItemId + "", sentQuantity + "", new CallBack.cartUpdate() {
            @Override
            public void onSuccess(CartUpdateRes cartUpdateRes) {
                // The returned item id is kept, so later plus and minus calls refer to the same
                // cart line.
                data.cartItemId = cartUpdateRes.cartUpdate.itemId;
                // After a first add the row shows 1. Otherwise it takes the quantity that was
                // sent.
                data.quantity = isFromAddToCart ? 1 : sentQuantity;
                // A non-numeric saved count throws NumberFormatException here. The count goes down
                // by one on minus and up by one on an add or a plus.
                int cartItem = Integer.parseInt(AppUtills.getPref(getActivity(), "CartData", "0"));
                AppUtills.setPref(getActivity(), "CartData", (isSubsQtyToCart ? cartItem - 1 : cartItem + 1) + "");
                initCart(true);
                categoryProductAdapter.notifyDataSetChanged();
            }

            // On failure the row, its cart line id and the saved count are all left unchanged.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private class GetCategoryProductResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(String result) {
            String data = AppUtills.getJsonString("GetCategoryProduct", result);
            Logcat.e("getCategoryProduct", " >> " + data);
            try {
                GetCategoryProductRes res = new Gson().fromJson(data, GetCategoryProductRes.class);
                // A non-null message is treated as no product list. The toast shows, and the grid
                // is not refilled.
                if (res.message != null) {
                    AppUtills.showToast(getActivity(), res.message);
                } else {
                    // Rows start out of the cart, as the cart line ids are not in this list.
                    for (GetCategoryProductRes.GetCategoryProduct product : res.getCategoryProduct) {
                        product.quantity = 0;
                        product.cartItemId = 0;
                        // is_in_whishlist equal to 1 marks the row as already wished; any other
                        // value leaves it unchecked.
                        product.isChecked = product.is_in_whishlist == 1;
                    }
                    categoryProductAdapter.addAll(res.getCategoryProduct);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs after both a successful parse and a failed one, so the empty text always
            // matches the adapter's count.
            replaceHolder();
        }

        @Override
        public void onError(String result) {
            // Errors are only logged, so the grid and the empty view keep their previous state.
            Logcat.e("getCategoryProduct", " >> " + result);
        }
    }

    private void replaceHolder() {
        if (categoryProductAdapter.getItemCount() > 0) {
            storeProductRecycler.setVisibility(View.VISIBLE);
            noProduct.setVisibility(View.GONE);
        } else {
            storeProductRecycler.setVisibility(View.GONE);
            noProduct.setVisibility(View.VISIBLE);
        }
    }
}
