/*
 * Holds a parsed list of CMS page records, each with its text content, layout settings and
 * metadata, filled by Gson from the CMSTypeAPInRes key. All fields are public and read directly,
 * and the class has no methods or checks. Most values, including page_id, is_active and
 * sort_order, arrive as strings, so callers must convert them before any numeric or boolean use.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TermsConditionRes {



    /**
     * One CMS page record; as an inner class, Java code can only create it through a
     * TermsConditionRes instance.
     */
    public class CMSTypeAPInRes {

        @SerializedName("page_id")
        @Expose
        public String pageId;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("content_heading")
        @Expose
        public String contentHeading;
        @SerializedName("content")
        @Expose
        public String content;
        /**
         * Both timestamps stay raw strings; nothing here parses dates, so any format handling
         * falls to the caller.
         */
        @SerializedName("creation_time")
        @Expose
        public String creationTime;
        @SerializedName("update_time")
        @Expose
        public String updateTime;
        @SerializedName("is_active")
        @Expose
        public String isActive;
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
        /**
         * These three are untyped Object fields: Gson fills each with whatever JSON value appears,
         * so a caller must check the runtime type.
         */
        @SerializedName("custom_layout_update_xml")
        @Expose
        public Object customLayoutUpdateXml;
        @SerializedName("custom_theme_from")
        @Expose
        public Object customThemeFrom;
        @SerializedName("custom_theme_to")
        @Expose
        public Object customThemeTo;
        @SerializedName("meta_title")
        @Expose
        public String metaTitle;
        @SerializedName("meta_description")
        @Expose
        public String metaDescription;
        @SerializedName("meta_keywords")
        @Expose
        public String metaKeywords;
        /**
         * store_id is a JSON array here, with each entry kept as a string.
         */
        @SerializedName("store_id")
        @Expose
        public List<String> storeId = new ArrayList<String>();
        @SerializedName("identifier")
        @Expose
        public String identifier;
        @SerializedName("page_layout")
        @Expose
        public String pageLayout;

    }

    @SerializedName("CMSTypeAPInRes")
    @Expose
    public List<TermsConditionRes.CMSTypeAPInRes> termsCondition = new ArrayList<TermsConditionRes.CMSTypeAPInRes>();





}
