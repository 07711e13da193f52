/*
 * Gson reads the GetSearchData array into GetSearchDatum groups. Each group holds matching
 * products, categories and seller data. GetSearchDatum implements the expandable RecyclerView
 * library's Parent interface, so each group can act as a collapsible header whose children are its
 * Products. Each Products entry links to a detailed ProductData record and a list of Category
 * objects. Category and Category_ declare the same keys but are separate types, one used inside
 * products and the other at group level, so they are not interchangeable.
 */
package com.norvirex.Modal;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchProductDataRes {

    /**
     * The initializer gives an empty list when the key is absent. An explicit JSON null sets the
     * field to null.
     */
    @SerializedName("GetSearchData")
    @Expose
    public List<GetSearchDatum> getSearchData = new ArrayList<>();

    /**
     * This is the category type used inside Products.categories. All fields are Strings, so level
     * and position must be parsed before any numeric comparison.
     */
    public class Category {

        @SerializedName("entity_id")
        @Expose
        public String entityId;
        @SerializedName("parent_id")
        @Expose
        public String parentId;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("path")
        @Expose
        public String path;
        @SerializedName("position")
        @Expose
        public String position;
        @SerializedName("level")
        @Expose
        public String level;
        @SerializedName("children_count")
        @Expose
        public String childrenCount;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("is_active")
        @Expose
        public String isActive;
        @SerializedName("attribute_set_id")
        @Expose
        public String attributeSetId;

    }

    /**
     * This has the same fields as Category but serves GetSearchDatum.categories. Code that handles
     * both kinds must treat them as separate types.
     */
    public class Category_ {

        @SerializedName("entity_id")
        @Expose
        public String entityId;
        @SerializedName("parent_id")
        @Expose
        public String parentId;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("path")
        @Expose
        public String path;
        @SerializedName("position")
        @Expose
        public String position;
        @SerializedName("level")
        @Expose
        public String level;
        @SerializedName("children_count")
        @Expose
        public String childrenCount;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("is_active")
        @Expose
        public String isActive;
        @SerializedName("attribute_set_id")
        @Expose
        public String attributeSetId;

    }

    public class GetSearchDatum implements Parent<Products> {

        @SerializedName("products")
        @Expose
        public List<Products> products = new ArrayList<>();
        @SerializedName("categories")
        @Expose
        public List<Category_> categories = new ArrayList<>();
        @SerializedName("seller_data")
        @Expose
        public SellerData sellerData;

        /**
         * The adapter calls this to get the rows shown under the group header. It returns the
         * products field itself, so changes to that list show up here, and a null field yields
         * null.
         */
        @Override
        public List<Products> getChildList() {
            return products;
        }

        /**
         * Returning false means every group starts collapsed until it is expanded.
         */
        @Override
        public boolean isInitiallyExpanded() {
            return false;
        }
    }

    public class Products {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("sku")
        @Expose
        public String sku;
        @SerializedName("name")
        @Expose
        public String name;
        /**
         * This is a String, so a numeric JSON price such as 10 arrives as "10" and must be parsed
         * before any math.
         */
        @SerializedName("price")
        @Expose
        public String price;
        @SerializedName("special_price")
        @Expose
        public String special_price;
        /**
         * This is an int, so an absent key reads as 0, and a quoted value such as "3" still parses
         * to 3.
         */
        @SerializedName("quantity")
        @Expose
        public int quantity;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("thumbnail")
        @Expose
        public String thumbnail;
        @SerializedName("small_image")
        @Expose
        public String smallImage;
        @SerializedName("productImageUrl")
        @Expose
        public String productImageUrl;
        @SerializedName("short_description")
        @Expose
        public String shortDescription;
        /**
         * This is null when the key is absent, so callers must check it before reading vendor,
         * seller or category details.
         */
        @SerializedName("product_data")
        @Expose
        public ProductData productData;
        @SerializedName("categories")
        @Expose
        public List<Category> categories = new ArrayList<>();

    }

    public class ProductData {

        @SerializedName("entity_id")
        @Expose
        public String entityId;
        @SerializedName("attribute_set_id")
        @Expose
        public String attributeSetId;
        @SerializedName("tax_class_id")
        @Expose
        public String taxClassId;
        @SerializedName("type_id")
        @Expose
        public String typeId;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("price")
        @Expose
        public String price;
        @SerializedName("color")
        @Expose
        public String color;
        @SerializedName("vendor")
        @Expose
        public String vendor;
        @SerializedName("barcode")
        @Expose
        public String barcode;
        @SerializedName("commission")
        @Expose
        public String commission;
        @SerializedName("tax")
        @Expose
        public String tax;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("size")
        @Expose
        public String size;
        @SerializedName("visibility")
        @Expose
        public String visibility;
        @SerializedName("required_options")
        @Expose
        public String requiredOptions;
        @SerializedName("has_options")
        @Expose
        public String hasOptions;
        @SerializedName("options_container")
        @Expose
        public String optionsContainer;
        @SerializedName("quantity_and_stock_status")
        @Expose
        public String quantityAndStockStatus;
        @SerializedName("image")
        @Expose
        public String image;

        @SerializedName("small_image")
        @Expose
        public String smallImage;
        @SerializedName("logo_pic")
        @Expose
        public String logoPic;
        @SerializedName("msrp_display_actual_price_type")
        @Expose
        public String msrpDisplayActualPriceType;
        @SerializedName("thumbnail")
        @Expose
        public String thumbnail;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("url_key")
        @Expose
        public String urlKey;
        @SerializedName("shop_url")
        @Expose
        public String shopUrl;
        @SerializedName("seller_id")
        @Expose
        public String sellerId;

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("sku")
        @Expose
        public String sku;
        /**
         * The ids are Strings, even when the JSON sends numbers. For example, 7 becomes "7".
         */
        @SerializedName("category_ids")
        @Expose
        public List<String> categoryIds = new ArrayList<>();

    }

    /**
     * Gson fills this from the group-level seller_data object. It stays null when that key is
     * missing.
     */
    public class SellerData {

        @SerializedName("logo")
        @Expose
        public String logo;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("shop_url")
        @Expose
        public String shopUrl;

    }


}
