/*
 * Declares, as abstract void methods, the server operations a presenter for an IBaseLoadView-bound
 * view has to offer: sign-in and account changes, profiles, videos and comments, shops and goods,
 * cart and orders, wallet and withdrawals, places, announcements and supplier shops. Each method
 * takes an int pageNumber first and returns nothing, so a result cannot come back as a return
 * value and has to reach the caller some other way. Concrete subclasses supply every body, and
 * AppService in this package declares HTTP routes under many of the same names.
 */
package com.obridor.fish.base.http;

import com.obridor.baselib.mvp.presenter.impl.BasePresenter;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.mine.bean.UpdateUserBean;
import com.obridor.fish.shop.bean.SpecsBean;

import java.util.List;
import java.util.Map;

/**
 * V is bound only to IBaseLoadView here, so a subclass picks the view type it serves through the
 * generic argument it passes on to BasePresenter.
 */
public abstract class AppPresenter<V extends IBaseLoadView> extends BasePresenter<V> {

    /**
     * Takes nothing but pageNumber, whereas AppService's openApp posts a request body, which this
     * signature gives the caller no way to fill.
     */
    public abstract void openApp(int pageNumber);

    public abstract void getAppVersion(int pageNumber);

    /**
     * Both login forms take mobile and registrationID; this one carries a verification code and
     * pwdLogin a password, while AppService declares a single account/login route.
     */
    public abstract void login(int pageNumber, String mobile, String verifyCode, String registrationID);

    public abstract void pwdLogin(int pageNumber, String mobile, String password, String registrationID);

    public abstract void getSign(int pageNumber);

    public abstract void getToken(int pageNumber, String type);

    public abstract void logout(int pageNumber);

    public abstract void changePwd(int pageNumber, String mobile, String check_code);

    public abstract void cancelAccount(int pageNumber);

    public abstract void changePhone(int pageNumber, String mobile, String verifyCode, String token);

    public abstract void getUserInfo(int pageNumber);

    public abstract void getUserHomeInfo(int pageNumber, String userNo);

    public abstract void editInfo(int pageNumber, UpdateUserBean bean);

    /**
     * file is a String, while AppService's updateAvatar and updateBg take a MultipartBody.Part, so
     * what it names has to become a part before either route can be called.
     */
    public abstract void updateAvatar(int pageNumber, String file);

    public abstract void updateBg(int pageNumber, String file);

    /**
     * getVideoList is the only video list here with pageSize and keyword; getUserVideo and
     * getZanVideo page by page alone and are scoped to one userNo.
     */
    public abstract void getVideoList(int pageNumber, int page, int pageSize, String keyword);

    public abstract void getUserVideo(int pageNumber, String userNo, int page);

    public abstract void getZanVideo(int pageNumber, String userNo, int page);

    public abstract void getSysCount(int pageNumber);

    public abstract void getSysList(int pageNumber, int page);

    public abstract void setSysRead(int pageNumber, int id);

    public abstract void getAttentions(int pageNumber, int page);

    public abstract void getFans(int pageNumber, int page);

    /**
     * Coordinates arrive here as Strings, whereas addOrder, addCartOrder and previewOrder take
     * them as doubles, so callers convert to whichever form each method expects.
     */
    public abstract void getShopList(int pageNumber, int page, int pageSize, String latitude, String longitude);

    /**
     * Overload with la and lo; the three-argument form below leaves the coordinates out.
     */
    public abstract void getShopInfo(int pageNumber, String shopNo, String userNo, String la, String lo);

    public abstract void getShopInfo(int pageNumber, String shopNo, String userNo);

    public abstract void getVideoUrl(int pageNumber, String videoId);

    public abstract void attentionUser(int pageNumber, String user_no);

    public abstract void cancelAttention(int pageNumber, String user_no);

    public abstract void getComments(int pageNumber, String video_id, int page);

    /**
     * The boolean alone chooses between adding and removing a like, so one entry point serves both
     * directions; AppService keeps separate favour and favourCancel routes for videos and for
     * comments.
     */
    public abstract void zanVideo(int pageNumber, boolean isAdd, String videoId);

    /**
     * Comments are identified by an int videoCommentId, while videos use a String videoId.
     */
    public abstract void zanVideoComment(int pageNumber, boolean isAdd, int videoCommentId);

    public abstract void sendComment(int pageNumber, String videoId, String content);

    public abstract void sendGift(int pageNumber, String videoId, int award_coin);

    public abstract void sendSubComment(int pageNumber, int videoCommentId, String content);

    public abstract void getSubComments(int pageNumber, int videoCommentId, int page);

    public abstract void sendFeedBack(int pageNumber, String content);

    public abstract void getWaresTypes(int pageNumber);

    public abstract void getShopWares(int pageNumber, String shopNo, int page, String typeCode, String keyword, int limit);

    public abstract void getWalletInfo(int pageNumber);

    public abstract void getWalletHistory(int pageNumber, int page);

    /**
     * Overloaded: one form looks an agreement up by String name, the other by int type.
     */
    public abstract void getAgreements(int pageNumber, String name);

    public abstract void getAgreements(int pageNumber, int type);

    /**
     * aid is a raw Map, so neither its key type nor its value type is checked at compile time.
     */
    public abstract void addOrder(int pageNumber, Map
            aid, String orderType, String shop_no);

    /**
     * Same as the form above, plus la and lo as doubles.
     */
    public abstract void addOrder(int pageNumber, Map
            aid, String orderType, String shop_no, double la, double lo);

    public abstract void previewOrder(int pageNumber, Map
            aid, String shop_no, double la, double lo);

    public abstract void addCart(int pageNumber, String wares_no, int count);

    /**
     * cart_list is a raw List; removeShopCart below takes cart ids as Integers, whereas
     * updateShopCart names a cart by the String cart_no.
     */
    public abstract void addCartOrder(int pageNumber, List cart_list, String shop_no, String orderType);

    public abstract void addCartOrder(int pageNumber, List cart_list, String shop_no, String orderType, double la, double lo);

    public abstract void removeShopCart(int pageNumber, List<Integer> carts);

    public abstract void updateShopCart(int pageNumber, String cart_no, int count);

    public abstract void getCartList(int pageNumber);

    public abstract void getOrders(int pageNumber, int status, int page, String keyword);

    public abstract void getOrderDetail(int pageNumber, String orderId);

    /**
     * params is a raw Map as well, so the compiler checks no entry types.
     */
    public abstract void getCoinCount(int pageNumber, Map params);

    public abstract void delOrder(int pageNumber, String order_no);

    public abstract void delVideo(int pageNumber, String video_no);

    public abstract void cancelOrder(int pageNumber, String order_no);

    public abstract void payRenew(int pageNumber, int renewMonths, String shop_no);

    /**
     * 获取广告位列表
     */
    public abstract void getAnnouncementList(int pageNumber, String userNo, String shop_no, int page, int pageSize, int type, List<String> labels);

    /**
     * beginDate is a String, so its format is not fixed by this signature.
     */
    public abstract void getShopAnnouncementList(int pageNumber, String userNo, String shop_no, String beginDate, int page, int pageSize);


    public abstract void getFeeList(int pageNumber, int page);

    public abstract void getRenewHistory(int pageNumber, String shop_no);

    public abstract void sendFeeInfo(int pageNumber);

    public abstract void getGoodsList(int pageNumber, String keyword, int page, int pageSize);

    public abstract void getGoodsDetail(int pageNumber, String wares_no);

    public abstract void delGoods(int pageNumber, String wares_no);

    /**
     * extral is a raw Map passed beside shop_name.
     */
    public abstract void editShopInfo(int pageNumber, String shop_name, Map extral);

    /**
     * portrait_pics holds String entries, while editShopImg takes a single filePath together with
     * a String key.
     */
    public abstract void editShopPics(int pageNumber, String shop_no, List<String> portrait_pics);

    public abstract void editShopImg(int pageNumber, String shop_no, String key, String filePath);

    /**
     * Takes the same fields as addGoods plus a leading wares_no; price is an int, so it cannot
     * hold a fractional amount directly.
     */
    public abstract void editGoods(int pageNumber, String wares_no, String wares_name, String typeCode, String description,
                                   List<String> homePics, List<String> detailPics, List<SpecsBean> specList, int stock, int price);

    public abstract void editGoodsState(int pageNumber, String wares_no, int status);

    public abstract void addGoods(int pageNumber, String wares_name, String typeCode, String description,
                                  List<String> homePics, List<String> detailPics, List<SpecsBean> specList, int stock, int price);

    public abstract void updateVideo(int pageNumber, Map<String, String> paras, String key);

    public abstract void shopApplyList(int pageNumber, int page);

    /**
     * Takes an int named shop where shopApplyList takes a page.
     */
    public abstract void shopApplyListNew(int pageNumber, int shop);

    public abstract void shopApplyOperation(int pageNumber, int pending_id, int action);

    public abstract void shopApplyAdd(int pageNumber, int shop_id, String creatorContact);

    /**
     * is_shop is passed as an int, not a boolean.
     */
    public abstract void authShop(int pageNumber, int is_shop, String shopName, String legalPerson, String emergencyContact, String emergencyContactPhone, int adcodeCategory);

    public abstract void getBankInfo(int pageNumber);

    public abstract void getWithDrawalList(int pageNumber, int page);

    public abstract void setBankInfo(int pageNumber, String opening_bank, String bank_account_name, String bank_account_num);

    /**
     * balance is a String, so number formatting is left to the caller.
     */
    public abstract void toWithdraw(int pageNumber, String balance);

    public abstract void modifySendSupport(int pageNumber, boolean isSupport);

    public abstract void getShopOrders(int pageNumber, int page, String keyword);

    public abstract void scanOrder(int pageNumber, String order_no);

    public abstract void shareWare(int pageNumber, String wares_no);

    public abstract void shareShop(int pageNumber, String shop_no);

    public abstract void shareVideo(int pageNumber, String video_no);

    public abstract void tellPlay(int pageNumber, String video_no);

    /**
     * Takes a list of order numbers, so several orders go in one call.
     */
    public abstract void payOrder(int pageNumber, List<String> order_no_list);

    public abstract void getPlaceInfo(int pageNumber, int id);

    public abstract void placeList(int pageNumber, int page, int pageSize);

    public abstract void placeStatistics(int pageNumber);

    public abstract void placeAdPlayrecords(int pageNumber, int type, int month);

    public abstract void placeLookAd(int pageNumber, int id);

    public abstract void logOffShop(int pageNumber, String shop_no);

    /**
     * Argument order differs from the other paged calls: limit comes before query, and the page
     * number comes last under the name pageNum.
     */
    public abstract void getWaresQuery(int pageNumber, int limit, String query, int pageNum);

    public abstract void copyFromSupplier(int pageNumber, String wares_no);

    public abstract void getLocationLL(int pageNumber, String address, String city);

    public abstract void addShopAnnouncement(int pageNumber, String title, String content, List<String> detail_picUrl);

    public abstract void getFacShops(int pageNumber, String shopName, int page, int pageSize);

    public abstract void addFacShops(int pageNumber, String shopName, String creatorName,
                                     String creatorContact, String weChat, String address, String remark);

    /**
     * Repeats every argument of addFacShops and adds shop_no at the end.
     */
    public abstract void editFacShops(int pageNumber, String shopName, String creatorName,
                                      String creatorContact, String weChat, String address, String remark, String shop_no);

    public abstract void delFacShop(int pageNumber, String shop_no);

    public abstract void getDeductList(int pageNumber, int page);

    public abstract void readAll(int pageNumber);


}
