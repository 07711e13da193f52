/*
 * Gson binds a JSON body to these classes. The top-level AttributesOption array becomes a list of
 * AttributesOption objects, and each one holds one attribute's settings and flags plus its own
 * list of Option entries. The key string in each @SerializedName must match the server's key
 * exactly. The Java field name can be renamed without effect.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailColorRes {

    /**
     * The initializer gives an empty list when the key is absent. An explicit JSON null replaces
     * it with null, because Gson assigns whatever it reads to a non-primitive field.
     */
    @SerializedName("AttributesOption")
    @Expose
    public List<AttributesOption> attributesOption = new ArrayList<>();

    /**
     * The flag types are mixed. is_unique, is_comparable and is_searchable are kept as the raw
     * String the server sends, while is_required and is_filterable are real booleans.
     */
    public class AttributesOption {

        @SerializedName("apply_to")
        @Expose
        public List<String> applyTo = new ArrayList<>();
        @SerializedName("attribute_id")
        @Expose
        public int attributeId;
        @SerializedName("default_frontend_label")
        @Expose
        public String defaultFrontendLabel;
        @SerializedName("frontend_labels")
        @Expose
        public Object frontendLabels;
        @SerializedName("attribute_code")
        @Expose
        public String attributeCode;
        @SerializedName("frontend_input")
        @Expose
        public String frontendInput;
        @SerializedName("entity_type_id")
        @Expose
        public String entityTypeId;
        /**
         * A JSON boolean maps directly. A quoted "true" also parses as true, and any other string
         * as false. An absent key leaves false.
         */
        @SerializedName("is_required")
        @Expose
        public boolean isRequired;
        @SerializedName("options")
        @Expose
        public List<Option> options = new ArrayList<>();
        @SerializedName("is_user_defined")
        @Expose
        public boolean isUserDefined;
        @SerializedName("default_value")
        @Expose
        public String defaultValue;
        @SerializedName("is_unique")
        @Expose
        public String isUnique;
        @SerializedName("is_html_allowed_on_front")
        @Expose
        public boolean isHtmlAllowedOnFront;
        @SerializedName("used_for_sort_by")
        @Expose
        public boolean usedForSortBy;
        @SerializedName("is_filterable")
        @Expose
        public boolean isFilterable;
        @SerializedName("is_filterable_in_search")
        @Expose
        public boolean isFilterableInSearch;
        @SerializedName("is_used_in_grid")
        @Expose
        public boolean isUsedInGrid;
        @SerializedName("is_visible_in_grid")
        @Expose
        public boolean isVisibleInGrid;
        @SerializedName("is_filterable_in_grid")
        @Expose
        public boolean isFilterableInGrid;
        @SerializedName("position")
        @Expose
        public int position;
        @SerializedName("backend_model")
        @Expose
        public String backendModel;
        @SerializedName("backend_type")
        @Expose
        public String backendType;
        @SerializedName("source_model")
        @Expose
        public String sourceModel;
        @SerializedName("is_comparable")
        @Expose
        public String isComparable;
        @SerializedName("is_visible")
        @Expose
        public boolean isVisible;
        @SerializedName("scope")
        @Expose
        public String scope;
        @SerializedName("validation_rules")
        @Expose
        public List<Object> validationRules = new ArrayList<>();
        @SerializedName("is_wysiwyg_enabled")
        @Expose
        public boolean isWysiwygEnabled;
        @SerializedName("is_used_for_promo_rules")
        @Expose
        public String isUsedForPromoRules;
        @SerializedName("is_visible_on_front")
        @Expose
        public String isVisibleOnFront;
        @SerializedName("used_in_product_listing")
        @Expose
        public String usedInProductListing;
        @SerializedName("is_visible_in_advanced_search")
        @Expose
        public String isVisibleInAdvancedSearch;
        @SerializedName("is_searchable")
        @Expose
        public String isSearchable;

    }

    public class Option {

        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("value")
        @Expose
        public String value;
        @SerializedName("hashcode")
        @Expose
        public String hashcode;

        public boolean isSelected;

    }


}
