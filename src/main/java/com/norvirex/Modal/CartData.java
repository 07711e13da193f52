/*
 * Gson binding targets for a cart response. A CartData holds a message and a list of NewCart
 * entries. Each NewCart pairs a CartInfo quote header with CartItem groups; each group carries a
 * vanderName string and Item rows, and each Item joins a Cartiteminfo line with a Productinfo
 * record and an image URL. Gson fills the annotated fields by their JSON keys, while the
 * un-annotated booleans hold screen state the app sets after parsing. CartItem also serves an
 * expandable RecyclerView library as a parent whose children are its Item list, and most money, id
 * and flag values stay strings or untyped Objects that callers convert at use.
 */
package com.norvirex.Modal;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Root object of the response; being a top-level class with an implicit no-argument constructor,
 * Gson can construct it normally, so the field initializer below runs before JSON values are
 * assigned.
 */
public class CartData {

    /**
     * Null when the JSON omits the message key.
     */
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Starts as an empty list, so a response without the NewCart key still yields a list that
     * iterates zero times; an explicit JSON null replaces it with null, so iterating callers
     * should still guard against null.
     */
    @SerializedName("NewCart")
    @Expose
    public List<NewCart> newCart = new ArrayList<>();

    /**
     * One cart line as the server describes it. Amount fields are strings, and Gson copies JSON
     * numbers into String fields as their text, so a price of 10.5 arrives as "10.5" and must be
     * parsed before arithmetic; Float.parseFloat throws NullPointerException on null and
     * NumberFormatException on non-numeric text.
     */
    public class Cartiteminfo {

        /**
         * Fields typed Object accept whatever JSON shape arrives: Gson gives null for null, a
         * String for text, a Double for any number, a List for an array and a Map for an object,
         * so code reading them must check the runtime type first.
         */
        @SerializedName("additional_data")
        @Expose
        public Object additionalData;

        @SerializedName("applied_rule_ids")
        @Expose
        public Object appliedRuleIds;

        @SerializedName("base_cost")
        @Expose
        public Object baseCost;

        /**
         * Discount, tax and price figures come as pairs of a base_ key and a plain key, each kept
         * as its own string; nothing in this class converts one into the other.
         */
        @SerializedName("base_discount_amount")
        @Expose
        public String baseDiscountAmount;

        @SerializedName("base_discount_tax_compensation_amount")
        @Expose
        public String baseDiscountTaxCompensationAmount;

        @SerializedName("base_price")
        @Expose
        public String basePrice;

        @SerializedName("base_price_incl_tax")
        @Expose
        public String basePriceInclTax;

        @SerializedName("base_row_total")
        @Expose
        public String baseRowTotal;

        @SerializedName("base_row_total_incl_tax")
        @Expose
        public String baseRowTotalInclTax;

        @SerializedName("base_tax_amount")
        @Expose
        public String baseTaxAmount;

        @SerializedName("base_tax_before_discount")
        @Expose
        public Object baseTaxBeforeDiscount;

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

        /**
         * Timestamps stay raw strings; no date parsing happens when the JSON is bound.
         */
        @SerializedName("created_at")
        @Expose
        public String createdAt;

        @SerializedName("custom_price")
        @Expose
        public Object customPrice;

        @SerializedName("description")
        @Expose
        public Object description;

        @SerializedName("discount_amount")
        @Expose
        public String discountAmount;

        @SerializedName("discount_percent")
        @Expose
        public String discountPercent;

        @SerializedName("discount_tax_compensation_amount")
        @Expose
        public String discountTaxCompensationAmount;

        /**
         * Bound to an empty class, so any keys inside the JSON object are dropped; only whether
         * the object was present, as a non-null instance, survives parsing.
         */
        @SerializedName("extension_attributes")
        @Expose
        public ExtensionAttributes_ extensionAttributes;

        @SerializedName("free_shipping")
        @Expose
        public String freeShipping;

        @SerializedName("gift_message_id")
        @Expose
        public Object giftMessageId;

        /**
         * Primitive boolean, as is isQtyDecimal below: a missing key leaves it false, so absence
         * cannot be told apart from an explicit false.
         */
        @SerializedName("has_error")
        @Expose
        public boolean hasError;

        @SerializedName("is_qty_decimal")
        @Expose
        public boolean isQtyDecimal;

        /**
         * Unlike the two booleans above, this flag is a string, so checks compare text rather than
         * a boolean value.
         */
        @SerializedName("is_virtual")
        @Expose
        public String isVirtual;

        /**
         * Kept as a string here while CartUpdateRes carries item_id as an int, so matching an
         * update to a cart line needs a conversion on one side, e.g.
         * String.valueOf(update.itemId).equals(itemId).
         */
        @SerializedName("item_id")
        @Expose
        public String itemId;

        @SerializedName("name")
        @Expose
        public String name;

        @SerializedName("no_discount")
        @Expose
        public String noDiscount;

        @SerializedName("original_custom_price")
        @Expose
        public Object originalCustomPrice;

        /**
         * Object-typed, so a numeric parent id arrives as a Double whose text is "12.0" for a JSON
         * 12, not "12"; convert before comparing with the string ids.
         */
        @SerializedName("parent_item_id")
        @Expose
        public Object parentItemId;

        @SerializedName("price")
        @Expose
        public String price;

        @SerializedName("price_incl_tax")
        @Expose
        public String priceInclTax;

        /**
         * Bound to the empty Product class, so the contents of the product JSON object are
         * discarded; product details in this model come only from Item.productinfo.
         */
        @SerializedName("product")
        @Expose
        public Product product;

        @SerializedName("product_id")
        @Expose
        public String productId;

        @SerializedName("product_type")
        @Expose
        public String productType;

        /**
         * Primitive int: a missing key gives 0, and a JSON value with a fractional part cannot be
         * stored, so parsing fails on it.
         */
        @SerializedName("qty")
        @Expose
        public int qty;

        @SerializedName("quote_id")
        @Expose
        public String quoteId;

        @SerializedName("redirect_url")
        @Expose
        public Object redirectUrl;

        @SerializedName("row_total")
        @Expose
        public String rowTotal;

        @SerializedName("row_total_incl_tax")
        @Expose
        public String rowTotalInclTax;

        @SerializedName("row_total_with_discount")
        @Expose
        public String rowTotalWithDiscount;

        @SerializedName("row_weight")
        @Expose
        public String rowWeight;

        @SerializedName("sku")
        @Expose
        public String sku;

        /**
         * Typed int here but String in CartInfo.storeId, so comparing a line's store with its
         * cart's store needs a conversion.
         */
        @SerializedName("store_id")
        @Expose
        public int storeId;

        @SerializedName("tax_amount")
        @Expose
        public String taxAmount;

        @SerializedName("tax_before_discount")
        @Expose
        public Object taxBeforeDiscount;

        @SerializedName("tax_class_id")
        @Expose
        public String taxClassId;

        @SerializedName("tax_percent")
        @Expose
        public String taxPercent;

        @SerializedName("updated_at")
        @Expose
        public String updatedAt;

        @SerializedName("weee_tax_applied")
        @Expose
        public Object weeeTaxApplied;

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

        @SerializedName("weight")
        @Expose
        public Object weight;

    }

    /**
     * Quote-level header of one cart: currency codes, totals, customer fields and flags, all as
     * strings or untyped Objects exactly as received; no value here is computed from the item
     * rows.
     */
    public class CartInfo {

        @SerializedName("applied_rule_ids")
        @Expose
        public Object appliedRuleIds;

        @SerializedName("base_currency_code")
        @Expose
        public String baseCurrencyCode;

        @SerializedName("base_grand_total")
        @Expose
        public String baseGrandTotal;

        @SerializedName("base_subtotal")
        @Expose
        public String baseSubtotal;

        @SerializedName("base_subtotal_with_discount")
        @Expose
        public String baseSubtotalWithDiscount;

        /**
         * Currency rates arrive as text like the amounts and need the same parsing before they can
         * scale a number.
         */
        @SerializedName("base_to_global_rate")
        @Expose
        public String baseToGlobalRate;

        @SerializedName("base_to_quote_rate")
        @Expose
        public String baseToQuoteRate;

        @SerializedName("checkout_method")
        @Expose
        public Object checkoutMethod;

        @SerializedName("converted_at")
        @Expose
        public Object convertedAt;

        @SerializedName("coupon_code")
        @Expose
        public String couponCode;

        @SerializedName("created_at")
        @Expose
        public String createdAt;

        @SerializedName("customer_dob")
        @Expose
        public Object customerDob;

        @SerializedName("customer_email")
        @Expose
        public String customerEmail;

        @SerializedName("customer_firstname")
        @Expose
        public String customerFirstname;

        @SerializedName("customer_gender")
        @Expose
        public String customerGender;

        @SerializedName("customer_group_id")
        @Expose
        public String customerGroupId;

        @SerializedName("customer_id")
        @Expose
        public String customerId;

        /**
         * Flags in this class, such as this one and is_active, are strings rather than booleans,
         * so checks compare text.
         */
        @SerializedName("customer_is_guest")
        @Expose
        public String customerIsGuest;

        @SerializedName("customer_lastname")
        @Expose
        public String customerLastname;

        @SerializedName("customer_middlename")
        @Expose
        public Object customerMiddlename;

        @SerializedName("customer_note")
        @Expose
        public Object customerNote;

        @SerializedName("customer_note_notify")
        @Expose
        public String customerNoteNotify;

        @SerializedName("customer_prefix")
        @Expose
        public Object customerPrefix;

        @SerializedName("customer_suffix")
        @Expose
        public Object customerSuffix;

        @SerializedName("customer_tax_class_id")
        @Expose
        public String customerTaxClassId;

        @SerializedName("customer_taxvat")
        @Expose
        public Object customerTaxvat;

        @SerializedName("delivery_comment")
        @Expose
        public String deliveryComment;

        @SerializedName("delivery_date")
        @Expose
        public String deliveryDate;

        @SerializedName("entity_id")
        @Expose
        public String entityId;

        @SerializedName("ext_shipping_info")
        @Expose
        public Object extShippingInfo;

        @SerializedName("gift_message_id")
        @Expose
        public Object giftMessageId;

        @SerializedName("global_currency_code")
        @Expose
        public String globalCurrencyCode;

        @SerializedName("grand_total")
        @Expose
        public String grandTotal;

        @SerializedName("is_active")
        @Expose
        public String isActive;

        @SerializedName("is_changed")
        @Expose
        public String isChanged;

        @SerializedName("is_multi_shipping")
        @Expose
        public String isMultiShipping;

        @SerializedName("is_persistent")
        @Expose
        public String isPersistent;

        @SerializedName("is_virtual")
        @Expose
        public String isVirtual;

        /**
         * Both counts are strings read independently; neither is derived from the CartItem lists
         * of the same NewCart.
         */
        @SerializedName("items_count")
        @Expose
        public String itemsCount;

        @SerializedName("items_qty")
        @Expose
        public String itemsQty;

        @SerializedName("orig_order_id")
        @Expose
        public String origOrderId;

        @SerializedName("password_hash")
        @Expose
        public Object passwordHash;

        @SerializedName("quote_currency_code")
        @Expose
        public String quoteCurrencyCode;

        @SerializedName("remote_ip")
        @Expose
        public Object remoteIp;

        @SerializedName("replacements")
        @Expose
        public Object replacements;

        @SerializedName("reserved_order_id")
        @Expose
        public Object reservedOrderId;

        @SerializedName("store_currency_code")
        @Expose
        public String storeCurrencyCode;

        /**
         * String here, int in Cartiteminfo.storeId; see that field.
         */
        @SerializedName("store_id")
        @Expose
        public String storeId;

        @SerializedName("store_to_base_rate")
        @Expose
        public String storeToBaseRate;

        @SerializedName("store_to_quote_rate")
        @Expose
        public String storeToQuoteRate;

        @SerializedName("subtotal")
        @Expose
        public String subtotal;

        @SerializedName("subtotal_with_discount")
        @Expose
        public String subtotalWithDiscount;

        @SerializedName("trigger_recollect")
        @Expose
        public String triggerRecollect;

        @SerializedName("updated_at")
        @Expose
        public String updatedAt;

    }

    /**
     * Group row for the expandable list library: implementing Parent lets the library ask for its
     * children and its starting expanded state. The JSON supplies vanderName and items, while the
     * three booleans are app state that no method here reads except isExpanded.
     */
    public class CartItem implements Parent<CartData.Item>{

        /**
         * Group label text taken from the vanderName JSON key.
         */
        @SerializedName("vanderName")
        @Expose
        public String vanderName;
        /**
         * Child rows of this group; getChildList hands the adapter this same list instance.
         */
        @SerializedName("items")
        @Expose
        public List<Item> items = new ArrayList<>();
        public boolean isExpanded = false;
        public boolean isGrp;
        public boolean isSelected;

        /**
         * Returns the live items field rather than a copy, so adding or removing Items changes the
         * children the adapter sees, and a null field is returned as null.
         */
        @Override
        public List<Item> getChildList() {
            return items;
        }

        /**
         * Reports isExpanded, which the library takes as the starting state of this group.
         */
        @Override
        public boolean isInitiallyExpanded() {
            return isExpanded;
        }

    }

    /**
     * No fields, so Gson keeps an empty instance when the object is present and drops all of its
     * keys.
     */
    public class ExtensionAttributes {
    }

    /**
     * Same empty shape as ExtensionAttributes; this one is referenced from Cartiteminfo and the
     * other from Productinfo.
     */
    public class ExtensionAttributes_ {
    }

    /**
     * Three fixed numeric JSON keys map to three classes with identical fields. Gson ignores any
     * other keys, and each of the three that is absent stays null, so a response with a different
     * set of keys leaves every field here null.
     */
    public class Images {

        @SerializedName("16994")
        @Expose
        public _16994 _16994;

        @SerializedName("23494")
        @Expose
        public _23494 _23494;

        @SerializedName("23495")
        @Expose
        public _23495 _23495;

    }

    /**
     * One child row of a CartItem group, joining the cart line, its product record and an image
     * URL; this is the type the expandable adapter receives as a child.
     */
    public class Item {

        @SerializedName("cartiteminfo")
        @Expose
        public Cartiteminfo cartiteminfo;

        @SerializedName("productinfo")
        @Expose
        public Productinfo productinfo;

        /**
         * A separate string from the image paths in Productinfo; nothing in this class combines
         * them.
         */
        @SerializedName("productImageUrl")
        @Expose
        public String productImageUrl;

        /**
         * Not exposed and false by default; it is separate from CartItem.isExpanded, which is the
         * value the library reads for the group.
         */
        public boolean isExpanded;

    }

    /**
     * Pairs the Images holder with a values list whose elements are untyped, each a Double,
     * String, Map or List as Gson produces them.
     */
    public class MediaGallery {

        @SerializedName("images")
        @Expose
        public Images images;

        @SerializedName("values")
        @Expose
        public List<Object> values = new ArrayList<>();

    }

    /**
     * One cart in the response: its CartInfo header plus the groups that become parent rows of the
     * expandable list.
     */
    public class NewCart {

        @SerializedName("cartInfo")
        @Expose
        public CartInfo cartInfo;

        /**
         * Read from the capital-C key CartItem; each element becomes one parent row.
         */
        @SerializedName("CartItem")
        @Expose
        public List<CartItem> cartItem = new ArrayList<>();

    }

    /**
     * Empty, so product JSON inside a Cartiteminfo is accepted but its contents are dropped.
     */
    public class Product {
    }

    /**
     * Catalog record for the product on a cart line; most values, including price, status and
     * visibility, are strings.
     */
    public class Productinfo {

        @SerializedName("attribute_set_id")
        @Expose
        public String attributeSetId;

        @SerializedName("barcode")
        @Expose
        public String barcode;

        @SerializedName("color")
        @Expose
        public String color;

        @SerializedName("commission")
        @Expose
        public String commission;

        @SerializedName("created_at")
        @Expose
        public String createdAt;

        @SerializedName("description")
        @Expose
        public String description;

        @SerializedName("entity_id")
        @Expose
        public String entityId;

        @SerializedName("extension_attributes")
        @Expose
        public ExtensionAttributes extensionAttributes;

        @SerializedName("has_options")
        @Expose
        public String hasOptions;

        @SerializedName("image")
        @Expose
        public String image;

        @SerializedName("is_salable")
        @Expose
        public String isSalable;

        /**
         * Object-typed; Gson yields a Map for an object, a List for an array, or null, depending
         * on what the response sends.
         */
        @SerializedName("media_gallery")
        @Expose
        public Object mediaGallery;

        @SerializedName("msrp_display_actual_price_type")
        @Expose
        public String msrpDisplayActualPriceType;

        @SerializedName("name")
        @Expose
        public String name;

        @SerializedName("options")
        @Expose
        public List<Object> options = new ArrayList<>();

        @SerializedName("options_container")
        @Expose
        public String optionsContainer;

        /**
         * Regular and special price are separate strings; choosing between them is left to
         * callers, and special_price stays null when its key is absent.
         */
        @SerializedName("price")
        @Expose
        public String price;

        /**
         * A nested typed object, unlike most fields here, so stock checks can read isInStock and
         * qty directly once this is non-null.
         */
        @SerializedName("quantity_and_stock_status")
        @Expose
        public QuantityAndStockStatus quantityAndStockStatus;

        @SerializedName("required_options")
        @Expose
        public String requiredOptions;

        @SerializedName("short_description")
        @Expose
        public String shortDescription;

        @SerializedName("size")
        @Expose
        public String size;

        @SerializedName("sku")
        @Expose
        public String sku;

        @SerializedName("small_image")
        @Expose
        public String smallImage;

        @SerializedName("special_price")
        @Expose
        public String special_price;

        @SerializedName("status")
        @Expose
        public String status;

        @SerializedName("tax")
        @Expose
        public String tax;

        @SerializedName("tax_class_id")
        @Expose
        public String taxClassId;

        @SerializedName("thumbnail")
        @Expose
        public String thumbnail;

        /**
         * Untyped elements; numeric entries come through as Double.
         */
        @SerializedName("tier_price")
        @Expose
        public List<Object> tierPrice = new ArrayList<>();

        /**
         * Primitive int, 0 when the key is absent.
         */
        @SerializedName("tier_price_changed")
        @Expose
        public int tierPriceChanged;

        @SerializedName("type_id")
        @Expose
        public String typeId;

        @SerializedName("updated_at")
        @Expose
        public String updatedAt;

        @SerializedName("url_key")
        @Expose
        public String urlKey;

        @SerializedName("vendor")
        @Expose
        public String vendor;

        @SerializedName("visibility")
        @Expose
        public String visibility;

        /**
         * Category ids are held as strings even when the JSON gives numbers, since Gson copies
         * numbers into String fields as text.
         */
        @SerializedName("category_ids")
        @Expose
        public List<String> categoryIds = new ArrayList<>();

    }

    /**
     * Stock state with real boolean and int types; missing keys default to false and 0, which
     * reads the same as out of stock with zero quantity.
     */
    public class QuantityAndStockStatus {

        @SerializedName("is_in_stock")
        @Expose
        public boolean isInStock;

        @SerializedName("qty")
        @Expose
        public int qty;

    }

    /**
     * Gallery entry bound to the 16994 key; _23494 and _23495 declare the same fields, so a change
     * to this shape must be copied to all three.
     */
    public class _16994 {

        @SerializedName("disabled")
        @Expose
        public String disabled;

        @SerializedName("disabled_default")
        @Expose
        public String disabledDefault;

        @SerializedName("entity_id")
        @Expose
        public String entityId;

        /**
         * File path as text; position and position_default below are also strings, so ordering
         * entries needs numeric parsing, since "10" sorts before "9" as text.
         */
        @SerializedName("file")
        @Expose
        public String file;

        @SerializedName("label")
        @Expose
        public String label;

        @SerializedName("label_default")
        @Expose
        public String labelDefault;

        @SerializedName("media_type")
        @Expose
        public String mediaType;

        @SerializedName("position")
        @Expose
        public String position;

        @SerializedName("position_default")
        @Expose
        public String positionDefault;

        @SerializedName("value_id")
        @Expose
        public String valueId;

        /**
         * The video fields are Object-typed and may hold null or any JSON shape.
         */
        @SerializedName("video_description")
        @Expose
        public Object videoDescription;

        @SerializedName("video_description_default")
        @Expose
        public Object videoDescriptionDefault;

        @SerializedName("video_metadata")
        @Expose
        public Object videoMetadata;

        @SerializedName("video_metadata_default")
        @Expose
        public Object videoMetadataDefault;

        @SerializedName("video_provider")
        @Expose
        public Object videoProvider;

        @SerializedName("video_provider_default")
        @Expose
        public Object videoProviderDefault;

        @SerializedName("video_title")
        @Expose
        public Object videoTitle;

        @SerializedName("video_title_default")
        @Expose
        public Object videoTitleDefault;

        @SerializedName("video_url")
        @Expose
        public Object videoUrl;

        @SerializedName("video_url_default")
        @Expose
        public Object videoUrlDefault;

    }

    /**
     * Same fields as _16994, bound to the 23494 key.
     */
    public class _23494 {

        @SerializedName("disabled")
        @Expose
        public String disabled;

        @SerializedName("disabled_default")
        @Expose
        public String disabledDefault;

        @SerializedName("entity_id")
        @Expose
        public String entityId;

        @SerializedName("file")
        @Expose
        public String file;

        @SerializedName("label")
        @Expose
        public String label;

        @SerializedName("label_default")
        @Expose
        public String labelDefault;

        @SerializedName("media_type")
        @Expose
        public String mediaType;

        @SerializedName("position")
        @Expose
        public String position;

        @SerializedName("position_default")
        @Expose
        public String positionDefault;

        @SerializedName("value_id")
        @Expose
        public String valueId;

        @SerializedName("video_description")
        @Expose
        public Object videoDescription;

        @SerializedName("video_description_default")
        @Expose
        public Object videoDescriptionDefault;

        @SerializedName("video_metadata")
        @Expose
        public Object videoMetadata;

        @SerializedName("video_metadata_default")
        @Expose
        public Object videoMetadataDefault;

        @SerializedName("video_provider")
        @Expose
        public Object videoProvider;

        @SerializedName("video_provider_default")
        @Expose
        public Object videoProviderDefault;

        @SerializedName("video_title")
        @Expose
        public Object videoTitle;

        @SerializedName("video_title_default")
        @Expose
        public Object videoTitleDefault;

        @SerializedName("video_url")
        @Expose
        public Object videoUrl;

        @SerializedName("video_url_default")
        @Expose
        public Object videoUrlDefault;

    }

    /**
     * Same fields as _16994, bound to the 23495 key.
     */
    public class _23495 {

        @SerializedName("disabled")
        @Expose
        public String disabled;

        @SerializedName("disabled_default")
        @Expose
        public String disabledDefault;

        @SerializedName("entity_id")
        @Expose
        public String entityId;

        @SerializedName("file")
        @Expose
        public String file;

        @SerializedName("label")
        @Expose
        public String label;

        @SerializedName("label_default")
        @Expose
        public String labelDefault;

        @SerializedName("media_type")
        @Expose
        public String mediaType;

        @SerializedName("position")
        @Expose
        public String position;

        @SerializedName("position_default")
        @Expose
        public String positionDefault;

        @SerializedName("value_id")
        @Expose
        public String valueId;

        @SerializedName("video_description")
        @Expose
        public Object videoDescription;

        @SerializedName("video_description_default")
        @Expose
        public Object videoDescriptionDefault;

        @SerializedName("video_metadata")
        @Expose
        public Object videoMetadata;

        @SerializedName("video_metadata_default")
        @Expose
        public Object videoMetadataDefault;

        @SerializedName("video_provider")
        @Expose
        public Object videoProvider;

        @SerializedName("video_provider_default")
        @Expose
        public Object videoProviderDefault;

        @SerializedName("video_title")
        @Expose
        public Object videoTitle;

        @SerializedName("video_title_default")
        @Expose
        public Object videoTitleDefault;

        @SerializedName("video_url")
        @Expose
        public Object videoUrl;

        @SerializedName("video_url_default")
        @Expose
        public Object videoUrlDefault;

    }

}
