/*
 * Pairs type_name text with an int type_value; unlike the other beans it does not extend
 * BaseModel, and its fields start as null and 0.
 */
package com.obridor.fish.shop.bean;

public class WaresType {
    private String type_name;
    private int type_value;

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getType_value() {
        return type_value;
    }

    public void setType_value(int type_value) {
        this.type_value = type_value;
    }
}
