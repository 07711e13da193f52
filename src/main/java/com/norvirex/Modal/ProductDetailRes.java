/*
 * Gson maps one JSON body onto this tree. ProdultDetail is the root product, and it reaches nested
 * types through three fields: mediaGalleryEntries for images, extensionAttributes for category
 * links and configurable options, and childrens for variant products. Each
 * ConfigurableProductOption lists its Value entries, and each Value carries a local isSelected
 * flag for calling code. The same JSON key can take different Java types in different classes. For
 * example, price is a String in Childs but a float in ProdultDetail, so callers must handle each
 * shape separately.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailRes {

    /**
     * This is a single object, not a list. It stays null when the response lacks the key or sends
     * null.
     */
    @SerializedName("ProdultDetail")
    @Expose
    public ProdultDetail produltDetail;
    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Each child is one variant of the parent product. It carries its own price, images and custom
     * attributes, and all of its scalars are Strings.
     */
    public class Childs {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("sku")
        @Expose
        public String sku;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("attribute_set_id")
        @Expose
        public String attributeSetId;
        /**
         * This is kept as a String, so a numeric JSON price such as 12.5 arrives as the text
         * "12.5" and must be parsed before any arithmetic.
         */
        @SerializedName("price")
        @Expose
        public String price;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("type_id")
        @Expose
        public String typeId;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("thumbnail")
        @Expose
        public String thumbnail;
        @SerializedName("small_image")
        @Expose
        public String small_image;

        /**
         * Because this is typed Object, a numeric value arrives as a Double, a quoted one as a
         * String, and null stays null.
         */
        @SerializedName("special_price")
        @Expose
        public Object specialPrice;

        @SerializedName("custom_attributes")
        @Expose
        public List<CustomAttribute> customAttributes = new ArrayList<>();

        @SerializedName("media_gallery")
        @Expose
        public List<MediaGallery> mediaGallery = new ArrayList<>();

    }

    /**
     * values holds the selectable Value entries for this attribute. options holds the plainer
     * label/value Option pairs.
     */
    public class ConfigurableProductOption {

        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("attribute_id")
        @Expose
        public String attributeId;
        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("position")
        @Expose
        public String position;
        @SerializedName("values")
        @Expose
        public List<Value> values = new ArrayList<>();
        @SerializedName("product_id")
        @Expose
        public String productId;
        @SerializedName("attribute_code")
        @Expose
        public String attributeCode;
        @SerializedName("frontend_label")
        @Expose
        public String frontendLabel;
        @SerializedName("use_default")
        @Expose
        public String useDefault;
        @SerializedName("store_label")
        @Expose
        public String storeLabel;
        @SerializedName("options")
        @Expose
        public List<Option> options = new ArrayList<>();

    }

    public class CategoryLink {

        @SerializedName("position")
        @Expose
        public int position;
        @SerializedName("category_id")
        @Expose
        public String categoryId;

    }

    public class CustomAttribute {

        @SerializedName("attribute_code")
        @Expose
        public String attributeCode;
        @SerializedName("value")
        @Expose
        public String value;
        @SerializedName("attribute_value")
        @Expose
        public String attributeValue;

    }

    /**
     * This one class covers both the product-level block (website ids, category links,
     * configurable options and links) and the fields of a single configurable option. Any key
     * missing from a given response stays null or default.
     */
    public class ExtensionAttributes {

        @SerializedName("website_ids")
        @Expose
        public List<Integer> websiteIds = new ArrayList<>();
        @SerializedName("category_links")
        @Expose
        public List<CategoryLink> categoryLinks = new ArrayList<>();
        @SerializedName("configurable_product_options")
        @Expose
        public List<ConfigurableProductOption> configurableProductOptions = new ArrayList<>();
        /**
         * These elements are Integer. A quoted id such as "42" still parses, but non-numeric text
         * throws a JsonSyntaxException.
         */
        @SerializedName("configurable_product_links")
        @Expose
        public List<Integer> configurableProductLinks = new ArrayList<>();
        @SerializedName("attribute_code")
        @Expose
        public String attributeCode;
        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("values")
        @Expose
        public List<Value> values = new ArrayList<>();
        @SerializedName("store_label")
        @Expose
        public String storeLabel;
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("position")
        @Expose
        public String position;
        @SerializedName("options")
        @Expose
        public List<Option> options = new ArrayList<>();
        @SerializedName("attribute_id")
        @Expose
        public String attributeId;
        @SerializedName("use_default")
        @Expose
        public String useDefault;
        @SerializedName("frontend_label")
        @Expose
        public String frontendLabel;

    }

    public class MediaGallery {

        @SerializedName("file")
        @Expose
        public String file;

    }

    public class MediaGalleryEntry {

        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("media_type")
        @Expose
        public String mediaType;
        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("position")
        @Expose
        public int position;
        @SerializedName("disabled")
        @Expose
        public boolean disabled;
        @SerializedName("types")
        @Expose
        public List<String> types = new ArrayList<>();
        @SerializedName("file")
        @Expose
        public String file;

    }

    /**
     * This class is distinct from ProductDetailColorRes.Option. It has no hashcode or isSelected.
     */
    public class Option {

        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("value")
        @Expose
        public String value;

    }

    public class ProdultDetail {

        @SerializedName("id")
        @Expose
        public int id;

        /**
         * These flags are plain ints, so an absent key reads as 0. The JSON may send them as
         * numbers or numeric strings.
         */
        @SerializedName("is_in_whishlist")
        @Expose
        public int is_in_whishlist;

        @SerializedName("is_in_cart")
        @Expose
        public int is_in_cart;

        @SerializedName("cart_quantity")
        @Expose
        public int cart_quantity;

        @SerializedName("sku")
        @Expose
        public String sku;
        @SerializedName("name")
        @Expose
        public String name;

        @SerializedName("description")
        @Expose
        public String description;

        @SerializedName("description_simple")
        @Expose
        public String description_simple;

        @SerializedName("product_url")
        @Expose
        public String product_url;

        /**
         * A float holds about seven significant digits, so a price such as 123456.78 loses
         * precision. When the key is missing, it reads as 0.
         */
        @SerializedName("price")
        @Expose
        public float price;

        /**
         * Unlike price, this stays a String, so an absent or null special price is null rather
         * than 0.
         */
        @SerializedName("special_price")
        @Expose
        public String special_price;

        @SerializedName("attribute_set_id")
        @Expose
        public int attributeSetId;
        @SerializedName("status")
        @Expose
        public int status;
        @SerializedName("visibility")
        @Expose
        public int visibility;
        @SerializedName("type_id")
        @Expose
        public String typeId;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("product_links")
        @Expose
        public List<Object> productLinks = new ArrayList<>();
        @SerializedName("options")
        @Expose
        public List<Object> options = new ArrayList<>();
        @SerializedName("media_gallery_entries")
        @Expose
        public List<MediaGalleryEntry> mediaGalleryEntries = new ArrayList<>();
        @SerializedName("tier_prices")
        @Expose
        public List<Object> tierPrices = new ArrayList<>();
        /**
         * This is null when the key is absent. Callers must check it before reading the category
         * links or configurable options.
         */
        @SerializedName("extension_attributes")
        @Expose
        public ExtensionAttributes extensionAttributes;

        /**
         * This list is filled from the JSON key "childrens". An explicit null there makes the
         * field null rather than empty.
         */
        @SerializedName("childrens")
        @Expose
        public List<Childs> childrens = new ArrayList<>();

    }

    public class Value {

        @SerializedName("value_index")
        @Expose
        public String valueIndex;
        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("store_label")
        @Expose
        public String storeLabel;
        @SerializedName("default_label")
        @Expose
        public String defaultLabel;
        @SerializedName("use_default_value")
        @Expose
        public boolean useDefaultValue;
        @SerializedName("product_super_attribute_id")
        @Expose
        public String productSuperAttributeId;
        @SerializedName("hashcode")
        @Expose
        public String hashcode;

        /**
         * This has no annotations. A Gson built with excludeFieldsWithoutExposeAnnotation skips
         * it, so it starts false and only calling code sets it.
         */
        public boolean isSelected;
    }


}
