/*
 * This maps a response's GetCart key to one boolean, which is false when the key is absent.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveCartRes {

    @SerializedName("GetCart")
    @Expose
    public boolean getCart;

}
