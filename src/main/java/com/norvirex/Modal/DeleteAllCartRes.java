/*
 * Gson target for a clear-cart response: a message plus DeleteCart entries, each carrying a status
 * flag.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeleteAllCartRes {

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("DeleteCart")
    @Expose
    public List<DeleteCart> deleteCart = new ArrayList<>();

    public class DeleteCart {

        /**
         * Primitive boolean, so a missing key reads as false.
         */
        @SerializedName("status")
        @Expose
        public boolean status;

    }

}
