/*
 * Holds a parsed wishlist: a list of WishList entries, each tying its ids, a status and a quantity
 * to a nested Product record. Product keeps every value as a string except tier_price and
 * final_price, which are untyped Objects. Each WishList also has three fields, isChecked,
 * cartItemId and quantity, that carry no @SerializedName or @Expose. There are no methods, so
 * callers read the public fields directly.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WishListRes {


    /**
     * One product's catalog data; price, min_price, max_price and minimal_price are strings, so
     * any arithmetic needs a parse first.
     */
    public class Product {

        @SerializedName("entity_id")
        @Expose
        public String entityId;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("sku")
        @Expose
        public String sku;
        @SerializedName("tax_class_id")
        @Expose
        public String taxClassId;
        @SerializedName("size")
        @Expose
        public String size;
        @SerializedName("tax")
        @Expose
        public String tax;
        @SerializedName("price")
        @Expose
        public String price;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("visibility")
        @Expose
        public String visibility;
        @SerializedName("msrp_display_actual_price_type")
        @Expose
        public String msrpDisplayActualPriceType;
        @SerializedName("type_id")
        @Expose
        public String typeId;
        @SerializedName("weight_unit")
        @Expose
        public String weightUnit;
        @SerializedName("request_path")
        @Expose
        public String requestPath;
        @SerializedName("attribute_set_id")
        @Expose
        public String attributeSetId;
        @SerializedName("url_key")
        @Expose
        public String urlKey;
        @SerializedName("color")
        @Expose
        public String color;
        @SerializedName("barcode")
        @Expose
        public String barcode;
        @SerializedName("has_options")
        @Expose
        public String hasOptions;
        @SerializedName("required_options")
        @Expose
        public String requiredOptions;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("small_image")
        @Expose
        public String smallImage;
        @SerializedName("thumbnail")
        @Expose
        public String thumbnail;
        @SerializedName("short_description")
        @Expose
        public String shortDescription;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        /**
         * tier_price and final_price are untyped Object fields: Gson stores whatever JSON value
         * arrives, so callers must check the runtime type before treating it as a price.
         */
        @SerializedName("tier_price")
        @Expose
        public Object tierPrice;
        @SerializedName("min_price")
        @Expose
        public String minPrice;
        @SerializedName("max_price")
        @Expose
        public String maxPrice;
        @SerializedName("minimal_price")
        @Expose
        public String minimalPrice;
        @SerializedName("final_price")
        @Expose
        public Object finalPrice;

    }




    /**
     * One wishlist line: its own ids and the time it was added, a status flag with msg, the nested
     * product and its quantity.
     */
    public class WishList {

        @SerializedName("wishlist_id")
        @Expose
        public String wishlistId;
        @SerializedName("product_id")
        @Expose
        public String productId;
        @SerializedName("store_id")
        @Expose
        public String storeId;
        @SerializedName("added_at")
        @Expose
        public String addedAt;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("wishlist_item_id")
        @Expose
        public String wishlistItemId;
        /**
         * status is a boolean here, while Product.status is a string.
         */
        @SerializedName("status")
        @Expose
        public boolean status;
        @SerializedName("msg")
        @Expose
        public String msg;
        @SerializedName("product")
        @Expose
        public Product product;
        /**
         * qty comes from JSON and is a separate field from the unannotated quantity below; nothing
         * in this class keeps the two in step.
         */
        @SerializedName("qty")
        @Expose
        public int qty;

        public boolean isChecked;
        public int cartItemId;
        public int quantity;

    }

    /**
     * Starts as an empty list, so a reply without a WishList key yields an empty list rather than
     * null.
     */
    @SerializedName("WishList")
    @Expose
    public List<WishList> wishList = new ArrayList<>();
}
