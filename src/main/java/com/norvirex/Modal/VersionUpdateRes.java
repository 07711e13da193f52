/*
 * Holds the parsed reply of a version check: a message and a list of VarisonUpdate entries. Each
 * entry has per-platform version numbers, two int flags and message texts, which Gson fills from
 * the keys named in @SerializedName.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VersionUpdateRes {

    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("varisonUpdate")
    @Expose
    public List<VarisonUpdate> varisonUpdate = new ArrayList<VarisonUpdate>();



    public class VarisonUpdate {

        /**
         * The two platforms use different numeric types: an int here and a float for ios_version.
         */
        @SerializedName("android_version")
        @Expose
        public int androidVersion;
        @SerializedName("ios_version")
        @Expose
        public float iosVersion;
        /**
         * force_update and show_popup are ints rather than booleans, and a missing key leaves 0.
         */
        @SerializedName("force_update")
        @Expose
        public int forceUpdate;
        @SerializedName("show_popup")
        @Expose
        public int showPopup;
        @SerializedName("message")
        @Expose
        public String message;
        @SerializedName("message_ar")
        @Expose
        public String message_ar;
        @SerializedName("message_force")
        @Expose
        public String message_force;
        @SerializedName("message_force_ar")
        @Expose
        public String message_force_ar;

    }
}
