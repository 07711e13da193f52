/*
 * Describes, as plain Gson binding classes, the JSON body of an order-detail response: a top-level
 * message plus a list of orders. Each order holds its totals, customer fields and a list of line
 * items. Each line item pairs a cart-item record (quantities, prices, tax and discount amounts,
 * chosen options) with a product record (catalog attributes, stock status and a raw media
 * gallery). Gson fills the tree from the outside in, creating each nested object when it meets the
 * matching key, and the classes carry no logic. Most amounts and ids are kept as text, and keys
 * typed Object keep whatever JSON shape arrives.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Root type handed to Gson. It is a top-level class with an implicit no-argument constructor, so
 * Gson runs that constructor and orderDetail starts as an empty list; it stays empty when the
 * response has no OrderDetail key. An explicit JSON null still sets it to null. Every nested class
 * below is a non-static inner class, so creating one by hand in Java needs an enclosing instance,
 * e.g. res.new Item().
 */
public class OrderDetailRes {

    @SerializedName("message")
    @Expose
    public String message;
    /**
     * The key is matched case-sensitively, so "OrderDetail" with a capital O is required; a
     * response using "orderDetail" would leave this list at its initial empty state. The value
     * must be a JSON array, and an object in this position makes the whole parse fail.
     */
    @SerializedName("OrderDetail")
    @Expose
    public List<OrderDetail> orderDetail = new ArrayList<OrderDetail>();

    public class Images {

        /**
         * Field and type share one name. In a type position the identifier resolves to the nested
         * class, but in an expression such as _23841.valueId it refers to this field, because Java
         * keeps variable and type names apart and lets the variable win in ambiguous spots.
         */
        @SerializedName("23841")
        @Expose
        public _23841 _23841;
        @SerializedName("23839")
        @Expose
        public _23839 _23839;
        @SerializedName("22042")
        @Expose
        public _22042 _22042;

    }

    /**
     * Catalog-side record of a line item's product, read from the productinfo key of an Item.
     * Apart from tierPriceChanged and the list, Object and nested-type fields, each value is a
     * String, so numeric attributes such as price or weight keep the exact text sent. A JSON
     * number is accepted too and stored as its text, e.g. 19.5 becomes "19.5".
     */
    public class Productinfo {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("sku")
        @Expose
        public String sku;
        @SerializedName("price")
        @Expose
        public String price;
        @SerializedName("entity_id")
        @Expose
        public String entityId;
        @SerializedName("attribute_set_id")
        @Expose
        public String attributeSetId;
        @SerializedName("type_id")
        @Expose
        public String typeId;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("weight")
        @Expose
        public String weight;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("visibility")
        @Expose
        public String visibility;
        @SerializedName("short_description")
        @Expose
        public String shortDescription;
        /**
         * Expects a JSON object with is_in_stock and qty; when the key is absent or null the field
         * stays null, so callers must check it before reading stock.
         */
        @SerializedName("quantity_and_stock_status")
        @Expose
        public QuantityAndStockStatus quantityAndStockStatus;
        /**
         * Each element goes through the string adapter, so ids sent as numbers, e.g. [3, 7],
         * arrive as "3" and "7". The value must be an array; a single bare id fails to parse.
         */
        @SerializedName("category_ids")
        @Expose
        public List<String> categoryIds = new ArrayList<String>();
        @SerializedName("commission")
        @Expose
        public String commission;
        /**
         * Elements keep their JSON shape under Gson's default Object handling: objects become
         * maps, arrays become lists, numbers become Double and text stays String.
         */
        @SerializedName("options")
        @Expose
        public List<Object> options = new ArrayList<Object>();
        /**
         * Typed as Object rather than a concrete class, so the gallery is kept as Gson's generic
         * tree. A JSON object arrives as a Map keyed by the original strings, with nested entries
         * as further maps or lists, and reading it needs casts and type checks rather than field
         * access.
         */
        @SerializedName("media_gallery")
        @Expose
        public Object mediaGallery;
        @SerializedName("tax")
        @Expose
        public String tax;
        @SerializedName("url_key")
        @Expose
        public String urlKey;
        /**
         * Read as an int: a number or a numeric string such as "1" both give 1, and an absent or
         * null value leaves 0. A fraction such as 1.5 or any non-numeric text makes the parse of
         * the whole response fail.
         */
        @SerializedName("tier_price_changed")
        @Expose
        public int tierPriceChanged;
        /**
         * Same generic handling as options: each element keeps its JSON shape, and a number such
         * as 10 arrives as the Double 10.0.
         */
        @SerializedName("tier_price")
        @Expose
        public List<Object> tierPrice = new ArrayList<Object>();
        /**
         * Kept as text, so any test of it is a string comparison; a JSON true arrives as "true"
         * and a number 1 as "1", and the two do not compare equal.
         */
        @SerializedName("is_salable")
        @Expose
        public String isSalable;
        @SerializedName("color")
        @Expose
        public String color;
        @SerializedName("tax_class_id")
        @Expose
        public String taxClassId;
        /**
         * thumbnail, image and small_image are plain text exactly as sent. No path or host is
         * added here, and nothing links them to the entries bound by the Images classes.
         */
        @SerializedName("thumbnail")
        @Expose
        public String thumbnail;
        @SerializedName("shoe_size")
        @Expose
        public String shoeSize;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("has_options")
        @Expose
        public String hasOptions;
        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("barcode")
        @Expose
        public String barcode;
        @SerializedName("small_image")
        @Expose
        public String smallImage;
        @SerializedName("vendor")
        @Expose
        public String vendor;
        @SerializedName("msrp_display_actual_price_type")
        @Expose
        public String msrpDisplayActualPriceType;
        @SerializedName("options_container")
        @Expose
        public String optionsContainer;
        @SerializedName("size")
        @Expose
        public String size;
        @SerializedName("required_options")
        @Expose
        public String requiredOptions;
        @SerializedName("weight_unit")
        @Expose
        public String weightUnit;
        /**
         * Its class declares no fields, so Gson consumes the JSON object and keeps nothing from
         * it; only whether a non-null value was present survives. A non-object value such as an
         * empty array makes parsing fail.
         */
        @SerializedName("extension_attributes")
        @Expose
        public ExtensionAttributes extensionAttributes;

    }

    /**
     * Options recorded on the ordered item, reached from Cartiteminfo.productOptions. It mixes a
     * nested request object, a list of chosen attributes, plain text and two int fields. The int
     * rules apply to shipment_type and product_calculations: quoted whole numbers are accepted,
     * while fractions and other text fail the parse.
     */
    public class ProductOptions {

        @SerializedName("info_buyRequest")
        @Expose
        public InfoBuyRequest infoBuyRequest;
        /**
         * Each element becomes an AttributesInfo; an array such as [{"label":"Size","value":"M"}]
         * yields one entry with label "Size" and value "M", and its int fields stay 0 when their
         * keys are absent.
         */
        @SerializedName("attributes_info")
        @Expose
        public List<AttributesInfo> attributesInfo = new ArrayList<AttributesInfo>();
        @SerializedName("shipment_type")
        @Expose
        public int shipmentType;
        @SerializedName("simple_sku")
        @Expose
        public String simpleSku;
        @SerializedName("product_calculations")
        @Expose
        public int productCalculations;
        @SerializedName("simple_name")
        @Expose
        public String simpleName;

    }

    /**
     * One line of an order, pairing the ordered cart-item data with the product data. Either half
     * is null when its key is missing or null, so code that shows an item needs a check on both.
     * The two halves are independent objects with no link between them in this class.
     */
    public class Item {

        @SerializedName("cartiteminfo")
        @Expose
        public Cartiteminfo cartiteminfo;
        @SerializedName("productinfo")
        @Expose
        public Productinfo productinfo;

    }

    /**
     * One chosen attribute: label and value are display text, while option_id and option_value are
     * read as ints. Ids sent as quoted text like "93" still parse to 93, but a non-numeric value
     * fails the whole parse.
     */
    public class AttributesInfo {

        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("option_id")
        @Expose
        public int optionId;
        @SerializedName("value")
        @Expose
        public String value;
        @SerializedName("option_value")
        @Expose
        public int optionValue;

    }

    /**
     * Order-line record read from cartiteminfo. Quantities, prices, row totals and their base_
     * counterparts are all Strings, so arithmetic needs explicit parsing, e.g.
     * Double.parseDouble("2.0000") gives 2.0; null or empty text must be handled before parsing.
     * The many Object fields keep whatever JSON type arrives, which by default means a number is a
     * Double, text a String and null stays null.
     */
    public class Cartiteminfo {

        @SerializedName("item_id")
        @Expose
        public String itemId;
        @SerializedName("order_id")
        @Expose
        public String orderId;
        @SerializedName("quote_item_id")
        @Expose
        public String quoteItemId;
        @SerializedName("store_id")
        @Expose
        public String storeId;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("product_id")
        @Expose
        public String productId;
        @SerializedName("product_type")
        @Expose
        public String productType;
        @SerializedName("weight")
        @Expose
        public String weight;
        @SerializedName("qty_canceled")
        @Expose
        public String qtyCanceled;
        @SerializedName("qty_invoiced")
        @Expose
        public String qtyInvoiced;
        @SerializedName("qty_ordered")
        @Expose
        public String qtyOrdered;
        @SerializedName("qty_refunded")
        @Expose
        public String qtyRefunded;
        @SerializedName("qty_shipped")
        @Expose
        public String qtyShipped;
        @SerializedName("name")
        @Expose
        public String name;
        /**
         * price and price_incl_tax arrive as separate texts; nothing here derives one from the
         * other, so each must be read from the response as sent.
         */
        @SerializedName("price")
        @Expose
        public String price;
        @SerializedName("price_incl_tax")
        @Expose
        public String priceInclTax;
        @SerializedName("row_total")
        @Expose
        public String rowTotal;
        @SerializedName("row_invoiced")
        @Expose
        public String rowInvoiced;
        @SerializedName("row_total_incl_tax")
        @Expose
        public String rowTotalInclTax;
        @SerializedName("row_weight")
        @Expose
        public String rowWeight;
        /**
         * Nested object; when absent or null it stays null, and a string or array in this position
         * makes the whole parse fail.
         */
        @SerializedName("product_options")
        @Expose
        public ProductOptions productOptions;
        @SerializedName("original_price")
        @Expose
        public String originalPrice;
        @SerializedName("base_original_price")
        @Expose
        public String baseOriginalPrice;
        @SerializedName("base_price")
        @Expose
        public String basePrice;
        @SerializedName("base_price_incl_tax")
        @Expose
        public String basePriceInclTax;
        @SerializedName("base_row_total")
        @Expose
        public String baseRowTotal;
        @SerializedName("base_row_invoiced")
        @Expose
        public String baseRowInvoiced;
        @SerializedName("base_row_total_incl_tax")
        @Expose
        public String baseRowTotalInclTax;
        @SerializedName("free_shipping")
        @Expose
        public String freeShipping;
        @SerializedName("is_qty_decimal")
        @Expose
        public String isQtyDecimal;
        @SerializedName("no_discount")
        @Expose
        public String noDiscount;
        @SerializedName("is_virtual")
        @Expose
        public String isVirtual;
        @SerializedName("sku")
        @Expose
        public String sku;
        @SerializedName("base_amount_refunded")
        @Expose
        public String baseAmountRefunded;
        @SerializedName("base_discount_amount")
        @Expose
        public String baseDiscountAmount;
        @SerializedName("base_discount_invoiced")
        @Expose
        public String baseDiscountInvoiced;
        @SerializedName("amount_refunded")
        @Expose
        public String amountRefunded;
        @SerializedName("discount_amount")
        @Expose
        public String discountAmount;
        @SerializedName("discount_invoiced")
        @Expose
        public String discountInvoiced;
        @SerializedName("discount_percent")
        @Expose
        public String discountPercent;
        @SerializedName("base_discount_tax_compensation_amount")
        @Expose
        public String baseDiscountTaxCompensationAmount;
        @SerializedName("discount_tax_compensation_amount")
        @Expose
        public String discountTaxCompensationAmount;
        @SerializedName("tax_amount")
        @Expose
        public String taxAmount;
        @SerializedName("tax_invoiced")
        @Expose
        public String taxInvoiced;
        @SerializedName("tax_percent")
        @Expose
        public String taxPercent;
        @SerializedName("base_tax_amount")
        @Expose
        public String baseTaxAmount;
        @SerializedName("base_tax_invoiced")
        @Expose
        public String baseTaxInvoiced;
        /**
         * From here most values are typed Object, so one field can hold a String in one response
         * and a Double in another: 0 arrives as 0.0, while "0.0000" stays text. Compare through
         * String.valueOf or check the type before casting.
         */
        @SerializedName("base_discount_tax_compensation_invoiced")
        @Expose
        public Object baseDiscountTaxCompensationInvoiced;
        @SerializedName("discount_tax_compensation_invoiced")
        @Expose
        public Object discountTaxCompensationInvoiced;
        @SerializedName("base_discount_tax_compensation_refunded")
        @Expose
        public Object baseDiscountTaxCompensationRefunded;
        @SerializedName("discount_tax_compensation_refunded")
        @Expose
        public Object discountTaxCompensationRefunded;
        @SerializedName("base_discount_refunded")
        @Expose
        public Object baseDiscountRefunded;
        @SerializedName("discount_refunded")
        @Expose
        public Object discountRefunded;
        @SerializedName("base_tax_refunded")
        @Expose
        public Object baseTaxRefunded;
        @SerializedName("tax_refunded")
        @Expose
        public Object taxRefunded;
        @SerializedName("base_cost")
        @Expose
        public Object baseCost;
        @SerializedName("base_tax_before_discount")
        @Expose
        public Object baseTaxBeforeDiscount;
        @SerializedName("tax_before_discount")
        @Expose
        public Object taxBeforeDiscount;
        @SerializedName("parent_item_id")
        @Expose
        public Object parentItemId;
        /**
         * Its class has no fields, so only whether an object arrived is kept. A JSON array in this
         * position makes parsing fail, while null or a missing key leaves the field null.
         */
        @SerializedName("parent_item")
        @Expose
        public ParentItem parentItem;
        @SerializedName("base_weee_tax_applied_amount")
        @Expose
        public Object baseWeeeTaxAppliedAmount;
        @SerializedName("base_weee_tax_applied_row_amnt")
        @Expose
        public Object baseWeeeTaxAppliedRowAmnt;
        @SerializedName("base_weee_tax_disposition")
        @Expose
        public Object baseWeeeTaxDisposition;
        @SerializedName("base_weee_tax_row_disposition")
        @Expose
        public Object baseWeeeTaxRowDisposition;
        @SerializedName("weee_tax_applied_amount")
        @Expose
        public Object weeeTaxAppliedAmount;
        @SerializedName("weee_tax_applied_row_amount")
        @Expose
        public Object weeeTaxAppliedRowAmount;
        @SerializedName("weee_tax_disposition")
        @Expose
        public Object weeeTaxDisposition;
        @SerializedName("weee_tax_row_disposition")
        @Expose
        public Object weeeTaxRowDisposition;
        @SerializedName("weee_tax_applied")
        @Expose
        public Object weeeTaxApplied;
        @SerializedName("locked_do_ship")
        @Expose
        public Object lockedDoShip;
        @SerializedName("locked_do_invoice")
        @Expose
        public Object lockedDoInvoice;
        @SerializedName("gift_message_id")
        @Expose
        public Object giftMessageId;
        @SerializedName("gift_message_available")
        @Expose
        public Object giftMessageAvailable;
        @SerializedName("tax_canceled")
        @Expose
        public Object taxCanceled;
        @SerializedName("discount_tax_compensation_canceled")
        @Expose
        public Object discountTaxCompensationCanceled;
        @SerializedName("qty_backordered")
        @Expose
        public Object qtyBackordered;
        @SerializedName("ext_order_item_id")
        @Expose
        public Object extOrderItemId;
        @SerializedName("additional_data")
        @Expose
        public Object additionalData;
        @SerializedName("description")
        @Expose
        public Object description;
        @SerializedName("applied_rule_ids")
        @Expose
        public Object appliedRuleIds;
        /**
         * Primitive, so an absent or null value reads as false. A JSON true or false maps
         * directly, and quoted text goes through Boolean.parseBoolean, so "1" would read as false.
         */
        @SerializedName("has_children")
        @Expose
        public boolean hasChildren;

    }
    /**
     * Declares no fields, so it serves only as a target that lets Gson step over a JSON object;
     * every key inside is discarded.
     */
    public class ParentItem {

    }

    /**
     * Both fields are primitives. A missing object leaves the enclosing field null, but a present
     * object without is_in_stock or qty yields false and 0, which cannot be told apart from an
     * explicit false and zero.
     */
    public class QuantityAndStockStatus {

        @SerializedName("is_in_stock")
        @Expose
        public boolean isInStock;
        /**
         * Whole-number values load in several forms: 4, 4.0 and "4.0" all give 4, while 4.5 fails
         * the parse, as does any value beyond the int range.
         */
        @SerializedName("qty")
        @Expose
        public int qty;

    }

    /**
     * Has no fields, like ParentItem, so any object read into it is discarded key by key; the
     * value must still be a JSON object or null.
     */
    public class ExtensionAttributes {

    }

    /**
     * Request data stored with the ordered item: the chosen attribute object and the quantity. qty
     * is an int, so a quantity sent as 1, "1" or 1.0 gives 1, while 1.5 fails the parse and an
     * absent value gives 0.
     */
    public class InfoBuyRequest {

        @SerializedName("super_attribute")
        @Expose
        public SuperAttribute superAttribute;
        @SerializedName("qty")
        @Expose
        public int qty;

    }

    /**
     * Image entry bound from the "22042" key of Images. Its ten text fields and ten Object video
     * fields match those of _23839 and _23841 exactly. None of the three shares a base type, so a
     * change to the entry shape must be repeated in all three classes.
     */
    public class _22042 {

        @SerializedName("value_id")
        @Expose
        public String valueId;
        @SerializedName("entity_id")
        @Expose
        public String entityId;
        @SerializedName("media_type")
        @Expose
        public String mediaType;
        @SerializedName("label")
        @Expose
        public String label;
        /**
         * position and disabled stay text, so ordering images by position needs numeric parsing;
         * sorted as strings, "10" comes before "2".
         */
        @SerializedName("position")
        @Expose
        public String position;
        @SerializedName("disabled")
        @Expose
        public String disabled;
        @SerializedName("file")
        @Expose
        public String file;
        @SerializedName("label_default")
        @Expose
        public String labelDefault;
        @SerializedName("position_default")
        @Expose
        public String positionDefault;
        @SerializedName("disabled_default")
        @Expose
        public String disabledDefault;
        /**
         * The video fields are Object so that null, text or nested values all load; a JSON null
         * leaves each one null, and any other value keeps Gson's default generic form.
         */
        @SerializedName("video_provider")
        @Expose
        public Object videoProvider;
        @SerializedName("video_url")
        @Expose
        public Object videoUrl;
        @SerializedName("video_title")
        @Expose
        public Object videoTitle;
        @SerializedName("video_description")
        @Expose
        public Object videoDescription;
        @SerializedName("video_metadata")
        @Expose
        public Object videoMetadata;
        @SerializedName("video_provider_default")
        @Expose
        public Object videoProviderDefault;
        @SerializedName("video_url_default")
        @Expose
        public Object videoUrlDefault;
        @SerializedName("video_title_default")
        @Expose
        public Object videoTitleDefault;
        @SerializedName("video_description_default")
        @Expose
        public Object videoDescriptionDefault;
        @SerializedName("video_metadata_default")
        @Expose
        public Object videoMetadataDefault;

    }

    /**
     * Binds an object keyed by the numeric-string key "165" onto _165. Only that key is read, so
     * values under any other key are dropped, and the value must be a whole number, e.g.
     * {"165":"52"} gives 52.
     */
    public class SuperAttribute {

        @SerializedName("165")
        @Expose
        public int _165;

    }

    /**
     * Maps an object holding an images object and a values array. images goes through the
     * fixed-key Images class, so only its three known entries survive, and values keeps its
     * elements in Gson's generic form.
     */
    public class MediaGallery {

        @SerializedName("images")
        @Expose
        public Images images;
        @SerializedName("values")
        @Expose
        public List<Object> values = new ArrayList<Object>();

    }

    /**
     * Same shape as _22042 and _23841, bound from the "23839" key; the rules on the text and
     * Object fields of _22042 hold here unchanged.
     */
    public class _23839 {

        @SerializedName("value_id")
        @Expose
        public String valueId;
        @SerializedName("entity_id")
        @Expose
        public String entityId;
        @SerializedName("media_type")
        @Expose
        public String mediaType;
        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("position")
        @Expose
        public String position;
        @SerializedName("disabled")
        @Expose
        public String disabled;
        @SerializedName("file")
        @Expose
        public String file;
        @SerializedName("label_default")
        @Expose
        public String labelDefault;
        @SerializedName("position_default")
        @Expose
        public String positionDefault;
        @SerializedName("disabled_default")
        @Expose
        public String disabledDefault;
        @SerializedName("video_provider")
        @Expose
        public Object videoProvider;
        @SerializedName("video_url")
        @Expose
        public Object videoUrl;
        @SerializedName("video_title")
        @Expose
        public Object videoTitle;
        @SerializedName("video_description")
        @Expose
        public Object videoDescription;
        @SerializedName("video_metadata")
        @Expose
        public Object videoMetadata;
        @SerializedName("video_provider_default")
        @Expose
        public Object videoProviderDefault;
        @SerializedName("video_url_default")
        @Expose
        public Object videoUrlDefault;
        @SerializedName("video_title_default")
        @Expose
        public Object videoTitleDefault;
        @SerializedName("video_description_default")
        @Expose
        public Object videoDescriptionDefault;
        @SerializedName("video_metadata_default")
        @Expose
        public Object videoMetadataDefault;

    }


    /**
     * Third copy of the image-entry shape, bound from the "23841" key; its file field is plain
     * text as sent, with no base path added here.
     */
    public class _23841 {

        @SerializedName("value_id")
        @Expose
        public String valueId;
        @SerializedName("entity_id")
        @Expose
        public String entityId;
        @SerializedName("media_type")
        @Expose
        public String mediaType;
        @SerializedName("label")
        @Expose
        public String label;
        @SerializedName("position")
        @Expose
        public String position;
        @SerializedName("disabled")
        @Expose
        public String disabled;
        @SerializedName("file")
        @Expose
        public String file;
        @SerializedName("label_default")
        @Expose
        public String labelDefault;
        @SerializedName("position_default")
        @Expose
        public String positionDefault;
        @SerializedName("disabled_default")
        @Expose
        public String disabledDefault;
        @SerializedName("video_provider")
        @Expose
        public Object videoProvider;
        @SerializedName("video_url")
        @Expose
        public Object videoUrl;
        @SerializedName("video_title")
        @Expose
        public Object videoTitle;
        @SerializedName("video_description")
        @Expose
        public Object videoDescription;
        @SerializedName("video_metadata")
        @Expose
        public Object videoMetadata;
        @SerializedName("video_provider_default")
        @Expose
        public Object videoProviderDefault;
        @SerializedName("video_url_default")
        @Expose
        public Object videoUrlDefault;
        @SerializedName("video_title_default")
        @Expose
        public Object videoTitleDefault;
        @SerializedName("video_description_default")
        @Expose
        public Object videoDescriptionDefault;
        @SerializedName("video_metadata_default")
        @Expose
        public Object videoMetadataDefault;

    }


    /**
     * One order in the OrderDetail array. Totals, rates, ids and counts such as grand_total and
     * total_qty_ordered are Strings, while the canceled, invoiced, refunded and paid amounts are
     * Object. The same kind of amount can therefore be text in one field and a Double or null in
     * its neighbour. Line items hang off items, and customer, shipping and payment details are
     * flat fields on this class.
     */
    public class OrderDetail {

        /**
         * entity_id and increment_id are separate keys, both kept as text, so an id such as
         * "000000123" keeps its leading zeros.
         */
        @SerializedName("entity_id")
        @Expose
        public String entityId;
        @SerializedName("quote_address_id")
        @Expose
        public Object quoteAddressId;
        @SerializedName("quote_id")
        @Expose
        public String quoteId;
        @SerializedName("increment_id")
        @Expose
        public String incrementId;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("is_virtual")
        @Expose
        public String isVirtual;
        @SerializedName("shipping_method")
        @Expose
        public String shippingMethod;
        /**
         * Currency codes stay separate texts; nothing here converts amounts between them, so base_
         * totals and their plain counterparts must each be read as sent.
         */
        @SerializedName("store_currency_code")
        @Expose
        public String storeCurrencyCode;
        @SerializedName("order_currency_code")
        @Expose
        public String orderCurrencyCode;
        @SerializedName("base_currency_code")
        @Expose
        public String baseCurrencyCode;
        @SerializedName("global_currency_code")
        @Expose
        public String globalCurrencyCode;
        @SerializedName("store_name")
        @Expose
        public String storeName;
        @SerializedName("customer_id")
        @Expose
        public String customerId;
        /**
         * Rates are text as well: multiplying "10.00" by a rate of "1.5000" needs
         * Double.parseDouble on each and gives 15.0.
         */
        @SerializedName("base_to_order_rate")
        @Expose
        public String baseToOrderRate;
        @SerializedName("store_to_base_rate")
        @Expose
        public String storeToBaseRate;
        @SerializedName("store_to_order_rate")
        @Expose
        public String storeToOrderRate;
        @SerializedName("base_subtotal")
        @Expose
        public String baseSubtotal;
        @SerializedName("base_tax_amount")
        @Expose
        public String baseTaxAmount;
        @SerializedName("base_shipping_amount")
        @Expose
        public String baseShippingAmount;
        @SerializedName("base_shipping_tax_amount")
        @Expose
        public String baseShippingTaxAmount;
        @SerializedName("base_discount_amount")
        @Expose
        public String baseDiscountAmount;
        @SerializedName("base_grand_total")
        @Expose
        public String baseGrandTotal;
        @SerializedName("base_shipping_discount_amount")
        @Expose
        public String baseShippingDiscountAmount;
        @SerializedName("base_subtotal_incl_tax")
        @Expose
        public String baseSubtotalInclTax;
        @SerializedName("base_total_due")
        @Expose
        public String baseTotalDue;
        @SerializedName("shipping_amount")
        @Expose
        public String shippingAmount;
        @SerializedName("shipping_tax_amount")
        @Expose
        public String shippingTaxAmount;
        @SerializedName("subtotal")
        @Expose
        public String subtotal;
        @SerializedName("tax_amount")
        @Expose
        public String taxAmount;
        /**
         * grand_total is text, so a value such as "25.5000" must be parsed and formatted by the
         * caller; a missing key leaves null, not "0".
         */
        @SerializedName("grand_total")
        @Expose
        public String grandTotal;
        @SerializedName("shipping_discount_amount")
        @Expose
        public String shippingDiscountAmount;
        @SerializedName("subtotal_incl_tax")
        @Expose
        public String subtotalInclTax;
        @SerializedName("total_due")
        @Expose
        public String totalDue;
        @SerializedName("weight")
        @Expose
        public String weight;
        @SerializedName("customer_dob")
        @Expose
        public Object customerDob;
        @SerializedName("applied_rule_ids")
        @Expose
        public Object appliedRuleIds;
        @SerializedName("customer_email")
        @Expose
        public String customerEmail;
        @SerializedName("customer_firstname")
        @Expose
        public String customerFirstname;
        @SerializedName("customer_middlename")
        @Expose
        public Object customerMiddlename;
        @SerializedName("customer_lastname")
        @Expose
        public String customerLastname;
        @SerializedName("customer_group_id")
        @Expose
        public String customerGroupId;
        /**
         * Typed Object, so a value sent as 1 arrives as the Double 1.0 and one sent as "1" as the
         * String "1"; an equals check against either literal alone misses the other form.
         */
        @SerializedName("email_sent")
        @Expose
        public Object emailSent;
        @SerializedName("discount_canceled")
        @Expose
        public Object discountCanceled;
        @SerializedName("discount_invoiced")
        @Expose
        public Object discountInvoiced;
        @SerializedName("discount_refunded")
        @Expose
        public Object discountRefunded;
        @SerializedName("shipping_canceled")
        @Expose
        public Object shippingCanceled;
        @SerializedName("shipping_invoiced")
        @Expose
        public Object shippingInvoiced;
        @SerializedName("shipping_refunded")
        @Expose
        public Object shippingRefunded;
        @SerializedName("shipping_tax_refunded")
        @Expose
        public Object shippingTaxRefunded;
        @SerializedName("adjustment_negative")
        @Expose
        public Object adjustmentNegative;
        @SerializedName("adjustment_positive")
        @Expose
        public Object adjustmentPositive;
        @SerializedName("base_adjustment_negative")
        @Expose
        public Object baseAdjustmentNegative;
        @SerializedName("base_adjustment_positive")
        @Expose
        public Object baseAdjustmentPositive;
        @SerializedName("base_discount_canceled")
        @Expose
        public Object baseDiscountCanceled;
        @SerializedName("base_discount_invoiced")
        @Expose
        public Object baseDiscountInvoiced;
        @SerializedName("base_discount_refunded")
        @Expose
        public Object baseDiscountRefunded;
        @SerializedName("base_shipping_canceled")
        @Expose
        public Object baseShippingCanceled;
        @SerializedName("base_shipping_invoiced")
        @Expose
        public Object baseShippingInvoiced;
        @SerializedName("base_shipping_refunded")
        @Expose
        public Object baseShippingRefunded;
        @SerializedName("base_shipping_tax_refunded")
        @Expose
        public Object baseShippingTaxRefunded;
        @SerializedName("base_subtotal_canceled")
        @Expose
        public Object baseSubtotalCanceled;
        @SerializedName("base_subtotal_invoiced")
        @Expose
        public Object baseSubtotalInvoiced;
        @SerializedName("base_subtotal_refunded")
        @Expose
        public Object baseSubtotalRefunded;
        @SerializedName("base_tax_canceled")
        @Expose
        public Object baseTaxCanceled;
        @SerializedName("base_tax_invoiced")
        @Expose
        public Object baseTaxInvoiced;
        @SerializedName("base_tax_refunded")
        @Expose
        public Object baseTaxRefunded;
        /**
         * Unlike the Object amounts around it, this rate is a String, so it follows the same text
         * rules as the rates near the top of the class.
         */
        @SerializedName("base_to_global_rate")
        @Expose
        public String baseToGlobalRate;
        @SerializedName("base_total_canceled")
        @Expose
        public Object baseTotalCanceled;
        @SerializedName("base_total_invoiced")
        @Expose
        public Object baseTotalInvoiced;
        @SerializedName("base_total_invoiced_cost")
        @Expose
        public Object baseTotalInvoicedCost;
        @SerializedName("base_total_offline_refunded")
        @Expose
        public Object baseTotalOfflineRefunded;
        @SerializedName("base_total_online_refunded")
        @Expose
        public Object baseTotalOnlineRefunded;
        @SerializedName("base_total_paid")
        @Expose
        public Object baseTotalPaid;
        @SerializedName("base_total_qty_ordered")
        @Expose
        public Object baseTotalQtyOrdered;
        @SerializedName("base_total_refunded")
        @Expose
        public Object baseTotalRefunded;
        @SerializedName("discount_amount")
        @Expose
        public String discountAmount;
        @SerializedName("discount_description")
        @Expose
        public Object discountDescription;
        @SerializedName("edit_increment")
        @Expose
        public Object editIncrement;
        @SerializedName("ext_customer_id")
        @Expose
        public Object extCustomerId;
        @SerializedName("ext_order_id")
        @Expose
        public Object extOrderId;
        @SerializedName("hold_before_state")
        @Expose
        public Object holdBeforeState;
        @SerializedName("hold_before_status")
        @Expose
        public Object holdBeforeStatus;
        @SerializedName("original_increment_id")
        @Expose
        public Object originalIncrementId;
        @SerializedName("relation_child_id")
        @Expose
        public Object relationChildId;
        @SerializedName("relation_child_real_id")
        @Expose
        public Object relationChildRealId;
        @SerializedName("relation_parent_id")
        @Expose
        public Object relationParentId;
        @SerializedName("relation_parent_real_id")
        @Expose
        public Object relationParentRealId;
        @SerializedName("remote_ip")
        @Expose
        public Object remoteIp;
        @SerializedName("x_forwarded_for")
        @Expose
        public Object xForwardedFor;
        @SerializedName("subtotal_canceled")
        @Expose
        public Object subtotalCanceled;
        @SerializedName("subtotal_invoiced")
        @Expose
        public Object subtotalInvoiced;
        @SerializedName("subtotal_refunded")
        @Expose
        public Object subtotalRefunded;
        @SerializedName("tax_canceled")
        @Expose
        public Object taxCanceled;
        @SerializedName("tax_invoiced")
        @Expose
        public Object taxInvoiced;
        @SerializedName("tax_refunded")
        @Expose
        public Object taxRefunded;
        @SerializedName("total_canceled")
        @Expose
        public Object totalCanceled;
        @SerializedName("total_invoiced")
        @Expose
        public Object totalInvoiced;
        /**
         * A count kept as text; nothing here keeps it or total_qty_ordered in step with
         * items.size(), so code must choose one source and parse this one if it uses it.
         */
        @SerializedName("total_item_count")
        @Expose
        public String totalItemCount;
        @SerializedName("total_offline_refunded")
        @Expose
        public Object totalOfflineRefunded;
        @SerializedName("total_online_refunded")
        @Expose
        public Object totalOnlineRefunded;
        @SerializedName("total_paid")
        @Expose
        public Object totalPaid;
        @SerializedName("total_qty_ordered")
        @Expose
        public String totalQtyOrdered;
        @SerializedName("total_refunded")
        @Expose
        public Object totalRefunded;
        @SerializedName("customer_note_notify")
        @Expose
        public String customerNoteNotify;
        @SerializedName("billing_address_id")
        @Expose
        public String billingAddressId;
        /**
         * Each array element becomes one Item with its two halves; a JSON null here sets the field
         * to null despite the initializer, so iterate only after a null check.
         */
        @SerializedName("items")
        @Expose
        public List<Item> items = new ArrayList<Item>();
        @SerializedName("payment_auth_expiration")
        @Expose
        public Object paymentAuthExpiration;
        @SerializedName("protect_code")
        @Expose
        public String protectCode;
        @SerializedName("shipping_description")
        @Expose
        public String shippingDescription;
        @SerializedName("store_id")
        @Expose
        public String storeId;
        @SerializedName("send_email")
        @Expose
        public Object sendEmail;
        @SerializedName("can_ship_partially")
        @Expose
        public Object canShipPartially;
        @SerializedName("can_ship_partially_item")
        @Expose
        public Object canShipPartiallyItem;
        @SerializedName("forced_shipment_with_invoice")
        @Expose
        public Object forcedShipmentWithInvoice;
        @SerializedName("paypal_ipn_customer_notified")
        @Expose
        public String paypalIpnCustomerNotified;
        @SerializedName("base_discount_tax_compensation_amount")
        @Expose
        public String baseDiscountTaxCompensationAmount;
        @SerializedName("base_discount_tax_compensation_invoiced")
        @Expose
        public Object baseDiscountTaxCompensationInvoiced;
        @SerializedName("base_discount_tax_compensation_refunded")
        @Expose
        public Object baseDiscountTaxCompensationRefunded;
        @SerializedName("base_shipping_discount_tax_compensation_amnt")
        @Expose
        public String baseShippingDiscountTaxCompensationAmnt;
        @SerializedName("base_shipping_incl_tax")
        @Expose
        public String baseShippingInclTax;
        @SerializedName("discount_tax_compensation_amount")
        @Expose
        public String discountTaxCompensationAmount;
        @SerializedName("discount_tax_compensation_invoiced")
        @Expose
        public Object discountTaxCompensationInvoiced;
        @SerializedName("discount_tax_compensation_refunded")
        @Expose
        public Object discountTaxCompensationRefunded;
        @SerializedName("shipping_discount_tax_compensation_amount")
        @Expose
        public String shippingDiscountTaxCompensationAmount;
        @SerializedName("shipping_incl_tax")
        @Expose
        public String shippingInclTax;
        /**
         * delivery_date and delivery_comment are kept exactly as sent; no date parsing happens
         * here, so any format check belongs to the caller.
         */
        @SerializedName("delivery_date")
        @Expose
        public String deliveryDate;
        @SerializedName("delivery_comment")
        @Expose
        public String deliveryComment;
        @SerializedName("customer_suffix")
        @Expose
        public Object customerSuffix;
        @SerializedName("customer_gender")
        @Expose
        public String customerGender;
        @SerializedName("customer_is_guest")
        @Expose
        public String customerIsGuest;
        @SerializedName("replacements")
        @Expose
        public String replacements;
        @SerializedName("customer_prefix")
        @Expose
        public Object customerPrefix;
        @SerializedName("customer_note")
        @Expose
        public Object customerNote;
        @SerializedName("shipping_address_id")
        @Expose
        public String shippingAddressId;
        @SerializedName("payment_authorization_amount")
        @Expose
        public Object paymentAuthorizationAmount;
        /**
         * state and status are separate texts with no link enforced between them; comparisons are
         * case-sensitive string checks.
         */
        @SerializedName("state")
        @Expose
        public String state;
        @SerializedName("status")
        @Expose
        public String status;
        @SerializedName("coupon_code")
        @Expose
        public Object couponCode;
        @SerializedName("coupon_rule_name")
        @Expose
        public Object couponRuleName;
        @SerializedName("customer_taxvat")
        @Expose
        public Object customerTaxvat;
        /**
         * Last of the Object fields: null stays null, and any number arrives as a Double, so an id
         * sent as 7 is read back as 7.0.
         */
        @SerializedName("gift_message_id")
        @Expose
        public Object giftMessageId;

    }
}
