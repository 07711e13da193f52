/*
 * Gson reads a JSON object whose "CMSTypeAPInRes" array holds page records into the
 * getPrivacyPolicy list, one CMSTypeAPInRes per element. Each record stores page metadata and
 * content as text, with no parsing or validation.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPolicyRes {

    /**
     * Despite its get-prefixed name this is a field, not a method. It starts empty and becomes
     * null only if the JSON sends null for the key.
     */
    @SerializedName("CMSTypeAPInRes")
    @Expose
    public List<CMSTypeAPInRes> getPrivacyPolicy = new ArrayList<>();

    public class CMSTypeAPInRes {

        @SerializedName("page_id")
        @Expose
        public String pageId;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("page_layout")
        @Expose
        public String pageLayout;
        @SerializedName("meta_keywords")
        @Expose
        public String metaKeywords;
        @SerializedName("meta_description")
        @Expose
        public String metaDescription;
        @SerializedName("identifier")
        @Expose
        public String identifier;
        @SerializedName("content_heading")
        @Expose
        public String contentHeading;
        /**
         * The page body is stored verbatim; any markup inside it is not processed here.
         */
        @SerializedName("content")
        @Expose
        public String content;
        @SerializedName("creation_time")
        @Expose
        public String creationTime;
        @SerializedName("update_time")
        @Expose
        public String updateTime;
        @SerializedName("sort_order")
        @Expose
        public String sortOrder;
        @SerializedName("layout_update_xml")
        @Expose
        public String layoutUpdateXml;
        @SerializedName("custom_theme")
        @Expose
        public String customTheme;
        @SerializedName("custom_root_template")
        @Expose
        public String customRootTemplate;
        @SerializedName("meta_title")
        @Expose
        public String metaTitle;
        @SerializedName("custom_layout_update_xml")
        @Expose
        public String customLayoutUpdateXml;
        /**
         * The theme date range is Object, so a text value arrives as a String and a null stays
         * null.
         */
        @SerializedName("custom_theme_from")
        @Expose
        public Object customThemeFrom;
        @SerializedName("custom_theme_to")
        @Expose
        public Object customThemeTo;
        @SerializedName("is_active")
        @Expose
        public String isActive;
        /**
         * store_id is read as a JSON array. Gson turns each element into a String, so a number 1
         * becomes "1", and a bare scalar here would make decoding throw.
         */
        @SerializedName("store_id")
        @Expose
        public List<String> storeId = new ArrayList<>();

    }
}
