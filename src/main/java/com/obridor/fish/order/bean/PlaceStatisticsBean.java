/*
 * Holds four award-money totals (frozen, consumable, consumed and yesterday's awarded amount) as
 * plain properties; nothing here adds them up or checks them against each other.
 */
package com.obridor.fish.order.bean;

public class PlaceStatisticsBean {

    /**
     * All are primitive doubles, so a total that is never set reads as 0.0. The last field and its
     * accessors keep the spelling yestoday, so renaming it changes the property name as well.
     */
    private double award_money_frozen;
    private double award_money_consumable;
    private double award_money_consumed;
    private double yestoday_awarded_money;

    public double getAward_money_frozen() {
        return award_money_frozen;
    }

    public void setAward_money_frozen(double award_money_frozen) {
        this.award_money_frozen = award_money_frozen;
    }

    public double getAward_money_consumable() {
        return award_money_consumable;
    }

    public void setAward_money_consumable(double award_money_consumable) {
        this.award_money_consumable = award_money_consumable;
    }

    public double getAward_money_consumed() {
        return award_money_consumed;
    }

    public void setAward_money_consumed(double award_money_consumed) {
        this.award_money_consumed = award_money_consumed;
    }

    public double getYestoday_awarded_money() {
        return yestoday_awarded_money;
    }

    public void setYestoday_awarded_money(double yestoday_awarded_money) {
        this.yestoday_awarded_money = yestoday_awarded_money;
    }
}
