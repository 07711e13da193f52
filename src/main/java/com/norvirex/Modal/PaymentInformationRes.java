/*
 * Gson binds a JSON object with "payment_methods", "totals" and "message" into this class, nesting
 * a Totals object that in turn holds item lines and total segments. Unlike the order models, most
 * amounts here are primitive float and counts are int, so they decode straight to numbers without
 * parsing. A missing or null numeric key leaves its primitive at 0, so a real 0 cannot be told
 * apart from an absent value.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Only this outer class has a no-argument constructor here, so paymentMethods starts as an empty
 * list before decoding.
 */
public class PaymentInformationRes {

    /**
     * Each array element becomes one PaymentMethod, holding only a code and a title.
     */
    @SerializedName("payment_methods")
    @Expose
    public List<PaymentMethod> paymentMethods = new ArrayList<>();
    /**
     * Null when the response has no "totals" object, so check it before reading any amount.
     */
    @SerializedName("totals")
    @Expose
    public Totals totals;
    @SerializedName("message")
    @Expose
    public String message;

    public class PaymentMethod {

        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("title")
        @Expose
        public String title;

    }

    public class TotalSegment {

        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("title")
        @Expose
        public String title;
        /**
         * A primitive float, so a JSON 19.99 is stored as the nearest float, which is not exactly
         * 19.99; round when formatting for display.
         */
        @SerializedName("value")
        @Expose
        public float value;
        @SerializedName("area")
        @Expose
        public String area;
        /**
         * A nested object whose only content is an untyped list of tax details.
         */
        @SerializedName("extension_attributes")
        @Expose
        public ExtensionAttributes extensionAttributes;

    }

    public class Item {

        @SerializedName("item_id")
        @Expose
        public int itemId;
        @SerializedName("price")
        @Expose
        public float price;
        /**
         * The quantity is an int, so a fractional JSON value such as 1.5 makes Gson throw a
         * JsonSyntaxException and the whole decode fails.
         */
        @SerializedName("qty")
        @Expose
        public int qty;
        @SerializedName("base_price")
        @Expose
        public float basePrice;
        @SerializedName("base_price_incl_tax")
        @Expose
        public float basePriceInclTax;
        @SerializedName("base_row_total")
        @Expose
        public float baseRowTotal;
        @SerializedName("base_row_total_incl_tax")
        @Expose
        public float baseRowTotalInclTax;
        @SerializedName("base_tax_amount")
        @Expose
        public float baseTaxAmount;
        @SerializedName("tax_percent")
        @Expose
        public float taxPercent;
        @SerializedName("discount_amount")
        @Expose
        public float discountAmount;
        @SerializedName("base_discount_amount")
        @Expose
        public float baseDiscountAmount;
        @SerializedName("price_incl_tax")
        @Expose
        public float priceInclTax;
        @SerializedName("row_total")
        @Expose
        public float rowTotal;
        @SerializedName("row_total_incl_tax")
        @Expose
        public float rowTotalInclTax;
        @SerializedName("tax_amount")
        @Expose
        public float taxAmount;
        @SerializedName("row_total_with_discount")
        @Expose
        public float rowTotalWithDiscount;
        @SerializedName("discount_percent")
        @Expose
        public float discountPercent;
        @SerializedName("name")
        @Expose
        public String name;
        /**
         * options is read as one String; an object or array under this key would make decoding
         * throw.
         */
        @SerializedName("options")
        @Expose
        public String options;
        /**
         * Object fields keep any JSON shape, and a number arrives as a Double, not as a float like
         * the neighbouring fields.
         */
        @SerializedName("weee_tax_applied")
        @Expose
        public Object weeeTaxApplied;
        @SerializedName("weee_tax_applied_amount")
        @Expose
        public Object weeeTaxAppliedAmount;

    }

    public class ExtensionAttributes {

        @SerializedName("tax_grandtotal_details")
        @Expose
        public List<Object> taxGrandtotalDetails = new ArrayList<>();

    }

    public class Totals {

        /**
         * Amounts come in plain and base_ pairs. Nothing here converts between them or checks that
         * the parts add up to grandTotal.
         */
        @SerializedName("grand_total")
        @Expose
        public float grandTotal;
        @SerializedName("base_grand_total")
        @Expose
        public float baseGrandTotal;
        @SerializedName("subtotal")
        @Expose
        public float subtotal;
        @SerializedName("base_subtotal")
        @Expose
        public float baseSubtotal;
        @SerializedName("discount_amount")
        @Expose
        public float discountAmount;
        @SerializedName("base_discount_amount")
        @Expose
        public float baseDiscountAmount;
        @SerializedName("subtotal_with_discount")
        @Expose
        public float subtotalWithDiscount;
        @SerializedName("base_subtotal_with_discount")
        @Expose
        public float baseSubtotalWithDiscount;
        @SerializedName("shipping_amount")
        @Expose
        public float shippingAmount;
        @SerializedName("base_shipping_amount")
        @Expose
        public float baseShippingAmount;
        @SerializedName("shipping_discount_amount")
        @Expose
        public float shippingDiscountAmount;
        @SerializedName("base_shipping_discount_amount")
        @Expose
        public float baseShippingDiscountAmount;
        @SerializedName("tax_amount")
        @Expose
        public float taxAmount;
        @SerializedName("base_tax_amount")
        @Expose
        public float baseTaxAmount;
        @SerializedName("shipping_tax_amount")
        @Expose
        public float shippingTaxAmount;
        @SerializedName("base_shipping_tax_amount")
        @Expose
        public float baseShippingTaxAmount;
        @SerializedName("subtotal_incl_tax")
        @Expose
        public float subtotalInclTax;
        @SerializedName("shipping_incl_tax")
        @Expose
        public float shippingInclTax;
        @SerializedName("base_shipping_incl_tax")
        @Expose
        public float baseShippingInclTax;
        @SerializedName("base_currency_code")
        @Expose
        public String baseCurrencyCode;
        @SerializedName("quote_currency_code")
        @Expose
        public String quoteCurrencyCode;
        @SerializedName("coupon_code")
        @Expose
        public String couponCode;
        @SerializedName("weee_tax_applied_amount")
        @Expose
        public Object weeeTaxAppliedAmount;
        /**
         * Item lines and segments are lists, and a JSON null sets them to null rather than to an
         * empty list.
         */
        @SerializedName("items")
        @Expose
        public List<Item> items = new ArrayList<>();
        @SerializedName("total_segments")
        @Expose
        public List<TotalSegment> totalSegments = new ArrayList<>();
        /**
         * The total quantity is an int decoded on its own; it is not checked against the sum of
         * each Item.qty.
         */
        @SerializedName("items_qty")
        @Expose
        public int itemsQty;

    }
}
