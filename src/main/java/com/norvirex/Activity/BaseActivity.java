/*
 * Acts as a common parent for the app's screens, bundling header setup, a side drawer, share
 * actions and the cart, wishlist and user-data network calls, together with the inner handlers
 * that process their replies. onCreate must run before any API method, because it builds the
 * apiurl field those calls take their endpoints from. The header helpers look views up by id in
 * the layout the subclass has set, so they belong after setContentView. Many branches test whether
 * SessionManager holds a non-empty user token: logged-in users get extra drawer items and account
 * cart endpoints, while guests use guest-cart endpoints keyed by a stored cart id. Each network
 * method hands one of the inner handler classes to ApiRequstCall, and that handler turns the reply
 * into a callback, a toast or stored preferences.
 */
package com.norvirex.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.os.ConfigurationCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.Gson;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.norvirex.Constants.SessionManager;
import com.norvirex.Modal.CartData;
import com.norvirex.Modal.CartUpdateRes;
import com.norvirex.Modal.UserDataRes;
import com.norvirex.R;
import com.norvirex.Rest.ApiRequstCall;
import com.norvirex.Rest.ApiResponseHandler;
import com.norvirex.Rest.ProgressDialog;
import com.norvirex.Utils.APIURL;
import com.norvirex.Utils.AppUtills;
import com.norvirex.Utils.CallBack;
import com.norvirex.Utils.EnumID;
import com.norvirex.Utils.GoToActivity;
import com.norvirex.Utils.Logcat;

import org.json.JSONObject;

/**
 * This is base activity used for header and other features for each activity.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Built in onCreate from this activity and public so subclasses can read endpoint values; it
     * is null until onCreate has run.
     */
    public APIURL apiurl;
    /**
     * Holds only the most recently shown dialog, so each showProgressDialog should be paired with
     * one dissmissProgressDialog before the next show replaces the reference.
     */
    private ProgressDialog progressDialog;
    /**
     * The drawer built by initDrawerMenu(true); it stays null otherwise, and hideMenu catches the
     * exception that closing it would then raise.
     */
    Drawer result;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created right after super.onCreate so every API helper below finds it ready.
        apiurl = new APIURL(getActivity());
    }

    /**
     * This is method is used to show progress dialog.
     */
    public void showProgressDialog() {
        // A new dialog is built on each call rather than reusing the previous one.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.show();
    }

    /**
     * This is method is used to dismiss progress dialog.
     */
    public void dissmissProgressDialog() {
        // The null check lets screens call this even when no dialog was ever shown.
        if (progressDialog != null)
            progressDialog.dismiss();

    }

    /**
     * <p>This method is used to init and setup drawer menu item.</p>
     *
     * @param setDrawer - Whether the drawer menu is set up or the menu button hidden.
     */
    public void initDrawerMenu(boolean setDrawer) {
        // True builds the full drawer with header, footer and items; false only hides the menu
        // icon.
        if (setDrawer) {
            final View nav_header = getLayoutInflater().inflate(R.layout.nav_header, null);
            View nav_footer = getLayoutInflater().inflate(R.layout.nav_footer, null);
            ImageView imgFacebook = nav_footer.findViewById(R.id.imgFacebook);
            final ImageView imgTwitter = nav_footer.findViewById(R.id.imgTwitter);
            ImageView imgPinterest = nav_footer.findViewById(R.id.imgPinterest);
            TextView txtLoged = nav_footer.findViewById(R.id.txtLoged);

            // The label is chosen once, from the token at build time; the click handler below
            // checks the token again when tapped.
            if (!SessionManager.getUserToken(getActivity()).equals("")) {
                txtLoged.setText(R.string.Logout);
            } else {
                txtLoged.setText(R.string.Login);
            }
            // Each footer icon closes the drawer before starting its share flow, so the drawer is
            // not left open behind the share screen.
            imgFacebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideMenu(true);
                    shareAppFB();
                }
            });
            imgTwitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideMenu(true);
                    shareAppTwitter();
                }
            });

            imgPinterest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideMenu(true);
                    shareAppPinterest();
                }
            });

            // Routing uses the token at tap time, not the label set when the drawer was built.
            txtLoged.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideMenu(true);
                    if (!SessionManager.getUserToken(getActivity()).equals("")) {
                        GoToActivity.openActivity(getActivity(), EnumID.DrawerType.Logout);
                    } else {
                        GoToActivity.openActivity(getActivity(), EnumID.DrawerType.Login);
                    }
                }
            });

            final LinearLayout llProfileView = nav_header.findViewById(R.id.llProfileView);

            final ImageView imgUserProfile = nav_header.findViewById(R.id.imgUserProfile);
            final TextView txtUserName = nav_header.findViewById(R.id.txtUserName);
            // The name is filled only when stored user data exists; otherwise the header keeps the
            // text from its layout.
            UserDataRes userDataRes = AppUtills.getUserDataRes(getActivity());
            if (userDataRes != null) {
                txtUserName.setText(AppUtills.toInitCap(AppUtills.nullSafe(userDataRes.firstname)) + " " + AppUtills.toInitCap(AppUtills.nullSafe(userDataRes.lastname)));
            }
            // Guests tapping the profile header are sent to the login screen instead of the
            // profile.
            llProfileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideMenu(true);
                    if (!SessionManager.getUserToken(getActivity()).equals("")) {
                        GoToActivity.openActivity(getActivity(), EnumID.DrawerType.My_Profile);
                    } else {
                        GoToActivity.openActivity(getActivity(), EnumID.DrawerType.Login);
                    }
                }
            });

            // Selection position -1 leaves no item highlighted, clicks close the drawer, and the
            // header and footer stay pinned while the item list scrolls.
            result = new DrawerBuilder()
                    .withActivity(this)
                    .withCloseOnClick(true)
                    .withSelectedItemByPosition(-1)
                    .withDrawerGravity(Gravity.RIGHT) /*** For Right Side Opening **/
                    .withStickyHeader(nav_header)
                    .withDrawerWidthDp(250)
                    .withStickyFooter((ViewGroup) nav_footer)
                    .withSliderBackgroundColorRes(R.color.colorWhite)
                    .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                        @Override
                        public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                            hideMenu(true);
                            // The tag is the DrawerType set in getDrawerListItem, so this cast
                            // holds for every item added there; GoToActivity decides which screen
                            // it maps to.
                            EnumID.DrawerType identifier = (EnumID.DrawerType) drawerItem.getTag();
                            GoToActivity.openActivity(getActivity(), identifier);

                            // Returning true marks the click as handled.
                            return true;
                        }
                    })
                    .build();

            // Items are added after build, so their order follows the order of addItem calls.
            getDrawerListItem(result);

            // Gravity follows the first configured locale, overriding the builder setting: a
            // locale string of "ar" keeps RIGHT, anything else such as "en_US" gives LEFT. The
            // whole string is compared, so a regional tag like "ar_EG" also gives LEFT.
            Configuration config = getResources().getConfiguration();
            if (ConfigurationCompat.getLocales(config).get(0).toString().equalsIgnoreCase("ar")) {
                result.setGravity(Gravity.RIGHT);
            } else {
                result.setGravity(Gravity.LEFT);
            }

            // The null check lets layouts without a menu icon still build the drawer.
            ImageView imgMenu = findViewById(R.id.imgMainMenu);
            if (imgMenu != null) {
                imgMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //toggle nav drawer on selecting the menu icon
                        if (result.isDrawerOpen()) {
                            result.closeDrawer();
                        } else {
                            result.openDrawer();
                        }
                    }
                });
            }
        } else {
            // The hide path expects the current layout to contain imgMainMenu.
            ImageView imgMenu = findViewById(R.id.imgMainMenu);
            imgMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Shares a store link built from this app's package name through the Facebook share dialog.
     */
    private void shareAppFB() {

        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()))
                .build();

        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.show(content);
    }

    /**
     * The intent is pinned to the com.twitter.android package; if starting it raises
     * ActivityNotFoundException, a toast is shown instead.
     */
    private void shareAppTwitter() {

        try {
            Intent tweetIntent = new Intent(Intent.ACTION_SEND);
            tweetIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
            tweetIntent.setType("*/*");
            tweetIntent.setPackage("com.twitter.android");
            startActivity(Intent.createChooser(tweetIntent, "Share"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "You don't seem to have twitter installed on this device", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * No package is set here, so the chooser offers every app that accepts ACTION_SEND with any
     * type, and this method has no catch.
     */
    private void shareAppPinterest() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.setType("*/*");

        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * This method is used to finish current activity.
     */
    public void finishActivity() {
        // AllStoreActivity is never finished through this method; every other subclass is.
        if (!(getActivity() instanceof AllStoreActivity)) {
            getActivity().finish();
        }
    }

    /**
     * <p>This method is used to show drawer menu item.</p>
     *
     * @param mResult - Drawer the menu items are added to.
     */
    private void getDrawerListItem(Drawer mResult) {

        // Each of the first four items is added only with a non-empty token, so guests see just
        // the last four entries.
        if (!SessionManager.getUserToken(getActivity()).equals("")) {
            mResult.addItem(new PrimaryDrawerItem().withName(R.string.My_Profile).withIcon(R.drawable.icn_profile).withTextColor(getResources().getColor(R.color.C_626262)).withTag(EnumID.DrawerType.My_Profile));
        }

        if (!SessionManager.getUserToken(getActivity()).equals("")) {
            mResult.addItem(new PrimaryDrawerItem().withName(R.string.My_Cart).withIcon(R.drawable.icn_cart).withTextColor(getResources().getColor(R.color.C_626262)).withTag(EnumID.DrawerType.My_Cart));
        }

        if (!SessionManager.getUserToken(getActivity()).equals("")) {
            mResult.addItem(new PrimaryDrawerItem().withName(R.string.My_Order).withIcon(R.drawable.icn_order).withTextColor(getResources().getColor(R.color.C_626262)).withTag(EnumID.DrawerType.My_Order));
        }

        if (!SessionManager.getUserToken(getActivity()).equals("")) {
            mResult.addItem(new PrimaryDrawerItem().withName(R.string.My_Wishlist).withIcon(R.drawable.icn_wishlist).withTextColor(getResources().getColor(R.color.C_626262)).withTag(EnumID.DrawerType.My_Wishlist));
        }

        // These four entries are added for every user, always after the account items.
        mResult.addItem(new PrimaryDrawerItem().withName(R.string.Terms_and_conditions).withIcon(R.drawable.icn_terms).withTextColor(getResources().getColor(R.color.C_626262)).withTag(EnumID.DrawerType.Terms_and_condition));
        mResult.addItem(new PrimaryDrawerItem().withName(R.string.Privacy_policy).withIcon(R.drawable.icn_policy).withTextColor(getResources().getColor(R.color.C_626262)).withTag(EnumID.DrawerType.Privacy_policy));
        mResult.addItem(new PrimaryDrawerItem().withName(R.string.Change_Language).withIcon(R.drawable.icn_language).withTextColor(getResources().getColor(R.color.C_626262)).withTag(EnumID.DrawerType.Change_Language));
        mResult.addItem(new PrimaryDrawerItem().withName(R.string.rate_us).withIcon(R.drawable.star).withTextColor(getResources().getColor(R.color.C_626262)).withTag(EnumID.DrawerType.Rate_Us));

    }

    /**
     * <p>This method is used to hide/close drawer menu item.</p>
     *
     * @param isClose - Whether the drawer menu should be closed.
     */
    public void hideMenu(boolean isClose) {
        // Passing false does nothing; the try absorbs the failure when no drawer has been built.
        if (isClose) {
            try {
                result.closeDrawer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * <p>This method is used to set sub titled </p>
     *
     * @param txt - Sub title string.
     */
    public void setSubTitleText(String txt) {
        // Unlike setTitleText, this also forces the subtitle visible; a missing view is caught and
        // logged instead of crashing.
        try {
            TextView txtTitle = findViewById(R.id.txtSubTitle);
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(AppUtills.nullSafe(txt));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>This method is used to set the main title </p>
     *
     * @param txt - Title string.
     */
    public void setTitleText(String txt) {
        // Only the text changes; the title's visibility is left as the layout declares it.
        try {
            TextView txtTitle = findViewById(R.id.txtMainTitle);
            txtTitle.setText(AppUtills.nullSafe(txt));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to init back button of header
     *
     * @param isShow - Status of back button visible/gone.
     */
    public void initBack(boolean isShow) {
        // False leaves the back button as the layout declares it.
        if (isShow) {
            final ImageView imgMainback = findViewById(R.id.imgMainback);

            imgMainback.setVisibility(View.VISIBLE);
            // The arrow image follows the saved app language rather than the device locale used
            // for the drawer side.
            if (SessionManager.getSavedLanguage(getActivity()).equalsIgnoreCase("ar")) {
                imgMainback.setImageResource(R.drawable.arrow_yellow_right);
            } else {
                imgMainback.setImageResource(R.drawable.arrow_yellow);
            }
            imgMainback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden before going back so it does not stay open over the
                    // previous screen.
                    AppUtills.hideKeyBoard(getActivity(), imgMainback);
                    onBackPressed();
                }
            });
        }
    }

    /**
     * True shows the search icon, which opens SearchProductActivity; false shows the toolbar and
     * hides the inline search view.
     */
    public void initSearch(boolean isShow) {
        final FrameLayout flToolbar = findViewById(R.id.flToolbar);
        final LinearLayout llMainSearchView = findViewById(R.id.llMainSearchView);
        final EditText edtMainSearch = findViewById(R.id.edtMainSearch);
        if (isShow) {
            ImageView imgMainSearch = findViewById(R.id.imgMainSearch);

            imgMainSearch.setVisibility(View.VISIBLE);
            imgMainSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), SearchProductActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            flToolbar.setVisibility(View.VISIBLE);
            llMainSearchView.setVisibility(View.GONE);
        }
    }

    /**
     * This method is used to init more option of menu.
     *
     * @param isShow - Status of more button visible/gone.
     */
    public void initMoreMenu(boolean isShow) {
        // True makes the more-menu icon visible; false leaves it as the layout declares it.
        if (isShow) {
            ImageView imgMainMoreMenu = findViewById(R.id.imgMoreMenu);

            imgMainMoreMenu.setVisibility(View.VISIBLE);
            imgMainMoreMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * This method is used to init cart option of menu.
     *
     * @param isShow - Status of cart button visible/gone.
     */
    public void initCart(boolean isShow) {
        if (isShow) {
            TextView txtCartTime = findViewById(R.id.txtCartTime);
            // The CartData preference holds the item count as text; the badge shows only when it
            // parses above zero, so "3" shows "3" while "0" or blank hides it. The value must be
            // numeric text, since parseInt is not guarded here.
            if (AppUtills.getPref(getActivity(), "CartData", "") != null && !AppUtills.getPref(getActivity(), "CartData", "").trim().isEmpty() && Integer.parseInt(AppUtills.getPref(getActivity(), "CartData", "").trim()) > 0) {
                txtCartTime.setVisibility(View.VISIBLE);
                txtCartTime.setText(AppUtills.getPref(getActivity(), "CartData", ""));
            } else {
                txtCartTime.setVisibility(View.GONE);
            }

            // The cart icon always opens CartActivity, whatever the count.
            ImageView imgMainCart = findViewById(R.id.imgMainCart);
            imgMainCart.setVisibility(View.VISIBLE);
            imgMainCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CartActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    //-----------------------------------------------
    // Get cart items
    //-----------------------------------------------

    /**
     * This method is api call to get new cart details.
     *
     * @param isp    - Status of progress dialog need to show/hide.
     * @param mCall  - call back to get  new cart details.
     */
    public void getNewCartItem(boolean isp, final CallBack.cartCount_ mCall) {
        try {
            ApiRequstCall call = new ApiRequstCall(getActivity());
            // Guests fetch by the stored cart id with double quotes stripped; logged-in users use
            // the NEW_CART endpoint. Either way isp decides whether a progress dialog is shown.
            if (SessionManager.getUserToken(getActivity()).equals("")) {
                call.callRequest(ApiRequstCall.GET, apiurl.getGuestCart(SessionManager.getCartId(getActivity()).replaceAll("\"", "").replaceAll("\"", "")), null, isp, new GetNewCartResHandler(mCall));

            } else {
                call.callRequest(ApiRequstCall.GET, apiurl.NEW_CART, null, isp, new GetNewCartResHandler(mCall));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is api call to create guest user cart details.
     */
    public void createNewGuestCarts() {
        // Runs without a progress dialog; its handler stores the new cart id and resets the cart
        // count.
        try {
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.POST, apiurl.CREATE_GUEST_CARTS, null, false, new CreateNewGuestCartsResHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for confirmation; confirming clears stored credentials, session and cart id, resets the
     * profile image preference, logs out of Facebook, requests a new guest cart and opens the
     * login screen.
     */
    public void logoutDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.sign_out_dialogbox);
        // The dialog is shown before its buttons are looked up; they come from the content view
        // set above.
        dialog.show();
        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnCancel = dialog.findViewById(R.id.btnCancle);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtills.clearLoginCredetials(getActivity());
                SessionManager.clearSession(getActivity());
                // The old cart id is cleared before createNewGuestCarts starts, so the id its
                // handler later stores is not wiped.
                SessionManager.clearSessionCartID(getActivity());

                AppUtills.setPref(getActivity(), "USER_PROFILE_IMAGE", "");

                LoginManager.getInstance().logOut();
                createNewGuestCarts();

                // The current activity is not finished here, so it stays on the back stack behind
                // the login screen.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * <h1>This method is api call to increase/decrease cart items quantity in cart module.</h1>
     *
     * @param isSku     - status of sku available or not in cart item.
     * @param sku       - sku of a cart item.
     * @param itemId    - ID of a cart item.
     * @param quantity  - quantity of a cart item.
     * @param mCallback - status call back from server response.
     */
    public void cartQuantityUpdate(boolean isSku, String sku, String itemId, String quantity, final CallBack.cartUpdate mCallback) {
        // Builds the body as a nested object; for example isSku true, sku "ABC" and quantity "2"
        // give {"cartItem":{"sku":"ABC","qty":"2","quote_id":...}} with the stored cart id.
        try {
            JSONObject json = new JSONObject();

            JSONObject cartItem = new JSONObject();
            if (isSku) {
                cartItem.put("sku", sku);
            } else {
                cartItem.put("item_id", itemId);
            }
            cartItem.put("qty", quantity);
            // The quote id is the stored cart id with double quotes removed, for guests and
            // logged-in users alike.
            cartItem.put("quote_id", SessionManager.getCartId(getActivity()).replaceAll("\"", ""));
            json.put("cartItem", cartItem);
            Logcat.e("cartQuantityUpdate", " >> " + json);
            ApiRequstCall call = new ApiRequstCall(getActivity());
            // Guests post to a URL that embeds the cart id, logged-in users to ADDITEMCART; a
            // progress dialog is always shown.
            if (SessionManager.getUserToken(getActivity()).equals("")) {
                call.callRequest(ApiRequstCall.POST, apiurl.guestAddToCart(SessionManager.getCartId(getActivity()).replaceAll("\"", "")), json, true, new CartQuantityUpdateResHandler(mCallback));
            } else {
                call.callRequest(ApiRequstCall.POST, apiurl.ADDITEMCART, json, true, new CartQuantityUpdateResHandler(mCallback));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //-----------------------------------------------
    // Get user value
    //-----------------------------------------------

    /**
     * This method is api call to get user data.
     */
    public void getUserDataCall() {
        try {
            // Shows a progress dialog; GetUserDataResponseHandler decides whether to store the
            // data and finish the screen.
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.GET, apiurl.USERDETAIL, null, true, new GetUserDataResponseHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to display guest error login message for feature not available.
     */
    public void showLoginAlertDialog() {
        // A plain alert whose only button dismisses it; it does not navigate anywhere.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(R.string.login_);
        alertDialogBuilder.setMessage(R.string.login_error_msg);

        alertDialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * The product id goes into the URL of a GET request; add and remove share the same handler.
     */
    public void addWishList(String productId, boolean isProgress, CallBack.addRemoveWishList callBack) {
        try {
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.GET, apiurl.addWishList(productId), null, isProgress, new addRemoveWishListResHandler(callBack));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as addWishList with the removal URL, so callers see the same raw-string callback.
     */
    public void removeWishList(String productId, boolean isProgress, CallBack.addRemoveWishList callBack) {
        try {
            new ApiRequstCall(getActivity()).callRequest(ApiRequstCall.GET, apiurl.removeWishList(productId), null, isProgress, new addRemoveWishListResHandler(callBack));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is use for getting record of activity where this method is been called.
     *
     * @return This returns getable activity references.
     */
    public BaseActivity getActivity() {
        // Returns this, so inner listeners and handlers can reach the activity without writing
        // BaseActivity.this.
        return this;
    }

    //-----------------------------------------------
    // HANDLERS
    //-----------------------------------------------

    /**
     * This class is used to handle get new cart api response and its process.
     */
    private class GetNewCartResHandler extends ApiResponseHandler {

        /**
         * Receives the parsed cart only when the reply carries no message.
         */
        CallBack.cartCount_ cartCount;

        public GetNewCartResHandler(CallBack.cartCount_ mCall) {
            cartCount = mCall;
        }

        @Override
        public void onSuccess(String result) {
            // An empty reply is ignored, so the callback is not called. Otherwise the reply is
            // passed through getJsonString with the key NewCart before Gson parses it.
            if (!result.equals("")) {
                Logcat.e("getCartAsync", " >> " + AppUtills.getJsonString("NewCart", result));
                String response = AppUtills.getJsonString("NewCart", result);
                try {
                    Gson gson = new Gson();
                    CartData cartData = gson.fromJson(response, CartData.class);
                    if (cartData != null) {
                        // A non-null message is shown as a toast instead of calling the callback;
                        // parse errors are caught and logged, also without calling it.
                        if (cartData.message == null) {
                            cartCount.onDone(cartData);
                        } else {
                            AppUtills.showToast(getActivity(), cartData.message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Errors are ignored, so callers get no notice of a failed fetch.
         */
        @Override
        public void onError(String result) {

        }
    }

    /**
     * Passes the raw reply to the callback without parsing it; an empty reply shows a generic
     * error toast instead.
     */
    public class addRemoveWishListResHandler extends ApiResponseHandler {

        CallBack.addRemoveWishList callBack;

        public addRemoveWishListResHandler(CallBack.addRemoveWishList mCall) {
            callBack = mCall;
        }

        @Override
        public void onSuccess(String result) {
            Logcat.e("addRemoveWishlist", " >> " + result);

            if (!result.isEmpty()) {
                callBack.onCallBack(result);
            } else {
                AppUtills.showToast(getActivity(), getString(R.string.Something_went_wrong));
            }
        }

        @Override
        public void onError(String result) {
            // Errors are only logged, and the callback is not called.
            Logcat.e("changePassword", "  : error >> " + result);

        }
    }

    /**
     * This class is used to handle create guest cart api response and stores the new cart id.
     */
    private class CreateNewGuestCartsResHandler extends ApiResponseHandler {

        @Override
        public void onSuccess(String result) {
            // For example a reply of "abc" inside quotes is trimmed and loses its first and last
            // characters, storing abc.
            Logcat.e("createGuestCarts", " >> " + result);
            // The response is the quoted cart id; strip the surrounding quotes
            String cartId = result.trim();
            SessionManager.setCartId(getActivity(), cartId.substring(1, cartId.length() - 1));
            // Resetting the count to "0" makes initCart hide the badge for the new guest cart.
            AppUtills.setPref(getActivity(), "CartData", "0");
        }

        @Override
        public void onError(String result) {

        }
    }


    /**
     * This class is used to handle Cart Quantity Update api response and its process.
     */
    public class CartQuantityUpdateResHandler extends ApiResponseHandler {

        CallBack.cartUpdate callBack;

        public CartQuantityUpdateResHandler(CallBack.cartUpdate mCall) {
            this.callBack = mCall;
        }

        @Override
        public void onSuccess(String result) {
            // Follows the cart-fetch pattern, but the message sits inside the nested cartUpdate
            // object.
            String response = AppUtills.getJsonString("CartUpdate", result);
            Logcat.e("cartQuantityUpdate", " >> " + response);
            try {
                Gson gson = new Gson();
                CartUpdateRes res = gson.fromJson(response, CartUpdateRes.class);
                if (res != null) {
                    // A null message means success and hands the whole response to the callback;
                    // otherwise the message is toasted and the callback is not called.
                    if (res.cartUpdate.message == null) {
                        callBack.onSuccess(res);
                    } else {
                        AppUtills.showToast(getActivity(), res.cartUpdate.message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String result) {
            // This is the only handler here whose error path notifies its caller.
            callBack.onFailure(result);
            Logcat.e("cartQuantityUpdate", "  : error >> " + result);

        }
    }

    /**
     * This class is used to handle get user data api response and its process.
     */
    public class GetUserDataResponseHandler extends ApiResponseHandler {

        @Override
        public void onSuccess(String result) {
            Logcat.e("GetUSerDataResponse", " >> " + result);

            // Unlike the cart handlers, the raw reply is parsed directly, without getJsonString.
            Gson gson = new Gson();
            UserDataRes data = gson.fromJson(result, UserDataRes.class);
            if (data != null) {
                try {
                    if (data.message == null) {
                        // Only a groupId of 1 stores the full raw JSON under UserData and finishes
                        // this screen; any other value shows the login alert, and a non-null
                        // message is toasted instead.
                        if (data.groupId == 1) {
                            AppUtills.setPref(getActivity(), "UserData", result);
                            finish();
                        } else {
                            showLoginAlertDialog();
                        }
                    } else {
                        AppUtills.showToast(getActivity(), data.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(String result) {
            // Errors are only logged, so the screen stays open with no message to the user.
            Logcat.e("GetUSerDataResponse", "  : error >> " + result);

        }
    }
}
