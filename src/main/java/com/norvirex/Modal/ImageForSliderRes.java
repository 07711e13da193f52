/*
 * Binds the slider response with Gson: a list of entries, each holding an image and a link as
 * strings.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ImageForSliderRes {

    @SerializedName("ImageForSlider")
    @Expose
    public List<ImageForSlider> imageForSlider = new ArrayList<ImageForSlider>();

    /**
     * Non-static inner class, so a key that is missing leaves its field null.
     */
    public class ImageForSlider {

        @SerializedName("image")
        @Expose
        public String image;
        @SerializedName("link")
        @Expose
        public String link;

    }

}
