/*
 * Gson fills this from a reply listing attribute options, each a label and value kept as strings;
 * the list starts empty, so a missing key leaves it empty rather than null.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AttributesOptionRes {

    @SerializedName("AttributesOption")
    @Expose
    public List<AttributesOption> attributesOption = new ArrayList<>();
    @SerializedName("message")
    @Expose
    public String message;

    public class AttributesOption {

        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("value")
        @Expose
        public String value;

    }
}
