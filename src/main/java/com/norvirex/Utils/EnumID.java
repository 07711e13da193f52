/*
 * Groups two enums: one for product or store fragment kinds, and one for the drawer menu entries
 * handled by GoToActivity.
 */
package com.norvirex.Utils;

public class EnumID {

    public enum FragType{
        PRODUCT,STORE
    }
    public enum DrawerType{

        My_Profile,
        Change_Password,
        Address,
        My_Cart,
        My_Order,
        My_Wishlist,
        Terms_and_condition,
        Privacy_policy,
        Change_Language,
        Login,
        Logout,
        Rate_Us

    }

}
