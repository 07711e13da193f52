/*
 * Lists the products of the stored store and category in a two-column grid, filters them locally
 * as the user types, and lets each row toggle its wishlist state or change its cart quantity. init
 * reads the CategoryId and store_id preferences, requests the list and wires the adapter. The list
 * handler sets every product's quantity and cartItemId to 0 before adding them. Wishlist and cart
 * actions go through inherited helper calls and change a row only when the server reports success;
 * a cart change also moves the count kept in the CartData preference and refreshes the cart. A
 * logged-in user with no stored cart id first gets a cart created in the background.
 */
package com.norvirex.Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvirex.Adapter.CategoryProductAdapter;
import com.norvirex.Constants.SessionManager;
import com.norvirex.Modal.AddRemoveWishListRes;
import com.norvirex.Modal.CartUpdateRes;
import com.norvirex.Modal.GetCategoryProductRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Rest.RESTInteraction;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.CallBack;
import com.norvirex.Utils.Logcat;

public class SearchProductActivity extends BaseActivity {
    /**
     * categoryId and storeId are read from preferences in init and select the product list
     * requested from the server.
     */
    private String categoryId, storeId, regionId;
    public RESTInteraction restInteraction;
    private LinearLayout llProcuctSearchView, llStoreProcuctSearchView;
    private Button btnViewAll;
    private TextView nostore;
    private RecyclerView recyclerView;
    private EditText edtSearch;
    public CategoryProductAdapter categoryProductAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitty_search);
        restInteraction = RESTInteraction.getInstance(getActivity());
        apiurl = new APIURL(getActivity());
        initBack(true);
        initIntentParam();
        findViewById();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initCart(true);
    }

    private void initIntentParam() {
        try {
            Bundle b = getIntent().getExtras();
            if (b != null) {
                if (b.containsKey("isCheckOut")) {

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewById() {
        llProcuctSearchView = findViewById(R.id.llProcuctSearchView);
        // The layout is shared with the tabbed search screen, so only the product search section
        // is shown here and the store section is hidden.
        llProcuctSearchView.setVisibility(View.VISIBLE);

        llStoreProcuctSearchView = findViewById(R.id.llStoreProcuctSearchView);
        llStoreProcuctSearchView.setVisibility(View.GONE);

        btnViewAll = findViewById(R.id.btnViewAll);
        nostore = findViewById(R.id.nostore);
        edtSearch = findViewById(R.id.edtSearch);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void init() {
        setTitleText(getString(R.string.search));

        // Missing preferences fall back to empty ids, which are still sent in the request.
        categoryId = AppUtills.getPref(getActivity(), "CategoryId", "");
        storeId = AppUtills.getPref(getActivity(), "store_id", "");
        restInteraction = RESTInteraction.getInstance(getActivity());

        getCategoryProduct();

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        categoryProductAdapter = new CategoryProductAdapter(getActivity());
        recyclerView.setAdapter(categoryProductAdapter);

        categoryProductAdapter.setFilterable(true);
        categoryProductAdapter.setEventListener(new CategoryProductAdapter.EventListener() {
            @Override
            public void onCheckedClicked(int position) {
                final GetCategoryProductRes.GetCategoryProduct data = categoryProductAdapter.getItemData(position);
                // An empty user token means nobody is logged in, so the tap opens the login screen
                // instead of changing the wishlist.
                if (!SessionManager.getUserToken(getActivity()).equals("")) {
                    // A checked row is already in the wishlist, so the tap removes it; otherwise
                    // it adds it.
                    if (data.isChecked) {
                        removeWishList(data.entityId, true, new CallBack.addRemoveWishList() {
                            @Override
                            public void onCallBack(String data) {
                                String addRemoveData = AppUtills.getJsonString("AddRemoveWishList", data);
                                try {
                                    AddRemoveWishListRes addRemoveWishListRes = new Gson().fromJson(addRemoveData, AddRemoveWishListRes.class);
                                    // Only the first entry's status is read; when it is true, the
                                    // row's checked state is flipped and the server's message is
                                    // shown. A parse failure or an empty list leaves the row
                                    // unchanged.
                                    if (addRemoveWishListRes.addRemoveWishList.get(0).status) {
                                        categoryProductAdapter.changeSelection(position);
                                        AppUtills.showToast(getActivity(), addRemoveWishListRes.addRemoveWishList.get(0).msg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        addWishList(data.entityId, true, new CallBack.addRemoveWishList() {
                            @Override
                            public void onCallBack(String data) {
                                String addRemoveData = AppUtills.getJsonString("AddRemoveWishList", data);
                                try {
                                    AddRemoveWishListRes addRemoveWishListRes = new Gson().fromJson(addRemoveData, AddRemoveWishListRes.class);
                                    if (addRemoveWishListRes.addRemoveWishList.get(0).status) {
                                        categoryProductAdapter.changeSelection(position);
                                        // Unlike removal, a fixed success text is shown here
                                        // rather than the server's message.
                                        AppUtills.showToast(getActivity(), getString(R.string.add_wishList_success));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onAddTOCartItemClicked(int position) {
                GetCategoryProductRes.GetCategoryProduct data = categoryProductAdapter.getItemData(position);
                // Products of type configurable open the detail screen instead of being added
                // directly, carrying the row's cart quantity and item id.
                if (data.typeId.equalsIgnoreCase("configurable")) {
                    Intent i = new Intent(getActivity(), ProductDetailActivity.class);
                    i.putExtra("sku", data.sku);
                    i.putExtra("productName", data.name);
                    i.putExtra("cartQty", data.quantity);
                    i.putExtra("cartItemId", data.cartItemId);
                    i.putExtra("shortDescription", data.shortDescription);
                    startActivity(i);
                } else {
                    // Other products go straight to the cart; callCartUpdate decides the quantity
                    // sent.
                    callCartUpdate(true, false, position);
                }
            }

            @Override
            public void onAddItemClicked(int position) {
                GetCategoryProductRes.GetCategoryProduct data = categoryProductAdapter.getItemData(position);
                // Plus sends the row's quantity plus one.
                callCartUpdate(false, false, position);
            }

            @Override
            public void onMinusItemClicked(int position) {
                GetCategoryProductRes.GetCategoryProduct data = categoryProductAdapter.getItemData(position);
                // Minus is ignored at quantity 1 or below, so this screen never takes a row down
                // to 0; at 3 it sends 2.
                if (data.quantity > 1) {
                    callCartUpdate(false, true, position);
                }
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is non-blank after trimming filters the list by that text, and blank
                // text filters with an empty string. Both branches first pass the trimmed text to
                // setProductName.
                if (s.toString().trim().length() >= 1) {
                    categoryProductAdapter.setProductName(s.toString().trim());
                    categoryProductAdapter.getFilter().filter(s.toString().trim());
                } else {
                    categoryProductAdapter.setProductName(s.toString().trim());
                    categoryProductAdapter.getFilter().filter("");
                }
            }
        });


        // A cart is created only for a logged-in user with no stored cart id, so an existing id is
        // reused.
        if (!SessionManager.getUserToken(getActivity()).equals("") && SessionManager.getCartId(getActivity()).equals("")) {
            new createCartAsync().execute();
        }

        btnViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text triggers afterTextChanged with blank text, which filters with
                // an empty string.
                edtSearch.setText("");
            }
        });
    }


    /**
     * The changed quantity is sent, and the row takes it only once the server accepts it. At
     * quantity 0 nothing is incremented, so the final add sends "0" and sets the item to 1 on
     * success. At quantity 2, plus sends "3" and minus sends "1".
     */
    private void callCartUpdate(boolean isFromAddToCart, boolean isSubsQtyToCart, int position) {
        final GetCategoryProductRes.GetCategoryProduct data = categoryProductAdapter.getItemData(position);
        int quantity = data.quantity;
        // At quantity 0 the value is left alone, so a first add sends 0 whatever the flags are.
        if (quantity > 0) {
            if (isSubsQtyToCart)
                quantity--;
            else
                quantity++;
        }
        // The final copy lets the success callback store exactly the number that was sent.
        final int sentQuantity = quantity;

        cartQuantityUpdate(isFromAddToCart, data.sku,
                data.cartItemId + "",
                sentQuantity + "",
                new CallBack.cartUpdate() {
                    @Override
                    public void onSuccess(CartUpdateRes cartUpdateRes) {
                        // The server's item id is kept on the row, so later plus and minus calls
                        // send it for that cart line.
                        data.cartItemId = cartUpdateRes.cartUpdate.itemId;
                        // A first add always shows 1, not the 0 that was sent.
                        if (isFromAddToCart)
                            categoryProductAdapter.getItemData(position).quantity = 1;
                        else
                            categoryProductAdapter.getItemData(position).quantity = sentQuantity;

                        // CartData holds the cart count as text and defaults to 0; a non-numeric
                        // value would make parseInt throw inside this callback.
                        int storedCartItem = Integer.parseInt(AppUtills.getPref(getActivity(), "CartData", "0"));
                        int cartItem = 0;
                        // Minus lowers the count by one, while add and plus both raise it; for
                        // example, a stored 4 becomes 5 after a plus.
                        if (isSubsQtyToCart)
                            cartItem = storedCartItem - 1;
                        else
                            cartItem = storedCartItem + 1;

                        AppUtills.setPref(getActivity(), "CartData", cartItem + "");
                        // The cart is refreshed from the new count, and the grid is redrawn with
                        // the row's new quantity.
                        initCart(true);
                        categoryProductAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * <h2>getCategoryProduct</h2>
     * <p>
     * This method is used to show products for single category using Api.
     * </p>
     */
    private void getCategoryProduct() {
        // Requests the products for the stored store and category; any exception while starting
        // the call is only printed.
        try {
            (new ApiRequstCall(getActivity())).callRequest(ApiRequstCall.GET, apiurl.GETSTORECATEGORYPRODUCTLIST(storeId, categoryId), null,
                    true, new GetCategoryProductResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class GetCategoryProductResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(String result) {
            // An empty body is ignored, leaving the grid and the no-store text as they were.
            if (!result.equals("")) {
                Logcat.e("getCategoryProduct", " >> " + AppUtills.getJsonString("GetCategoryProduct", result));
                String data = AppUtills.getJsonString("GetCategoryProduct", result);
                try {
                    GetCategoryProductRes getCategoryProductRes = new Gson().fromJson(data, GetCategoryProductRes.class);
                    if (getCategoryProductRes != null) {
                        // A non-null message means the server answered with a notice instead of a
                        // list, and that notice is shown as a toast.
                        if (getCategoryProductRes.message == null) {
                            if (getCategoryProductRes.getCategoryProduct.size() > 0) {
                                for (int i = 0; i < getCategoryProductRes.getCategoryProduct.size(); i++) {
                                    // Every product starts with quantity 0 and no cart item id, so
                                    // its first cart action takes the add path in callCartUpdate,
                                    // which sends 0 and then sets 1.
                                    getCategoryProductRes.getCategoryProduct.get(i).quantity = 0;
                                    getCategoryProductRes.getCategoryProduct.get(i).cartItemId = 0;
                                }
                                categoryProductAdapter.addAll(getCategoryProductRes.getCategoryProduct);
                                // The no-store text follows the adapter's item count after the
                                // items are added.
                                if (categoryProductAdapter.getItemCount() == 0) {
                                    nostore.setVisibility(View.VISIBLE);
                                } else {
                                    nostore.setVisibility(View.GONE);
                                }
                            }
                        } else if (getCategoryProductRes.message != null) {
                            AppUtills.showToast(getActivity(), getCategoryProductRes.message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(String result) {
            // Errors are only logged; nothing on screen changes.
            Logcat.e("getCategoryProduct", " >> " + result);
        }
    }


    /**
     * Creates a cart in the background while a progress dialog is shown, then stores the returned
     * id in the session.
     */
    private class createCartAsync extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Without a user token the guest-cart endpoint is used; otherwise the user cart
            // endpoint is used.
            if (SessionManager.getUserToken(getActivity()).equals("")) {
                return restInteraction.createCart(apiurl.CREATE_GUEST_CARTS);
            } else {
                return restInteraction.createCart(apiurl.CREATECART);
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is dismissed before the reply is examined, so it closes whether or not a
            // cart id is saved.
            dissmissProgressDialog();
            if (!s.equals("")) {
                try {
                    if (!s.equals("")) {
                        // Strip the surrounding quotes from the returned cart id
                        String cartId = s.trim();
                        // The first and last characters are dropped, so a reply of "42" in quotes
                        // gives 42. A reply one character long makes substring throw, which is
                        // caught, and no id is stored.
                        SessionManager.setCartId(getActivity(), cartId.substring(1, cartId.length() - 1));
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        }
    }
}
