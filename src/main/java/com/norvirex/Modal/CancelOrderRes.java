/*
 * Gson reads an order-cancel reply into a list of entries, each holding a boolean status, false
 * when absent, and a message string.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderRes {

    @SerializedName("CancelOrder")
    @Expose
    public List<CancelOrder> cancelOrder = new ArrayList<>();

    public class CancelOrder {
        @SerializedName("status")
        @Expose
        public boolean status;
        @SerializedName("msg")
        @Expose
        public String msg;
    }
}
