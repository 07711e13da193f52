/*
 * Gson target holding the create-order response as one string under the CreateOrder key.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateOrderRes {

    @SerializedName("CreateOrder")
    @Expose
    public String createOrder;

}
