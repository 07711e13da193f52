/*
 * Shows one order: the order summary arrives as JSON in the "orderData" extra, and from it the
 * screen loads the full detail, reorders it or cancels it. onCreate must parse that extra before
 * init, because the title, all three requests and the cancel-time check read orderListData. Each
 * request passes the order's entityId to an APIURL builder and gets its own handler. The detail
 * handler fills the item list and totals. The cancel handler closes the screen with RESULT_OK. The
 * reorder handler opens the cart.
 */
package com.norvirex.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvirex.Adapter.OrderDetailAdapter;
import com.norvirex.Modal.CancelOrderRes;
import com.norvirex.Modal.OrderDetailRes;
import com.norvirex.Modal.OrderListRes;
import com.norvirex.Modal.ReOrderRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.Logcat;
import com.norvirex.view.RegularTextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class OrderDetailActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Decoded from the intent. entityId keys all three requests, incrementId goes in the title and
     * deliveryDate drives isValidTime.
     */
    private OrderListRes.OrderList orderListData;
    private ScrollView scrollView;
    private Button btnReOrder, btnCancelOrder, btnDownloadPdf;
    private ImageView imgBarCode;
    private TextView txtSubTotal, txtShippingHandling, txtDiscount, txtGrandTotal;
    /**
     * Formats every amount with grouping and two decimals, e.g. 1234.5 becomes "1,234.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
    private LinearLayout layout_discount;
    private RegularTextView tv_discount_coupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // apiurl must be built here, before init, because getOrderDetail in init uses it to build
        // the detail request.
        apiurl = new APIURL(this);
        initBack(true);
        initCart(true);
        // This must run before init. init dereferences orderListData with no null check, so the
        // activity needs the orderData extra.
        initIntentParam();
        findViewById();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cart state is set up again each time the screen returns, for example after the reorder
        // flow has opened CartActivity.
        initCart(true);
    }

    private void initIntentParam() {
        // If the extra is missing, or the JSON fails to parse, the exception is only printed and
        // orderListData stays null.
        try {
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("orderData")) {
                String convert = getIntent().getStringExtra("orderData");
                orderListData = new Gson().fromJson(convert, OrderListRes.OrderList.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewById() {
        scrollView = findViewById(R.id.scrollView);
        btnReOrder = findViewById(R.id.btnReOrder);
        btnCancelOrder = findViewById(R.id.btnCancelOrder);
        recyclerView = findViewById(R.id.recyclerView);
        imgBarCode = findViewById(R.id.imgBarCode);
        txtSubTotal = findViewById(R.id.txtSubTotal);
        txtShippingHandling = findViewById(R.id.txtShippingHandling);
        txtDiscount = findViewById(R.id.txtDiscount);
        txtGrandTotal = findViewById(R.id.txtGrandTotal);
        tv_discount_coupon = findViewById(R.id.tv_discount_coupon);

        layout_discount = findViewById(R.id.layout_discount);
    }

    private void init() {
        setTitleText(getString(R.string.order) + " # " + orderListData.incrementId);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        orderDetailAdapter = new OrderDetailAdapter(getActivity());
        recyclerView.setAdapter(orderDetailAdapter);
        btnReOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reOrder();
            }
        });
        // Two gates apply: setData shows this button only for Pending orders, and isValidTime must
        // also pass before the confirmation dialog appears.
        btnCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidTime()) {
                    showDialog();
                } else {
                    AppUtills.showToast(getActivity(), "Sorry, you can't cancel order within 1 hour of delivery time.");
                }

            }
        });

        // The scroll view stays as the layout sets it until this request answers; the success
        // handler then makes it visible or hides it.
        getOrderDetail();
    }

    public void showDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.cancel_order))
                .setMessage(getResources().getString(R.string.are_you_sure_cancle_order))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // This runs only on an explicit "yes". The negative button just dismisses
                        // the dialog.
                        cancelOrder();
                    }
                })

                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    public boolean isValidTime() {
        // Only the text before " - " in deliveryDate is used, as the start of the delivery window.
        String[] delivery = orderListData.deliveryDate.split(" - ");
        String date = delivery[0];
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-dd-MM hh:mm a", Locale.ENGLISH);
        Date newDate = null;
        try {
            newDate = spf.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(newDate);
            // The cancel deadline is one hour before that start. For example, if delivery starts
            // at 15:00, cancelling is allowed while now is before 14:00, so at 13:30 this returns
            // true.
            calendar.add(Calendar.HOUR, -1);
            spf.format(calendar.getTime());
            Calendar calendar1 = Calendar.getInstance();
            boolean is_valid = calendar.after(calendar1);
            if (is_valid) {
                return true;
            } else {
                return false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void reOrder() {
        try {
            // This is a POST with no body. The result is handled by ReOrderResHandler, which opens
            // the cart.
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.POST, apiurl.REORDER(orderListData.entityId), null, true, new ReOrderResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getOrderDetail() {
        try {
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.GET, apiurl.ORDER_DETAIL(orderListData.entityId), null, true, new OrderDetailResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelOrder() {
        try {
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.POST, apiurl.CANCEL_ORDER(orderListData.entityId), null, true, new CancelOrderResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class OrderDetailResHandler extends ApiResponseHandler {

        @Override
        public void onSuccess(String content) {
            // Only the "OrderDetail" part of the response is passed to Gson.
            content = AppUtills.getJsonString("OrderDetail", content);
            Logcat.e("getOrderDetail", " >> " + content);
            try {
                OrderDetailRes orderDetailRes = new Gson().fromJson(content, OrderDetailRes.class);
                if (orderDetailRes != null) {
                    // A null message means success. The screen then shows only the first entry of
                    // orderDetail, both for the item list and for the totals.
                    if (orderDetailRes.message == null) {
                        orderDetailAdapter.addAll(orderDetailRes.orderDetail.get(0).items);
                        scrollView.setVisibility(View.VISIBLE);
                        setData(orderDetailRes.orderDetail.get(0));
                    } else {
                        // When the server returns a message, the whole detail view is hidden and
                        // no error is shown to the user.
                        scrollView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Parse errors are swallowed, and so is an empty orderDetail list hitting get(0);
                // the screen is left unchanged.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String content) {
            Logcat.e("getOrderDetail", "  : error >> " + content);
        }
    }


    public class CancelOrderResHandler extends ApiResponseHandler {

        @Override
        public void onSuccess(String content) {
            content = AppUtills.getJsonString("CancelOrder", content);
            Logcat.e("CancelOrder", " >> " + content);
            try {
                CancelOrderRes cancelOrderRes = new Gson().fromJson(content, CancelOrderRes.class);
                // Success is signalled only by a non-null cancelOrder object. Any other reply
                // leaves the screen open without feedback.
                if (cancelOrderRes != null && cancelOrderRes.cancelOrder != null) {
                    AppUtills.showToast(getActivity(), "Your order has been canceled successfully.");
                    // RESULT_OK tells the caller that the order changed before this screen
                    // finishes.
                    setResult(RESULT_OK);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String content) {
            Logcat.e("getOrderList", "  : error >> " + content);
        }
    }

    private void setData(OrderDetailRes.OrderDetail orderDetail) {
        // The comparison ignores case, so "pending" also shows the cancel button.
        if (orderDetail.status.equalsIgnoreCase("Pending")) {
            btnCancelOrder.setVisibility(View.VISIBLE);
        } else {
            btnCancelOrder.setVisibility(View.GONE);
        }
        // Each amount becomes a string through "" + first, so a null field becomes the text "null"
        // before AppUtills.nullSafe and Double.valueOf run. The result is prefixed with the JOD
        // string resource.
        txtSubTotal.setText(getString(R.string.JOD) + decimalFormat.format(Double.valueOf(AppUtills.nullSafe("" + orderDetail.subtotal))));
        txtGrandTotal.setText(getString(R.string.JOD) + decimalFormat.format(Double.valueOf(AppUtills.nullSafe("" + orderDetail.grandTotal))));
        txtShippingHandling.setText(getString(R.string.JOD) + decimalFormat.format(Double.valueOf(AppUtills.nullSafe("" + orderDetail.shippingAmount))));
        txtDiscount.setText(getString(R.string.JOD) + decimalFormat.format(Double.valueOf(AppUtills.nullSafe("" + orderDetail.discountAmount))));

        // The discount row appears only when a coupon code is present; its label embeds the code,
        // e.g. "Discount ( SAVE10 )".
        if (orderDetail.couponCode == null) {
            layout_discount.setVisibility(View.GONE);
        } else {
            tv_discount_coupon.setText("Discount ( " + orderDetail.couponCode + " )");
            layout_discount.setVisibility(View.VISIBLE);
        }

    }

    public class ReOrderResHandler extends ApiResponseHandler {

        @Override
        public void onSuccess(String content) {
            content = AppUtills.getJsonString("ReOrder", content);
            Logcat.e("reOrder", " >> " + content);
            try {
                ReOrderRes reOrderRes = new Gson().fromJson(content, ReOrderRes.class);
                if (reOrderRes != null) {
                    // A null message means the items were added, so the cart opens. Otherwise the
                    // server's message is shown as a toast.
                    if (reOrderRes.message == null) {
                        Intent intent = new Intent(getActivity(), CartActivity.class);
                        startActivity(intent);
                    } else {
                        AppUtills.showToast(getActivity(), reOrderRes.message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure is reported to the user with the generic item-in-cart error.
                AppUtills.showToast(getActivity(), getString(R.string.item_in_cart_error));
            }
        }

        @Override
        public void onError(String content) {
            Logcat.e("getOrderDetail", "  : error >> " + content);
        }
    }

}
