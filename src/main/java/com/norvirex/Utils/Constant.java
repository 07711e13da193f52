/*
 * Holds the app's shared constants: two ints and a long list of string keys, each a public static
 * final field with no behaviour of its own. Most strings equal their field name, but several do
 * not. For example, CartItem is "CartData", PRODUCT_DETAIL is "productDetailRes", User_Data is
 * "UserData" and userZone is "Zone", so code matching raw text must go by the value, not the name.
 * Some keys also exist in two spellings that are distinct strings, such as areaId and area_id or
 * countryId and country_id.
 */
package com.norvirex.Utils;

public class Constant {

    /**
     * Only the number is fixed here; what it limits, and in which unit, is decided by the code
     * that reads it.
     */
    public static final int logcatLength = 200000;
    public static final String IGNORE = "ignore";
    public static final String FAIL = "fail";
    public static final String ANDROID = "android";

    public static final String ImageBackgroundColor = "ImageBackgroundColor";
    public static final String LocationImage = "LocationImage";
    public static final String GetCategoryProductList = "GetCategoryProductList";
    public static final String GetCategoryProduct = "GetCategoryProduct";
    public static final String ChangeLanguage = "ChangeLanguage";


    /**
     * Stored as a plain int of 60000; no unit is attached to it in this class.
     */
    public static final int WEB_CONNECTION_TIME_OUT = 60000;
    /**
     * POSITION and position hold the same text "position", so either field yields the identical
     * key.
     */
    public static final String POSITION = "position";
    public static final String position = "position";
    /**
     * These two values use hyphens, unlike the camelCase or underscore style of the other keys.
     */
    public static final String CONTACT_CUSTOMER = "contact-customer";
    public static final String WE_DECIDE = "we-decide";
    public static final String storeName = "storeName";
    public static final String id = "id";

    public static final String cityId = "cityId";
    public static final String Selected_Time = "Selected_Time";
    public static final String Selected_Date = "Selected_Date";
    public static final String Selected_Replacement = "Selected_Replacement";
    public static final String Selected_Address = "Selected_Address";

    public static final String AddressPosition = "AddressPosition";
    public static final String Address_Data = "Address_Data";
    public static final String EditAddress = "EditAddress";

    public static final String CategoryData = "CategoryData";
    public static final String CategoryChildData = "CategoryChildData";
    public static final String CategorySubChildData = "CategorySubChildData";
    public static final String CategoryMain = "CategoryMain";
    public static final String productDetail = "productDetail";
    public static final String CategoryId = "CategoryId";
    public static final String productName = "productName";

    /**
     * websiteId is camelCase while store_id uses an underscore; the exact spelling is part of the
     * key.
     */
    public static final String websiteId = "websiteId";
    public static final String store_id = "store_id";
    /**
     * Differs from productDetail in value ("productDetailRes" versus "productDetail"), so the two
     * name separate keys.
     */
    public static final String PRODUCT_DETAIL = "productDetailRes";


    /**
     * Holds "CartData", which differs from the cartItem ("cartItem") and cart_item ("cart_item")
     * constants; these are three distinct keys.
     */
    public static final String CartItem = "CartData";


    /**
     * These camelCase address keys are separate strings from the underscore forms country_id,
     * region_code and save_in_address_book defined further down.
     */
    public static final String firstname = "firstname";
    public static final String lastname = "lastname";
    public static final String middlename = "middlename";
    public static final String saveInAddressBook = "saveInAddressBook";
    public static final String postcode = "postcode";
    public static final String countryId = "countryId";
    public static final String telephone = "telephone";
    public static final String regionCode = "regionCode";
    public static final String street = "street";
    public static final String city = "city";
    public static final String region = "region";
    public static final String gender = "gender";
    public static final String email = "email";
    public static final String taxvat = "taxvat";


    /**
     * This group uses underscore-separated lowercase names, so each value matches its field name
     * exactly.
     */
    public static final String addressInformation = "addressInformation";
    public static final String extension_attributes = "extension_attributes";
    public static final String method = "method";
    public static final String customer = "customer";
    public static final String customerId = "customerId";
    public static final String shipping_carrier_code = "shipping_carrier_code";
    public static final String shipping_method_code = "shipping_method_code";
    public static final String additional_data = "additional_data";
    public static final String delivery_date = "delivery_date";
    public static final String po_number = "po_number";
    public static final String delivery_comment = "delivery_comment";
    public static final String quote_id = "quote_id";
    public static final String shipping_address = "shipping_address";
    public static final String billing_address = "billing_address";
    public static final String save_in_address_book = "save_in_address_book";
    public static final String default_shipping = "default_shipping";
    public static final String default_billing = "default_billing";


    public static final String shippingAmount = "shippingAmount";
    public static final String billingAddress = "billingAddress";
    public static final String paymentMethod = "paymentMethod";


    public static final String sku = "sku";
    public static final String qty = "qty";
    public static final String option_id = "option_id";
    public static final String option_value = "option_value";


    public static final String item_id = "item_id";
    public static final String cartItem = "cartItem";
    public static final String orderData = "orderData";

    /**
     * These are lowercase day names starting with Sunday; a String.equals match is case-sensitive,
     * so "Sunday" would not match.
     */
    public static final String sunday = "sunday";
    public static final String monday = "monday";
    public static final String tuesday = "tuesday";
    public static final String wednesday = "wednesday";
    public static final String thursday = "thursday";
    public static final String friday = "friday";
    public static final String saturday = "saturday";

    public static final String customerAddressId = "customerAddressId";


    public static final String areaId = "areaId";

    public static final String currentPassword = "currentPassword";
    public static final String newPassword = "newPassword";

    /**
     * The value is "UserData", without the underscore that appears in the field name.
     */
    public static final String User_Data = "UserData";
    public static final String USER_ID = "USER_ID";
    public static final String USER_PROFILE_IMAGE = "USER_PROFILE_IMAGE";
    /**
     * AREA_ID and CITY_ID hold "area_id" and "city_id", which differ from the values of the areaId
     * and cityId constants.
     */
    public static final String AREA_ID = "area_id";
    public static final String CITY_ID = "city_id";
    public static final String SEARCH_TERM = "search_term";
    public static final String cartQty = "cartQty";
    public static final String cartId = "cartId";
    public static final String cartItemId = "cartItemId";
    public static final String shortDescription = "shortDescription";
    public static final String product_type = "product_type";
    public static final String product_option = "product_option";
    public static final String flatrate = "flatrate";
    public static final String configurable = "configurable";
    public static final String configurable_item_options = "configurable_item_options";
    /**
     * The value is "Zone", capitalised and without the "user" prefix of the field name.
     */
    public static final String userZone = "Zone";
    public static final String userCity = "userCity";

    public static final String country_id = "country_id";
    public static final String region_id = "region_id";
    public static final String region_code = "region_code";

    public static final String replacements = "replacements" ;
    public static final String cart_item = "cart_item" ;

}
