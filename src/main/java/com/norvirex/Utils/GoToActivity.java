/*
 * Turns a drawer menu choice into an action. openActivity builds an explicit Intent for ten of the
 * twelve DrawerType values and starts it with the given context. Rate_Us calls
 * AppUtills.rateThiseApp and Logout calls the BaseActivity's logoutDialog instead, leaving the
 * intent null. Because of that, nothing is started for those two choices.
 */
package com.norvirex.Utils;

import android.content.Context;
import android.content.Intent;

import com.norvirex.Activity.AddressListActivity;
import com.norvirex.Activity.BaseActivity;
import com.norvirex.Activity.CartActivity;
import com.norvirex.Activity.ChangePasswordActivity;
import com.norvirex.Activity.LanguageActivity;
import com.norvirex.Activity.LoginActivity;
import com.norvirex.Activity.MyOrderActivity;
import com.norvirex.Activity.ProfileActivity;
import com.norvirex.Activity.TermsConditionActivity;
import com.norvirex.Activity.WishListActivity;

public class GoToActivity {

    public static void openActivity(Context context, EnumID.DrawerType drawerType){

        // The intent stays null for the choices that act directly rather than navigate; the check
        // after the switch then skips startActivity.
        Intent intent = null;
        switch (drawerType){

            case My_Profile:
                intent = new Intent(context,ProfileActivity.class);
                break;
            case Change_Password:
                intent = new Intent(context,ChangePasswordActivity.class);
                break;
            case Address:
                intent = new Intent(context,AddressListActivity.class);
                break;
            case My_Cart:
                intent = new Intent(context,CartActivity.class);
                break;
            case My_Order:
                intent = new Intent(context,MyOrderActivity.class);
                break;
            case My_Wishlist:
                intent = new Intent(context,WishListActivity.class);
                break;
            case Terms_and_condition:
                intent = new Intent(context,TermsConditionActivity.class);
                // Terms and Privacy both open TermsConditionActivity, and this enum extra under
                // "cmsType" is the only thing that tells the two intents apart. The enum is stored
                // as a Serializable extra.
                intent.putExtra("cmsType",EnumID.DrawerType.Terms_and_condition);
                break;
            case Privacy_policy:
                intent = new Intent(context,TermsConditionActivity.class);
                intent.putExtra("cmsType",EnumID.DrawerType.Privacy_policy);
                break;
            case Change_Language:
                intent = new Intent(context,LanguageActivity.class);
                // Passes the String "1", not an int, so any reader of "type" must fetch it as a
                // String.
                intent.putExtra("type","1");
                break;
            case Rate_Us:
                AppUtills.rateThiseApp(context);
                break;
            case Login:
                intent = new Intent(context,LoginActivity.class);
                break;
            // Casts context to BaseActivity, so passing Logout with any other context, such as an
            // application context, throws ClassCastException.
            case Logout:
                ((BaseActivity) context).logoutDialog();
                break;
        }

        if(intent != null)context.startActivity(intent);
    }
}
