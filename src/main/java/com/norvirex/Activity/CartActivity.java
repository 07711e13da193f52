/*
 * Shows the cart as groups of items that stay expanded, with totals, a shipping quote and coupon
 * controls, and lets the user change quantities, remove items, clear the cart, apply or drop a
 * coupon and go on to checkout. On each visit, onResume first asks for a shipping quote when the
 * stored user has addresses, and the quote handler then loads the cart; otherwise the cart loads
 * directly. Loading the cart refills the adapter, stores the total quantity and cart id in
 * preferences, and calls priceDetail, which sets the coupon controls and the totals using
 * shippingCharge. Removing, clearing and coupon changes reload the cart when the server reports
 * success, while quantity taps only shift the kept totals by one unit price.
 */
package com.norvirex.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.google.gson.Gson;
import com.norvirex.Adapter.CartItemAdapter;
import com.norvirex.Constants.SessionManager;
import com.norvirex.Modal.CartData;
import com.norvirex.Modal.CartUpdateRes;
import com.norvirex.Modal.RemoveCartRes;
import com.norvirex.Modal.ShippingChargeRes;
import com.norvirex.Modal.UserDataRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.CallBack;
import com.norvirex.Utils.Logcat;
import com.norvirex.view.RegularTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CartActivity extends BaseActivity {

    private final static String TAG = CartActivity.class.getSimpleName();
    CartItemAdapter cartItemNewAdapter;
    private Button btnCheckout, btnContinueShopping, btnDiscount, btnContShopping;
    private ImageView imgDeleteAll;
    private LinearLayout llCartView, llShippingView;
    private EditText edtDiscountCode;
    private RecyclerView expandedListView;
    /**
     * Groups thousands and always prints two decimals, so 1234.5 becomes "1,234.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
    /**
     * Running totals: priceDetail sets both from the loaded cart, and cartUpdate adds or subtracts
     * one unit price on each quantity tap, so the labels stay in step without a reload.
     */
    float orderTotal = 0.00f, cartItemTotal = 0.00f;
    /**
     * isRemoveDiscount is true while the loaded cart carries a coupon, and it makes the discount
     * button remove that coupon instead of applying the typed code.
     */
    private boolean isDiscount = false, isRemoveDiscount = false;
    /**
     * Zero until a shipping quote arrives and kept across visits; priceDetail adds it to the order
     * total and checkout receives it as the float extra "shippingAmount".
     */
    private float shippingCharge = 0.00f;
    private UserDataRes userDataRes;
    public TextView txtShippingCharge, txtShippingMethod, txtDiscount, txtOrderTotal,
            txtCartItemTotal, tvGroupTotal;
    public RegularTextView noCartItem;
    String groupName;
    CartData.Item data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_new_a);
        // apiurl must exist and the views must be bound before init wires listeners to them; no
        // data is loaded here because onResume does that on every visit.
        apiurl = new APIURL(this);
        initBack(true);
        findViewById();
        init();
    }

    /**
     * Binds every view field; it must run before init or any listener, since they all use these
     * fields.
     */
    private void findViewById() {
        noCartItem = findViewById(R.id.noCartItem);
        btnCheckout = findViewById(R.id.btnCheckout);
        btnContinueShopping = findViewById(R.id.btnContinueShopping);
        btnContShopping = findViewById(R.id.btnContShopping);
        btnDiscount = findViewById(R.id.btnDiscount);
        edtDiscountCode = findViewById(R.id.edtDiscountCode);
        expandedListView = findViewById(R.id.expandedListView);
        imgDeleteAll = findViewById(R.id.imgDeleteAll);
        // The delete-all icon empties a customer's cart (the server's route is the customer's
        // own), after showAlertDialog asks; a guest does not get it.
        imgDeleteAll.setVisibility(SessionManager.getUserToken(getActivity()).equals("") ? View.GONE : View.VISIBLE);
        imgDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialog();
            }
        });
        llCartView = findViewById(R.id.llCartView);
        llShippingView = findViewById(R.id.llShippingView);
        txtShippingCharge = findViewById(R.id.txtShippingCharge);
        txtShippingMethod = findViewById(R.id.txtShippingMethod);
        txtDiscount = findViewById(R.id.txtDiscount);
        txtOrderTotal = findViewById(R.id.txtOrderTotal);
        txtCartItemTotal = findViewById(R.id.txtCartItemTotal);
        tvGroupTotal = findViewById(R.id.tvGroupTotal);
    }

    /**
     * Sets up an empty, fully expanded list and the button listeners; the cart's contents arrive
     * later through getCartList.
     */
    private void init() {
        setTitleText(getString(R.string.yourcart));
        //------------- Expandable List View -------------//
        cartItemNewAdapter = new CartItemAdapter(getActivity(), new ArrayList<>());
        expandedListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        expandedListView.setAdapter(cartItemNewAdapter);
        cartItemNewAdapter.expandAllParents();
        // Each row callback looks up the item by group and child position in the adapter's current
        // data, so positions must match the list last passed to addAll.
        cartItemNewAdapter.setEventListener(new CartItemAdapter.EventListener() {
                                                @Override
                                                public void onRemoveItemClicked(int groupPosition, int childPosition) {
                                                    CartData.Item itemData = cartItemNewAdapter.getChildData(groupPosition, childPosition);
                                                    // The server names a cart line by its itemId, which
                                                    // is held as a string and parsed to an int here.
                                                    removeFromCart(Integer.parseInt(itemData.cartiteminfo.itemId));
                                                }

                                                @Override
                                                public void onItemAddClicked(int groupPosition, int childPosition) {
                                                    CartData.Item itemData = cartItemNewAdapter.getChildData(groupPosition, childPosition);
                                                    // sku, id and quantity are sent as strings; isAdd
                                                    // tells the success handler which way to move the
                                                    // totals.
                                                    cartUpdate(groupPosition, childPosition, itemData.cartiteminfo.sku,
                                                            itemData.cartiteminfo.itemId + "", itemData.cartiteminfo.qty + "", true);
                                                }

                                                @Override
                                                public void onItemMinusClicked(int groupPosition, int childPosition) {
                                                    CartData.Item itemData = cartItemNewAdapter.getChildData(groupPosition, childPosition);
                                                    cartUpdate(groupPosition, childPosition, itemData.cartiteminfo.sku,
                                                            itemData.cartiteminfo.itemId + "", itemData.cartiteminfo.qty + "", false);
                                                }
                                            }
        );

        btnContinueShopping.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AllStoreActivity.class);
                // CLEAR_TOP finishes any activities above an existing AllStoreActivity in the back
                // stack and returns to it, instead of stacking another store screen on top of the
                // cart.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        btnCheckout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A blank token marks a guest, and guests are sent to login instead of checkout.
                if (SessionManager.getUserToken(getActivity()).equals("")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CheckOutActivity.class);
                    // The amount from the last quote is passed as a float; it is 0 when no quote
                    // has been taken yet.
                    intent.putExtra("shippingAmount", shippingCharge);
                    startActivity(intent);
                }
            }
        });

        //------------- Discount Button Listener -------------//
        btnDiscount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (SessionManager.getUserToken(getActivity()).equals("")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // When a coupon is already applied, the same button removes it and the typed
                    // text is ignored.
                    if (isRemoveDiscount) {
                        removeDiscountCoupon();
                    } else {
                        AppUtills.hideKeyBoard(getActivity(), btnDiscount);
                        // A code that is empty after trimming is never sent; a toast asks for one
                        // instead.
                        if (edtDiscountCode.getText().toString().trim().length() > 0) {
                            getDiscount(edtDiscountCode.getText().toString().trim());
                        } else {
                            AppUtills.showToast(getActivity(), getString(R.string.enter_discount_code));
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored user is read again on every visit, so a newly added address brings in a
        // quote. With an address, the quote is fetched first and its handler loads the cart, so
        // priceDetail sees the new shippingCharge; without one, the cart loads at once.
        userDataRes = AppUtills.getUserDataRes(getActivity());
        if (userDataRes != null && userDataRes.addresses.size() > 0) {
            llShippingView.setVisibility(View.VISIBLE);
            getShippingCharge();
        } else {
            llShippingView.setVisibility(View.GONE);
            getCartList();
        }
    }

    //------------- Expandable ListView Button Listener -------------//
    private void cartUpdate(final int groupPosition, final int childPosition, final String sku, final String id,
                            final String qty, final boolean isAdd) {
        // The server call sends the quantity the adapter has already changed. On success the totals
        // are moved by one unit price instead of being recomputed.
        cartQuantityUpdate(false, sku, id, qty, new CallBack.cartUpdate() {
            @Override
            public void onSuccess(CartUpdateRes model) {
                cartItemNewAdapter.notifyDataSetChanged();
                CartData.Item itemData = cartItemNewAdapter.getChildData(groupPosition, childPosition);
                // The "CartData" preference holds the sum of all item quantities written by
                // getCartList; it is read with default "1", moved by one and saved back, so "3"
                // becomes "4" on a plus tap.
                int qty = Integer.parseInt(AppUtills.getPref(getActivity(), "CartData", "1"));
                // One unit at the price the row shows: the special price when there is one. For
                // example, special price "1.99" moves cartItemTotal from 10.00 to 11.99.
                float price = Float.parseFloat(AppUtills.nullSafe(itemData.productinfo.special_price, itemData.productinfo.price).replace(",", ""));
                if (isAdd) {
                    qty = qty + 1;
                    cartItemTotal += price;
                    orderTotal += price;
                } else {
                    qty = qty - 1;
                    cartItemTotal -= price;
                    orderTotal -= price;
                }
                AppUtills.setPref(getActivity(), "CartData", qty + "");
                // Only these two labels are redrawn from the moved totals; the shipping and
                // discount labels keep their text.
                txtCartItemTotal.setText(getString(R.string.JOD) + " " + decimalFormat.format(Double.valueOf(AppUtills.nullSafe(cartItemTotal + ""))));
                txtOrderTotal.setText(getString(R.string.JOD) + " " + decimalFormat.format(Double.valueOf(AppUtills.nullSafe(orderTotal + ""))));
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Asks for confirmation before clearing the whole cart; the cart is then read again.
     */
    public void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.error_delete_all_cart);
        builder.setTitle(R.string.Alert);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAllCart();
                // deleteAllCart only starts the request, so the dialog closes without waiting for
                // the server's answer.
                dialog.dismiss();
            }

        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Guests delete through a route keyed by the stored cart id with any double quotes stripped,
     * and customers use their own cart's route. Both answers go to RemoveCartResHandler, and an
     * exception while building the request is only printed.
     */
    private void removeFromCart(int id) {
        try {
            ApiRequstCall api = new ApiRequstCall(getActivity());
            if (SessionManager.getUserToken(getActivity()).equals("")) {
                api.callRequest(ApiRequstCall.DELETE, apiurl.guestDeleteCartItem(SessionManager.getCartId(getActivity()).replaceAll("\"", ""), id + ""), null, true,
                        new RemoveCartResHandler());
            } else {
                api.callRequest(ApiRequstCall.DELETE, apiurl.CARTREMOVE(id), null, true,
                        new RemoveCartResHandler());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the "GetCart" part of the reply and reloads the cart, with a toast, only when its
     * getCart flag is true. A false flag, a null parse or a parse exception leaves the screen as
     * it was.
     */
    private class RemoveCartResHandler extends ApiResponseHandler {

        @Override
        public void onSuccess(String responseObj) {
            Logcat.e("removeFromCart", " >> " + AppUtills.getJsonString("GetCart", responseObj));
            String result = AppUtills.getJsonString("GetCart", responseObj);
            try {
                RemoveCartRes response = new Gson().fromJson(result, RemoveCartRes.class);
                if (response != null) {
                    if (response.getCart) {
                        AppUtills.showToast(getActivity(), getString(R.string.remove_));
                        getCartList();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String error) {

        }

    }

    /**
     * The code travels in the URL of a PUT with no body; DiscountResHandler decides what follows.
     */
    private void getDiscount(String code) {
        try {
            ApiRequstCall api = new ApiRequstCall(getActivity());
            api.callRequest(ApiRequstCall.PUT, apiurl.DISCCOUNT(code), null, true,
                    new DiscountResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //------------- Discount Response Handler -------------//
    private class DiscountResHandler extends ApiResponseHandler {

        @Override
        public void onSuccess(String responseObj) {
            // A bare "true" (any case) means the coupon was taken, and the reload lets priceDetail
            // switch the screen to coupon mode. Any other body is read as JSON and its "message"
            // is shown; if that key or valid JSON is missing, the exception is only printed.
            Logcat.e("getDiscount", " >> " + responseObj);
            if (responseObj.equalsIgnoreCase("true")) {
                getCartList();
            } else {
                try {
                    JSONObject json = new JSONObject(responseObj);
                    AppUtills.showToast(getActivity(), json.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(String error) {

        }

    }

    /**
     * Sends a DELETE with no body to the fixed clear-cart route.
     */
    private void deleteAllCart() {
        try {
            ApiRequstCall api = new ApiRequstCall(getActivity());
            api.callRequest(ApiRequstCall.DELETE, apiurl.DELETE_ALL_CART, null, true,
                    new DeleteAllCartResponseHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class DeleteAllCartResponseHandler extends ApiResponseHandler {

        @Override
        public void onSuccess(String responseObj) {
            // Any successful answer reloads the cart whatever its body, so the emptied state comes
            // from the server rather than being set locally.
            getCartList();
        }

        @Override
        public void onError(String error) {

        }

    }

    /**
     * Loads the cart through getNewCartItem and works only with the first cart in newCart.
     */
    private void getCartList() {
        getNewCartItem(true, new CallBack.cartCount_() {
            @Override
            public void onDone(CartData cartData) {
                if (cartData.newCart.size() > 0) {
                    // Total quantity over every item of every group: groups holding quantities 2
                    // and 1, and 3, give 6. It is saved as "CartData" so that cartUpdate can
                    // adjust it.
                    int qty = 0;
                    for (int i = 0; i < cartData.newCart.get(0).cartItem.size(); i++) {
                        for (int j = 0; j < cartData.newCart.get(0).cartItem.get(i).items.size(); j++) {
                            qty = qty + cartData.newCart.get(0).cartItem.get(i).items.get(j).cartiteminfo.qty;
                        }
                    }

                    cartItemNewAdapter.addAll(cartData.newCart.get(0).cartItem);
                    cartItemNewAdapter.expandAllParents();
                    // Expanding again on every collapse keeps each group open, so the user cannot
                    // fold a group away.
                    cartItemNewAdapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
                        @Override
                        public void onParentExpanded(int parentPosition) {

                        }

                        @Override
                        public void onParentCollapsed(int parentPosition) {
                            cartItemNewAdapter.expandAllParents();
                        }
                    });
                    AppUtills.setPref(getActivity(), "CartData", qty + "");
                    // A cart that exists but has no groups still shows the empty message.
                    if (cartData.newCart.get(0).cartItem.size() > 0) {
                        llCartView.setVisibility(View.VISIBLE);
                        noCartItem.setVisibility(View.GONE);
                    } else {
                        llCartView.setVisibility(View.GONE);
                        noCartItem.setVisibility(View.VISIBLE);
                    }
                    // The server's entityId is kept as the "cartId" preference.
                    AppUtills.setPref(getActivity(), "cartId", cartData.newCart.get(0).cartInfo.entityId + "");
                    priceDetail(cartData.newCart.get(0), 0);

                } else {
                    // With no cart at all, the empty message shows and the stored quantity is
                    // deleted, so later reads of "CartData" fall back to their default.
                    llCartView.setVisibility(View.GONE);
                    noCartItem.setVisibility(View.VISIBLE);
                    AppUtills.delPref(getActivity(), "CartData");
                }
            }
        });
    }

    /**
     * Follows the same reply rules as the discount handler: "true" reloads the cart, where
     * priceDetail finds no coupon and unlocks the code field, and any other body shows its JSON
     * "message". Errors are only logged.
     */
    public class RemoveDiscountCouponResHandler extends ApiResponseHandler {

        @Override
        public void onSuccess(String responseObj) {
            if (responseObj.equalsIgnoreCase("true")) {
                getCartList();
            } else {
                try {
                    JSONObject json = new JSONObject(responseObj);
                    AppUtills.showToast(getActivity(), json.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(String error) {
            Logcat.e("removeDiscountCoupen", "  : error >> " + error);
        }

    }

    /**
     * DELETE with no body on the fixed remove-coupon route; the applied code is not sent.
     */
    public void removeDiscountCoupon() {
        try {
            ApiRequstCall api = new ApiRequstCall(getActivity());
            api.callRequest(ApiRequstCall.DELETE, apiurl.REMOVE_DISCOUNT, null, true,
                    new RemoveDiscountCouponResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class GetShippingChargeResHandler extends ApiResponseHandler {

        @Override
        public void onSuccess(String responseObj) {
            Logcat.e("getShippingCharge", " >> " + AppUtills.getJsonString("ShippingCharge", responseObj));
            String result = AppUtills.getJsonString("ShippingCharge", responseObj);
            try {
                ShippingChargeRes shippingChargeRes = new Gson().fromJson(result, ShippingChargeRes.class);
                if (shippingChargeRes != null) {
                    // A non-null message means the server refused to quote. It is shown as a toast.
                    if (shippingChargeRes.message != null) {
                        AppUtills.showToast(getActivity(), shippingChargeRes.message);
                    } else {
                        // Only the first quote is used, and only when the list is non-empty and
                        // shippingCharge_ is null; otherwise shippingCharge keeps its earlier
                        // value.
                        if (shippingChargeRes.shippingCharge.size() > 0 && shippingChargeRes.shippingCharge_ == null) {
                            // Assigned before getCartList below, because priceDetail reads
                            // shippingCharge when the asynchronous cart response arrives.
                            shippingCharge = shippingChargeRes.shippingCharge.get(0).amount;
                            txtShippingMethod.setText(AppUtills.nullSafe(shippingChargeRes.shippingCharge.get(0).methodTitle));
                            txtShippingCharge.setText(getString(R.string.JOD) + " " + decimalFormat.format(Double.valueOf(AppUtills.nullSafe(shippingChargeRes.shippingCharge.get(0).amount + "", "0"))));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The cart loads whether or not a quote came, a refused or unreadable one included.
            getCartList();
        }

        @Override
        public void onError(String error) {
            // On error the failure is only logged, and getCartList is not called from this path.
            Logcat.e("getShippingCharge", "  : error >> " + error);
        }

    }

    /**
     * Needs a non-null userDataRes, which onResume checks before calling. The body carries the id
     * of the address marked as default shipping; if several are marked the last wins, and if none
     * is, the body goes out empty.
     */
    public void getShippingCharge() {
        try {
            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < userDataRes.addresses.size(); i++) {
                if (userDataRes.addresses.get(i).defaultShipping) {
                    jsonObject.put("addressId", userDataRes.addresses.get(i).id);
                }
            }
            ApiRequstCall api = new ApiRequstCall(getActivity());
            api.callRequest(ApiRequstCall.POST, apiurl.Shipping_Charge, jsonObject,
                    true, new GetShippingChargeResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the coupon controls and the totals from one cart: with a coupon the totals come from
     * the server's subtotals, and without one they are summed here from prices and quantities.
     */
    private void priceDetail(CartData.NewCart cartData, int index) {
        // Reset first, so a reload does not add to the previous total.
        cartItemTotal = 0.00f;
        if (cartData.cartInfo.couponCode != null) {
            isRemoveDiscount = true;
            btnDiscount.setText(getString(R.string.remove_discount));
            edtDiscountCode.setText(cartData.cartInfo.couponCode);
            // The code field is locked while a coupon is applied, so the shown code stays the one
            // on the cart.
            edtDiscountCode.setFocusable(false);
            edtDiscountCode.setFocusableInTouchMode(false);
            edtDiscountCode.setLongClickable(false);

            txtCartItemTotal.setText(getString(R.string.JOD) + " " + decimalFormat.format(Double.valueOf(AppUtills.nullSafe(cartData.cartInfo.baseSubtotal + ""))));
            // The discount is the gap between the two server subtotals: 50.00 - 45.00 = 5.00. With
            // shipping 3.00, the order total is 50.00 + 3.00 - 5.00 = 48.00.
            float discount = Float.parseFloat(cartData.cartInfo.baseSubtotal) - Float.parseFloat(cartData.cartInfo.subtotalWithDiscount);
            txtDiscount.setText("- " + getString(R.string.JOD) + " " + decimalFormat.format(Double.valueOf(discount)));
            // As without a coupon, cartItemTotal holds the items and orderTotal the order, so that
            // a plus or minus tap moves both.
            cartItemTotal = Float.parseFloat(cartData.cartInfo.baseSubtotal);
            orderTotal = cartItemTotal + shippingCharge - discount;
            txtOrderTotal.setText(getString(R.string.JOD) + " " + decimalFormat.format(Double.valueOf(AppUtills.nullSafe(orderTotal + ""))));
        } else {
            isRemoveDiscount = false;
            btnDiscount.setText(getString(R.string.discount));
            edtDiscountCode.setText("");
            // Editing is restored so that a new code can be typed after a coupon is removed.
            edtDiscountCode.setFocusable(true);
            edtDiscountCode.setFocusableInTouchMode(true);
            edtDiscountCode.setLongClickable(true);
            for (int i = 0; i < cartData.cartItem.size(); i++) {
                for (int j = 0; j < cartData.cartItem.get(i).items.size(); j++) {
                    // Each line adds quantity times unit price, preferring the special price, with
                    // thousands commas removed before parsing: quantity 2 at "1,250.00" adds
                    // 2500.00.
                    if (cartData.cartItem.get(i).items.get(j).productinfo.special_price == null) {
                        cartItemTotal += cartData.cartItem.get(i).items.get(j).cartiteminfo.qty * Float.parseFloat(cartData.cartItem.get(i).items.get(j).productinfo.price.replace(",", ""));
                    } else {
                        cartItemTotal += cartData.cartItem.get(i).items.get(j).cartiteminfo.qty * Float.parseFloat(cartData.cartItem.get(i).items.get(j).productinfo.special_price.replace(",", ""));
                    }
                }

                if (isDiscount) {
                    txtDiscount.setText("");
                } else {
                    txtDiscount.setText(getString(R.string.JOD) + " 0");
                }
            }

            txtCartItemTotal.setText(getString(R.string.JOD) + " " + decimalFormat.format(Double.valueOf(AppUtills.nullSafe(cartItemTotal + ""))));
            // Without a coupon the discount label ends as 0.00.
            txtDiscount.setText(getString(R.string.JOD) + " " + decimalFormat.format(Double.valueOf(AppUtills.nullSafe(0 + ""))));
            // The order total is the items plus the last shipping quote: 2500.00 + 3.00 = 2503.00.
            orderTotal = cartItemTotal + shippingCharge - 0;
            txtOrderTotal.setText(getString(R.string.JOD) + " " + decimalFormat.format(Double.valueOf(AppUtills.nullSafe(orderTotal + ""))));
        }
    }

}
