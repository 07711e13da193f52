/*
 * Gson target for a cart update response, whose CartUpdate object holds the affected line's quote
 * id, item id, price, name, sku, quantity, product type and message.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartUpdateRes {

    @SerializedName("CartUpdate")
    @Expose
    public CartUpdate cartUpdate;

    public class CartUpdate {

        @SerializedName("quote_id")
        @Expose
        public String quoteId;

        /**
         * These numeric types, int item id, float price and int qty, differ from the string fields
         * of CartData.Cartiteminfo, so values from the two need conversion before comparison.
         */
        @SerializedName("item_id")
        @Expose
        public int itemId;

        @SerializedName("price")
        @Expose
        public float price;

        @SerializedName("name")
        @Expose
        public String name;

        @SerializedName("sku")
        @Expose
        public String sku;

        @SerializedName("qty")
        @Expose
        public int qty;

        @SerializedName("product_type")
        @Expose
        public String productType;

        @SerializedName("message")
        @Expose
        public String message;

    }

}
