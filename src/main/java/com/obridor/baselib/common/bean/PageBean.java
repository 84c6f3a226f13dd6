/*
 * Holds one paged or summary response from the server as Gson parses it, with field names serving
 * as the JSON keys. Many List<T> fields sit side by side under different keys, and each is filled
 * only when its own key is present. Alongside them are page counters, amounts kept as text, and
 * two small nested objects for unread counts and totals. Getters and setters pass values straight
 * through with no checks or copies, so a list returned by a getter is the very object the bean
 * holds.
 */
package com.obridor.baselib.common.bean;

import com.google.gson.annotations.SerializedName;
import com.obridor.baselib.bean.BaseModel;

import java.util.List;

/**
 * T is the element type shared by every list field, so all lists in one bean hold the same type.
 */
public class PageBean<T> extends BaseModel {
    /**
     * When the bean is built through its constructor, this starts at 20 and current_page starts at
     * 0. A matching JSON key overwrites these values, and an absent key leaves them as they are.
     */
    private int per_page = 20;
    private int current_page = 0;
    /**
     * A plain int reads 0 when its key is missing or null, so a 0 cannot be told apart from an
     * absent value.
     */
    private int last_page;
    private int count;
    /**
     * Kept as a String, so numeric text such as "12.50" is never parsed here; callers convert it
     * themselves. Gson also turns a JSON number into its text for these fields.
     */
    private String points;
    private String balance;
    /**
     * Field names double as JSON keys. Renaming one, such as list or shops, stops it from being
     * filled unless a SerializedName annotation keeps the old key.
     */
    private List<T> list;
    private List<T> shops;

    private int total_count;

    private int bankId;//银行卡ID

    private int exist;

    private List<T> datas;
    private String interestWait;
    private String sum;
    private List<T> data;
    private int page;
    private int quantity;
    private List<T> wallet_histories;//资金流水
    /**
     * Filled from the unread object; stays null when the response has none.
     */
    private UnreadBean unread;//未读消息数
    private int group_number;//拼单进行中数量

    private List<T> cmt_list;//评论列表
    private List<T> shop_list;//店铺置顶列表
    private List<T> order_datas;
    private List<T> video_list;

    private List<T> bonus_list; //收益明细

    private String end_time; //排行榜结束时间

    private String interest; //收益
    private String accumulated_commission;//累计手续费
    private String point_deduct; //可抵扣士力架
    private String order_proportion; //抵扣比例
    private int point_deduct_enable;  //用户是否可以使用抵扣 0不可以 1可以


    /**
     * Filled from the total object; stays null when the response has no total key.
     */
    private TotalDTO total;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<T> getShops() {
        return shops;
    }

    public void setShops(List<T> shops) {
        this.shops = shops;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<T> getWallet_histories() {
        return wallet_histories;
    }

    public void setWallet_histories(List<T> wallet_histories) {
        this.wallet_histories = wallet_histories;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    /**
     * data and datas are separate keys; each getter returns null unless its own key was in the
     * response.
     */
    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public List<T> getOrder_datas() {
        return order_datas;
    }

    public void setOrder_datas(List<T> order_datas) {
        this.order_datas = order_datas;
    }

    public List<T> getCmt_list() {
        return cmt_list;
    }

    public void setCmt_list(List<T> cmt_list) {
        this.cmt_list = cmt_list;
    }

    public List<T> getShop_list() {
        return shop_list;
    }

    public void setShop_list(List<T> shop_list) {
        this.shop_list = shop_list;
    }

    public List<T> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<T> video_list) {
        this.video_list = video_list;
    }

    public int getExist() {
        return exist;
    }

    public void setExist(int exist) {
        this.exist = exist;
    }

    public List<T> getBonus_list() {
        return bonus_list;
    }

    public void setBonus_list(List<T> bonus_list) {
        this.bonus_list = bonus_list;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getInterestWait() {
        return interestWait;
    }

    public void setInterestWait(String interestWait) {
        this.interestWait = interestWait;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    /**
     * Returns the held list itself, so changes the caller makes show up in the bean. The result is
     * null when the list key was absent.
     */
    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public UnreadBean getUnread() {
        return unread;
    }

    public void setUnread(UnreadBean unread) {
        this.unread = unread;
    }

    public int getGroup_number() {
        return group_number;
    }

    public void setGroup_number(int group_number) {
        this.group_number = group_number;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getAccumulated_commission() {
        return accumulated_commission;
    }

    public void setAccumulated_commission(String accumulated_commission) {
        this.accumulated_commission = accumulated_commission;
    }

    public String getPoint_deduct() {
        return point_deduct;
    }

    public void setPoint_deduct(String point_deduct) {
        this.point_deduct = point_deduct;
    }

    public String getOrder_proportion() {
        return order_proportion;
    }

    public void setOrder_proportion(String order_proportion) {
        this.order_proportion = order_proportion;
    }

    public int getPoint_deduct_enable() {
        return point_deduct_enable;
    }

    public void setPoint_deduct_enable(int point_deduct_enable) {
        this.point_deduct_enable = point_deduct_enable;
    }

    /**
     * Static, so Gson can build it without an enclosing PageBean.
     */
    public static class UnreadBean {
        private int img;
        private int append;
        /**
         * new is a Java keyword and cannot name a field, so this annotation maps the JSON key new
         * onto newX.
         */
        @SerializedName("new")
        private int newX;

        public int getImg() {
            return img;
        }

        public void setImg(int img) {
            this.img = img;
        }

        public int getAppend() {
            return append;
        }

        public void setAppend(int append) {
            this.append = append;
        }

        public int getNewX() {
            return newX;
        }

        public void setNewX(int newX) {
            this.newX = newX;
        }
    }



    public TotalDTO getTotal() {
        return total;
    }

    public void setTotal(TotalDTO total) {
        this.total = total;
    }

    /**
     * Only membersnum is read from the total object; Gson skips any other keys inside it.
     */
    public static class TotalDTO {
        private int membersnum;

        public int getMembersnum() {
            return membersnum;
        }

        public void setMembersnum(int membersnum) {
            this.membersnum = membersnum;
        }
    }
}
