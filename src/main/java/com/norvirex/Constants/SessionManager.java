/*
 * Stores and reads the signed-in user's details, auth token, cart id, push token, language and
 * chosen country and area as strings in the app's default SharedPreferences. Each method fetches
 * that one preferences file from the given Context, so every caller in the process sees the same
 * values, and a setter's value is returned by the matching getter on the next read. Every write
 * ends with commit(), which saves to disk on the calling thread before returning. Each getter
 * falls back to a fixed default when its key was never written, and each clearing method removes a
 * single key rather than the whole file.
 */
package com.norvirex.Constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SessionManager {

    /**
     * Writes all five user fields through one editor and one commit, so they are saved together.
     * user_id is stored under the key "userID", which getuserID reads back.
     */
    public static void setUserInfo(Context context, String user_id, String email, String username, String full_name, String phone_number) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userID", user_id);
        editor.putString("email", email);
        editor.putString("username", username);
        editor.putString("full_name", full_name);
        editor.putString("phone_number", phone_number);
        editor.commit();
    }

    public static void setFcm(Context context, String fcm) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("fcm", fcm).commit();
    }

    /**
     * When no push token has been saved this returns the literal "12". Every other getter here
     * returns an empty string in that case.
     */
    public static String getFcm(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("fcm", "12");
    }

    /**
     * Reads the key written by setUserInfo, and returns an empty string until that has run.
     */
    public static String getuserID(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("userID", "");
    }

    /**
     * Removes only the key setUserToken writes. After this, getUserToken returns an empty string
     * while getuserID, the cart id, the language and the location keys still return their saved
     * values.
     */
    public static void clearSession(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().remove("user_token").commit();
    }

    /**
     * Removes the key setCartId writes, so getCartId then returns an empty string.
     */
    public static void clearSessionCartID(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().remove("cart_id").commit();
    }

    public static void setSavedLanguage(Context context, String language) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("language", language).commit();
    }

    public static String getSavedLanguage(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("language", "");
    }

    public static void setSelectCountryName(Context context, String select_country_name) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("select_country_name", select_country_name).commit();
    }

    public static void setSelectCountryNameAr(Context context, String select_country_name_ar) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("select_country_name_ar", select_country_name_ar).commit();
    }

    /**
     * Reads "select_country_id", the key setSelectCountryNameId writes. The country's id, name and
     * _ar name each have their own key, so setting one never updates the others.
     */
    public static String getSelectCountryNameId(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("select_country_id", "");
    }

    public static void setSelectCountryNameId(Context context, String select_country_id) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("select_country_id", select_country_id).commit();
    }

    public static String getSelectCountryName(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("select_country_name", "");
    }

    public static String getSelectCountryNameAr(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("select_country_name_ar", "");
    }


    /**
     * Area values follow the same pattern as the country ones: the id, name and _ar name each have
     * a separate key, setter and getter.
     */
    public static void setSelectCountryAreaId(Context context, String select_country_area_id) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("select_country_area_id", select_country_area_id).commit();
    }

    public static String getSelectCountryAreaId(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("select_country_area_id", "");
    }


    public static void setSelectCountryAreaName(Context context, String select_country_area_name) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("select_country_area_name", select_country_area_name).commit();
    }

    public static void setSelectCountryAreaNameAr(Context context, String select_country_area_name_ar) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("select_country_area_name_ar", select_country_area_name_ar).commit();
    }

    public static String getSelectCountryAreaName(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("select_country_area_name", "");
    }

    public static String getSelectCountryAreaNameAr(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("select_country_area_name_ar", "");
    }


    /**
     * The token written here is the only value clearSession removes.
     */
    public static void setUserToken(Context context, String user_token) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("user_token", user_token).commit();
    }

    public static String getUserToken(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("user_token", "");
    }

    /**
     * Strips every double-quote character before saving, so a value such as "\"42\"" is stored and
     * later returned as 42. A null cart_id throws NullPointerException from replaceAll before
     * anything is written.
     */
    public static void setCartId(Context context, String cart_id) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.edit().putString("cart_id", cart_id.replaceAll("\"", "").toString()).commit();
    }

    public static String getCartId(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getString("cart_id", "");
    }
}
