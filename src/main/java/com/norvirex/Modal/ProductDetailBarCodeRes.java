/*
 * Gson binds a response holding a "message" and a "ProductDetailBarCode" array into this class,
 * one ProductDetailBarCode record per element. Every product attribute, including price, tax and
 * flags, is stored as text, except productImages, which is untyped.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailBarCodeRes {


    @SerializedName("message")
    @Expose
    public String message;
    /**
     * The key is the capitalized "ProductDetailBarCode". The list starts empty and stays empty if
     * the key is absent, so check its size before reading the first element.
     */
    @SerializedName("ProductDetailBarCode")
    @Expose
    public List<ProductDetailBarCode> productDetailBarCode = new ArrayList<>();

    public class ProductDetailBarCode {

        @SerializedName("entity_id")
        @Expose
        public String entityId;
        /**
         * Typed Object, so it accepts any JSON shape: an array arrives as a List and an object as
         * a Map, so inspect the type before use.
         */
        @SerializedName("productImages")
        @Expose
        public Object productImages;
        @SerializedName("attribute_set_id")
        @Expose
        public String attributeSetId;
        @SerializedName("type_id")
        @Expose
        public String typeId;
        /**
         * A single image address as text, separate from productImages and from the image,
         * small_image and thumbnail keys; nothing here keeps them consistent.
         */
        @SerializedName("productImageUrl")
        @Expose
        public String productImageUrl;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("has_options")
        @Expose
        public String hasOptions;
        @SerializedName("required_options")
        @Expose
        public String requiredOptions;
        @SerializedName("quantity_and_stock_status")
        @Expose
        public String quantityAndStockStatus;
        @SerializedName("sku")
        @Expose
        public String sku;
        @SerializedName("barcode")
        @Expose
        public String barcode;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("vendor")
        @Expose
        public String vendor;
        /**
         * Price, tax and commission are strings, so a JSON 9.5 arrives as "9.5" and must be parsed
         * before any calculation. Parsing null or empty text throws.
         */
        @SerializedName("price")
        @Expose
        public String price;
        @SerializedName("tax")
        @Expose
        public String tax;
        @SerializedName("commission")
        @Expose
        public String commission;
        @SerializedName("tax_class_id")
        @Expose
        public String taxClassId;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("small_image")
        @Expose
        public String smallImage;
        @SerializedName("thumbnail")
        @Expose
        public String thumbnail;
        @SerializedName("color")
        @Expose
        public String color;
        @SerializedName("size")
        @Expose
        public String size;
        @SerializedName("options_container")
        @Expose
        public String optionsContainer;
        @SerializedName("msrp_display_actual_price_type")
        @Expose
        public String msrpDisplayActualPriceType;
        @SerializedName("url_key")
        @Expose
        public String urlKey;
        @SerializedName("status")
        @Expose
        public String status;
        /**
         * status and visibility are stored as raw text codes, and this class maps neither to a
         * meaning.
         */
        @SerializedName("visibility")
        @Expose
        public String visibility;

    }
}
