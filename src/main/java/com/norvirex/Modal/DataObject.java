/*
 * Plain holder for id, name, image, payment code, value, cart total, timeDisable and selection;
 * each constructor fills only some fields and leaves the rest at 0, null or false.
 */
package com.norvirex.Modal;

public class DataObject {
    public int id;
    public String name;
    public int image;
    public String paymentCode;
    public String value;
    public float cartTotal;
    public int timeDisable;
    public boolean isSelected;


    public DataObject() {
    }


    public DataObject(String name) {
        this.name = name;
    }

    public DataObject(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public DataObject(int id, String name, int timeDisable) {
        this.id = id;
        this.name = name;
        this.image = timeDisable;
        this.timeDisable = timeDisable;
    }

    public DataObject(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public DataObject(int id, String name, String value) {
        this.id = id;
        this.value = value;
        this.name = name;
    }

    public DataObject(String paymentCode, String name, int image) {
        this.paymentCode=paymentCode;
        this.name=name;
        this.image=image;
    }

    /**
     * Overloads resolve by argument types: new DataObject("Total", 5) reaches this one through
     * int-to-float widening, giving cartTotal 5.0, while ("a", "b") picks the value-and-name
     * constructor.
     */
    public DataObject(String name, float cartTotal) {
        this.cartTotal=cartTotal;
        this.name=name;
    }
}
