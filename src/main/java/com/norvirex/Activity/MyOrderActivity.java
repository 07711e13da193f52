/*
 * Shows the customer's orders in a vertical list and reloads them when the detail screen reports a
 * change. init attaches the adapter and its listener before getOrderList sends the GET request.
 * The response handler pulls the "OrderList" JSON, parses it with Gson into OrderListRes and adds
 * the orders to the adapter, then toggles the empty-state label. Request code 102 ties the detail
 * screen's result to the reload in onActivityResult.
 */
package com.norvirex.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvirex.Adapter.MyOrderAdapter;
import com.norvirex.Modal.OrderListRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.Logcat;

/**
 * The customer's list of orders, opened from the drawer and, with "rateUs", by the checkout once
 * an order is placed. View order opens OrderDetailActivity, and a RESULT_OK from it (a cancelled
 * order) reloads the list.
 */
public class MyOrderActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private TextView txtNoOrder;
    private MyOrderAdapter myOrderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        apiurl = new APIURL(this);
        initBack(true);
        recyclerView = findViewById(R.id.recyclerView);
        txtNoOrder = findViewById(R.id.txtNoOrder);
        init();
    }

    private void init() {
        setTitleText(getString(R.string.My_Order));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        myOrderAdapter = new MyOrderAdapter(getActivity());
        recyclerView.setAdapter(myOrderAdapter);
        myOrderAdapter.setEventListener(new MyOrderAdapter.EventListener() {
            @Override
            public void onViewOrderClicked(int position) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The tapped order is serialized with Gson and passed as the "orderData" string.
                // The code 102 must match the check in onActivityResult, or a cancelled order
                // would not reload the list.
                intent.putExtra("orderData", new Gson().toJson(myOrderAdapter.getItemData(position)));
                startActivityForResult(intent, 102);
            }

            @Override
            public void onCancelOrderClicked(int position) {
            }
        });
        // After a new order the customer is asked to rate the app.
        if (getIntent().getBooleanExtra("rateUs", false)) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.successOrder)
                    .setPositiveButton(R.string.rate_us, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            AppUtills.rateThiseApp(getActivity());
                        }
                    })
                    .setNegativeButton(R.string.ok, null).show();
        }
        // This runs after the adapter is attached, so the response handler's addAll fills the list
        // that is on screen.
        getOrderList();
    }

    public void getOrderList() {
        try {
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.GET, apiurl.MY_ORDERS, null, true, new OrderListResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class OrderListResHandler extends ApiResponseHandler {
        @Override
        public void onSuccess(String content) {
            content = AppUtills.getJsonString("OrderList", content);
            Logcat.e("getOrderList", " >> " + content);
            try {
                OrderListRes orderListRes = new Gson().fromJson(content, OrderListRes.class);
                if (orderListRes != null) {
                    // A parse failure is caught below, and the adapter keeps whatever it already
                    // held.
                    myOrderAdapter.addAll(orderListRes.orderList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This sits outside the try, so the label is updated even when parsing fails. It
            // follows the adapter's total count, not the size of this response. onError only logs
            // and leaves the label as it was.
            txtNoOrder.setVisibility(myOrderAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onError(String content) {
            Logcat.e("getOrderList", "  : error >> " + content);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result leaves the list as it is. RESULT_OK sends a fresh
        // request whose orders go through addAll again.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            getOrderList();
        }
    }
}
