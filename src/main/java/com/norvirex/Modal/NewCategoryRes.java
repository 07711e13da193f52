/*
 * Binds the new category list response with Gson: a list of categories plus a message string.
 * Every category field is a String except childrenData, whose entries keep whatever Java type
 * their JSON values map to. The list starts empty through the outer class's constructor, but a
 * JSON null still sets it to null.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewCategoryRes {

    @SerializedName("NewCategoryList")
    @Expose
    public List<NewCategoryList> newCategoryList = new ArrayList<NewCategoryList>();
    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Non-static inner class, so Gson creates it without running a constructor, and the
     * childrenData initializer does not run.
     */
    public class NewCategoryList {

        @SerializedName("attribute_set_id")
        @Expose
        public String attributeSetId;
        @SerializedName("children_count")
        @Expose
        public String childrenCount;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("entity_id")
        @Expose
        public String entityId;
        @SerializedName("include_in_menu")
        @Expose
        public String includeInMenu;
        @SerializedName("is_active")
        @Expose
        public String isActive;
        @SerializedName("level")
        @Expose
        public String level;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("parent_id")
        @Expose
        public String parentId;
        @SerializedName("path")
        @Expose
        public String path;
        /**
         * A separate key from "path"; each is stored as sent, and neither is derived from the
         * other here.
         */
        @SerializedName("path_id")
        @Expose
        public String pathId;
        @SerializedName("position")
        @Expose
        public String position;
        @SerializedName("request_path")
        @Expose
        public String requestPath;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("url_key")
        @Expose
        public String urlKey;
        /**
         * "image" and "category_image" are two distinct keys, filled independently and each left
         * null when absent.
         */
        @SerializedName("image")
        @Expose
        public String image;

        @SerializedName("category_image")
        @Expose
        public String category_image;

        /**
         * Entries are typed Object, so a child category object arrives as a map rather than as a
         * NewCategoryList.
         */
        @SerializedName("children_data")
        @Expose
        public List<Object> childrenData = new ArrayList<Object>();

    }

}
