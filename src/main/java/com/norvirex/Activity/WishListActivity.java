/*
 * Shows the wish list as a two-column product grid where each row can be removed from the wish
 * list, added to the cart, or have its cart quantity raised or lowered. onCreate finds the views,
 * then init wires the adapter's listener and loads the list with a GET whose handler fills the
 * adapter. Every cart change goes through callCartUpdate, which sends the new quantity and, on
 * success, writes the server's cart item id and quantity back into the row and moves the stored
 * "CartData" count by one. replaceHolder runs after each load or removal to swap the grid for the
 * empty message when no rows remain.
 */
package com.norvirex.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvirex.Adapter.WishListAdapter;
import com.norvirex.Modal.AddRemoveWishListRes;
import com.norvirex.Modal.CartUpdateRes;
import com.norvirex.Modal.WishListRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.CallBack;
import com.norvirex.Utils.Logcat;

public class WishListActivity extends BaseActivity {
    private RecyclerView storeProductRecycler, recycler_category;
    private TextView noProduct;

    private WishListAdapter wishListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // apiurl is built before init runs, because getWishList reads apiurl.WishList from it.
        apiurl = new APIURL(getActivity());
        initBack(true);
        initCart(true);
        findViewById();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs initCart again each time the screen comes back, not only when it is first created.
        initCart(true);
    }

    private void findViewById() {
        recycler_category = findViewById(R.id.recycler_category);
        // The layout's category list is hidden; this screen only uses the product grid.
        recycler_category.setVisibility(View.GONE);
        storeProductRecycler = findViewById(R.id.storeProductRecycler);
        noProduct = findViewById(R.id.noProduct);
    }

    private void init() {
        setTitleText(getString(R.string.Wish_List));

        storeProductRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        wishListAdapter = new WishListAdapter(getActivity());
        storeProductRecycler.setAdapter(wishListAdapter);
        wishListAdapter.setEventListener(new WishListAdapter.EventListener() {
            @Override
            public void onCheckedClicked(int position) {
                // The row is read at click time so its productId goes with the remove request.
                WishListRes.WishList data = wishListAdapter.getItemData(position);

                removeWishList(data.productId, true, new CallBack.addRemoveWishList() {
                    @Override
                    public void onCallBack(String result) {
                        Logcat.e("removeWishList", " >> " + AppUtills.getJsonString("RemoveWishList", result));

                        // The reply is read under the "AddRemoveWishList" key; if parsing throws,
                        // the exception is printed and the row stays.
                        String response = AppUtills.getJsonString("AddRemoveWishList", result);
                        try {
                            AddRemoveWishListRes res = new Gson().fromJson(response, AddRemoveWishListRes.class);

                            // Only the first entry's status decides; on success the clicked
                            // position is dropped and the empty message is rechecked.
                            if (res.addRemoveWishList.get(0).status) {
                                AppUtills.showToast(getActivity(), getString(R.string.wish_remove));
                                wishListAdapter.removeItem(position);
                                replaceHolder();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onAddTOCartItemClicked(int position) {
                callCartUpdate(true, false, position);
            }

            @Override
            public void onAddItemClicked(int position) {
                callCartUpdate(false, false, position);
            }

            @Override
            public void onMinusItemClicked(int position) {
                WishListRes.WishList data = wishListAdapter.getItemData(position);
                // Minus is ignored at quantity 1 or below: at 1 nothing is sent, at 3
                // callCartUpdate sends 2.
                if (data.quantity > 1) {
                    callCartUpdate(false, true, position);
                }
            }
        });
        // Shows whichever view matches the adapter's count before the load starts; the handler
        // calls it again once the response is parsed.
        replaceHolder();
        getWishList();
    }

    /**
     * Sends the row's changed quantity with the row's cart item id; the row takes it once the
     * server accepts it. The first add-to-cart goes out with quantity "0" and id "0", because
     * loaded rows start at 0 and 0 is never changed here.
     */
    private void callCartUpdate(boolean isAddtoCart, boolean isSubsQtyToCart, int position) {
        WishListRes.WishList data = wishListAdapter.getItemData(position);

        // Worked values: quantity 2 with minus sends "1", with plus sends "3"; quantity 0 goes out
        // unchanged as "0" whichever flag is set.
        int quantity = data.quantity;
        if (quantity > 0) {
            if (isSubsQtyToCart) {
                quantity--;
            } else {
                quantity++;
            }
        }
        // The final copy is needed because quantity is changed above and the callback must still
        // write the sent value back.
        final int sentQuantity = quantity;
        cartQuantityUpdate(isAddtoCart, data.product.sku, "" + data.cartItemId, "" + sentQuantity, new CallBack.cartUpdate() {
            @Override
            public void onSuccess(CartUpdateRes res) {
                // Keeping the server's item id makes later plus and minus requests send that id
                // instead of 0.
                data.cartItemId = res.cartUpdate.itemId;

                // After a first add the row always shows 1, whatever was sent; plus and minus show
                // the value that was sent.
                if (isAddtoCart) {
                    wishListAdapter.getItemData(position).quantity = 1;
                } else {
                    wishListAdapter.getItemData(position).quantity = sentQuantity;
                }

                // The stored count is a string defaulting to "0"; each success moves it by exactly
                // one, so an add-to-cart and a plus both add 1 and a minus subtracts 1.
                int cartData = Integer.parseInt(AppUtills.getPref(getActivity(), "CartData", "0"));
                if (isSubsQtyToCart) {
                    cartData--;
                } else {
                    cartData++;
                }
                AppUtills.setPref(getActivity(), "CartData", "" + cartData);

                initCart(true);

                wishListAdapter.notifyDataSetChanged();
            }

            // A failed update changes nothing: the row's quantity, its cart item id and the stored
            // count stay as they were.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    public void getWishList() {
        try {
            // Any exception thrown while starting the request is printed and the grid keeps its
            // rows.
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.GET, apiurl.WishList, null, true, new GetWishListResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class GetWishListResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(String res) {
            Logcat.e("getWishList", " >> " + AppUtills.getJsonString("WishList", res));
            // The body is taken from the "WishList" key before being parsed as WishListRes.
            String response = AppUtills.getJsonString("WishList", res);
            try {
                WishListRes wishListRes = new Gson().fromJson(response, WishListRes.class);
                if (wishListRes != null && wishListRes.wishList.size() > 0) {
                    // If the first row has no product, an error toast is shown and none of the
                    // rows are added.
                    if (wishListRes.wishList.get(0).product == null) {
                        AppUtills.showToast(getActivity(), getString(R.string.Something_went_wrong));
                    } else {
                        // Each row is reset to quantity 0 and cart item id 0 whatever the server
                        // sent, so the grid starts every row outside the cart.
                        for (int i = 0; i < wishListRes.wishList.size(); i++) {
                            wishListRes.wishList.get(i).quantity = 0;
                            wishListRes.wishList.get(i).cartItemId = 0;
                        }
                        wishListAdapter.addAll(wishListRes.wishList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sits after the try, so the empty message is updated even when parsing failed or the
            // list was empty.
            replaceHolder();
        }

        @Override
        public void onError(String error) {
            // Errors are only logged; the grid keeps its current rows.
            Logcat.e("changePassword", "  : error >> " + error);
        }
    }

    private void replaceHolder() {
        // The grid shows when the adapter has at least one row, otherwise the no-product message
        // does.
        if (wishListAdapter.getItemCount() > 0) {
            storeProductRecycler.setVisibility(View.VISIBLE);
            noProduct.setVisibility(View.GONE);
        } else {
            storeProductRecycler.setVisibility(View.GONE);
            noProduct.setVisibility(View.VISIBLE);
        }
    }
}
