/*
 * Each call builds a new HashMap and returns it without adding entries, so callers always get a
 * fresh map of size 0.
 */
package com.norvirex.Modal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Expandabledata {

    public HashMap<String, List<CartData.Item>> getDataObjectList(){
        HashMap<String, List<CartData.Item>> categoryDetails = new HashMap<>();
        List<CartData.CartItem> cartItems = new ArrayList<>();
        return categoryDetails;
    }

}
