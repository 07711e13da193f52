/*
 * Holds a JSON reply that Gson maps onto objects: a top-level list of address records plus a
 * message string. Each record keeps the address as flat fields and also holds a nested attributes
 * object, whose entries are typed with the empty classes at the end of this class. The JSON key
 * named in @SerializedName, not the Java name, decides which field is filled. @Expose only matters
 * when Gson is built to skip fields that lack it. Callers read the public fields directly after
 * parsing.
 */
package com.norvirex.Modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AddAddressRes {

    /**
     * Starts as an empty list, so when Gson builds the object through its no-argument constructor
     * and the key is missing, callers get an empty list rather than null; an explicit JSON null
     * still sets it to null.
     */
    @SerializedName("AddAddress")
    @Expose
    public List<AddAddress> addAddress = new ArrayList<>();
    @SerializedName("message")
    @Expose
    public String message;

    /**
     * One address record; ids and dates are kept as strings, so callers must parse them before
     * comparing them or doing arithmetic.
     */
    public class AddAddress {

        /**
         * Null when the record has no attributes key; otherwise it only shows that the object was
         * present, since its members carry no data.
         */
        @SerializedName("attributes")
        @Expose
        public Attributes attributes;
        @SerializedName("city")
        @Expose
        public String city;
        @SerializedName("country_id")
        @Expose
        public String countryId;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("customer_id")
        @Expose
        public String customerId;
        @SerializedName("entity_id")
        @Expose
        public String entityId;
        @SerializedName("firstname")
        @Expose
        public String firstname;
        /**
         * Primitive flags like this read as false when the key is absent, so a missing value
         * cannot be told apart from an explicit false.
         */
        @SerializedName("force_process")
        @Expose
        public boolean forceProcess;
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("is_default_billing")
        @Expose
        public boolean isDefaultBilling;
        @SerializedName("is_default_shipping")
        @Expose
        public boolean isDefaultShipping;
        @SerializedName("lastname")
        @Expose
        public String lastname;
        /**
         * Unlike entityId and customerId, this id is an int and becomes 0 when the key is missing,
         * so 0 may mean absent.
         */
        @SerializedName("parent_id")
        @Expose
        public int parentId;
        @SerializedName("postcode")
        @Expose
        public String postcode;
        @SerializedName("region")
        @Expose
        public String region;
        @SerializedName("region_code")
        @Expose
        public String regionCode;
        /**
         * Kept as an int rather than a boolean, so any integer passes through unchanged and a
         * missing key reads as 0.
         */
        @SerializedName("save_in_address_book")
        @Expose
        public int saveInAddressBook;
        @SerializedName("street")
        @Expose
        public String street;
        @SerializedName("telephone")
        @Expose
        public String telephone;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;

    }

    /**
     * Every entry uses an empty class, so Gson accepts a JSON object there but keeps none of its
     * inner keys; a field is non-null only when its key appeared.
     */
    public class Attributes {

        @SerializedName("attribute_set_id")
        @Expose
        public AttributeSetId attributeSetId;
        @SerializedName("city")
        @Expose
        public City city;
        @SerializedName("company")
        @Expose
        public Company company;
        @SerializedName("country_id")
        @Expose
        public CountryId countryId;
        @SerializedName("created_at")
        @Expose
        public CreatedAt createdAt;
        @SerializedName("entity_id")
        @Expose
        public EntityId entityId;
        @SerializedName("entity_type_id")
        @Expose
        public EntityTypeId entityTypeId;
        @SerializedName("fax")
        @Expose
        public Fax fax;
        @SerializedName("firstname")
        @Expose
        public Firstname firstname;
        @SerializedName("increment_id")
        @Expose
        public IncrementId incrementId;
        @SerializedName("lastname")
        @Expose
        public Lastname lastname;
        @SerializedName("middlename")
        @Expose
        public Middlename middlename;
        @SerializedName("parent_id")
        @Expose
        public ParentId parentId;
        @SerializedName("postcode")
        @Expose
        public Postcode postcode;
        @SerializedName("prefix")
        @Expose
        public Prefix prefix;
        @SerializedName("region")
        @Expose
        public Region region;
        @SerializedName("region_id")
        @Expose
        public RegionId regionId;
        @SerializedName("street")
        @Expose
        public Street street;
        @SerializedName("suffix")
        @Expose
        public Suffix suffix;
        @SerializedName("telephone")
        @Expose
        public Telephone telephone;
        @SerializedName("updated_at")
        @Expose
        public UpdatedAt updatedAt;
        @SerializedName("vat_id")
        @Expose
        public VatId vatId;
        @SerializedName("vat_is_valid")
        @Expose
        public VatIsValid vatIsValid;
        @SerializedName("vat_request_date")
        @Expose
        public VatRequestDate vatRequestDate;
        @SerializedName("vat_request_id")
        @Expose
        public VatRequestId vatRequestId;
        @SerializedName("vat_request_success")
        @Expose
        public VatRequestSuccess vatRequestSuccess;

    }

    /**
     * Has no fields, so the JSON object read for attribute_set_id is consumed and nothing is
     * stored; the sibling empty classes below behave the same way.
     */
    public class AttributeSetId {

    }

    public class City {

    }

    public class Company {

    }

    public class CountryId {

    }

    public class CreatedAt {

    }

    public class EntityId {

    }

    public class EntityTypeId {

    }

    public class Fax {

    }

    public class Firstname {

    }

    public class IncrementId {

    }

    public class Lastname {

    }

    public class Middlename {

    }

    public class ParentId {

    }

    public class Postcode {

    }

    public class Prefix {

    }

    public class Region {

    }

    public class RegionId {

    }

    public class Street {

    }

    public class Suffix {

    }

    public class Telephone {

    }

    public class UpdatedAt {

    }

    public class VatId {

    }

    public class VatIsValid {

    }

    public class VatRequestDate {

    }

    public class VatRequestId {

    }

    public class VatRequestSuccess {

    }

}
