/*
 * Binds the store list response with Gson: a list of stores plus a message string. Every store
 * field is either a String or an Object. The Object fields take whatever Java type matches their
 * JSON value, so callers must check the type before using them. The unannotated
 * imageBackgroundColor array holds local state and starts null when Gson creates a store.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetStoreListRes {

    /**
     * Starts as an empty list through the outer no-argument constructor; a JSON null under this
     * key replaces it with null.
     */
    @SerializedName("GetStoreList")
    @Expose
    public List<GetStoreList> getStoreList = new ArrayList<GetStoreList>();
    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Non-static inner class, so Gson creates it without a constructor, and any key that is
     * missing leaves its field null.
     */
    public class GetStoreList {

        @SerializedName("area_id")
        @Expose
        public String areaId;
        /**
         * The key is spelled "avtarurl", and Gson matches it exactly.
         */
        @SerializedName("avtarurl")
        @Expose
        public String avtarurl;
        /**
         * For this and every Object field below, a string stays a String, a number becomes a
         * Double, an object a map, an array a list, and null stays null.
         */
        @SerializedName("background_width")
        @Expose
        public Object backgroundWidth;
        @SerializedName("backgroundcolor")
        @Expose
        public String backgroundcolor;
        @SerializedName("banner_pic")
        @Expose
        public Object bannerPic;
        @SerializedName("company_description")
        @Expose
        public Object companyDescription;
        @SerializedName("company_locality")
        @Expose
        public Object companyLocality;
        @SerializedName("contact_number")
        @Expose
        public Object contactNumber;
        @SerializedName("country_id")
        @Expose
        public String countryId;
        @SerializedName("country_pic")
        @Expose
        public Object countryPic;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("entity_id")
        @Expose
        public String entityId;
        @SerializedName("facebook_id")
        @Expose
        public Object facebookId;
        /**
         * These *_active flags are strings, so compare them as text rather than as booleans.
         */
        @SerializedName("fb_active")
        @Expose
        public String fbActive;
        @SerializedName("gplus_active")
        @Expose
        public String gplusActive;
        @SerializedName("gplus_id")
        @Expose
        public Object gplusId;
        @SerializedName("instagram_active")
        @Expose
        public String instagramActive;
        @SerializedName("instagram_id")
        @Expose
        public Object instagramId;
        /**
         * Also a string flag.
         */
        @SerializedName("is_seller")
        @Expose
        public String isSeller;
        @SerializedName("logo_pic")
        @Expose
        public String logoPic;
        @SerializedName("meta_description")
        @Expose
        public Object metaDescription;
        @SerializedName("meta_keyword")
        @Expose
        public Object metaKeyword;
        @SerializedName("moleskine_active")
        @Expose
        public String moleskineActive;
        @SerializedName("moleskine_id")
        @Expose
        public Object moleskineId;
        /**
         * The off-day fields are Object, so a list, map or string may arrive here depending on the
         * JSON.
         */
        @SerializedName("off_dates")
        @Expose
        public Object offDates;
        @SerializedName("off_months")
        @Expose
        public Object offMonths;
        @SerializedName("off_week_days")
        @Expose
        public Object offWeekDays;
        @SerializedName("others_info")
        @Expose
        public Object othersInfo;
        @SerializedName("payment_source")
        @Expose
        public Object paymentSource;
        @SerializedName("pinterest_active")
        @Expose
        public String pinterestActive;
        @SerializedName("pinterest_id")
        @Expose
        public Object pinterestId;
        @SerializedName("region_id")
        @Expose
        public String regionId;
        @SerializedName("return_policy")
        @Expose
        public Object returnPolicy;
        @SerializedName("seller_id")
        @Expose
        public String sellerId;
        /**
         * Text, so sorting stores by it directly is lexical; for example "10" sorts before "9".
         */
        @SerializedName("sequence")
        @Expose
        public String sequence;
        @SerializedName("shipping_policy")
        @Expose
        public Object shippingPolicy;
        @SerializedName("shop_title")
        @Expose
        public String shopTitle;
        @SerializedName("shop_url")
        @Expose
        public String shopUrl;
        /**
         * All three slider pictures are Object, like the other optional media fields.
         */
        @SerializedName("slider_pic1")
        @Expose
        public Object sliderPic1;
        @SerializedName("slider_pic2")
        @Expose
        public Object sliderPic2;
        @SerializedName("slider_pic3")
        @Expose
        public Object sliderPic3;
        @SerializedName("store_id")
        @Expose
        public String storeId;
        @SerializedName("tw_active")
        @Expose
        public String twActive;
        @SerializedName("twitter_id")
        @Expose
        public Object twitterId;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("vimeo_active")
        @Expose
        public String vimeoActive;
        @SerializedName("vimeo_id")
        @Expose
        public Object vimeoId;
        @SerializedName("youtube_active")
        @Expose
        public String youtubeActive;
        @SerializedName("youtube_id")
        @Expose
        public Object youtubeId;


        //Manual
        public int[] imageBackgroundColor;

    }

}
