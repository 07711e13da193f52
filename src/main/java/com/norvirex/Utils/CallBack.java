/*
 * Declares callback interfaces that hand back results of asynchronous work: a message after a
 * wishlist change, cart data for count updates, and success or failure of a cart update.
 */
package com.norvirex.Utils;

import com.norvirex.Modal.CartData;
import com.norvirex.Modal.CartUpdateRes;
import com.norvirex.Modal.GetCartRes;

public class CallBack {

    public interface addRemoveWishList {
        public void onCallBack(String msg);
    }

    public interface cartCount {
        public void onDone(GetCartRes data);
    }

    public interface cartCount_ {
        public void onDone(CartData data);
    }

    public interface cartUpdate {
        public void onSuccess(CartUpdateRes data);

        public void onFailure(String error);
    }
}
