/*
 * Gson target for a list of delivery regions, each with an id, two name variants, two image
 * strings and a comingsoon number.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeliveryLocationRes {

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Stays an empty list when the key is absent, since this top-level class runs its initializer
     * before Gson assigns values.
     */
    @SerializedName("DeliveryLocation")
    @Expose
    public List<DeliveryLocation> deliveryLocation = new ArrayList<>();

    public class DeliveryLocation {

        @SerializedName("region_id")
        @Expose
        public String regionId;

        @SerializedName("default_name")
        @Expose
        public String defaultName;

        @SerializedName("default_name_ar")
        @Expose
        public String defaultNameAr;

        @SerializedName("region_image")
        @Expose
        public String regionImage;

        @SerializedName("areaImageUrl")
        @Expose
        public String areaImageUrl;

        /**
         * An int, so a missing key gives 0, while the string fields above stay null when absent.
         */
        @SerializedName("comingsoon")
        @Expose
        public int comingsoon;

    }

}
