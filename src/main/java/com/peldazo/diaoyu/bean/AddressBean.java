/*
 * Serializable holder of a single record id string.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    public  String recordId;
}
