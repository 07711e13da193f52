/*
 * Gson fills a list of ShippingCharge rates from the ShippingCharge array, along with a message
 * and an optional ShippingCharge_ block. ShippingCharge_ carries its own message plus a Parameters
 * object holding a resources string.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShippingChargeRes {

    @SerializedName("ShippingCharge")
    @Expose
    public List<ShippingCharge> shippingCharge = new ArrayList<>();
    @SerializedName("message")
    @Expose
    public String message;
    @Expose
    public ShippingCharge_ shippingCharge_;

    public class Parameters {

        @SerializedName("resources")
        @Expose
        public String resources;

    }

    public class ShippingCharge {

        @SerializedName("carrier_code")
        @Expose
        public String carrierCode;
        @SerializedName("method_code")
        @Expose
        public String methodCode;
        @SerializedName("carrier_title")
        @Expose
        public String carrierTitle;
        @SerializedName("method_title")
        @Expose
        public String methodTitle;
        /**
         * A missing amount reads as 0.
         */
        @SerializedName("amount")
        @Expose
        public float amount;
        @SerializedName("base_amount")
        @Expose
        public float baseAmount;
        /**
         * An absent key reads as false, so a rate missing this flag counts as unavailable.
         */
        @SerializedName("available")
        @Expose
        public boolean available;
        @SerializedName("error_message")
        @Expose
        public String errorMessage;
        /**
         * This float is 0 when the key is missing, which cannot be told apart from a real zero
         * price.
         */
        @SerializedName("price_excl_tax")
        @Expose
        public float priceExclTax;
        @SerializedName("price_incl_tax")
        @Expose
        public float priceInclTax;

    }

    public class ShippingCharge_ {

        @SerializedName("message")
        @Expose
        public String message;
        @SerializedName("parameters")
        @Expose
        public Parameters parameters;

    }


}
