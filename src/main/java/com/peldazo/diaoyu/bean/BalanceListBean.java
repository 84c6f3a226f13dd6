/*
 * A count, two string totals and a list of CashList rows, each with an int type and string
 * amounts.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class BalanceListBean implements Serializable {
    public int count;
    public String cash_out;
    public String yuji;
    public List<CashList> list;
public class CashList implements Serializable{
    public String wallet;
    public String amount;
    public String cashId;
    public String content;
    public int type;
    public String create_time;
}
}
