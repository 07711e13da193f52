/*
 * Holds a parsed customer profile, all filled by Gson: identity fields, account ids, timestamps, a
 * list of addresses, custom attribute pairs and a status message. Each Address nests a Region and
 * a street list, and it also has an isSelected flag with no JSON mapping. The top-level
 * default_billing and default_shipping are strings, while the same keys inside Address are
 * booleans, so the two levels cannot be compared directly.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserDataRes {

    /**
     * A region given as code, name and numeric id; regionId stays 0 when its key is absent.
     */
    public class Region {

        @SerializedName("region_code")
        @Expose
        public String regionCode;
        @SerializedName("region")
        @Expose
        public String region;
        @SerializedName("region_id")
        @Expose
        public int regionId;

    }

    /**
     * A free-form key and value pair; value is typed String, so a caller must convert any value
     * that is not text.
     */
    public class CustomAttribute {

        @SerializedName("attribute_code")
        @Expose
        public String attributeCode;
        @SerializedName("value")
        @Expose
        public String value;

    }



    public class Address {

        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("customer_id")
        @Expose
        public int customerId;
        @SerializedName("region")
        @Expose
        public Region region;
        @SerializedName("country_id")
        @Expose
        public String countryId;
        /**
         * street is a list with one string per address line.
         */
        @SerializedName("street")
        @Expose
        public List<String> street = new ArrayList<String>();
        @SerializedName("telephone")
        @Expose
        public String telephone;
        @SerializedName("postcode")
        @Expose
        public String postcode;
        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("firstname")
        @Expose
        public String firstname;
        @SerializedName("lastname")
        @Expose
        public String lastname;
        @SerializedName("default_shipping")
        @Expose
        public boolean defaultShipping;
        @SerializedName("default_billing")
        @Expose
        public boolean defaultBilling;

        public boolean isSelected;

    }

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("group_id")
    @Expose
    public int groupId;
    /**
     * Typed String here, whereas Address.defaultBilling is a boolean; the same holds for
     * default_shipping below.
     */
    @SerializedName("default_billing")
    @Expose
    public String defaultBilling;
    @SerializedName("default_shipping")
    @Expose
    public String defaultShipping;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    @SerializedName("created_in")
    @Expose
    public String createdIn;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("firstname")
    @Expose
    public String firstname;
    @SerializedName("lastname")
    @Expose
    public String lastname;
    @SerializedName("store_id")
    @Expose
    public int storeId;
    @SerializedName("website_id")
    @Expose
    public int websiteId;
    /**
     * Empty by default, so a profile reply without addresses yields an empty list rather than
     * null.
     */
    @SerializedName("addresses")
    @Expose
    public List<Address> addresses = new ArrayList<Address>();
    @SerializedName("disable_auto_group_change")
    @Expose
    public int disableAutoGroupChange;
    @SerializedName("custom_attributes")
    @Expose
    public List<CustomAttribute> customAttributes = new ArrayList<CustomAttribute>();

}
