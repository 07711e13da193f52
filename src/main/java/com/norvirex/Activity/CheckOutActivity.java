/*
 * Runs the checkout screen: it loads the delivery schedule, the cart totals with the allowed
 * payment methods, and the user's saved addresses, shows each in a selectable list, and submits
 * the order. init wires every list and button first, then starts the requests, and their response
 * handlers fill the adapters once data arrives. The pay button acts only after isValidate passes.
 * The discount button either applies or removes a coupon depending on isRemoveDiscount, which
 * setPaymentData resets from each fresh totals response. Adding an address comes back through
 * onActivityResult, which reloads the user data and rebuilds the address list.
 */
package com.norvirex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvirex.Adapter.DeliverydateAdapter;
import com.norvirex.Adapter.PaymentMethodAdapter;
import com.norvirex.Adapter.ReplacementAdapter;
import com.norvirex.Adapter.ShippingAddressAdapter;
import com.norvirex.Constants.SessionManager;
import com.norvirex.Modal.CreateOrderRes;
import com.norvirex.Modal.DataObject;
import com.norvirex.Modal.GetSchedualRes;
import com.norvirex.Modal.PaymentInformationRes;
import com.norvirex.Modal.ShippingInformationRes;
import com.norvirex.Modal.UserDataRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.EnumID;
import com.norvirex.Utils.Logcat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists stay empty until their responses arrive, and several handlers read state that other
 * handlers filled in. addDeliveryTimeListData needs getSchedualRes, and the pay path needs the
 * adapters' selections and paymentInformationRes.
 */
public class CheckOutActivity extends BaseActivity {

    private TextView                 txtTermsCondition;
    private CheckBox                 checkBx;
    private PaymentMethodAdapter     paymentMethodAdapter;
    private ShippingAddressAdapter   shippingAddressAdapter;
    /**
     * The underscored date list holds the first two schedule days and the plain one holds the
     * rest. At most one of the two carries a selection at a time, and the chosen day fills
     * rvDeliveryTime.
     */
    private RecyclerView             rvReplacement, rvAddress, rvPayment, rvDeliveryDate, rvDeliveryDate_, rvDeliveryTime;
    private List<DataObject>         paymentMethodList   = new ArrayList<>();
    private List<DataObject>         replacementList     = new ArrayList<>();
    private List<DataObject>         deliveryDateList     = new ArrayList<>();
    private List<DataObject>         deliveryDateList_   = new ArrayList<>();
    private List<DataObject>         deliveryTimeList     = new ArrayList<>();
    private ReplacementAdapter       replacementAdapter;
    private ImageView                imgAddAddress;
    private DeliverydateAdapter      deliverydateAdapter, deliverydateAdapter_, deliveryTimeAdapter;
    private PaymentInformationRes    paymentInformationRes;
    private GetSchedualRes           getSchedualRes;
    private TextView                 txtOrderTotal, txtShipping, txtCartSubTotol;
    private NestedScrollView         scrollView;
    private Button                   btnPayment;
    private EditText                 edtDiscount;
    private Button                   btnDiscount;
    /**
     * Gives grouped thousands and exactly two decimals, for example 1234.5 shows as "1,234.50" and
     * 0 as "0.00".
     */
    private DecimalFormat            decimalFormat             = new DecimalFormat("#,##0.00");
    /**
     * Starts from the caller's "shippingAmount" extra. setPaymentData replaces it only when the
     * server reports a non-zero shipping amount.
     */
    private float                    shippingCharge = 0.0f;
    private UserDataRes              userDataRes;
    /**
     * Written by getShippingBillingAddress each time an address payload is built, from the address
     * adapter's current selection.
     */
    private UserDataRes.Address      selectedAddressData;
    private LinearLayout             llDiscountView, llApplyDisCodeView;
    /**
     * True while the totals show an applied coupon. It decides whether the discount button removes
     * the coupon or applies the typed code.
     */
    private boolean                  isRemoveDiscount          = false;
    private TextView                 txtDiscount;
    private View                     viewDiscountLine;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out);
        // apiurl must exist before init, because init starts network requests that read its
        // endpoints. findViewbyId must likewise run before init, which attaches listeners to those
        // views.
        apiurl = new APIURL(this);
        initBack(true);
        initIntentParam();
        findViewbyId();
        init();
    }

    /**
     * The float extra is read only when the key is present, so a missing key leaves shippingCharge
     * at 0.
     */
    private void initIntentParam() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("shippingAmount")) {
                shippingCharge = getIntent().getFloatExtra("shippingAmount", 0.0f);
            }
        }
    }

    private void findViewbyId() {

        viewDiscountLine = findViewById(R.id.viewDiscountLine);
        llDiscountView = findViewById(R.id.llDiscountView);
        llApplyDisCodeView = findViewById(R.id.llApplyDisCodeView);
        txtDiscount = findViewById(R.id.txtDiscount);
        txtTermsCondition = findViewById(R.id.txtTermsCondition);
        checkBx = findViewById(R.id.checkBx);
        imgAddAddress = findViewById(R.id.imgAddAddress);
        btnPayment = findViewById(R.id.btnPayment);
        edtDiscount = findViewById(R.id.edtDiscount);
        btnDiscount = findViewById(R.id.btnDiscount);
        scrollView = findViewById(R.id.scrollView);
        // Scrolls the page back to the top when it opens.
        scrollView.fullScroll(View.FOCUS_UP);
        rvPayment = findViewById(R.id.rvPayment);
        rvAddress = findViewById(R.id.rvAddress);
        // Nested scrolling is turned off so these lists scroll with the surrounding
        // NestedScrollView rather than on their own.
        rvAddress.setNestedScrollingEnabled(false);
        rvReplacement = findViewById(R.id.rvReplacement);
        rvReplacement.setNestedScrollingEnabled(false);
        rvDeliveryDate_ = findViewById(R.id.rvDeliveryDate_);
        rvDeliveryDate_.setNestedScrollingEnabled(false);
        rvDeliveryDate = findViewById(R.id.rvDeliveryDate);
        rvDeliveryTime = findViewById(R.id.rvDeliveryTime);
        rvDeliveryTime.setNestedScrollingEnabled(false);
        txtOrderTotal = findViewById(R.id.txtOrderTotal);
        txtShipping = findViewById(R.id.txtShipping);
        txtCartSubTotol = findViewById(R.id.txtCartSubTotol);
    }

    private void init() {
        setTitleText(getString(R.string.Checkout));
        userDataRes = AppUtills.getUserDataRes(getActivity());

        rvReplacement.setLayoutManager(new LinearLayoutManager(getActivity()));
        replacementAdapter = new ReplacementAdapter(getActivity());
        rvReplacement.setAdapter(replacementAdapter);
        replacementAdapter.setEventListener(new ReplacementAdapter.EventListener() {
            @Override
            public void onItemClicked(int position) {
                replacementAdapter.getItemData(position);
                replacementAdapter.changeSelection(position, true);
            }
        });

        rvAddress.setLayoutManager(new LinearLayoutManager(getActivity()));
        shippingAddressAdapter = new ShippingAddressAdapter(getActivity());
        rvAddress.setAdapter(shippingAddressAdapter);
        shippingAddressAdapter.setEventListener(new ShippingAddressAdapter.EventListener() {
            @Override
            public void onItemClicked(int position) {
                shippingAddressAdapter.changeSelection(position, true);
            }
        });

        // rvPayment gets its adapter only in addPaymentMethodList, so the payment grid stays empty
        // until the payment information response arrives.
        rvPayment.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        paymentMethodAdapter = new PaymentMethodAdapter(getActivity());
        paymentMethodAdapter.setEventListener(new PaymentMethodAdapter.EventListener() {
            @Override
            public void onItemClicked(final int position) {
                paymentMethodAdapter.changeSelection(position, true);
            }
        });

        // Opens the terms screen with the terms content type. Accepting the terms is still the
        // separate checkBx, which isValidate requires.
        txtTermsCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Intent intent = new Intent(getActivity(), TermsConditionActivity.class);
                intent.putExtra("cmsType", EnumID.DrawerType.Terms_and_condition);
                startActivity(intent);
            }
        });

        // The first two schedule days sit here in a two-column grid. Choosing one clears any
        // selection in the five-column grid below, so only one day counts at a time.
        rvDeliveryDate_.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        deliverydateAdapter_ = new DeliverydateAdapter(getActivity());
        rvDeliveryDate_.setAdapter(deliverydateAdapter_);
        deliverydateAdapter_.setEventListener(new DeliverydateAdapter.EventListener() {
            @Override
            public void onItemClicked(final int position) {

                // The day's id is turned into a string so addDeliveryTimeListData can match it
                // against each timeslot's dayint text.
                DataObject obj = deliverydateAdapter_.getItemData(position);
                deliverydateAdapter_.changeSelection(position, true);

                // Clears the other grid only when this one still holds a selection after the
                // click.
                if (deliverydateAdapter_.isAtLeastOneSelected()) {
                    deliverydateAdapter.setAllSelect(false);
                }
                addDeliveryTimeListData("" + obj.id);
            }
        });

        rvDeliveryDate.setLayoutManager(new GridLayoutManager(this, 5));
        deliverydateAdapter = new DeliverydateAdapter(getActivity());
        rvDeliveryDate.setAdapter(deliverydateAdapter);
        deliverydateAdapter.setEventListener(new DeliverydateAdapter.EventListener() {
            @Override
            public void onItemClicked(final int position) {

                final DataObject obj = deliverydateAdapter.getItemData(position);
                // The time list is made visible from this grid's click, so picking one of the
                // later days always reveals the time slots.
                rvDeliveryTime.setVisibility(View.VISIBLE);
                deliverydateAdapter.changeSelection(position, true);
                if (deliverydateAdapter.isAtLeastOneSelected()) {
                    deliverydateAdapter_.setAllSelect(false);
                }
                addDeliveryTimeListData("" + obj.id);
            }
        });

        // The same button has two roles. With a coupon applied it removes the coupon. Otherwise it
        // sends the trimmed code, or shows a toast when the field is blank or only spaces.
        btnDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                AppUtills.hideKeyBoard(getActivity(), btnDiscount);
                if (isRemoveDiscount) {
                    removeDiscountCoupon();
                } else {
                    if (edtDiscount.getText().toString().trim().length() > 0) {
                        getDiscount(edtDiscount.getText().toString().trim());
                    } else {
                        AppUtills.showToast(getActivity(), getString(R.string.enter_discount_code));
                    }
                }
            }
        });

        rvDeliveryTime.setLayoutManager(new LinearLayoutManager(getActivity()));
        deliveryTimeAdapter = new DeliverydateAdapter(getActivity());
        rvDeliveryTime.setAdapter(deliveryTimeAdapter);
        deliveryTimeAdapter.setEventListener(new DeliverydateAdapter.EventListener() {
            @Override
            public void onItemClicked(final int position) {
                deliveryTimeAdapter.changeSelection(position, true);
            }
        });

        // Request code 101 is matched in onActivityResult, which reloads the address list when the
        // add-address screen returns RESULT_OK.
        imgAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent(getActivity(), AddAddressActivity.class);
                intent.putExtra("isCheckOut", true);
                startActivityForResult(intent, 101);
            }
        });

        // Cash on delivery places the order here. The chain is shipping information, then
        // createOrder, then createCart, each started from the previous call's success handler.
        // A card method opens the card form with the payment information as JSON.
        btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (isValidate()) {
                    // The selected method's name is compared without regard to case. Only cash on
                    // delivery submits from here; any other method hands the last payment
                    // information response, as JSON, to the card form.
                    if (paymentMethodAdapter.getSelectedPaymentMethod().name.equalsIgnoreCase("CASH ON DELIVERY")) {
                        getShippingInformation();
                    } else {
                        Intent intent = new Intent(getActivity(), PaymentActivity.class);
                        intent.putExtra("productDetail", new Gson().toJson(paymentInformationRes));
                        startActivity(intent);
                    }
                }
            }
        });

        // All four loaders start here. The schedule and payment calls are asynchronous, and their
        // lists fill in their response handlers. The replacement options are local, so they are
        // filled at once, and the addresses come from the user data read in init.
        getSchedule();
        getPaymentInformation();
        addReplacementListData();
        addShippingAddressListData();
    }

    /**
     * Sends the code as part of the discount URL with PUT. DiscountResHandler then refreshes the
     * totals on success.
     */
    private void getDiscount(final String discountCoupon) {
        try {
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.PUT, apiurl.DISCCOUNT(discountCoupon), null,
                    true, new DiscountResHandler());
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    private void getSchedule() {
        try {
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.GET, apiurl.GET_SCHEDULE, null, true,
                    new GetScheduleResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public because the discount, coupon-removal and address-reload handlers all call it again to
     * redraw the totals and the payment methods.
     */
    public void getPaymentInformation() {
        try {
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.GET, apiurl.PAYMENT_INFORMATION, null, false,
                    new GetPaymentInformationResponseHandler());
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the discount controls and the totals from one totals response. A non-zero
     * discountAmount is treated as an applied coupon: the code is shown, the field is locked
     * against editing and long-press, and the button switches to removal. A zero amount unlocks
     * and clears the field.
     */
    private void setPaymentData(final PaymentInformationRes resObj) {
        if (resObj.totals.discountAmount != 0.0) {
            isRemoveDiscount = true;
            llDiscountView.setVisibility(View.VISIBLE);
            btnDiscount.setText(getString(R.string.remove_discount));
            edtDiscount.setText(resObj.totals.couponCode);
            edtDiscount.setLongClickable(false);
            edtDiscount.setFocusableInTouchMode(false);
            edtDiscount.setFocusable(false);
        } else {
            isRemoveDiscount = false;
            llDiscountView.setVisibility(View.GONE);
            btnDiscount.setText(getString(R.string.discount));
            edtDiscount.setText("");
            edtDiscount.setLongClickable(true);
            edtDiscount.setFocusableInTouchMode(true);
            edtDiscount.setFocusable(true);
        }

        // A zero server shipping amount keeps the current shippingCharge. For example, an extra of
        // 3.0 with a server amount of 0 still shows 3.00.
        if (resObj.totals.shippingAmount != 0) {
            shippingCharge = resObj.totals.shippingAmount;
        }

        final String currency = getString(R.string.JOD) + " ";
        txtDiscount.setText(currency + decimalFormat.format(Double.valueOf(AppUtills.nullSafe("" + resObj.totals.discountAmount))));
        txtShipping.setText(currency + decimalFormat.format(Double.valueOf(AppUtills.nullSafe("" + shippingCharge))));
        txtCartSubTotol.setText(currency + decimalFormat.format(Double.valueOf(AppUtills.nullSafe("" + resObj.totals.subtotal))));

        // The discount is added with whatever sign it arrives with. For example, shipping 2.00,
        // subtotal 10.00 and discount -1.50 gives 10.50.
        final float totalOrder = (shippingCharge + resObj.totals.subtotal) + (resObj.totals.discountAmount);
        txtOrderTotal.setText(currency + decimalFormat.format(Double.valueOf(AppUtills.nullSafe("" + totalOrder))));
    }

    public class GetPaymentInformationResponseHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(final String response) {
            Logcat.e("getPaymentInformation", "  : >> " + response);
            try {
                // The parsed object is kept in a field because the card path in btnPayment
                // serialises it again for PaymentActivity.
                paymentInformationRes = new Gson().fromJson(response, PaymentInformationRes.class);
                if (paymentInformationRes != null) {
                    // A non-null message marks a server-side error. The error is toasted and the
                    // current totals and methods stay as they are.
                    if (paymentInformationRes.message == null) {
                        setPaymentData(paymentInformationRes);
                        addPaymentMethodList(paymentInformationRes.paymentMethods);
                    } else {
                        AppUtills.showToast(getActivity(), paymentInformationRes.message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(final String error) {
            Logcat.e("getPaymentInformation", "  : error >> " + error);
        }
    }

    /**
     * Runs only from the shipping-information success handler. The body carries the stored cart
     * id, the session's city and area ids, and the selected method's payment code, with po_number
     * and additional_data sent as JSON null.
     */
    private void createOrder() {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("cartId", AppUtills.getPref(getActivity(), "cartId", ""));
            jsonObject.put("cityId", SessionManager.getSelectCountryNameId(getActivity()));
            jsonObject.put("areaId", SessionManager.getSelectCountryAreaId(getActivity()));

            final JSONObject paymentJsonObject = new JSONObject();
            paymentJsonObject.put("method", paymentMethodAdapter.getSelectedPaymentMethod().paymentCode);
            paymentJsonObject.put("po_number", JSONObject.NULL);
            paymentJsonObject.put("additional_data", JSONObject.NULL);
            jsonObject.put("paymentMethod", paymentJsonObject);
            Logcat.e("createOrder", " >> " + jsonObject.toString());

            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.PUT, apiurl.CREATE_ORDER, jsonObject, true,
                    new CreateOrderResHandler());
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    private class CreateOrderResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(String localResponse) {
            // The raw response is first passed through getJsonString under the "CreateOrder" key
            // before it is parsed.
            String response = AppUtills.getJsonString("CreateOrder", localResponse);
            Logcat.e("createOrder", " >> " + response);
            try {
                CreateOrderRes createOrderRes = new Gson().fromJson(response, CreateOrderRes.class);
                // Any non-null parse result counts as success and moves on to createCart. No field
                // of CreateOrderRes is checked.
                if (createOrderRes != null) {
                    createCart();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String error) {
            Logcat.e("createOrder", " >> " + error);
        }

    }

    private void createCart() {
        try {
            // POSTs with no body. The response is the id for the next cart, which
            // CreateCartResHandler stores.
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.POST, apiurl.CREATECART, null, true, new CreateCartResHandler());
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    private class CreateCartResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(final String response) {
            // The body is a quoted integer, e.g. "\"42\"" becomes 42. Any other text (an error
            // body) keeps the stored cart id; the order itself has been placed, so the steps
            // below still run.
            try {
                final int cartId = Integer.parseInt(response.replaceAll("\"", ""));
                SessionManager.setCartId(getActivity(), "" + cartId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The saved cart contents are dropped once the order is placed.
            AppUtills.delPref(getActivity(), "CartData");
            AppUtills.showToast(getActivity(), getString(R.string.successOrder));
            Intent intent = new Intent(getActivity(), MyOrderActivity.class);
            intent.putExtra("rateUs", true);
            // NEW_TASK together with CLEAR_TASK starts MyOrderActivity in a fresh task with the
            // old task cleared, so Back cannot return to checkout. The rateUs extra is passed
            // along.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        @Override
        public void onError(final String error) {
            Logcat.e("createOrder", " >> " + error);
        }
    }

    public class RemoveDiscountCouponResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(final String response) {
            // The literal body "true" means the coupon was removed, and refetching the totals
            // makes setPaymentData unlock the field. Any other body is parsed as JSON for a
            // "message" to toast. A body without that key raises JSONException, which is only
            // logged.
            if (response.equalsIgnoreCase("true")) {
                getPaymentInformation();
            } else {
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    AppUtills.showToast(getActivity(), jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(final String error) {
            Logcat.e("removeDiscountCoupen", "  : error >> " + error);
        }
    }

    public void removeDiscountCoupon() {
        try {
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.DELETE, apiurl.REMOVE_DISCOUNT, null, true, new RemoveDiscountCouponResHandler());
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one address object for the shipping-information payload from the address adapter's
     * current selection. It is called twice, and the billing copy adds the two
     * save-in-address-book fields. On any exception it returns null, and org.json's put with a
     * null value leaves that address key out of the payload.
     */
    private JSONObject getShippingBillingAddress(final boolean isBilling) {
        try {
            JSONObject jsonObject = new JSONObject();
            selectedAddressData = shippingAddressAdapter.getSelectedAddress();
            jsonObject.put("customerAddressId", "" + selectedAddressData.id);
            jsonObject.put("countryId", selectedAddressData.countryId);
            // regionCode and region both take the session's selected country name.
            jsonObject.put("regionCode", SessionManager.getSelectCountryName(getActivity()));
            jsonObject.put("region", SessionManager.getSelectCountryName(getActivity()));
            jsonObject.put("customerId", "" + selectedAddressData.customerId);
            final JSONArray array = new JSONArray();
            // Every street line the address has is sent, one or more.
            for (int i = 0; i < selectedAddressData.street.size(); i++) {
                array.put(selectedAddressData.street.get(i));
            }
            jsonObject.put("street", array);
            jsonObject.put("telephone", selectedAddressData.telephone);
            jsonObject.put("postcode", selectedAddressData.postcode);
            jsonObject.put("city", selectedAddressData.city);
            jsonObject.put("firstname", selectedAddressData.firstname);
            jsonObject.put("lastname", selectedAddressData.lastname);
            if (isBilling) {
                jsonObject.put("saveInAddressBook", JSONObject.NULL);
                jsonObject.put("save_in_address_book", 0);
            }
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Assembles the addressInformation payload: the same selected address as shipping and billing,
     * the fixed "flatrate" shipping method and carrier, and, in extension_attributes, the delivery
     * slot and replacement choice. isValidate has already ensured those selections exist before
     * this is reached.
     */
    private void getShippingInformation() {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject addressInformationObject = new JSONObject();
            addressInformationObject.put("shipping_address", getShippingBillingAddress(false));
            addressInformationObject.put("billing_address", getShippingBillingAddress(true));
            addressInformationObject.put("shipping_method_code", "flatrate");
            addressInformationObject.put("shipping_carrier_code", "flatrate");

            final JSONObject extensionAttributeObject = new JSONObject();

            // The selected time slot's value is sent as the delivery date. getSelectedItem here
            // is the adapter's general selected-item getter.
            extensionAttributeObject.put("delivery_date", deliveryTimeAdapter.getSelectedItem().value);
            extensionAttributeObject.put("delivery_comment", "");
            // Sends the replacement option's value, one of the three codes set in
            // addReplacementListData.
            extensionAttributeObject.put("replacements", replacementAdapter.getSelectedItem().value);
            addressInformationObject.put("extension_attributes", extensionAttributeObject);
            jsonObject.put("addressInformation", addressInformationObject);

            Logcat.e("getShippingInformation", jsonObject.toString());

            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.POST, apiurl.SHIPPING_INFORMATION, jsonObject, true,
                    new GetShippingInformationResHandler());
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    private class GetShippingInformationResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(final String localResponse) {
            // The raw response is passed through getJsonString under the "ShippingInformation" key
            // before it is parsed.
            String response = AppUtills.getJsonString("ShippingInformation", localResponse);
            Logcat.e("getShippingInformation", " >> " + response);
            try {
                final ShippingInformationRes shippingInformation = new Gson().fromJson(response, ShippingInformationRes.class);
                if (shippingInformation != null) {
                    // createOrder runs only when the response parses and carries no message. A
                    // message is shown as a toast and the chain stops there.
                    if (shippingInformation.message == null) {
                        createOrder();
                    } else {
                        AppUtills.showToast(getActivity(), shippingInformation.message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(final String error) {
            Logcat.e("getShippingInformation", " >> " + error);
        }
    }

    /**
     * Keeps only the methods whose titles match MasterCard, Visa or Cash On Delivery, ignoring
     * case, and gives each its icon. Other titles are dropped. The first kept method is
     * preselected, and the adapter is attached to rvPayment only at this point.
     */
    private void addPaymentMethodList(final List<PaymentInformationRes.PaymentMethod> paymentMethodList) {
        this.paymentMethodList.clear();
        for (int i = 0; i < paymentMethodList.size(); i++) {
            if (paymentMethodList.get(i).title.equalsIgnoreCase("MASTERCARD")) {
                this.paymentMethodList.add(new DataObject(paymentMethodList.get(i).code, paymentMethodList.get(i).title, R.drawable.icn_master_card));
            } else if (paymentMethodList.get(i).title.equalsIgnoreCase("Visa")) {
                this.paymentMethodList.add(new DataObject(paymentMethodList.get(i).code, paymentMethodList.get(i).title, R.drawable.icn_visa));
            } else if (paymentMethodList.get(i).title.equalsIgnoreCase("Cash On Delivery")) {
                this.paymentMethodList.add(new DataObject(paymentMethodList.get(i).code, paymentMethodList.get(i).title, R.drawable.icn_cash_on_delivory));
            }
        }
        paymentMethodAdapter.addAll(this.paymentMethodList);
        paymentMethodAdapter.changeSelection(0, true);
        rvPayment.setAdapter(paymentMethodAdapter);
    }

    /**
     * The three replacement choices are fixed locally. Their codes are what shipping information
     * sends, and the first one is selected by default.
     */
    private void addReplacementListData() {
        replacementList.clear();
        replacementList.add(new DataObject("contact-customer", getString(R.string.replacement_1)));
        replacementList.add(new DataObject("we-decide", getString(R.string.replacement_2)));
        replacementList.add(new DataObject("ignore", getString(R.string.replacement_3)));
        replacementAdapter.addAll(replacementList);
        replacementAdapter.defaultSelect(0);
    }

    private void addShippingAddressListData() {

        if (userDataRes != null) {
            // The address list is reversed in place before it goes to the adapter. The
            // default-billing search below walks the same reversed list, so index i matches the
            // adapter position.
            if (userDataRes.addresses.size() > 0) {
                Collections.reverse(userDataRes.addresses);
                shippingAddressAdapter.addAll(userDataRes.addresses);
            }

            for (int i = 0; i < userDataRes.addresses.size(); i++) {
                // Every address flagged defaultBilling is selected in turn. With no flagged
                // address nothing is selected, and isValidate then blocks payment until the user
                // picks one.
                if (userDataRes.addresses.get(i).defaultBilling && userDataRes.addresses.get(i).defaultBilling) {
                    shippingAddressAdapter.changeSelection(i, true);
                }
            }
        }
    }

    /**
     * Rebuilds the time slots for the day whose dayint equals selectDate, using the slot's
     * withdate and withoutdate texts. A day marked disabled == 1 shows its slots with none
     * selected; otherwise the first slot is preselected. A date with no match leaves the list
     * empty.
     */
    private void addDeliveryTimeListData(final String selectDate) {
        deliveryTimeList.clear();

        // Assumes the schedule is loaded and has at least one getSchedule entry. Both date lists
        // are only filled from GetScheduleResHandler, so their clicks cannot arrive earlier.
        for (int currentValue = 0; currentValue < getSchedualRes.getSchedule.get(0).deliveryDate.timeslots.size(); currentValue++) {

            if (selectDate.equalsIgnoreCase(getSchedualRes.getSchedule.get(0).deliveryDate.timeslots.get(currentValue).dayint)) {
                for (int value = 0; value < getSchedualRes.getSchedule.get(0).deliveryDate.timeslots.get(currentValue).timeslots.size(); value++) {

                    deliveryTimeList.add(new DataObject(getSchedualRes.getSchedule.get(0).deliveryDate.timeslots.get(currentValue).timeslots.get(value).withdate,
                                                        getSchedualRes.getSchedule.get(0).deliveryDate.timeslots.get(currentValue).timeslots.get(value).withoutdate));
                }
            }
        }

        deliveryTimeAdapter.addAll(deliveryTimeList);

        for (int currentValue = 0; currentValue < getSchedualRes.getSchedule.get(0).deliveryDate.timeslots.size(); currentValue++) {
            if (selectDate.equalsIgnoreCase(getSchedualRes.getSchedule.get(0).deliveryDate.timeslots.get(currentValue).dayint)) {

                if (getSchedualRes.getSchedule.get(0).deliveryDate.timeslots.get(currentValue).disabled == 1) {
                    deliveryTimeAdapter.setAllSelect(false);

                } else {
                    deliveryTimeAdapter.defaultSelect(0);
                }
            }
        }
    }

    /**
     * Splits the schedule's days by position. Indexes 0 and 1 go to the two-column list and every
     * later day to the five-column grid. For example, seven days give 2 and 5.
     */
    private void addDeliveryDateListData() {
        deliveryDateList.clear();
        for (int i = 0; i < getSchedualRes.getSchedule.get(0).deliveryDate.timeslots.size(); i++) {
            int dayInt = Integer.parseInt(getSchedualRes.getSchedule.get(0).deliveryDate.timeslots.get(i).dayint);
            String displayDate = getSchedualRes.getSchedule.get(0).deliveryDate.timeslots.get(i).displaytext;
            int timeDisable = getSchedualRes.getSchedule.get(0).deliveryDate.timeslots.get(i).disabled;
            // the first two days get their own list, the rest go to the grid
            if (i < 2) {
                deliveryDateList_.add(new DataObject(dayInt, displayDate, timeDisable));
            } else {
                deliveryDateList.add(new DataObject(dayInt, displayDate, timeDisable));
            }
        }
        deliverydateAdapter_.addAll(deliveryDateList_);
        // Requires at least one day in the list. When the first day is marked disabled == 1, the
        // second is preselected instead, so the time list starts on a usable day.
        if (deliveryDateList_.get(0).timeDisable == 1) {
            deliverydateAdapter_.defaultSelect(1);
        } else {
            deliverydateAdapter_.defaultSelect(0);
        }
        deliverydateAdapter.addAll(deliveryDateList);
        // Loads the time slots for whichever of the first two days was just preselected.
        addDeliveryTimeListData("" + deliverydateAdapter_.getSelectedItem().id);
    }

    /**
     * Checks run in a fixed order, and only the first failure is toasted: address, then delivery
     * day from either date list, then time slot, then replacement, then the terms checkbox.
     */
    public boolean isValidate() {
        if (!shippingAddressAdapter.isAtLeastOneSelected()) {
            AppUtills.showToast(getActivity(), getString(R.string.error_shipping_address));
            return false;
        } else if (!deliverydateAdapter.isAtLeastOneSelected() && !deliverydateAdapter_.isAtLeastOneSelected()) {
            AppUtills.showToast(getActivity(), getString(R.string.error_delivery_date));
            return false;
        } else if (!deliveryTimeAdapter.isAtLeastOneSelected()) {
            AppUtills.showToast(getActivity(), getString(R.string.error_delivery_time));
            return false;
        } else if (!replacementAdapter.isAtLeastOneSelected()) {
            AppUtills.showToast(getActivity(), getString(R.string.error_replacement));
            return false;
        } else if (!checkBx.isChecked()) {
            AppUtills.showToast(getActivity(), getString(R.string.accept_terms_condition));
            return false;
        }

        return true;
    }

    private class GetScheduleResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(final String localResponse) {
            String response = AppUtills.getJsonString("GetSchedule", localResponse);
            Logcat.e("GetSchedule", " >> " + response);
            try {
                // The schedule is kept in a field because every later date click reads it through
                // addDeliveryTimeListData.
                getSchedualRes = new Gson().fromJson(response, GetSchedualRes.class);
                if (getSchedualRes != null) {
                    addDeliveryDateListData();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(final String error) {
            Logcat.e("GetSchedule", " >> " + error);
        }
    }

    public void getAddressListCall() {
        try {
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.GET, apiurl.USERDETAIL, null, true, new GetAddressListResponseHandler());
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the fresh user data under "UserData", then refetches the payment totals and rebuilds
     * the address list from the new object. A non-null message is toasted and nothing is replaced.
     */
    public class GetAddressListResponseHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(final String response) {
            Logcat.e("getAddressListCall", " >> " + response);
            UserDataRes reply = new Gson().fromJson(response, UserDataRes.class);
            // reply is used without a null check, so an empty body would throw inside this
            // handler.
            if (reply.message == null) {
                AppUtills.setPref(getActivity(), "UserData", response);
                userDataRes = reply;
                getPaymentInformation();
                addShippingAddressListData();
            } else {
                AppUtills.showToast(getActivity(), reply.message);
            }
        }

        @Override
        public void onError(final String error) {
            Logcat.e("getAddressListCall", "  : error >> " + error);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code 101 set by imgAddAddress and RESULT_OK are required. A cancelled
        // add-address screen leaves the list as it was.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            getAddressListCall();
        }
    }

    private class DiscountResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(final String response) {
            Logcat.e("getDiscount", " >> " + response);
            // The literal body "true" means the coupon was accepted. Refetching the totals makes
            // setPaymentData show the discount and switch the button to removal. Any other body is
            // read for its JSON "message".
            if (response.equalsIgnoreCase("true")) {
                getPaymentInformation();
            } else {
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    AppUtills.showToast(getActivity(), jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Errors from the discount call produce no log and no toast.
         */
        @Override
        public void onError(final String error) {
        }
    }
}
