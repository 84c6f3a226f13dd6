package com.obridor.baselib.bean;

/**
 * One option of a choice list, as the text it shows.
 */
public interface BaseSiftTxt {
    String getSift();
}
