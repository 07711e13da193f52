/*
 * Gson reads the ReOrder array into a list of ReOrder entries, each a flat record of one quote.
 * Almost every value, including totals, rates, counts and flags, is kept as the raw String the
 * server sends. Keys whose JSON type can vary are declared Object, so their runtime type depends
 * on the payload. Callers must parse money and counts themselves before any comparison or
 * arithmetic.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReOrderRes {

    /**
     * The initializer gives an empty list when the key is absent. An explicit JSON null sets the
     * field to null.
     */
    @SerializedName("ReOrder")
    @Expose
    public List<ReOrder> reOrder = new ArrayList<>();
    @SerializedName("message")
    @Expose
    public String message;

    public class ReOrder {

        @SerializedName("entity_id")
        @Expose
        public String entityId;
        /**
         * Totals are Strings. A JSON number such as 19.9 arrives as "19.9", so sums need an
         * explicit parse, and text that is not a number would throw at that point.
         */
        @SerializedName("subtotal")
        @Expose
        public String subtotal;
        @SerializedName("grand_total")
        @Expose
        public String grandTotal;
        @SerializedName("base_grand_total")
        @Expose
        public String baseGrandTotal;
        @SerializedName("base_subtotal_with_discount")
        @Expose
        public String baseSubtotalWithDiscount;
        @SerializedName("base_subtotal")
        @Expose
        public String baseSubtotal;
        /**
         * Fields typed Object receive a String, a Double, a map, a list or null, depending on what
         * the server sends for that key.
         */
        @SerializedName("converted_at")
        @Expose
        public Object convertedAt;
        @SerializedName("global_currency_code")
        @Expose
        public String globalCurrencyCode;
        /**
         * The conversion rates are also Strings. For example, "1.0000" must be parsed to a number
         * before it can scale base amounts.
         */
        @SerializedName("base_to_global_rate")
        @Expose
        public String baseToGlobalRate;
        @SerializedName("base_to_quote_rate")
        @Expose
        public String baseToQuoteRate;
        @SerializedName("store_to_quote_rate")
        @Expose
        public String storeToQuoteRate;
        @SerializedName("store_to_base_rate")
        @Expose
        public String storeToBaseRate;
        /**
         * These flags are kept as text, so callers compare strings such as "1" or "0" rather than
         * using booleans.
         */
        @SerializedName("is_active")
        @Expose
        public String isActive;
        @SerializedName("is_virtual")
        @Expose
        public String isVirtual;
        @SerializedName("is_multi_shipping")
        @Expose
        public String isMultiShipping;
        /**
         * items_count and items_qty are Strings. A quantity such as 2.5 arrives as "2.5", so it
         * should be parsed as a decimal, not an int.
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
        @SerializedName("base_currency_code")
        @Expose
        public String baseCurrencyCode;
        @SerializedName("store_currency_code")
        @Expose
        public String storeCurrencyCode;

        @SerializedName("is_changed")
        @Expose
        public String isChanged;
        @SerializedName("checkout_method")
        @Expose
        public Object checkoutMethod;
        @SerializedName("customer_id")
        @Expose
        public String customerId;
        @SerializedName("customer_tax_class_id")
        @Expose
        public Object customerTaxClassId;
        @SerializedName("customer_group_id")
        @Expose
        public String customerGroupId;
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
        @SerializedName("customer_prefix")
        @Expose
        public Object customerPrefix;
        @SerializedName("customer_suffix")
        @Expose
        public Object customerSuffix;
        @SerializedName("customer_dob")
        @Expose
        public Object customerDob;
        @SerializedName("customer_note")
        @Expose
        public Object customerNote;
        @SerializedName("customer_note_notify")
        @Expose
        public String customerNoteNotify;
        @SerializedName("customer_is_guest")
        @Expose
        public String customerIsGuest;
        @SerializedName("remote_ip")
        @Expose
        public Object remoteIp;
        @SerializedName("quote_currency_code")
        @Expose
        public String quoteCurrencyCode;
        /**
         * Timestamps stay as unparsed Strings. Any date handling must parse them in the caller.
         */
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("ext_shipping_info")
        @Expose
        public Object extShippingInfo;
        @SerializedName("replacements")
        @Expose
        public Object replacements;
        @SerializedName("delivery_date")
        @Expose
        public String deliveryDate;
        @SerializedName("delivery_comment")
        @Expose
        public String deliveryComment;
        @SerializedName("customer_gender")
        @Expose
        public String customerGender;
        @SerializedName("customer_taxvat")
        @Expose
        public Object customerTaxvat;
        @SerializedName("gift_message_id")
        @Expose
        public Object giftMessageId;
        @SerializedName("subtotal_with_discount")
        @Expose
        public String subtotalWithDiscount;
        @SerializedName("coupon_code")
        @Expose
        public Object couponCode;
        @SerializedName("reserved_order_id")
        @Expose
        public Object reservedOrderId;
        @SerializedName("password_hash")
        @Expose
        public Object passwordHash;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("store_id")
        @Expose
        public String storeId;
        @SerializedName("applied_rule_ids")
        @Expose
        public Object appliedRuleIds;
        @SerializedName("is_persistent")
        @Expose
        public String isPersistent;
        @SerializedName("trigger_recollect")
        @Expose
        public String triggerRecollect;

    }


}
