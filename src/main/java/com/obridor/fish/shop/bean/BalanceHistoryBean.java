/*
 * Holds one balance-history record as plain fields with paired getters and setters, inheriting
 * whatever BaseModel supplies. Values go in and come out unchanged; nothing is computed or
 * validated here.
 */
package com.obridor.fish.shop.bean;

import com.obridor.baselib.bean.BaseModel;

public class BalanceHistoryBean extends BaseModel {

    private String time;
    private String project_name;
    private String relation_object;
    /**
     * Declared as Object, so it holds whatever value was assigned; callers must check its runtime
     * type before casting.
     */
    private Object relation_sub_object;
    /**
     * The three amounts are boxed Double, so each may be null when unset, and unboxing a null into
     * a double throws NullPointerException. Nothing here checks that before plus change equals
     * after.
     */
    private Double value_after;
    private Double value_before;
    private Double value_change;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getRelation_object() {
        return relation_object;
    }

    public void setRelation_object(String relation_object) {
        this.relation_object = relation_object;
    }

    public Object getRelation_sub_object() {
        return relation_sub_object;
    }

    public void setRelation_sub_object(Object relation_sub_object) {
        this.relation_sub_object = relation_sub_object;
    }

    public Double getValue_after() {
        return value_after;
    }

    public void setValue_after(Double value_after) {
        this.value_after = value_after;
    }

    public Double getValue_before() {
        return value_before;
    }

    public void setValue_before(Double value_before) {
        this.value_before = value_before;
    }

    public Double getValue_change() {
        return value_change;
    }

    public void setValue_change(Double value_change) {
        this.value_change = value_change;
    }
}
