package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the category tree (name and its children_data) as CategoryListAdapter shows it.
 */
public class CategoryChildrenPojo {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("children_data")
    @Expose
    public List<CategoryChildrenPojo> children_data = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<CategoryChildrenPojo> getChildren_data() {
        return children_data;
    }
}
