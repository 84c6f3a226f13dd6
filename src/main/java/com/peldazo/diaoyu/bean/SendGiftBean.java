package com.peldazo.diaoyu.bean;

/**
 * A gift received in the live room, as the gift banner shows it. Gifts of the same id from the
 * same user combine; the count grows by the size sent each time.
 */
public class SendGiftBean implements Cloneable {
    private int theUserId;
    private int theGiftId;
    private String userName;
    private String giftName;
    private String giftImg;
    private long theGiftStay;
    private int theGiftCount;
    private int theSendGiftSize = 1;

    public SendGiftBean(int userId, int giftId, String userName, String giftName, String giftImg, long stay) {
        this.theUserId = userId;
        this.theGiftId = giftId;
        this.userName = userName;
        this.giftName = giftName;
        this.giftImg = giftImg;
        this.theGiftStay = stay;
    }

    public int getTheUserId() {
        return theUserId;
    }

    public int getTheGiftId() {
        return theGiftId;
    }

    public String getUserName() {
        return userName;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    /**
     * How long the banner stays, in milliseconds.
     */
    public long getTheGiftStay() {
        return theGiftStay;
    }

    public int getTheGiftCount() {
        return theGiftCount;
    }

    public void setTheGiftCount(int theGiftCount) {
        this.theGiftCount = theGiftCount;
    }

    public int getTheSendGiftSize() {
        return theSendGiftSize;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
