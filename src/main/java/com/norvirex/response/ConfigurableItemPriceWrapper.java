/*
 * Gson model for one product record. Every mapped field is a String except tierPriceChanged, which
 * is an int, and catalogRulePrice, which is an Object. Numeric-looking values such as price,
 * status, entity_id and attribute_set_id therefore arrive as text, and Gson also accepts JSON
 * numbers into String fields. Callers must parse them before doing arithmetic, and must handle
 * null for any key missing from the response.
 */
package com.norvirex.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigurableItemPriceWrapper {

    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("tax")
    public String tax;
    @Expose
    @SerializedName("productImageUrl")
    public String productImageUrl;
    @Expose
    @SerializedName("shoe_size")
    public String shoeSize;
    @Expose
    @SerializedName("barcode")
    public String barcode;
    @Expose
    @SerializedName("size")
    public String size;
    @Expose
    @SerializedName("small_image")
    public String smallImage;
    @Expose
    @SerializedName("thumbnail")
    public String thumbnail;
    /**
     * The only int field: Gson reads a JSON number, or a quoted number, here and throws a
     * JsonSyntaxException for other text.
     */
    @Expose
    @SerializedName("tier_price_changed")
    public int tierPriceChanged;
    /**
     * Typed as Object, so it receives whatever JSON shape arrives (null, a Double, a String or a
     * map), and callers must check the type before use.
     */
    @Expose
    @SerializedName("catalog_rule_price")
    public Object catalogRulePrice;
    @Expose
    @SerializedName("tax_class_id")
    public String taxClassId;
    @Expose
    @SerializedName("entity_id")
    public String entityId;
    @Expose
    @SerializedName("color")
    public String color;
    @Expose
    @SerializedName("sku")
    public String sku;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("attribute_set_id")
    public String attributeSetId;
    /**
     * The price is kept as a String; for example "19.9900" needs parsing, such as with
     * Double.parseDouble, which throws on null or non-numeric text.
     */
    @Expose
    @SerializedName("price")
    public String price;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("type_id")
    public String typeId;
    @Expose
    @SerializedName("has_options")
    public String hasOptions;
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("updated_at")
    public String updatedAt;
    @Expose
    @SerializedName("url_key")
    public String urlKey;
    @Expose
    @SerializedName("attribute_value")
    public String attributeValue;
    @Expose
    @SerializedName("required_options")
    public String requiredOptions;
    /**
     * parent_id is text like the other identifiers here, so comparing it with an int id requires
     * parsing it first.
     */
    @Expose
    @SerializedName("parent_id")
    public String parentId;
    @Expose
    @SerializedName("msrp_display_actual_price_type")
    public String msrpDisplayActualPriceType;


}
