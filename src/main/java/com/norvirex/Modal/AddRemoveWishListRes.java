/*
 * Gson maps a wish-list add-or-remove reply onto this class: a list of result entries, each
 * holding a boolean status, false when absent, and two message strings, msg and msg_ar.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AddRemoveWishListRes {

    @SerializedName("AddRemoveWishList")
    @Expose
    public List<AddRemoveWishList> addRemoveWishList = new ArrayList<>();

    public class AddRemoveWishList {
        @SerializedName("status")
        @Expose
        public boolean status;
        @SerializedName("msg")
        @Expose
        public String msg;
        @SerializedName("msg_ar")
        @Expose
        public String msg_ar;
    }
}
