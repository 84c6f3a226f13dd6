/*
 * Holds one video record for list display: counts, favour and award flags, media URLs, owner
 * details and linked wares fields. HomeVideoAdapter reads url_thumbnail, url, title, cnt_play,
 * cnt_favour, favoured, user_owner and user_no_owner. The remaining fields are exposed only
 * through accessors here. Primitive int and boolean fields default to 0 or false when the source
 * omits them.
 */
package com.obridor.fish.home.bean;

import com.obridor.baselib.bean.BaseModel;

public class VideoBean extends BaseModel {



    private boolean awarded;
    private int cnt_comment;
    /**
     * Shown as text next to the selected state taken from favoured, so a change to the favour
     * state needs both fields updated before rebinding.
     */
    private int cnt_favour;

    private int cnt_play;

    private String create_time;
    private boolean favoured;
    private String id_tencent_field;
    private int place_id;
    /**
     * Typed as Object, so it holds whatever JSON value arrives without a fixed shape.
     */
    private Object region;
    private String title;
    private String url;
    /**
     * Preferred for the list image. When it is null or empty, HomeVideoAdapter loads url instead.
     */
    private String url_thumbnail;
    /**
     * The owner's number at the top level, used as the "userNo" extra when the avatar is tapped.
     * It is separate from the number held inside user_owner.
     */
    private String user_no_owner;
    private String video_no;





    /**
     * Nested owner details. HomeVideoAdapter dereferences this object without a null check.
     */
    private UserOwnerBean user_owner;



    private int video_status;


    private int video_type;

    private String wares_no;
    private String wares_title;

    public int getVideo_status() {
        return video_status;
    }

    public void setVideo_status(int video_status) {
        this.video_status = video_status;
    }

    public String getWares_title() {
        return wares_title;
    }

    public void setWares_title(String wares_title) {
        this.wares_title = wares_title;
    }

    public String getWares_no() {
        return wares_no;
    }

    public void setWares_no(String wares_no) {
        this.wares_no = wares_no;
    }

    public int getCnt_play() {
        return cnt_play;
    }

    public void setCnt_play(int cnt_play) {
        this.cnt_play = cnt_play;
    }

    public int getPlace_id() {
        return place_id;
    }

    public void setPlace_id(int place_id) {
        this.place_id = place_id;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public boolean isAwarded() {
        return awarded;
    }

    public void setAwarded(boolean awarded) {
        this.awarded = awarded;
    }


    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public boolean isFavoured() {
        return favoured;
    }

    public void setFavoured(boolean favoured) {
        this.favoured = favoured;
    }

    public int getCnt_comment() {
        return cnt_comment;
    }

    public void setCnt_comment(int cnt_comment) {
        this.cnt_comment = cnt_comment;
    }

    public int getCnt_favour() {
        return cnt_favour;
    }

    public void setCnt_favour(int cnt_favour) {
        this.cnt_favour = cnt_favour;
    }

    public String getId_tencent_field() {
        return id_tencent_field;
    }

    public void setId_tencent_field(String id_tencent_field) {
        this.id_tencent_field = id_tencent_field;
    }

    public Object getRegion() {
        return region;
    }

    public void setRegion(Object region) {
        this.region = region;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_thumbnail() {
        return url_thumbnail;
    }

    public void setUrl_thumbnail(String url_thumbnail) {
        this.url_thumbnail = url_thumbnail;
    }

    public String getUser_no_owner() {
        return user_no_owner;
    }

    public void setUser_no_owner(String user_no_owner) {
        this.user_no_owner = user_no_owner;
    }

    public String getVideo_no() {
        return video_no;
    }

    public void setVideo_no(String video_no) {
        this.video_no = video_no;
    }



    public UserOwnerBean getUser_owner() {
        return user_owner;
    }

    @Override
    public String toString() {
        // Includes only video_no, favoured and awarded, for example VideoBean{video_no='v1',
        // favoured=true, awarded=false}.
        return "VideoBean{" +
                "video_no='" + video_no + '\'' +
                ", favoured=" + favoured +
                ", awarded=" + awarded +
                '}';
    }

    public void setUser_owner(UserOwnerBean user_owner) {
        this.user_owner = user_owner;
    }
}
