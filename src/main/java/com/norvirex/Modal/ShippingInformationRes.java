/*
 * Holds the parsed reply of a shipping-information call, which Gson fills from the JSON keys named
 * in @SerializedName. The top level carries a message and one ShippingInformation. That object
 * pairs the list of offered PaymentMethod entries with a Totals block, and Totals in turn nests
 * the cart's Item rows and a list of TotalSegment entries that may carry ExtensionAttributes.
 * There are no methods, so callers walk the public fields directly, for example
 * shippingInformation.totals.items. Every nested type is an inner, non-static class, so plain Java
 * code can only create one through an outer instance, as in res.new Item().
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShippingInformationRes {

    /**
     * One cart line: unit prices, quantity, row totals, tax and discount figures, several of them
     * paired with a base_ counterpart; all amounts are float, and a missing numeric key leaves 0.
     */
    public class Item {

        @SerializedName("item_id")
        @Expose
        public int itemId;
        @SerializedName("price")
        @Expose
        public float price;
        @SerializedName("base_price")
        @Expose
        public float basePrice;
        @SerializedName("qty")
        @Expose
        public int qty;
        @SerializedName("row_total")
        @Expose
        public float rowTotal;
        @SerializedName("base_row_total")
        @Expose
        public float baseRowTotal;
        @SerializedName("row_total_with_discount")
        @Expose
        public float rowTotalWithDiscount;
        @SerializedName("tax_amount")
        @Expose
        public float taxAmount;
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
        @SerializedName("discount_percent")
        @Expose
        public float discountPercent;
        @SerializedName("price_incl_tax")
        @Expose
        public float priceInclTax;
        @SerializedName("base_price_incl_tax")
        @Expose
        public float basePriceInclTax;
        @SerializedName("row_total_incl_tax")
        @Expose
        public float rowTotalInclTax;
        @SerializedName("base_row_total_incl_tax")
        @Expose
        public float baseRowTotalInclTax;
        /**
         * Typed as Object, so Gson stores whatever JSON shape arrives (a map, list, string,
         * number, boolean or null), and callers must test the runtime type before use; the same
         * holds for weeeTaxApplied below.
         */
        @SerializedName("weee_tax_applied_amount")
        @Expose
        public Object weeeTaxAppliedAmount;
        @SerializedName("weee_tax_applied")
        @Expose
        public Object weeeTaxApplied;
        /**
         * options arrives as one string, not as a structured list, so any splitting of it is left
         * to the caller.
         */
        @SerializedName("options")
        @Expose
        public String options;
        @SerializedName("name")
        @Expose
        public String name;
    }


    /**
     * Pairs a payment method's code with its title; both stay null if the reply omits those keys.
     */
    public class PaymentMethod {

        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("title")
        @Expose
        public String title;

    }



    /**
     * tax_grandtotal_details is a list of untyped Objects, so each element comes back as whatever
     * JSON type Gson finds, such as a map for a JSON object.
     */
    public class ExtensionAttributes {

        @SerializedName("tax_grandtotal_details")
        @Expose
        public List<Object> taxGrandtotalDetails = new ArrayList<Object>();

    }



    /**
     * One entry of the totals breakdown: code and title label it, value is a float, and area is a
     * plain string; extensionAttributes stays null when its key is absent.
     */
    public class TotalSegment {

        @SerializedName("code")
        @Expose
        public String code;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("value")
        @Expose
        public float value;
        @SerializedName("area")
        @Expose
        public String area;
        @SerializedName("extension_attributes")
        @Expose
        public ExtensionAttributes extensionAttributes;

    }


    /**
     * Order-level sums, the two currency codes, the line items and the segment breakdown; itemsQty
     * is read from items_qty on its own, so nothing here ties it to items.size().
     */
    public class Totals {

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
        @SerializedName("items_qty")
        @Expose
        public int itemsQty;
        @SerializedName("items")
        @Expose
        public List<Item> items = new ArrayList<Item>();
        @SerializedName("total_segments")
        @Expose
        public List<TotalSegment> totalSegments = new ArrayList<TotalSegment>();
        /**
         * Same untyped shape as the field of the same name in Item, but this one sits at the order
         * level and is a separate value.
         */
        @SerializedName("weee_tax_applied_amount")
        @Expose
        public Object weeeTaxAppliedAmount;

    }

    /**
     * Groups the payment methods list with the Totals object; totals stays null if the reply omits
     * it.
     */
    public class ShippingInformation {

        @SerializedName("payment_methods")
        @Expose
        public List<PaymentMethod> paymentMethods = new ArrayList<PaymentMethod>();
        @SerializedName("totals")
        @Expose
        public Totals totals;

    }

    @SerializedName("message")
    @Expose
    public String message;
    /**
     * This JSON key starts with a capital letter, unlike the other keys here, and Gson matches
     * keys case-sensitively, so a differently cased key would leave this field null.
     */
    @SerializedName("ShippingInformation")
    @Expose
    public ShippingInformation shippingInformation;

}
