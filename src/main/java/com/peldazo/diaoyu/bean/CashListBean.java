/*
 * A count, two string totals and a list of CashList rows, each with an int cash_type.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class CashListBean implements Serializable {
    public int count;
    public String cash_out;
    public String cash_in;
    public List<CashList> list;
    public class CashList implements Serializable{
        public String cashId;
        public String amount;
        public int cash_type;
        public String content;
        public String create_time;
    }
}
