/*
 * Binds the category product listing response with Gson: a list of products plus a message string.
 * Almost every product field is a String, so prices, ids and flags arrive as text and need parsing
 * before any arithmetic or numeric comparison. Three cart and wishlist values are ints, and three
 * unannotated fields hold local state that the JSON mapping does not describe.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetCategoryProductRes {

    /**
     * Starts as an empty list because Gson runs the outer class's no-argument constructor. A JSON
     * null under this key still overwrites it with null.
     */
    @SerializedName("GetCategoryProduct")
    @Expose
    public List<GetCategoryProduct> getCategoryProduct = new ArrayList<GetCategoryProduct>();
    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Non-static inner class, so Gson creates it without a constructor; unannotated fields start
     * at false or 0.
     */
    public class GetCategoryProduct {

        @SerializedName("attribute_set_id")
        @Expose
        public String attributeSetId;
        @SerializedName("barcode")
        @Expose
        public String barcode;
        @SerializedName("color")
        @Expose
        public String color;
        @SerializedName("commission")
        @Expose
        public String commission;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("entity_id")
        @Expose
        public String entityId;
        @SerializedName("has_options")
        @Expose
        public String hasOptions;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("msrp_display_actual_price_type")
        @Expose
        public String msrpDisplayActualPriceType;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("options_container")
        @Expose
        public String optionsContainer;
        /**
         * Held as text, so a value such as "12.50" must be parsed to a number before totals are
         * computed.
         */
        @SerializedName("price")
        @Expose
        public String price;
        @SerializedName("productImageUrl")
        @Expose
        public String productImageUrl;
        /**
         * Object, so the runtime type follows the JSON value: String, Double, map, list or null.
         */
        @SerializedName("productImages")
        @Expose
        public Object productImages;
        @SerializedName("quantity_and_stock_status")
        @Expose
        public String quantityAndStockStatus;
        @SerializedName("required_options")
        @Expose
        public String requiredOptions;
        @SerializedName("short_description")
        @Expose
        public String shortDescription;
        @SerializedName("size")
        @Expose
        public String size;
        @SerializedName("sku")
        @Expose
        public String sku;
        @SerializedName("small_image")
        @Expose
        public String smallImage;
        /**
         * Also text, and left null when the key is absent.
         */
        @SerializedName("special_price")
        @Expose
        public String special_price;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("tax")
        @Expose
        public String tax;
        @SerializedName("tax_class_id")
        @Expose
        public String taxClassId;
        @SerializedName("thumbnail")
        @Expose
        public String thumbnail;
        @SerializedName("type_id")
        @Expose
        public String typeId;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("url_key")
        @Expose
        public String urlKey;
        @SerializedName("vendor")
        @Expose
        public String vendor;
        @SerializedName("visibility")
        @Expose
        public String visibility;
        /**
         * Read as ints, unlike the string flags above; a missing key leaves 0, and a JSON true or
         * false here fails the parse.
         */
        @SerializedName("is_in_cart")
        @Expose
        public int is_in_cart;
        @SerializedName("is_in_whishlist")
        @Expose
        public int is_in_whishlist;
        @SerializedName("cart_quantity")
        @Expose
        public int cart_quantity;


        //Manual
        public boolean isChecked;
        public int quantity;
        public int cartItemId;

    }

}
