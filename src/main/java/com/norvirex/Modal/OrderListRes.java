/*
 * Gson fills this class from a JSON object: the "message" key goes to message, and each element of
 * the "OrderList" array becomes one OrderList record. Each field is matched by the key in its
 * @SerializedName. String fields receive scalar text, with numbers kept as they are written, while
 * fields typed Object take whatever JSON shape arrives. Keys not declared here are skipped, and
 * declared keys that are absent leave their field null. The class holds data only, so all parsing
 * and arithmetic is left to callers.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level container whose implicit no-argument constructor runs the field initializers, so
 * orderList starts as an empty list before Gson assigns anything.
 */
public class OrderListRes {

    /**
     * Text sent beside the records; it is null when the response has no "message" key.
     */
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Mapped from the capitalized key "OrderList", so a lowercase key would not match. A missing
     * key keeps the empty list, but an explicit JSON null replaces it with null, so code that
     * iterates should guard against both.
     */
    @SerializedName("OrderList")
    @Expose
    public List<OrderList> orderList = new ArrayList<>();

    /**
     * One order record; every field is public and read directly, with no getters, setters or
     * validation.
     */
    public class OrderList {

        /**
         * The identifier is kept as text, so a JSON number such as 3 arrives here as the string
         * "3"; compare it as a string or parse it first.
         */
        @SerializedName("entity_id")
        @Expose
        public String entityId;
        /**
         * state and status are two separate keys, and both are stored verbatim; nothing here ties
         * one to the other or limits them to known values.
         */
        @SerializedName("state")
        @Expose
        public String state;
        @SerializedName("status")
        @Expose
        public String status;
        /**
         * Typed Object, so Gson's default handling decides the runtime type. A JSON null gives
         * null, text gives a String, any number gives a Double (5 becomes 5.0), and objects or
         * arrays give a map or list. Callers must check the runtime type before use.
         */
        @SerializedName("coupon_code")
        @Expose
        public Object couponCode;
        @SerializedName("protect_code")
        @Expose
        public String protectCode;
        @SerializedName("shipping_description")
        @Expose
        public String shippingDescription;
        @SerializedName("is_virtual")
        @Expose
        public String isVirtual;
        @SerializedName("store_id")
        @Expose
        public String storeId;
        @SerializedName("customer_id")
        @Expose
        public String customerId;
        /**
         * Amounts from here on are Strings, not numbers: a JSON value 12.5 or "12.5" both land as
         * the text "12.5". Any sum or comparison needs an explicit parse, which fails on null or
         * non-numeric text.
         */
        @SerializedName("base_discount_amount")
        @Expose
        public String baseDiscountAmount;
        @SerializedName("base_grand_total")
        @Expose
        public String baseGrandTotal;
        @SerializedName("base_shipping_amount")
        @Expose
        public String baseShippingAmount;
        @SerializedName("base_shipping_incl_tax")
        @Expose
        public String baseShippingInclTax;
        @SerializedName("base_shipping_tax_amount")
        @Expose
        public String baseShippingTaxAmount;
        @SerializedName("base_subtotal")
        @Expose
        public String baseSubtotal;
        @SerializedName("base_subtotal_incl_tax")
        @Expose
        public String baseSubtotalInclTax;
        @SerializedName("base_tax_amount")
        @Expose
        public String baseTaxAmount;
        @SerializedName("base_total_due")
        @Expose
        public String baseTotalDue;
        /**
         * Conversion rates are kept as text too, so no rounding happens on decoding and the digits
         * in the JSON are preserved exactly.
         */
        @SerializedName("base_to_global_rate")
        @Expose
        public String baseToGlobalRate;
        @SerializedName("base_to_order_rate")
        @Expose
        public String baseToOrderRate;
        @SerializedName("discount_amount")
        @Expose
        public String discountAmount;
        @SerializedName("discount_description")
        @Expose
        public String discountDescription;
        @SerializedName("grand_total")
        @Expose
        public String grandTotal;
        @SerializedName("shipping_amount")
        @Expose
        public String shippingAmount;
        @SerializedName("shipping_incl_tax")
        @Expose
        public String shippingInclTax;
        @SerializedName("shipping_tax_amount")
        @Expose
        public String shippingTaxAmount;
        @SerializedName("store_to_base_rate")
        @Expose
        public String storeToBaseRate;
        @SerializedName("store_to_order_rate")
        @Expose
        public String storeToOrderRate;
        @SerializedName("subtotal")
        @Expose
        public String subtotal;
        @SerializedName("subtotal_incl_tax")
        @Expose
        public String subtotalInclTax;
        @SerializedName("tax_amount")
        @Expose
        public String taxAmount;
        @SerializedName("total_due")
        @Expose
        public String totalDue;
        @SerializedName("weight")
        @Expose
        public String weight;
        /**
         * increment_id is separate from entity_id; both are plain strings, and nothing here
         * enforces a link or a format between them.
         */
        @SerializedName("increment_id")
        @Expose
        public String incrementId;
        @SerializedName("base_currency_code")
        @Expose
        public String baseCurrencyCode;
        @SerializedName("customer_email")
        @Expose
        public String customerEmail;
        @SerializedName("customer_firstname")
        @Expose
        public String customerFirstname;
        @SerializedName("customer_lastname")
        @Expose
        public String customerLastname;
        /**
         * These customer name parts and the related personal fields are Object rather than String.
         * A text value still arrives as a String but must be cast or converted with toString
         * before display.
         */
        @SerializedName("customer_middlename")
        @Expose
        public Object customerMiddlename;
        @SerializedName("customer_prefix")
        @Expose
        public Object customerPrefix;
        @SerializedName("customer_suffix")
        @Expose
        public Object customerSuffix;
        @SerializedName("customer_taxvat")
        @Expose
        public Object customerTaxvat;
        @SerializedName("discount_tax_compensation_amount")
        @Expose
        public String discountTaxCompensationAmount;
        @SerializedName("shipping_discount_tax_compensation_amount")
        @Expose
        public String shippingDiscountTaxCompensationAmount;
        @SerializedName("base_discount_tax_compensation_amount")
        @Expose
        public String baseDiscountTaxCompensationAmount;
        /**
         * The JSON key ends in "amnt" while the neighbouring keys spell "amount". The annotation
         * must match the incoming key exactly, so renaming it to the longer form would leave this
         * field null.
         */
        @SerializedName("base_shipping_discount_tax_compensation_amnt")
        @Expose
        public String baseShippingDiscountTaxCompensationAmnt;
        @SerializedName("quote_id")
        @Expose
        public String quoteId;
        @SerializedName("global_currency_code")
        @Expose
        public String globalCurrencyCode;
        @SerializedName("order_currency_code")
        @Expose
        public String orderCurrencyCode;
        @SerializedName("store_currency_code")
        @Expose
        public String storeCurrencyCode;
        @SerializedName("store_name")
        @Expose
        public String storeName;
        /**
         * Timestamps stay as unparsed strings; any date handling, including the time zone, is up
         * to the reader.
         */
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        /**
         * This count is kept as text, so a value of 2 arrives as "2" and needs Integer.parseInt
         * before any arithmetic.
         */
        @SerializedName("total_item_count")
        @Expose
        public String totalItemCount;
        @SerializedName("customer_gender")
        @Expose
        public Object customerGender;
        @SerializedName("customer_note_notify")
        @Expose
        public String customerNoteNotify;
        /**
         * Flag fields like this one are strings, so a JSON true becomes "true" and a JSON 1
         * becomes "1". Test against the form the server sends rather than relying on Boolean
         * parsing alone.
         */
        @SerializedName("customer_is_guest")
        @Expose
        public String customerIsGuest;
        @SerializedName("customer_note")
        @Expose
        public Object customerNote;
        @SerializedName("customer_group_id")
        @Expose
        public String customerGroupId;
        @SerializedName("customer_dob")
        @Expose
        public Object customerDob;
        @SerializedName("applied_rule_ids")
        @Expose
        public String appliedRuleIds;
        /**
         * The canceled, refunded and invoiced amounts below are all Object. A numeric JSON value
         * arrives as a Double while a quoted one stays a String, so code that reads them must
         * handle both, plus null.
         */
        @SerializedName("base_subtotal_canceled")
        @Expose
        public Object baseSubtotalCanceled;
        @SerializedName("base_shipping_canceled")
        @Expose
        public Object baseShippingCanceled;
        @SerializedName("base_discount_canceled")
        @Expose
        public Object baseDiscountCanceled;
        @SerializedName("base_tax_canceled")
        @Expose
        public Object baseTaxCanceled;
        @SerializedName("base_total_canceled")
        @Expose
        public Object baseTotalCanceled;
        @SerializedName("subtotal_canceled")
        @Expose
        public Object subtotalCanceled;
        @SerializedName("discount_canceled")
        @Expose
        public Object discountCanceled;
        @SerializedName("tax_canceled")
        @Expose
        public Object taxCanceled;
        @SerializedName("total_canceled")
        @Expose
        public Object totalCanceled;
        @SerializedName("base_subtotal_refunded")
        @Expose
        public Object baseSubtotalRefunded;
        @SerializedName("base_shipping_refunded")
        @Expose
        public Object baseShippingRefunded;
        @SerializedName("base_discount_refunded")
        @Expose
        public Object baseDiscountRefunded;
        @SerializedName("base_tax_refunded")
        @Expose
        public Object baseTaxRefunded;
        @SerializedName("base_total_refunded")
        @Expose
        public Object baseTotalRefunded;
        @SerializedName("subtotal_refunded")
        @Expose
        public Object subtotalRefunded;
        @SerializedName("shipping_refunded")
        @Expose
        public Object shippingRefunded;
        @SerializedName("discount_refunded")
        @Expose
        public Object discountRefunded;
        @SerializedName("total_refunded")
        @Expose
        public Object totalRefunded;
        @SerializedName("base_total_offline_refunded")
        @Expose
        public Object baseTotalOfflineRefunded;
        @SerializedName("base_total_online_refunded")
        @Expose
        public Object baseTotalOnlineRefunded;
        @SerializedName("total_offline_refunded")
        @Expose
        public Object totalOfflineRefunded;
        @SerializedName("total_online_refunded")
        @Expose
        public Object totalOnlineRefunded;
        @SerializedName("base_shipping_tax_refunded")
        @Expose
        public Object baseShippingTaxRefunded;
        @SerializedName("shipping_tax_refunded")
        @Expose
        public Object shippingTaxRefunded;
        @SerializedName("tax_refunded")
        @Expose
        public Object taxRefunded;
        /**
         * editIncrement and the shipment and tax-compensation fields that follow are also untyped
         * Object; this class only stores them and never interprets them.
         */
        @SerializedName("edit_increment")
        @Expose
        public Object editIncrement;
        @SerializedName("forced_shipment_with_invoice")
        @Expose
        public Object forcedShipmentWithInvoice;
        @SerializedName("discount_tax_compensation_invoiced")
        @Expose
        public Object discountTaxCompensationInvoiced;
        @SerializedName("base_discount_tax_compensation_invoiced")
        @Expose
        public Object baseDiscountTaxCompensationInvoiced;
        @SerializedName("discount_tax_compensation_refunded")
        @Expose
        public Object discountTaxCompensationRefunded;
        @SerializedName("base_discount_tax_compensation_refunded")
        @Expose
        public Object baseDiscountTaxCompensationRefunded;
        /**
         * Delivery comment and date are plain strings. The date is neither validated nor parsed,
         * and an empty string stays empty rather than becoming null.
         */
        @SerializedName("delivery_comment")
        @Expose
        public String deliveryComment;
        @SerializedName("delivery_date")
        @Expose
        public String deliveryDate;
        /**
         * The forwarded-for value is Object while remote_ip beside it is a String, so the two
         * address fields need different handling when read.
         */
        @SerializedName("x_forwarded_for")
        @Expose
        public Object xForwardedFor;
        @SerializedName("remote_ip")
        @Expose
        public String remoteIp;
        @SerializedName("hold_before_state")
        @Expose
        public Object holdBeforeState;
        @SerializedName("hold_before_status")
        @Expose
        public Object holdBeforeStatus;
        @SerializedName("payment_authorization_amount")
        @Expose
        public Object paymentAuthorizationAmount;
        @SerializedName("original_increment_id")
        @Expose
        public Object originalIncrementId;
        @SerializedName("relation_parent_id")
        @Expose
        public Object relationParentId;
        @SerializedName("relation_parent_real_id")
        @Expose
        public Object relationParentRealId;
        @SerializedName("relation_child_id")
        @Expose
        public Object relationChildId;
        @SerializedName("relation_child_real_id")
        @Expose
        public Object relationChildRealId;
        @SerializedName("send_email")
        @Expose
        public Object sendEmail;
        @SerializedName("ext_customer_id")
        @Expose
        public Object extCustomerId;
        @SerializedName("ext_order_id")
        @Expose
        public Object extOrderId;
        @SerializedName("email_sent")
        @Expose
        public Object emailSent;
        /**
         * One of the few String flags among many Object fields in this block; a JSON null leaves
         * it null, just like the Object ones.
         */
        @SerializedName("paypal_ipn_customer_notified")
        @Expose
        public String paypalIpnCustomerNotified;
        @SerializedName("can_ship_partially")
        @Expose
        public Object canShipPartially;
        @SerializedName("can_ship_partially_item")
        @Expose
        public Object canShipPartiallyItem;
        @SerializedName("payment_auth_expiration")
        @Expose
        public Object paymentAuthExpiration;
        @SerializedName("coupon_rule_name")
        @Expose
        public Object couponRuleName;
        @SerializedName("discount_invoiced")
        @Expose
        public Object discountInvoiced;
        @SerializedName("base_discount_invoiced")
        @Expose
        public Object baseDiscountInvoiced;
        /**
         * replacements is taken as a single String. If the JSON held an array or object here, Gson
         * would throw a JsonSyntaxException and the whole response would fail to decode.
         */
        @SerializedName("replacements")
        @Expose
        public String replacements;
        /**
         * The shipping method code is stored as text next to shippingDescription, and neither is
         * checked against the other.
         */
        @SerializedName("shipping_method")
        @Expose
        public String shippingMethod;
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
        /**
         * Shipping discount amounts return to String type, unlike the Object adjustment fields
         * just above.
         */
        @SerializedName("base_shipping_discount_amount")
        @Expose
        public String baseShippingDiscountAmount;
        /**
         * Address identifiers are strings, except quote_address_id and gift_message_id, which are
         * Object. Code that joins them with other records must convert each one to match.
         */
        @SerializedName("billing_address_id")
        @Expose
        public String billingAddressId;
        @SerializedName("gift_message_id")
        @Expose
        public Object giftMessageId;
        @SerializedName("quote_address_id")
        @Expose
        public Object quoteAddressId;
        @SerializedName("shipping_address_id")
        @Expose
        public String shippingAddressId;
        @SerializedName("shipping_discount_amount")
        @Expose
        public String shippingDiscountAmount;
        @SerializedName("shipping_canceled")
        @Expose
        public Object shippingCanceled;
        @SerializedName("subtotal_invoiced")
        @Expose
        public Object subtotalInvoiced;
        @SerializedName("tax_invoiced")
        @Expose
        public Object taxInvoiced;
        @SerializedName("total_invoiced")
        @Expose
        public Object totalInvoiced;
        @SerializedName("shipping_invoiced")
        @Expose
        public Object shippingInvoiced;
        @SerializedName("base_subtotal_invoiced")
        @Expose
        public Object baseSubtotalInvoiced;
        @SerializedName("base_tax_invoiced")
        @Expose
        public Object baseTaxInvoiced;
        @SerializedName("base_shipping_invoiced")
        @Expose
        public Object baseShippingInvoiced;
        @SerializedName("base_total_invoiced")
        @Expose
        public Object baseTotalInvoiced;
        @SerializedName("base_total_invoiced_cost")
        @Expose
        public Object baseTotalInvoicedCost;
        /**
         * Paid totals are Object, so a JSON null stays null and is distinct from a Double 0.0;
         * treat the two separately.
         */
        @SerializedName("base_total_paid")
        @Expose
        public Object baseTotalPaid;
        @SerializedName("total_paid")
        @Expose
        public Object totalPaid;
        /**
         * total_qty_ordered is a String while base_total_qty_ordered below is Object, so a JSON 2
         * becomes "2" here but the Double 2.0 there.
         */
        @SerializedName("total_qty_ordered")
        @Expose
        public String totalQtyOrdered;
        @SerializedName("base_total_qty_ordered")
        @Expose
        public Object baseTotalQtyOrdered;

    }
}
