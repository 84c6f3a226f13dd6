/*
 * Plain event object that pairs a flag string with an int follow state; unlike the beans around
 * it, it is not Serializable.
 */
package com.peldazo.diaoyu.bean;

public class FocUserEvent {
    public String flag;
    public int is_focus;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public FocUserEvent(String flag, int is_focus) {
        this.flag = flag;
        this.is_focus = is_focus;
    }

    /**
     * The accessors for is_focus are named getFocus and setFocus.
     */
    public int getFocus() {
        return is_focus;
    }

    public void setFocus(int is_focus) {
        this.is_focus = is_focus;
    }
}
