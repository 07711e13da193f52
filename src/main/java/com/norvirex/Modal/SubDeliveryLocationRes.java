/*
 * Holds a parsed list of delivery sub-areas together with a status message, which Gson fills from
 * the JSON keys. The nested SubDilveryLocation is static, so it can be built without an outer
 * SubDeliveryLocationRes.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubDeliveryLocationRes {

    public static class SubDilveryLocation {

        @SerializedName("default_name_ar")
        @Expose
        public String defaultNameAr;
        @SerializedName("area_id")
        @Expose
        public String areaId;
        @SerializedName("default_name")
        @Expose
        public String defaultName;
        @SerializedName("area_image")
        @Expose
        public String areaImage;
        @SerializedName("subareaImageUrl")
        @Expose
        public String subareaImageUrl;

    }

    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Starts as an empty list, so a reply that omits this key leaves it empty rather than null.
     */
    @SerializedName("SubDilveryLocation")
    @Expose
    public List<SubDilveryLocation> subDilveryLocation = new ArrayList<SubDilveryLocation>();

}
