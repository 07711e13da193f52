/*
 * Binds the store category tree with Gson. Top-level categories hold a child list, and those
 * children hold their own child list of Child_ entries, giving three modelled levels. Any deeper
 * nesting in the JSON is dropped, because Child_ has no child field. Every category value,
 * including counts, ids and levels, is a String. The unannotated isChlidOpen flags on the first
 * two levels hold local state and start false when Gson creates the objects.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetStoreCategoryRes {

    /**
     * Starts as an empty list because the outer class has a no-argument constructor that Gson
     * runs; a JSON null still replaces it with null.
     */
    @SerializedName("GetStoreCategory")
    @Expose
    public List<GetStoreCategory> getStoreCategory = new ArrayList<GetStoreCategory>();
    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Maps only the JSON keys "2", "3" and "4" to _2, _3 and _4. Gson ignores any other key in the
     * category_path object, and absent ones stay null.
     */
    public class CategoryPath {

        @SerializedName("2")
        @Expose
        public String _2;
        @SerializedName("3")
        @Expose
        public String _3;
        @SerializedName("4")
        @Expose
        public String _4;

    }

    /**
     * Top level of the tree.
     */
    public class GetStoreCategory {

        @SerializedName("attribute_set_id")
        @Expose
        public String attributeSetId;
        /**
         * Text, so parse it before comparing, for example to decide whether a category has
         * children.
         */
        @SerializedName("children_count")
        @Expose
        public String childrenCount;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("entity_id")
        @Expose
        public String entityId;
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
        @SerializedName("position")
        @Expose
        public String position;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        /**
         * Second level. GetStoreCategory is an inner class, so this initializer does not run under
         * Gson, and a missing "child" key leaves null rather than an empty list.
         */
        @SerializedName("child")
        @Expose
        public List<Child> child = new ArrayList<Child>();

        //Manual
        public boolean isChlidOpen;

    }

    /**
     * Third and last modelled level. It has no child field, and it adds the category_path, url and
     * menu fields that the upper levels lack.
     */
    public class Child_ {

        @SerializedName("attribute_set_id")
        @Expose
        public String attributeSetId;
        @SerializedName("category_path")
        @Expose
        public CategoryPath categoryPath;
        @SerializedName("children_count")
        @Expose
        public String childrenCount;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("custom_apply_to_products")
        @Expose
        public String customApplyToProducts;
        @SerializedName("custom_use_parent_settings")
        @Expose
        public String customUseParentSettings;
        @SerializedName("display_mode")
        @Expose
        public String displayMode;
        @SerializedName("entity_id")
        @Expose
        public String entityId;
        @SerializedName("include_in_menu")
        @Expose
        public String includeInMenu;
        @SerializedName("is_active")
        @Expose
        public String isActive;
        @SerializedName("is_anchor")
        @Expose
        public String isAnchor;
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
        @SerializedName("position")
        @Expose
        public String position;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("url_key")
        @Expose
        public String urlKey;
        @SerializedName("url_path")
        @Expose
        public String urlPath;

    }

    /**
     * Second level, with the same fields as the top level.
     */
    public class Child {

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
        @SerializedName("position")
        @Expose
        public String position;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        /**
         * Same null-on-missing rule as GetStoreCategory.child.
         */
        @SerializedName("child")
        @Expose
        public List<Child_> child = new ArrayList<Child_>();

        //Manual
        public boolean isChlidOpen;
    }

}
