/*
 * Builds the REST endpoint strings the app calls, choosing between an Arabic-language base path
 * and a default one from the language saved in the session. Constructing an APIURL with an
 * Activity runs setBaseUrl first, which writes the static BASE_URL, and only then are the final
 * string fields concatenated from it. The methods append ids or path segments to BASE_URL for
 * endpoints that need a value in the path. Because BASE_URL is static and shared, building a new
 * instance after the language changes also changes what older instances' methods return, while
 * their fields keep the earlier base.
 */
package com.norvirex.Utils;

import android.app.Activity;

import com.norvirex.Constants.SessionManager;

public class APIURL {

    /**
     * The image prefix is fixed and does not follow the saved language, unlike the endpoints built
     * from BASE_URL.
     */
    public static final String BASE_IMAGE_URL="http://media.shop.example/catalog/product/";
    /**
     * Null until something assigns it; the constructor below does, based on the saved language,
     * before the fields are initialised.
     */
    static String BASE_URL;

    /**
     * These constants take the BASE_URL the constructor set; the methods below read BASE_URL at
     * each call.
     */
    public final String LOGIN = BASE_URL + "integration/customer/token";
    public final String USERDETAIL = BASE_URL + "customers/me";
    public final String AREA = BASE_URL + "norvirex/getArea";
    public final String SUBAREA = BASE_URL + "norvirex/getSubArea/";
    public final String GETSTORELIST = BASE_URL + "norvirex/getSeller/";
    public final String GETSTORECATEGORYLIST = BASE_URL + "norvirex/getStoreCategories/";
    public final String NEW_CATEGORIES = BASE_URL + "norvirex/categories";
    public final String GET_SEARCH_DATA = BASE_URL + "norvirex/getsearchdata";
    public final String GETSTORECATEGORYPRODUCTLIST = BASE_URL + "norvirex/getProducts/";
    /**
     * Holds only a relative suffix with no base, so a caller must append it to another URL itself.
     */
    public final String CATEGORY = "/categories";
    public final String CREATECART = BASE_URL + "carts/mine";
    public final String ADDITEMCART = BASE_URL + "carts/mine/items";
    public final String FORGOTPASSWORD = BASE_URL + "customers/password";
    public final String GETREGISTER = BASE_URL + "customers";
    public final String GETSOCIALREGISTER = BASE_URL + "norvirex/social/register";
    public final String CART = BASE_URL + "carts/mine";
    public final String DELETE_ALL_CART=BASE_URL+"norvirex/carts/mine/DeleteAllItems";
    public final String NEW_CART = BASE_URL + "norvirex/carts/mine";
    /**
     * Ends with a slash so a caller can append an item id; CARTREMOVE(int) below builds the full
     * URL from the current BASE_URL instead.
     */
    public final String CARTREMOVE = BASE_URL + "carts/mine/items/";
    public final String ADD_CUSTOMER_ADDRESS = BASE_URL + "norvirex/AddCustomerAddress";
    public final String PAYMENT_INFORMATION = BASE_URL + "carts/mine/payment-information";
    public final String Shipping_Charge = BASE_URL + "carts/mine/estimate-shipping-methods-by-address-id";
    public final String Change_Password = BASE_URL + "customers/me/password";
    public final String MY_ORDERS = BASE_URL + "norvirex/myorders";
    public final String WishList = BASE_URL + "norvirex/wishlist";
    public final String TERMS_CONDITIONS = BASE_URL + "norvirex/cmspages/terms-conditions";
    public final String PRIVACY_POLICY = BASE_URL + "norvirex/cmspages/privacy-policy-cookie-restriction-mode";
    public final String CREATE_ORDER = BASE_URL + "carts/mine/order";
    public final String GET_SCHEDULE = BASE_URL + "norvirex/getSchedule";
    public final String SHIPPING_INFORMATION = BASE_URL + "carts/mine/shipping-information";
    public final String CREATE_GUEST_CARTS = BASE_URL + "guest-carts";
    public final String GET_IMAGE_FOR_SLIDER = BASE_URL + "norvirex/store/slider";
    public final String REMOVE_DISCOUNT = BASE_URL + "carts/mine/coupons";
    public final String REMOVE_ALL_CART = BASE_URL + "norvirex/carts/mine/DeleteAllItems";
    public final String CHECK_VERSION = BASE_URL + "norvirex/app-version";

    /**
     * The id is appended in decimal, e.g. 12 gives BASE_URL followed by carts/mine/items/12.
     */
    public final String CARTREMOVE(int ID) {
        return BASE_URL + "carts/mine/items/" + ID;
    }

    public final String ADDRESS_DELETE(int id) {
        return BASE_URL + "norvirex/AddressDelete/" + id;
    }

    public final String DISCCOUNT(String id) {
        return BASE_URL + "carts/mine/coupons/" + id;
    }

    public final String guestAddToCart(String CartID) {
        return BASE_URL + "guest-carts/" + CartID + "/items";
    }

    public final String mergeCarts(String guestCartID) {
        return BASE_URL + "norvirex/merge-carts/" + guestCartID;
    }

    /**
     * Both ids are inserted as given, so guest cart "abc" and item "7" give BASE_URL followed by
     * guest-carts/abc/items/7.
     */
    public final String guestDeleteCartItem(String CartID, String item_ID) {
        return BASE_URL + "guest-carts/" + CartID + "/items/" + item_ID;
    }

    public final String getGuestCart(String CartID) {
        return BASE_URL + "norvirex/guest-carts/" + CartID;
    }

    public final String addWishList(String productId) {
        return BASE_URL + "norvirex/wishlist/add/" + productId;
    }

    public final String REORDER(String orderId) {
        return BASE_URL + "norvirex/reorder/" + orderId;
    }

    public final String CANCEL_ORDER(String orderId) {
        return BASE_URL + "norvirex/cancelorder/" + orderId;
    }

    public final String removeWishList(String productId) {
        return BASE_URL + "norvirex/wishlist/remove/" + productId;
    }

    public final String ORDER_DETAIL(String orderId) {
        return BASE_URL + "norvirex/order/" + orderId;
    }

    /**
     * Joins the two ids with a slash under the getProducts path, e.g. storeCat "3" and catId "9"
     * give .../norvirex/getProducts/3/9; the field of the same name is this prefix without the
     * ids.
     */
    public final String GETSTORECATEGORYPRODUCTLIST(String storeCat, String catId) {
        return BASE_URL + "norvirex/getProducts/" + storeCat + "/" + catId;
    }

    /**
     * The sku goes into the path as the Base64 of its UTF-8 bytes from AppUtills.toBase64, while
     * PRODUCT_DETAIL_BY_BARCODE below puts its value in the path unchanged.
     */
    public final String PRODUCT_DETAIL(String sku) {
        return BASE_URL + "norvirex/product-by-sku/" + AppUtills.toBase64(sku);
    }

    public final String PRODUCT_DETAIL_BY_BARCODE(String sku) {
        return BASE_URL + "norvirex/products/" + sku;
    }

    public final String CONFIGURABLE_PRODUCT_OPTIONS(String sku) {
        return BASE_URL + "products/attributes/" + sku + "/options";
    }

    public final String CONFIGURABLE_CHILDRENS(String sku) {
        return BASE_URL + "configurable-products/" + sku + "/children";
    }

    /**
     * The integer is appended in decimal after the attribute key, e.g. key "color" and 5 give
     * .../products/attributes/color/5.
     */
    public final String GET_PRODUCT_COLOR(String key, int Value) {
        return BASE_URL + "norvirex/products/attributes/" + key + "/" + Value;
    }

    /**
     * Passing setBaseUrl's result to the private constructor is what forces BASE_URL to be
     * assigned before any field initializer reads it; the private constructor does not use the
     * string it receives.
     */
    public APIURL(Activity activity) {
        this(setBaseUrl(activity));
    }

    // The field initializers run here, after setBaseUrl has set BASE_URL.
    private APIURL(String baseUrl) {
    }

    /**
     * Only a saved language equal to "ar", ignoring case, selects the Arabic path; a null or any
     * other value selects the default path. The method both assigns the static field and returns
     * it.
     */
    private static String setBaseUrl(Activity activity) {
        if (SessionManager.getSavedLanguage(activity) != null&&SessionManager.getSavedLanguage(activity).equalsIgnoreCase("ar"))  {
            BASE_URL = "https://www.shop.example/rest/ar/V1/";
        }else {
            BASE_URL = "https://www.shop.example/rest/V1/";
        }
        return BASE_URL;
    }
}
