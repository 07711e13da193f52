/*
 * Gson-annotated model for a response whose "AttributesOption" array holds product entries, each
 * with an id, sku, name, numeric price, status and a list of code/value custom attributes. Only
 * the fields marked @Expose map to JSON keys through their @SerializedName names.
 */
package com.norvirex.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ConfigurableItemPriceResponse {

    /**
     * Because the class has an implicit no-argument constructor, a response without this key
     * leaves the empty list in place; only an explicit JSON null sets it to null.
     */
    @Expose
    @SerializedName("AttributesOption")
    public List<ConfigurableItemPriceWrapper> attributesOption = new ArrayList<ConfigurableItemPriceWrapper>();

    /**
     * This nested class shadows the top-level ConfigurableItemPriceWrapper in the same package, so
     * inside this file the simple name means this one. Unlike that class, it keeps id, price and
     * status as numbers.
     */
    public class ConfigurableItemPriceWrapper {

        @Expose
        @SerializedName("product_links")
        public List<Object> productLinks = new ArrayList<Object>();
        @Expose
        @SerializedName("tier_prices")
        public List<Object> tierPrices = new ArrayList<Object>();
        @Expose
        @SerializedName("custom_attributes")
        public List<CustomAttribute> customAttributes = new ArrayList<CustomAttribute>();
        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("sku")
        public String sku;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("attribute_set_id")
        public int attributeSetId;
        /**
         * Held as a float, so a decimal price such as 19.99 may not be exact.
         */
        @Expose
        @SerializedName("price")
        public float price;
        @Expose
        @SerializedName("status")
        public int status;
        @Expose
        @SerializedName("type_id")
        public String typeId;
        @Expose
        @SerializedName("created_at")
        public String createdAt;
        @Expose
        @SerializedName("updated_at")
        public String updatedAt;


    }

    /**
     * Pairs an attribute_code with a value typed as Object. Gson therefore turns a JSON number
     * into a Double, text into a String, and an object into a map, so callers must check the type
     * before casting.
     */
    public class CustomAttribute {

        @Expose
        @SerializedName("value")
        public Object value;
        @Expose
        @SerializedName("attribute_code")
        public String attributeCode;
    }

}
