/*
 * Read-only holder of three account details: the branch, the holder's name and the card number,
 * each reachable only through its getter.
 */
package com.obridor.fish.shop.bean;

import com.obridor.baselib.bean.BaseModel;

/**
 * The bank account a shop withdraws to.
 */
public class BankInfoBean extends BaseModel {
    private String sub_branch_name;
    private String real_name;
    private String bank_card_no;

    public String getSub_branch_name() {
        return sub_branch_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }
}
