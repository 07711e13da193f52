/*
 * Binds the delivery schedule response with Gson. Each schedule entry holds one delivery-date
 * block. Its timeslots list days, and each day lists its own time slots, each in a form with the
 * date and a form without it.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetSchedualRes {

    @SerializedName("GetSchedule")
    @Expose
    public List<GetSchedule> getSchedule = new ArrayList<GetSchedule>();

    public class DeliveryDate {

        /**
         * Object, so its Java type follows the JSON value: String, Double, map, list or null.
         */
        @SerializedName("delay")
        @Expose
        public Object delay;
        /**
         * A string here, while Timeslot.disabled is an int.
         */
        @SerializedName("disabled")
        @Expose
        public String disabled;
        @SerializedName("format")
        @Expose
        public String format;
        @SerializedName("noday")
        @Expose
        public int noday;
        @SerializedName("timeslots")
        @Expose
        public List<Timeslot> timeslots = new ArrayList<Timeslot>();

    }

    public class Timeslot {

        @SerializedName("date")
        @Expose
        public String date;
        @SerializedName("datestring")
        @Expose
        public String datestring;
        /**
         * Gson matches keys by exact case, so only "Day" and "Displaytext" with capitals fill
         * these fields.
         */
        @SerializedName("Day")
        @Expose
        public String day;
        @SerializedName("dayint")
        @Expose
        public String dayint;
        /**
         * An int, so a JSON true or false under this key fails the parse.
         */
        @SerializedName("disabled")
        @Expose
        public int disabled;
        @SerializedName("Displaytext")
        @Expose
        public String displaytext;
        @SerializedName("timeslots")
        @Expose
        public List<Timeslot_> timeslots = new ArrayList<Timeslot_>();

    }

    public class Timeslot_ {

        @SerializedName("withdate")
        @Expose
        public String withdate;
        @SerializedName("withoutdate")
        @Expose
        public String withoutdate;

    }

    public class GetSchedule {

        @SerializedName("delivery_date")
        @Expose
        public DeliveryDate deliveryDate;

    }

}
