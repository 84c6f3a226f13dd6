/*
 * Turns each operation into one network request. Every method builds a fresh BeanNetUnit, gives it
 * the Call from the matching AppCallManage factory, and starts it with the caller's requestCode
 * and the NetBeanListener given to the constructor. The method then stores that unit in the shared
 * field. Each call overwrites the stored unit, so cancelBiz only reaches the most recently started
 * request. Some methods start the request through the overload with an extra false argument and
 * the rest through the two-argument overload. Apart from getWalletInfo and the three-argument
 * getShopInfo, each method forwards its parameters unchecked and in order.
 */
package com.obridor.fish.base.http;

import com.obridor.baselib.common.base.net.netunti.BeanNetUnit;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.net.netlisenter.NetBeanListener;
import com.obridor.fish.mine.bean.UpdateUserBean;
import com.obridor.fish.shop.bean.SpecsBean;

import java.util.List;
import java.util.Map;

/**
 * Typed to IBaseLoadView through AppPresenter, yet no method here calls a view. Each method hands
 * request only the listener. The context read in getWalletInfo is not declared here, so it comes
 * from the superclass chain.
 */
public class AppImpl extends AppPresenter<IBaseLoadView> {
    /**
     * Only the latest unit is kept, because every request method reassigns this field. It is null
     * until the first request runs. Example: login(1, ...) followed by getFans(2, 1) leaves the
     * getFans unit here, so a later cancelBiz targets request 2 and not request 1.
     */
    BeanNetUnit unit;
    /**
     * Set once by the constructor and passed to every request; nothing in this class replaces it.
     */
    NetBeanListener listener;

    /**
     * Only the listener is taken here; unit stays null until a request method runs.
     */
    public AppImpl(NetBeanListener listener) {
        this.listener = listener;
    }

    @Override
    public void cancelBiz() {
        // Passes whatever unit the last request method stored, or null if none has run yet. Units
        // replaced earlier are no longer referenced here, so this class cannot cancel them.
        cancelRequest(unit);
    }

    @Override
    public void login(int requestCode, String phone, String code, String deviceId) {
        // Sends phone, code and deviceId in that order; pwdLogin below uses the same shape with
        // loginId and pwd.
        unit = new BeanNetUnit().setCall(AppCallManage.login(phone, code, deviceId)).request(requestCode, listener);
    }

    @Override
    public void getUserInfo(int requestCode) {
        // Uses the request overload with false as its second argument. The video, shop-list,
        // comment, wallet, share and version lookups below use it as well. Keep each method's
        // choice of overload when editing, since the flag's effect lies in BeanNetUnit.
        unit = new BeanNetUnit().setCall(AppCallManage.getUserInfo()).request(requestCode, false, listener);
    }

    @Override
    public void cancelAccount(int requestCode) {
        // Only sends the request; no local user data is cleared in this class, and logout below
        // behaves the same way.
        unit = new BeanNetUnit().setCall(AppCallManage.cancelAccount()).request(requestCode, listener);
    }

    @Override
    public void logout(int requestCode) {
        unit = new BeanNetUnit().setCall(AppCallManage.logout()).request(requestCode, listener);
    }

    @Override
    public void attentionUser(int requestCode, String userId) {
        // attentionUser and cancelAttention take the same userId and differ only in which
        // AppCallManage call they build.
        unit = new BeanNetUnit().setCall(AppCallManage.attentionUser(userId)).request(requestCode, listener);
    }

    @Override
    public void cancelAttention(int requestCode, String userId) {
        unit = new BeanNetUnit().setCall(AppCallManage.cancelAttention(userId)).request(requestCode, listener);
    }

    @Override
    public void getUserHomeInfo(int requestCode, String userId) {
        unit = new BeanNetUnit().setCall(AppCallManage.getUserHomeInfo(userId)).request(requestCode, listener);
    }

    @Override
    public void updateAvatar(int requestCode, String path) {
        // The path string is forwarded unchanged; this class does not check that a file exists
        // there, and updateBg does the same.
        unit = new BeanNetUnit().setCall(AppCallManage.updateAvatar(path)).request(requestCode, listener);
    }

    @Override
    public void updateBg(int requestCode, String path) {
        unit = new BeanNetUnit().setCall(AppCallManage.updateBg(path)).request(requestCode, listener);
    }

    @Override
    public void getFans(int requestCode, int page) {
        // The page value goes straight through with no lower bound, so 0 or a negative page
        // reaches AppCallManage as given; getAttentions is the same.
        unit = new BeanNetUnit().setCall(AppCallManage.getFans(page)).request(requestCode, listener);
    }

    @Override
    public void getAttentions(int requestCode, int page) {
        unit = new BeanNetUnit().setCall(AppCallManage.getAttentions(page)).request(requestCode, listener);
    }

    @Override
    public void getShopInfo(int requestCode, String shopId, String userId) {
        // Fills the coordinates with empty strings, so getShopInfo(3, "12", "5") builds the same
        // call as getShopInfo(3, "12", "5", "", "").
        unit = new BeanNetUnit().setCall(AppCallManage.getShopInfo(shopId, userId, "", "")).request(requestCode, listener);
    }

    @Override
    public void getShopInfo(int requestCode, String shopId, String userId, String lat, String lng) {
        // Takes lat and lng as Strings, while addOrder, previewOrder and addCartOrder take them as
        // doubles.
        unit = new BeanNetUnit().setCall(AppCallManage.getShopInfo(shopId, userId, lat, lng)).request(requestCode, listener);
    }

    @Override
    public void getGoodsDetail(int requestCode, String wareId) {
        unit = new BeanNetUnit().setCall(AppCallManage.getGoodsDetail(wareId)).request(requestCode, listener);
    }

    @Override
    public void getSign(int requestCode) {
        unit = new BeanNetUnit().setCall(AppCallManage.getSign()).request(requestCode, listener);
    }

    @Override
    public void editInfo(int requestCode, UpdateUserBean bean) {
        // The bean object itself is forwarded; this class reads none of its fields.
        unit = new BeanNetUnit().setCall(AppCallManage.editInfo(bean)).request(requestCode, listener);
    }

    @Override
    public void authShop(int requestCode, int type, String shopName, String realName, String shopAddress, String cardNo, int shopId) {
        // The six values after requestCode go to authShop in the same order, with type and shopId
        // as ints at either end.
        unit = new BeanNetUnit().setCall(AppCallManage.authShop(type, shopName, realName, shopAddress, cardNo, shopId)).request(requestCode, listener);
    }

    @Override
    public void editShopInfo(int requestCode, String id, Map params) {
        // The raw Map is forwarded as the second argument after id, with no element types enforced
        // at compile time.
        unit = new BeanNetUnit().setCall(AppCallManage.editShopInfo(id, params)).request(requestCode, listener);
    }

    @Override
    public void editShopPics(int requestCode, String id, List<String> pics) {
        unit = new BeanNetUnit().setCall(AppCallManage.editShopPics(id, pics)).request(requestCode, listener);
    }

    @Override
    public void editShopImg(int requestCode, String id, String param, String img) {
        unit = new BeanNetUnit().setCall(AppCallManage.editShopImg(id, param, img)).request(requestCode, listener);
    }

    @Override
    public void getAnnouncementList(int requestCode, String goodsId, String userId, int goodsSource, int proPriceStart, int proPriceEnd, List<String> goodsTypes) {
        // The price bounds are ints forwarded as given; nothing checks that start is at most end,
        // so (100, 50) is sent unchanged.
        unit = new BeanNetUnit().setCall(AppCallManage.getAnnouncementList(goodsId, userId, goodsSource, proPriceStart, proPriceEnd, goodsTypes)).request(requestCode, listener);
    }

    @Override
    public void getShopAnnouncementList(int requestCode, String userId, String shopId, String goodsName, int page, int pageSize) {
        // Unlike getFans and getAttentions, this method lets the caller set pageSize as well as
        // page.
        unit = new BeanNetUnit().setCall(AppCallManage.getShopAnnouncementList(userId, shopId, goodsName, page, pageSize)).request(requestCode, listener);
    }

    @Override
    public void addShopAnnouncement(int requestCode, String shopId, String userId, List<String> typeIds) {
        unit = new BeanNetUnit().setCall(AppCallManage.addShopAnnouncement(shopId, userId, typeIds)).request(requestCode, listener);
    }

    @Override
    public void addGoods(int requestCode, String params, String param, String image, List<String> images, List<String> videos, List<SpecsBean> beanList, int shopId, int isShow) {
        // params and param, and image and images, share a type in each pair and map in order onto
        // AppCallManage.addGoods. Swapping them at a call site compiles but sends each value in
        // the other's place.
        unit = new BeanNetUnit().setCall(AppCallManage.addGoods(params, param, image, images, videos, beanList, shopId, isShow)).request(requestCode, listener);
    }

    @Override
    public void editGoods(int requestCode, String id, String content, String price, String oldPrice, List<String> imgs, List<String> types, List<SpecsBean> beanList, int stockNum, int isHot) {
        // price and oldPrice are Strings while stockNum and isHot are ints; all nine values after
        // requestCode pass through in order.
        unit = new BeanNetUnit().setCall(AppCallManage.editGoods(id, content, price, oldPrice, imgs, types, beanList, stockNum, isHot)).request(requestCode, listener);
    }

    @Override
    public void editGoodsState(int requestCode, String id, int shopId) {
        unit = new BeanNetUnit().setCall(AppCallManage.editGoodsState(id, shopId)).request(requestCode, listener);
    }

    @Override
    public void delGoods(int requestCode, String id) {
        unit = new BeanNetUnit().setCall(AppCallManage.delGoods(id)).request(requestCode, listener);
    }

    @Override
    public void getGoodsList(int requestCode, String id, int type, int page) {
        // The id, type and page values go through in that order.
        unit = new BeanNetUnit().setCall(AppCallManage.getGoodsList(id, type, page)).request(requestCode, listener);
    }

    @Override
    public void getSysCount(int requestCode) {
        // Delegates to getSysMsgCount. The getSys* methods here drop the Msg that their
        // AppCallManage counterparts use, which matters when searching for the call.
        unit = new BeanNetUnit().setCall(AppCallManage.getSysMsgCount()).request(requestCode, listener);
    }

    @Override
    public void getSysList(int requestCode, int page) {
        // Maps to getSysMsgList with the page passed unchanged.
        unit = new BeanNetUnit().setCall(AppCallManage.getSysMsgList(page)).request(requestCode, listener);
    }

    @Override
    public void setSysRead(int requestCode, int id) {
        // Maps to setSysMsgRead and takes an int id, unlike most ids in this class, which are
        // Strings.
        unit = new BeanNetUnit().setCall(AppCallManage.setSysMsgRead(id)).request(requestCode, listener);
    }

    @Override
    public void updateVideo(int requestCode, Map<String, String> params, String path) {
        // The params map is typed Map<String, String> here, unlike the raw Maps taken by
        // editShopInfo, addOrder and getCoinCount.
        unit = new BeanNetUnit().setCall(AppCallManage.updateVideo(params, path)).request(requestCode, listener);
    }

    @Override
    public void getUserVideo(int requestCode, String id, int page) {
        unit = new BeanNetUnit().setCall(AppCallManage.getUserVideo(id, page)).request(requestCode, false, listener);
    }

    @Override
    public void getZanVideo(int requestCode, String id, int page) {
        // Delegates to getUserZanVideo and, like getUserVideo, uses the false overload.
        unit = new BeanNetUnit().setCall(AppCallManage.getUserZanVideo(id, page)).request(requestCode, false, listener);
    }

    @Override
    public void tellPlay(int requestCode, String wareId) {
        unit = new BeanNetUnit().setCall(AppCallManage.tellPlay(wareId)).request(requestCode, listener);
    }

    @Override
    public void zanVideo(int requestCode, boolean isZan, String wareId) {
        // One call serves both directions through isZan. This differs from attentionUser and
        // cancelAttention, which build separate calls.
        unit = new BeanNetUnit().setCall(AppCallManage.zanVideo(isZan, wareId)).request(requestCode, listener);
    }

    @Override
    public void delVideo(int requestCode, String wareId) {
        unit = new BeanNetUnit().setCall(AppCallManage.delVideo(wareId)).request(requestCode, listener);
    }

    @Override
    public void getVideoList(int requestCode, int page, int pageSize, String keyWords) {
        // The keyWords value is forwarded as given, after page and pageSize.
        unit = new BeanNetUnit().setCall(AppCallManage.getVideoList(page, pageSize, keyWords)).request(requestCode, false, listener);
    }

    @Override
    public void getShopList(int requestCode, int page, int pageSize, String lat, String lng) {
        unit = new BeanNetUnit().setCall(AppCallManage.getShopList(page, pageSize, lat, lng)).request(requestCode, false, listener);
    }

    @Override
    public void getComments(int requestCode, String wareId, int page) {
        // Takes a String wareId, while getSubComments takes an int id for the parent comment.
        unit = new BeanNetUnit().setCall(AppCallManage.getComments(wareId, page)).request(requestCode, false, listener);
    }

    @Override
    public void getSubComments(int requestCode, int id, int page) {
        unit = new BeanNetUnit().setCall(AppCallManage.getSubComments(id, page)).request(requestCode, false, listener);
    }

    @Override
    public void sendComment(int requestCode, String id, String text) {
        // sendComment takes a String id and sendSubComment an int id; both pass the text
        // unchanged.
        unit = new BeanNetUnit().setCall(AppCallManage.sendComment(id, text)).request(requestCode, listener);
    }

    @Override
    public void sendSubComment(int requestCode, int id, String text) {
        unit = new BeanNetUnit().setCall(AppCallManage.sendSubComment(id, text)).request(requestCode, listener);
    }

    @Override
    public void zanVideoComment(int requestCode, boolean isZan, int id) {
        // Like zanVideo, a single call carries both directions through isZan, here with an int id.
        unit = new BeanNetUnit().setCall(AppCallManage.zanVideoComment(isZan, id)).request(requestCode, listener);
    }

    @Override
    public void getToken(int requestCode, String phone) {
        unit = new BeanNetUnit().setCall(AppCallManage.getToken(phone)).request(requestCode, listener);
    }

    @Override
    public void changePhone(int requestCode, String phone, String token, String smsCode) {
        // The token arrives as its own argument; nothing in this class stores or reuses a token
        // between getToken and this call.
        unit = new BeanNetUnit().setCall(AppCallManage.changePhone(phone, token, smsCode)).request(requestCode, listener);
    }

    @Override
    public void getAgreements(int requestCode, int type) {
        // Overloaded by the String version further down. A call with the literal 2 resolves here
        // and one with "2" resolves there, and each reaches its own AppCallManage.getAgreements
        // overload.
        unit = new BeanNetUnit().setCall(AppCallManage.getAgreements(type)).request(requestCode, listener);
    }

    @Override
    public void sendFeedBack(int requestCode, String text) {
        // Delegates to AppCallManage.senFeedBack, spelled as it stands there.
        unit = new BeanNetUnit().setCall(AppCallManage.senFeedBack(text)).request(requestCode, listener);
    }

    @Override
    public void readAll(int requestCode) {
        unit = new BeanNetUnit().setCall(AppCallManage.readAll()).request(requestCode, listener);
    }

    @Override
    public void getLocationLL(int requestCode, String address, String city) {
        // Delegates to AppCallManage.getLocation, passing address before city.
        unit = new BeanNetUnit().setCall(AppCallManage.getLocation(address, city)).request(requestCode, listener);

    }

    @Override
    public void openApp(int requestCode) {
        // Uses the false overload, like the other lookups that start without a user action
        // argument.
        unit = new BeanNetUnit().setCall(AppCallManage.openApp()).request(requestCode, false, listener);
    }

    @Override
    public void addOrder(int requestCode, Map list, String itemList, String address) {
        // No coordinates are sent; the overload below adds lat and lng.
        unit = new BeanNetUnit().setCall(AppCallManage.addOrder(list, itemList, address)).request(requestCode, listener);
    }

    /**
     * Overload that also sends coordinates as doubles, lat before lng. The four-argument version
     * above sends none.
     */
    @Override
    public void addOrder(int requestCode, Map list, String itemList, String address, double lat, double lng) {
        unit = new BeanNetUnit().setCall(AppCallManage.addOrder(list, itemList, address, lat, lng)).request(requestCode, listener);
    }

    @Override
    public void previewOrder(int requestCode, Map list, String itemList, double lat, double lng) {
        // Same shape as the coordinate addOrder but without an address, and with the same
        // lat-before-lng order.
        unit = new BeanNetUnit().setCall(AppCallManage.previewOrder(list, itemList, lat, lng)).request(requestCode, listener);

    }

    @Override
    public void addCartOrder(int requestCode, List list, String itemList, String address) {
        // The String address is forwarded after itemList, in the same position as in addOrder.
        unit = new BeanNetUnit().setCall(AppCallManage.addCartOrder(list, itemList, address)).request(requestCode, listener);
    }

    /**
     * Takes a raw List where addOrder takes a Map. Coordinates again go lat first.
     */
    @Override
    public void addCartOrder(int requestCode, List list, String itemList, String address, double lat, double lng) {
        unit = new BeanNetUnit().setCall(AppCallManage.addCartOrder(list, itemList, address, lat, lng)).request(requestCode, listener);
    }

    @Override
    public void payOrder(int requestCode, List<String> orderNos) {
        // Several order numbers go out in one call; an empty list is forwarded as is.
        unit = new BeanNetUnit().setCall(AppCallManage.payOrder(orderNos)).request(requestCode, listener);
    }

    @Override
    public void getOrderDetail(int requestCode, String orderNo) {
        unit = new BeanNetUnit().setCall(AppCallManage.getOrderDetail(orderNo)).request(requestCode, listener);
    }

    @Override
    public void getOrders(int requestCode, int orderStatus, int page, String shopName) {
        // Sends orderStatus, page and shopName in that order; shopName comes last even though it
        // is the only String.
        unit = new BeanNetUnit().setCall(AppCallManage.getOrders(orderStatus, page, shopName)).request(requestCode, listener);

    }

    @Override
    public void delOrder(int requestCode, String likeId) {
        // The likeId value is what AppCallManage.delOrder receives as its only argument.
        unit = new BeanNetUnit().setCall(AppCallManage.delOrder(likeId)).request(requestCode, listener);
    }

    @Override
    public void cancelOrder(int requestCode, String orderNo) {
        unit = new BeanNetUnit().setCall(AppCallManage.cancelOrder(orderNo)).request(requestCode, listener);
    }

    @Override
    public void addCart(int requestCode, String shopId, int isCustom) {
        // The int isCustom is forwarded after the String shopId.
        unit = new BeanNetUnit().setCall(AppCallManage.addCart(shopId, isCustom)).request(requestCode, listener);
    }

    @Override
    public void updateShopCart(int requestCode, String cartId, int shopNum) {
        // shopNum is forwarded as given; zero or negative counts are not filtered here.
        unit = new BeanNetUnit().setCall(AppCallManage.updateShopCart(cartId, shopNum)).request(requestCode, listener);
    }

    @Override
    public void removeShopCart(int requestCode, List<Integer> params) {
        // Cart entries are identified by Integers here, while updateShopCart takes a String
        // cartId.
        unit = new BeanNetUnit().setCall(AppCallManage.removeShopCart(params)).request(requestCode, listener);
    }

    @Override
    public void getCartList(int requestCode) {
        unit = new BeanNetUnit().setCall(AppCallManage.getCartList()).request(requestCode, listener);
    }

    @Override
    public void getAgreements(int requestCode, String type) {
        // Resolves for a String type; see the int overload above.
        unit = new BeanNetUnit().setCall(AppCallManage.getAgreements(type)).request(requestCode, listener);
    }

    @Override
    public void getShopOrders(int requestCode, int status, String condition) {
        // The status and condition values pass through without a page argument, unlike getOrders.
        unit = new BeanNetUnit().setCall(AppCallManage.getShopOrders(status, condition)).request(requestCode, listener);
    }

    @Override
    public void scanOrder(int requestCode, String orderId) {
        unit = new BeanNetUnit().setCall(AppCallManage.scanOrder(orderId)).request(requestCode, listener);
    }

    @Override
    public void getFeeList(int requestCode, int page) {
        unit = new BeanNetUnit().setCall(AppCallManage.getFeeList(page)).request(requestCode, listener);
    }

    @Override
    public void payRenew(int requestCode, int length, String shopId) {
        // The int length goes first and the String shopId second.
        unit = new BeanNetUnit().setCall(AppCallManage.payRenew(length, shopId)).request(requestCode, listener);
    }

    @Override
    public void getWalletInfo(int requestCode) {
        // Reads the shop number at call time, so a current shop must be set in UserManager before
        // this runs; the chained getShop_no call dereferences getCurrentShop's result.
        String shop_no = UserManager.sharedInstance(context).getCurrentShop().getShop_no();
        // The only method that sends a value it looks up itself rather than one it receives.
        unit = new BeanNetUnit().setCall(AppCallManage.getWalletInfo(shop_no)).request(requestCode, false, listener);
    }

    @Override
    public void getWalletHistory(int requestCode, int page) {
        // This method, getWithDrawalList and getRenewHistory all use the false overload.
        unit = new BeanNetUnit().setCall(AppCallManage.getWalletHistory(page)).request(requestCode, false, listener);
    }

    @Override
    public void getWithDrawalList(int requestCode, int page) {
        unit = new BeanNetUnit().setCall(AppCallManage.getWithDrawalList(page)).request(requestCode, false, listener);
    }

    @Override
    public void getRenewHistory(int requestCode, String shopId) {
        unit = new BeanNetUnit().setCall(AppCallManage.getRenewHistory(shopId)).request(requestCode, false, listener);

    }

    @Override
    public void shareVideo(int requestCode, String videoId) {
        // shareVideo, shareShop and shareWare each take a single id and use the false overload.
        unit = new BeanNetUnit().setCall(AppCallManage.shareVideo(videoId)).request(requestCode, false, listener);
    }

    @Override
    public void shareShop(int requestCode, String shopId) {
        unit = new BeanNetUnit().setCall(AppCallManage.shareShop(shopId)).request(requestCode, false, listener);
    }

    @Override
    public void shareWare(int requestCode, String shopId) {
        // The parameter is named shopId but is forwarded as the only argument of shareWare.
        unit = new BeanNetUnit().setCall(AppCallManage.shareWare(shopId)).request(requestCode, false, listener);
    }

    @Override
    public void getBankInfo(int requestCode) {
        unit = new BeanNetUnit().setCall(AppCallManage.getBankInfo()).request(requestCode, false, listener);
    }

    @Override
    public void toWithdraw(int requestCode, String text) {
        // The withdraw value travels as a String text argument.
        unit = new BeanNetUnit().setCall(AppCallManage.toWithdraw(text)).request(requestCode, listener);
    }

    @Override
    public void getCoinCount(int requestCode, Map params) {
        // The raw Map is forwarded with the false overload, unlike the other map-taking methods
        // here.
        unit = new BeanNetUnit().setCall(AppCallManage.getCoinCount(params)).request(requestCode, false, listener);
    }

    @Override
    public void setBankInfo(int requestCode, String bank, String bankCode, String bankUser) {
        // Sends bank, bankCode and bankUser in that order.
        unit = new BeanNetUnit().setCall(AppCallManage.setBankInfo(bank, bankCode, bankUser)).request(requestCode, listener);
    }

    @Override
    public void getShopWares(int requestCode, String shopId, int wareType, String condition, String column, int sort) {
        // Forwards shopId, wareType, condition, column and sort in that order.
        unit = new BeanNetUnit().setCall(AppCallManage.getShopWares(shopId, wareType, condition, column, sort)).request(requestCode, false, listener);
    }

    @Override
    public void getWaresQuery(int requestCode, int wareType, String condition, int sort) {
        // Drops the shopId and column arguments that getShopWares takes.
        unit = new BeanNetUnit().setCall(AppCallManage.getWaresQuery(wareType, condition, sort)).request(requestCode, false, listener);
    }

    @Override
    public void getAppVersion(int requestCode) {
        unit = new BeanNetUnit().setCall(AppCallManage.getAppVersion()).request(requestCode, false, listener);
    }

    @Override
    public void getVideoUrl(int requestCode, String wareId) {
        unit = new BeanNetUnit().setCall(AppCallManage.getVideoUrl(wareId)).request(requestCode, false, listener);
    }

    @Override
    public void getFacShops(int requestCode, String params, int curPage, int pageSize) {
        // Takes curPage rather than page, forwarded with pageSize after the params string.
        unit = new BeanNetUnit().setCall(AppCallManage.getFacShops(params, curPage, pageSize)).request(requestCode, listener);

    }

    @Override
    public void addFacShops(int requestCode, String wallName, String categoryId, String videoId, String date, String shopName, String shopId) {
        // Delegates to AppCallManage.addFacShop, singular, with all six Strings in order.
        unit = new BeanNetUnit().setCall(AppCallManage.addFacShop(wallName, categoryId, videoId, date, shopName, shopId)).request(requestCode, listener);

    }

    @Override
    public void delFacShop(int requestCode, String id) {
        // Maps to delFacShop, which has the same name on both sides.
        unit = new BeanNetUnit().setCall(AppCallManage.delFacShop(id)).request(requestCode, listener);

    }

    @Override
    public void editFacShops(int requestCode, String id, String wallName, String categoryId, String videoId, String date, String shopName, String shopid) {
        // Delegates to editFacShop with id first, followed by the same six values addFacShops
        // takes.
        unit = new BeanNetUnit().setCall(AppCallManage.editFacShop(id, wallName, categoryId, videoId, date, shopName, shopid)).request(requestCode, listener);

    }

    @Override
    public void changePwd(int requestCode, String oldPwd, String
            newPwd) {
        // oldPwd goes before newPwd.
        unit = new BeanNetUnit().setCall(AppCallManage.changePwd(oldPwd, newPwd)).request(requestCode, listener);

    }

    @Override
    public void pwdLogin(int requestCode, String loginId, String pwd, String deviceId) {
        unit = new BeanNetUnit().setCall(AppCallManage.pwdLogin(loginId, pwd, deviceId)).request(requestCode, listener);

    }

    @Override
    public void logOffShop(int requestCode, String shopId) {
        // Sends only the shopId.
        unit = new BeanNetUnit().setCall(AppCallManage.logOffShop(shopId)).request(requestCode, listener);

    }

    @Override
    public void sendGift(int requestCode, String videoId, int type) {
        // The int type is forwarded after videoId.
        unit = new BeanNetUnit().setCall(AppCallManage.sendGift(videoId, type)).request(requestCode, listener);

    }

    @Override
    public void shopApplyAdd(int requestCode, int shopId, String relData) {
        // Takes shopId as an int, unlike most shop ids here, which are Strings.
        unit = new BeanNetUnit().setCall(AppCallManage.shopApplyAdd(shopId, relData)).request(requestCode, listener);

    }

    @Override
    public void shopApplyOperation(int requestCode, int shopId, int operation) {
        // The operation value is an int forwarded after shopId.
        unit = new BeanNetUnit().setCall(AppCallManage.shopApplyOperation(shopId, operation)).request(requestCode, listener);

    }

    @Override
    public void shopApplyList(int requestCode, int type) {
        // Filters by type, while shopApplyListNew below pages by curPage; each builds its own
        // call.
        unit = new BeanNetUnit().setCall(AppCallManage.shopApplyList(type)).request(requestCode, listener);

    }

    @Override
    public void shopApplyListNew(int requestCode, int curPage) {
        unit = new BeanNetUnit().setCall(AppCallManage.shopApplyListNew(curPage)).request(requestCode, listener);

    }

    @Override
    public void copyFromSupplier(int requestCode, String shopId) {
        // Sends only the shopId.
        unit = new BeanNetUnit().setCall(AppCallManage.copyFromSupplier(shopId)).request(requestCode, listener);

    }

    @Override
    public void modifySendSupport(int requestCode, boolean support) {
        // The boolean support value is forwarded unchanged.
        unit = new BeanNetUnit().setCall(AppCallManage.modifySendSupport(support)).request(requestCode, listener);

    }

    @Override
    public void sendFeeInfo(int requestCode) {
        unit = new BeanNetUnit().setCall(AppCallManage.sendFeeInfo()).request(requestCode, listener);

    }

    @Override
    public void getWaresTypes(int requestCode) {
        unit = new BeanNetUnit().setCall(AppCallManage.getWaresTypes()).request(requestCode, listener);
    }

    @Override
    public void getPlaceInfo(int requestCode, int shopId) {
        // placeLookAd and getPlaceInfo both take an int shopId.
        unit = new BeanNetUnit().setCall(AppCallManage.getPlaceInfo(shopId)).request(requestCode, listener);

    }

    @Override
    public void placeLookAd(int requestCode, int shopId) {
        unit = new BeanNetUnit().setCall(AppCallManage.placeLookAd(shopId)).request(requestCode, listener);

    }

    @Override
    public void placeStatistics(int requestCode) {
        // Takes no arguments besides requestCode.
        unit = new BeanNetUnit().setCall(AppCallManage.placeStatistics()).request(requestCode, listener);

    }

    @Override
    public void placeList(int requestCode, int page, int pageSize) {
        // placeList and placeAdPlayrecords both forward page and then pageSize.
        unit = new BeanNetUnit().setCall(AppCallManage.placeList(page, pageSize)).request(requestCode, listener);

    }

    @Override
    public void placeAdPlayrecords(int requestCode, int page, int pageSize) {
        unit = new BeanNetUnit().setCall(AppCallManage.placeAdPlayrecords(page, pageSize)).request(requestCode, listener);

    }

    @Override
    public void getDeductList(int requestCode, int page) {
        // Sends only the page, as getFeeList does.
        unit = new BeanNetUnit().setCall(AppCallManage.getDeductList(page)).request(requestCode, listener);

    }
}
