/*
 * Binds the JSON body of a cart response with Gson: each @SerializedName ties a field to a JSON
 * key, and @Expose marks it for Gson set-ups that only handle exposed fields. Parsing starts at
 * the outer object, whose single field holds the cart. The cart branches out to its billing
 * address, currency, customer, line items and extension attributes, where shipping assignments
 * pair items with a shipping address and method. The nested types hold no logic and share no
 * state; callers read the public fields directly. Several types have the same set of fields and
 * differ only in where they are nested.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the type a whole response is parsed into; the inner types are reached only through its
 * fields. Because it has an implicit no-argument constructor, Gson runs its field initializers.
 */
public class GetCartRes {

    /**
     * Stays null when the response has no "GetCart" key or sets it to null, so check it before
     * reading any cart data.
     */
    @SerializedName("GetCart")
    @Expose
    public GetCart getCart;

    /**
     * Billing address of the cart. As a non-static inner class it has no no-argument constructor,
     * so Gson allocates it without running one. Field initializers such as the empty street list
     * therefore do not run, and any key that is missing leaves the field null or zero.
     */
    public class BillingAddress {

        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("country_id")
        @Expose
        public String countryId;
        /**
         * A missing or null key leaves an int field at 0, so a 0 here cannot be told apart from an
         * absent id.
         */
        @SerializedName("customer_address_id")
        @Expose
        public int customerAddressId;
        @SerializedName("customer_id")
        @Expose
        public int customerId;
        @SerializedName("email")
        @Expose
        public String email;
        @SerializedName("firstname")
        @Expose
        public String firstname;
        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("lastname")
        @Expose
        public String lastname;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON value: a string stays a
         * String, a number becomes a Double, an object a map, an array a list, and null stays
         * null.
         */
        @SerializedName("postcode")
        @Expose
        public Object postcode;
        @SerializedName("region")
        @Expose
        public String region;
        @SerializedName("region_code")
        @Expose
        public String regionCode;
        /**
         * Object for the same reason as postcode; check the runtime type before casting.
         */
        @SerializedName("region_id")
        @Expose
        public Object regionId;
        /**
         * Kept as an int flag, so a JSON true or false under this key makes Gson's int reading
         * throw and fails the parse.
         */
        @SerializedName("same_as_billing")
        @Expose
        public int sameAsBilling;
        @SerializedName("save_in_address_book")
        @Expose
        public int saveInAddressBook;
        /**
         * Each element is one street line, in order. The empty-list initializer does not run when
         * Gson creates this inner object, so an absent key gives null.
         */
        @SerializedName("street")
        @Expose
        public List<String> street = new ArrayList<String>();
        @SerializedName("telephone")
        @Expose
        public String telephone;

    }


    /**
     * Only "resources" is mapped; Gson ignores any other key in the parameters object.
     */
    public class Parameters {

        @SerializedName("resources")
        @Expose
        public String resources;

    }

    /**
     * Reached from GetCart.extensionAttributes; each shipping assignment groups line items with
     * their shipping data.
     */
    public class ExtensionAttributes_ {

        @SerializedName("shipping_assignments")
        @Expose
        public List<ShippingAssignment> shippingAssignments = new ArrayList<ShippingAssignment>();

    }

    /**
     * Used as a nested object by the customer's saved Address. BillingAddress and Address_ instead
     * carry region, region_code and region_id as separate flat fields.
     */
    public class Region {

        @SerializedName("region")
        @Expose
        public String region;
        @SerializedName("region_code")
        @Expose
        public String regionCode;
        @SerializedName("region_id")
        @Expose
        public int regionId;

    }

    /**
     * Line item inside a shipping assignment. It has the same fields as Item, except that its
     * extension attributes use ExtensionAttributes__.
     */
    public class Item_ {

        @SerializedName("item_id")
        @Expose
        public int itemId;
        @SerializedName("name")
        @Expose
        public String name;
        /**
         * Parsed as float, which keeps only about seven significant digits of a decimal price.
         */
        @SerializedName("price")
        @Expose
        public float price;
        @SerializedName("product_type")
        @Expose
        public String productType;
        /**
         * Whole units only: a fractional qty such as 1.5 makes Gson's int reading throw, which
         * fails the whole parse, while 2.0 is read as 2.
         */
        @SerializedName("qty")
        @Expose
        public int qty;
        /**
         * Kept as a String while the other ids in this response are ints, so compare it as text.
         */
        @SerializedName("quote_id")
        @Expose
        public String quoteId;
        @SerializedName("sku")
        @Expose
        public String sku;
        @SerializedName("extension_attributes")
        @Expose
        public ExtensionAttributes__ extensionAttributes;

    }

    /**
     * Customer profile attached to the cart. It stays null when the cart JSON has no "customer"
     * object.
     */
    public class Customer {

        /**
         * Saved addresses of the customer, typed as Address, not BillingAddress.
         */
        @SerializedName("addresses")
        @Expose
        public List<Address> addresses = new ArrayList<Address>();
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("created_in")
        @Expose
        public String createdIn;
        /**
         * Free-form code and value pairs. CustomAttribute.value is a String, so a JSON number or
         * boolean is turned into its text, but an object or array there fails the parse.
         */
        @SerializedName("custom_attributes")
        @Expose
        public List<CustomAttribute> customAttributes = new ArrayList<CustomAttribute>();
        /**
         * Held as a String here, while Address.defaultBilling is a boolean, so the two keys with
         * the same name are not interchangeable.
         */
        @SerializedName("default_billing")
        @Expose
        public String defaultBilling;
        @SerializedName("default_shipping")
        @Expose
        public String defaultShipping;
        @SerializedName("disable_auto_group_change")
        @Expose
        public int disableAutoGroupChange;
        @SerializedName("email")
        @Expose
        public String email;
        @SerializedName("firstname")
        @Expose
        public String firstname;
        @SerializedName("group_id")
        @Expose
        public int groupId;
        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("lastname")
        @Expose
        public String lastname;
        @SerializedName("store_id")
        @Expose
        public int storeId;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;
        @SerializedName("website_id")
        @Expose
        public int websiteId;

    }

    /**
     * Pairs a list of line items with the shipping address and method that apply to them.
     */
    public class ShippingAssignment {

        @SerializedName("items")
        @Expose
        public List<Item_> items = new ArrayList<Item_>();
        @SerializedName("shipping")
        @Expose
        public Shipping shipping;

    }

    /**
     * Product extras for Item_, with the same two string fields as ExtensionAttributes.
     */
    public class ExtensionAttributes__ {

        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("vendor")
        @Expose
        public String vendor;

    }

    /**
     * Root of the cart data. Its items field holds line items directly, while extension_attributes
     * holds further item lists grouped per shipping assignment.
     */
    public class GetCart {

        @SerializedName("billing_address")
        @Expose
        public BillingAddress billingAddress;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("currency")
        @Expose
        public Currency currency;
        @SerializedName("customer")
        @Expose
        public Customer customer;
        /**
         * Gson reads booleans from JSON true or false, or from a string through
         * Boolean.parseBoolean. A numeric 0 or 1 under these keys makes the parse fail.
         */
        @SerializedName("customer_is_guest")
        @Expose
        public boolean customerIsGuest;
        @SerializedName("customer_note_notify")
        @Expose
        public boolean customerNoteNotify;
        @SerializedName("customer_tax_class_id")
        @Expose
        public int customerTaxClassId;
        @SerializedName("extension_attributes")
        @Expose
        public ExtensionAttributes_ extensionAttributes;
        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("is_active")
        @Expose
        public boolean isActive;
        @SerializedName("is_virtual")
        @Expose
        public boolean isVirtual;
        /**
         * Line items of the cart, typed as Item. GetCart is itself an inner class, so this
         * initializer does not run under Gson either, and a missing key leaves null.
         */
        @SerializedName("items")
        @Expose
        public List<Item> items = new ArrayList<Item>();
        /**
         * itemsCount and itemsQty are taken as sent and never derived here from the items list.
         */
        @SerializedName("items_count")
        @Expose
        public int itemsCount;
        @SerializedName("items_qty")
        @Expose
        public int itemsQty;
        @SerializedName("message")
        @Expose
        public String message;
        @SerializedName("orig_order_id")
        @Expose
        public int origOrderId;
        @SerializedName("parameters")
        @Expose
        public Parameters parameters;
        @SerializedName("store_id")
        @Expose
        public int storeId;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;

    }

    /**
     * Shipping data of one assignment: a full Address_ and a method held as a single string.
     */
    public class Shipping {

        @SerializedName("address")
        @Expose
        public Address_ address;
        @SerializedName("method")
        @Expose
        public String method;

    }

    /**
     * Saved customer address from Customer.addresses. Here defaultBilling and defaultShipping are
     * booleans and region is a nested Region object.
     */
    public class Address {

        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("country_id")
        @Expose
        public String countryId;
        @SerializedName("customer_id")
        @Expose
        public int customerId;
        @SerializedName("default_billing")
        @Expose
        public boolean defaultBilling;
        @SerializedName("default_shipping")
        @Expose
        public boolean defaultShipping;
        @SerializedName("firstname")
        @Expose
        public String firstname;
        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("lastname")
        @Expose
        public String lastname;
        /**
         * A JSON string under "region" here would fail the parse, because this field expects an
         * object.
         */
        @SerializedName("region")
        @Expose
        public Region region;
        @SerializedName("street")
        @Expose
        public List<String> street = new ArrayList<String>();
        @SerializedName("telephone")
        @Expose
        public String telephone;

    }

    /**
     * One code and value pair from Customer.customAttributes.
     */
    public class CustomAttribute {

        @SerializedName("attribute_code")
        @Expose
        public String attributeCode;
        @SerializedName("value")
        @Expose
        public String value;

    }

    /**
     * Shipping address inside Shipping. It matches BillingAddress field for field, including the
     * Object-typed postcode and regionId.
     */
    public class Address_ {

        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("country_id")
        @Expose
        public String countryId;
        @SerializedName("customer_address_id")
        @Expose
        public int customerAddressId;
        @SerializedName("customer_id")
        @Expose
        public int customerId;
        @SerializedName("email")
        @Expose
        public String email;
        @SerializedName("firstname")
        @Expose
        public String firstname;
        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("lastname")
        @Expose
        public String lastname;
        @SerializedName("postcode")
        @Expose
        public Object postcode;
        @SerializedName("region")
        @Expose
        public String region;
        @SerializedName("region_code")
        @Expose
        public String regionCode;
        @SerializedName("region_id")
        @Expose
        public Object regionId;
        @SerializedName("same_as_billing")
        @Expose
        public int sameAsBilling;
        @SerializedName("save_in_address_book")
        @Expose
        public int saveInAddressBook;
        @SerializedName("street")
        @Expose
        public List<String> street = new ArrayList<String>();
        @SerializedName("telephone")
        @Expose
        public String telephone;

    }

    /**
     * Cart line item from GetCart.items, parsed like Item_, including the whole-number qty and the
     * float price.
     */
    public class Item {

        @SerializedName("item_id")
        @Expose
        public int itemId;
        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("price")
        @Expose
        public float price;
        @SerializedName("product_type")
        @Expose
        public String productType;
        @SerializedName("qty")
        @Expose
        public int qty;
        @SerializedName("quote_id")
        @Expose
        public String quoteId;
        @SerializedName("sku")
        @Expose
        public String sku;
        @SerializedName("extension_attributes")
        @Expose
        public ExtensionAttributes extensionAttributes;

    }

    /**
     * Currency codes and conversion rates of the cart.
     */
    public class Currency {

        @SerializedName("base_currency_code")
        @Expose
        public String baseCurrencyCode;
        /**
         * The rates are ints, so Gson accepts only whole values: a rate such as 1.25 throws and
         * fails the whole parse, while 1 or 1.0 is read as 1.
         */
        @SerializedName("base_to_global_rate")
        @Expose
        public int baseToGlobalRate;
        @SerializedName("base_to_quote_rate")
        @Expose
        public int baseToQuoteRate;
        @SerializedName("global_currency_code")
        @Expose
        public String globalCurrencyCode;
        @SerializedName("quote_currency_code")
        @Expose
        public String quoteCurrencyCode;
        @SerializedName("store_currency_code")
        @Expose
        public String storeCurrencyCode;
        @SerializedName("store_to_base_rate")
        @Expose
        public int storeToBaseRate;
        @SerializedName("store_to_quote_rate")
        @Expose
        public int storeToQuoteRate;

    }

    /**
     * Product extras for Item; same fields as ExtensionAttributes__.
     */
    public class ExtensionAttributes {

        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("vendor")
        @Expose
        public String vendor;

    }

}
