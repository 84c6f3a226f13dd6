/*
 * Holds one record keyed by user_no, place_id and day, with a play count, an awarded flag, an
 * award amount and an id, as plain properties with no logic; it does not extend BaseModel.
 */
package com.obridor.fish.order.bean;

public class PlacePlayRecordBean {

    private String user_no;
    private int play_cnt;
    /**
     * awarded and award_money are set independently, so nothing forces award_money to be 0 when
     * awarded is false.
     */
    private boolean awarded;
    /**
     * day is kept as an unparsed string, and its format is not fixed here.
     */
    private String day;
    private int place_id;
    private double award_money;
    private int id;

    public String getUser_no() {
        return user_no;
    }

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }

    public int getPlay_cnt() {
        return play_cnt;
    }

    public void setPlay_cnt(int play_cnt) {
        this.play_cnt = play_cnt;
    }

    public boolean isAwarded() {
        return awarded;
    }

    public void setAwarded(boolean awarded) {
        this.awarded = awarded;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getPlace_id() {
        return place_id;
    }

    public void setPlace_id(int place_id) {
        this.place_id = place_id;
    }

    public double getAward_money() {
        return award_money;
    }

    public void setAward_money(double award_money) {
        this.award_money = award_money;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
