package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A store category row as StoreCategoryAdapter lists and filters it by name.
 */
public class StoreCategoryList {

    @SerializedName("name")
    @Expose
    public String name;

    public String getName() {
        return name;
    }
}
