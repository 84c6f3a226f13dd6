/*
 * Declares the app's server API as a Retrofit interface, one POST request per method, all on paths
 * under api.php. Form-encoded methods send their Map<String, Object> as form fields, and multipart
 * methods send each RequestBody in their map as a part named by its key. Every method returns an
 * RxJava 1 Observable that performs the call when subscribed and emits a BaseEntityRes envelope,
 * whose data type is chosen per method and which SubscriberRes then unpacks. Several paths are
 * bound to more than one method, so only the map contents tell those requests apart, while the
 * method chosen sets the encoding and how data is parsed.
 */
package com.peldazo.diaoyu.network;

import com.peldazo.diaoyu.bean.AboutBean;
import com.peldazo.diaoyu.bean.AddrBean;
import com.peldazo.diaoyu.bean.AddressBean;
import com.peldazo.diaoyu.bean.AtListBean;
import com.peldazo.diaoyu.bean.AttListBean;
import com.peldazo.diaoyu.bean.BalanceListBean;
import com.peldazo.diaoyu.bean.CashListBean;
import com.peldazo.diaoyu.bean.ComBean;
import com.peldazo.diaoyu.bean.ComListBean;
import com.peldazo.diaoyu.bean.ConfirmBean;
import com.peldazo.diaoyu.bean.ContactBean;
import com.peldazo.diaoyu.bean.ExpInfoBean;
import com.peldazo.diaoyu.bean.ExpressBean;
import com.peldazo.diaoyu.bean.GoodDetailBean;
import com.peldazo.diaoyu.bean.GoodMyBean;
import com.peldazo.diaoyu.bean.GrowListBean;
import com.peldazo.diaoyu.bean.GuildListBean;
import com.peldazo.diaoyu.bean.HotBean;
import com.peldazo.diaoyu.bean.ImgBean;
import com.peldazo.diaoyu.bean.LiveListBean;
import com.peldazo.diaoyu.bean.LoginBean;
import com.peldazo.diaoyu.bean.MsgListBean;
import com.peldazo.diaoyu.bean.MusicListBean;
import com.peldazo.diaoyu.bean.Musics;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.OMBean;
import com.peldazo.diaoyu.bean.OrderInfoBean;
import com.peldazo.diaoyu.bean.PayBean;
import com.peldazo.diaoyu.bean.ProListBean;
import com.peldazo.diaoyu.bean.ProductEditBean;
import com.peldazo.diaoyu.bean.ProductInfoBean;
import com.peldazo.diaoyu.bean.RechargeBean;
import com.peldazo.diaoyu.bean.RefundBean;
import com.peldazo.diaoyu.bean.RepReasonBean;
import com.peldazo.diaoyu.bean.RoomInfoBean;
import com.peldazo.diaoyu.bean.SearchListBean;
import com.peldazo.diaoyu.bean.ShopBean;
import com.peldazo.diaoyu.bean.StartBean;
import com.peldazo.diaoyu.bean.StoreImgBean;
import com.peldazo.diaoyu.bean.StoreInfoBean;
import com.peldazo.diaoyu.bean.StyleListBean;
import com.peldazo.diaoyu.bean.SubListBean;
import com.peldazo.diaoyu.bean.Token;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.bean.TypeListBean;
import com.peldazo.diaoyu.bean.UnreadBean;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.bean.WithdrawListBean;
import com.peldazo.diaoyu.bean.ZanListBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface ApiService {

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("api.php/Regist/regist")
    Observable<BaseEntityRes<LoginBean>> Register(
            @FieldMap Map<String, Object> params
    );

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("api.php/Regist/weiTel")
    Observable<BaseEntityRes<LoginBean>> bind(
            @FieldMap Map<String, Object> params
    );

    /**
     * 关于
     */
    @FormUrlEncoded
    @POST("api.php/User/about")
    Observable<BaseEntityRes<AboutBean>> about(
            @FieldMap Map<String, Object> params
    );


    /**
     * 取消订单（全款退款、退货/退款申请
     */
    @FormUrlEncoded
    @POST("api.php/Store/orderChange")
    Observable<BaseEntityRes<List<String>>> cancel(
            @FieldMap Map<String, Object> params
    );

    /**
     * Form values go out through Retrofit's string conversion of each Object, and Retrofit rejects
     * a null key or value in the map. The List<String> payload means the reply carries only a
     * status code and message, as with every action method here typed this way.
     */
    @FormUrlEncoded
    @POST("api.php/Product/addCollect")
    Observable<BaseEntityRes<List<String>>> addCollect(
            @FieldMap Map<String, Object> params
    );

    /**
     * Mirror of addCollect; the reply holds no updated collect state, so a screen that shows it
     * must track or refetch it itself.
     */
    @FormUrlEncoded
    @POST("api.php/Product/delCollect")
    Observable<BaseEntityRes<List<String>>> delCollect(
            @FieldMap Map<String, Object> params
    );

    /**
     * Creating and saving an address use separate paths, and neither reply returns the stored
     * AddrBean.
     */
    @FormUrlEncoded
    @POST("api.php/Product/addaddress")
    Observable<BaseEntityRes<List<String>>> addAds(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Product/saveaddress")
    Observable<BaseEntityRes<List<String>>> addsEdit(
            @FieldMap Map<String, Object> params
    );

    /**
     * Returns a single AddrBean, the same model addrList returns as a list, so one address type
     * serves both the detail and the list calls.
     */
    @FormUrlEncoded
    @POST("api.php/Product/addressInfo")
    Observable<BaseEntityRes<AddrBean>> addsInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * Multipart upload, so any text fields must also be wrapped as RequestBody entries; an empty
     * map fails because OkHttp refuses a multipart body with no parts.
     */
    @Multipart
    @POST("api.php/Store/uploadimage")
    Observable<BaseEntityRes<ImgBean>> uploadImage(
            @PartMap Map<String, RequestBody> params
    );

    /**
     * Sends the same request as uploadImage; the only difference is that the data payload is
     * parsed as RefundBean instead of ImgBean.
     */
    @Multipart
    @POST("api.php/Store/uploadimage")
    Observable<BaseEntityRes<RefundBean>> uploadImages(
            @PartMap Map<String, RequestBody> params
    );

    /**
     * Multipart like the image uploads, and it returns a StoreImgBean rather than a bare status.
     */
    @Multipart
    @POST("api.php/Store/setStoreInfo")
    Observable<BaseEntityRes<StoreImgBean>> changeStore(
            @PartMap Map<String, RequestBody> params
    );

    @FormUrlEncoded
    @POST("api.php/Guild/guildList")
    Observable<BaseEntityRes<GuildListBean>> guildList(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Regist/changes")
    Observable<BaseEntityRes<List<String>>> changes(
            @FieldMap Map<String, Object> params
    );

    /**
     * Posts to Guild/doChange and gets back only a status, so the updated guild list has to be
     * read again through guildList.
     */
    @FormUrlEncoded
    @POST("api.php/Guild/doChange")
    Observable<BaseEntityRes<List<String>>> addGuild(
            @FieldMap Map<String, Object> params
    );

    /**
     * Fetches an OrderInfoBean, the same model orderInfo returns, but from the scan-info path, so
     * a scanned order and a listed order can be shown with the same code.
     */
    @FormUrlEncoded
    @POST("api.php/order/getScanInfo")
    Observable<BaseEntityRes<OrderInfoBean>> qrOrderInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * Status-only reply; a caller that needs the order afterwards must request it again with
     * orderInfo or qrOrderInfo.
     */
    @FormUrlEncoded
    @POST("api.php/order/doWriteoff")
    Observable<BaseEntityRes<List<String>>> orderFinish(
            @FieldMap Map<String, Object> params
    );

    /**
     * PayBean is also the reply of payOrder, hotPay, pay and upgrade, so one payment handler can
     * consume all five.
     */
    @FormUrlEncoded
    @POST("api.php/Store/storePay")
    Observable<BaseEntityRes<PayBean>> payShop(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Store/storeInfo")
    Observable<BaseEntityRes<StoreInfoBean>> storeInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * Here data is a JSON array of ExpInfoBean rather than a single object.
     */
    @FormUrlEncoded
    @POST("api.php/Order/orderExpress")
    Observable<BaseEntityRes<List<ExpInfoBean>>> expInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * Reads GoodDetailBean from the Product controller; the method named productInfo uses the
     * Store controller's path and a different bean.
     */
    @FormUrlEncoded
    @POST("api.php/Product/productInfo")
    Observable<BaseEntityRes<GoodDetailBean>> detail(
            @FieldMap Map<String, Object> params
    );

    /**
     * Shares Store/orderChange with cancel; only the fields in the map tell the two requests
     * apart.
     */
    @FormUrlEncoded
    @POST("api.php/Store/orderChange")
    Observable<BaseEntityRes<List<String>>> deliver(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Regist/reset")
    Observable<BaseEntityRes<List<String>>> forget(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Product/addressList")
    Observable<BaseEntityRes<List<AddrBean>>> addrList(
            @FieldMap Map<String, Object> params
    );
    /**
     * The Product storeList path parses ShopBean and is unrelated to the storeList method, which
     * reads OMBean from the Store controller.
     */
    @FormUrlEncoded
    @POST("api.php/Product/storeList")
    Observable<BaseEntityRes<ShopBean>> shopList(
            @FieldMap Map<String, Object> params
    );

    /**
     * Product/goodsList parses ProListBean, while goodsList hits Store/goodsList and parses
     * ProductEditBean; method names and paths differ here.
     */
    @FormUrlEncoded
    @POST("api.php/Product/goodsList")
    Observable<BaseEntityRes<ProListBean>> proList(
            @FieldMap Map<String, Object> params
    );

    /**
     * One of four methods on Order/orderChange, together with refund, tuihuo and confirm; their
     * requests differ only by the map contents.
     */
    @FormUrlEncoded
    @POST("api.php/Order/orderChange")
    Observable<BaseEntityRes<List<String>>> evaluate(
            @FieldMap Map<String, Object> params
    );

    /**
     * The reply is parsed as ConfirmBean; payOrder is a separate request that returns PayBean.
     */
    @FormUrlEncoded
    @POST("api.php/Product/addOrderInfo")
    Observable<BaseEntityRes<ConfirmBean>> addOrderInfo(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Product/addOrderPay")
    Observable<BaseEntityRes<PayBean>> payOrder(
            @FieldMap Map<String, Object> params
    );

    /**
     * Named praiseList but posts to commentList and parses ComBean.
     */
    @FormUrlEncoded
    @POST("api.php/Product/commentList")
    Observable<BaseEntityRes<ComBean>> praiseList(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Product/storeStyle")
    Observable<BaseEntityRes<List<TypeListBean>>> typeList(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Store/goodsList")
    Observable<BaseEntityRes<ProductEditBean>> goodsList(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Store/addexpend")
    Observable<BaseEntityRes<List<String>>> shopWithdraw(
            @FieldMap Map<String, Object> params
    );

    /**
     * Creation and later edits use two separate paths, addproduct and productChange, both replying
     * with status only.
     */
    @FormUrlEncoded
    @POST("api.php/Store/addproduct")
    Observable<BaseEntityRes<List<String>>> newProduct(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Store/productChange")
    Observable<BaseEntityRes<List<String>>> productChange(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Store/productInfo")
    Observable<BaseEntityRes<ProductInfoBean>> productInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * data is a JSON array of ExpressBean.
     */
    @FormUrlEncoded
    @POST("api.php/Store/expressList")
    Observable<BaseEntityRes<List<ExpressBean>>> expressList(
            @FieldMap Map<String, Object> params
    );

    /**
     * storeList and orderList both parse OMBean, from the Store and Order controllers
     * respectively, so one list model covers both.
     */
    @FormUrlEncoded
    @POST("api.php/Store/orderList")
    Observable<BaseEntityRes<OMBean>> storeList(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Order/orderList")
    Observable<BaseEntityRes<OMBean>> orderList(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Order/orderInfo")
    Observable<BaseEntityRes<OrderInfoBean>> orderInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * RefundBean is also the type that uploadImages reads its reply into.
     */
    @FormUrlEncoded
    @POST("api.php/Order/refundInfo")
    Observable<BaseEntityRes<RefundBean>> refundInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * 订单取消、退款、退货
     */
    @FormUrlEncoded
    @POST("api.php/Order/orderChange")
    Observable<BaseEntityRes<List<String>>> refund(
            @FieldMap Map<String, Object> params
    );

    /**
     * Same path as refund, evaluate and confirm; only the map contents distinguish this request.
     */
    @FormUrlEncoded
    @POST("api.php/Order/orderChange")
    Observable<BaseEntityRes<List<String>>> tuihuo(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/user/editlnglat")
    Observable<BaseEntityRes<List<String>>> refershGps(
            @FieldMap Map<String, Object> params
    );

    /**
     * 直播间：大区、tag
     */
    @FormUrlEncoded
    @POST("api.php/Room/roomStyle")
    Observable<BaseEntityRes<List<StyleListBean>>> roomStyle(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Room/roomList")
    Observable<BaseEntityRes<LiveListBean>> roomList(
            @FieldMap Map<String, Object> params
    );

    /**
     * hot returns the options as an array of HotBean, and hotPay, a separate request, returns the
     * PayBean shared with the other payment calls.
     */
    @FormUrlEncoded
    @POST("api.php/Video/hotPrice")
    Observable<BaseEntityRes<List<HotBean>>> hot(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Video/hotPay")
    Observable<BaseEntityRes<PayBean>> hotPay(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Room/roomInfo")
    Observable<BaseEntityRes<RoomInfoBean>> roomInfo(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Video/musicList")
    Observable<BaseEntityRes<MusicListBean>> musicList(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Order/orderChange")
    Observable<BaseEntityRes<List<String>>> confirm(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Video/videoList")
    Observable<BaseEntityRes<VideoListBean>> videoList(
            @FieldMap Map<String, Object> params
    );

    /**
     * data is one VideoListBean.VideoList, the type nested inside the VideoListBean that videoList
     * returns.
     */
    @FormUrlEncoded
    @POST("api.php/Video/videoInfo")
    Observable<BaseEntityRes<VideoListBean.VideoList>> videoInfo(
            @FieldMap Map<String, Object> params
    );

    //***********************************用户*********************************************
    @FormUrlEncoded
    @POST("api.php/User/index")
    Observable<BaseEntityRes<MyBean>> my(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/User/myspread")
    Observable<BaseEntityRes<SubListBean>> mySub(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/User/messageList")
    Observable<BaseEntityRes<MsgListBean>> msgList(
            @FieldMap Map<String, Object> params
    );

    /**
     * commentme and goodme each have their own list bean, ComListBean and ZanListBean.
     */
    @FormUrlEncoded
    @POST("api.php/User/commentme")
    Observable<BaseEntityRes<ComListBean>> comList(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/User/goodme")
    Observable<BaseEntityRes<ZanListBean>> zanList(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/User/savePassword")
    Observable<BaseEntityRes<List<String>>> pwdChange(
            @FieldMap Map<String, Object> params
    );

    /**
     * User/doChange is bound four times: withdraw, teenager and changeTel are form-encoded and
     * addIdea is multipart; only the map distinguishes the requests.
     */
    @FormUrlEncoded
    @POST("api.php/User/doChange")
    Observable<BaseEntityRes<List<String>>> withdraw(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/User/expendlist")
    Observable<BaseEntityRes<WithdrawListBean>> withdrawList(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/User/experiencelist")
    Observable<BaseEntityRes<GrowListBean>> growList(
            @FieldMap Map<String, Object> params
    );

    /**
     * cashList reads User/cashlist into CashListBean, whereas balanceList reads Store/cashlist
     * into BalanceListBean.
     */
    @FormUrlEncoded
    @POST("api.php/User/cashlist")
    Observable<BaseEntityRes<CashListBean>> cashList(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/User/contactList")
    Observable<BaseEntityRes<ContactBean>> contact(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/User/addCheck")
    Observable<BaseEntityRes<List<String>>> real(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/User/getcount")
    Observable<BaseEntityRes<UnreadBean>> unread(
            @FieldMap Map<String, Object> params
    );

    /**
     * pay and recharge are separate calls: recharge parses RechargeBean from rechargePrice, and
     * pay parses PayBean from rechargePay.
     */
    @FormUrlEncoded
    @POST("api.php/User/rechargePay")
    Observable<BaseEntityRes<PayBean>> pay(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/User/rechargePrice")
    Observable<BaseEntityRes<RechargeBean>> recharge(
            @FieldMap Map<String, Object> params
    );

    /**
     * Replies with AddressBean, a different model from the AddrBean used by the Product address
     * calls.
     */
    @FormUrlEncoded
    @POST("api.php/User/setaddress")
    Observable<BaseEntityRes<AddressBean>> address(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Store/cashlist")
    Observable<BaseEntityRes<BalanceListBean>> balanceList(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/User/addstorecheck")
    Observable<BaseEntityRes<List<String>>> shopApply(
            @FieldMap Map<String, Object> params
    );

    /**
     * Named upgrade but posts to tuipay; the reply is the shared PayBean.
     */
    @FormUrlEncoded
    @POST("api.php/User/tuipay")
    Observable<BaseEntityRes<PayBean>> upgrade(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/User/doChange")
    Observable<BaseEntityRes<List<String>>> teenager(
            @FieldMap Map<String, Object> params
    );

    /**
     * newsList and dtList both parse AttListBean; dtList posts to Video/userInfo, the same path
     * that userInfo reads as VideoListBean, so that response is parsed two ways.
     */
    @FormUrlEncoded
    @POST("api.php/Video/newsList")
    Observable<BaseEntityRes<AttListBean>> newsList(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Video/userInfo")
    Observable<BaseEntityRes<AttListBean>> dtList(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/User/collectGoods")
    Observable<BaseEntityRes<GoodMyBean>> goodCollect(
            @FieldMap Map<String, Object> params
    );

    /**
     * Collected videos parse as VideoListBean, the same model the video list calls use.
     */
    @FormUrlEncoded
    @POST("api.php/User/collectVideo")
    Observable<BaseEntityRes<VideoListBean>> videoCollect(
            @FieldMap Map<String, Object> params
    );

    /**
     * Parses MyBean from Video/memberInfo, the same model my reads from User/index.
     */
    @FormUrlEncoded
    @POST("api.php/Video/memberInfo")
    Observable<BaseEntityRes<MyBean>> user(
            @FieldMap Map<String, Object> params
    );

    /**
     * TokenBean reply, the same type that token and myInfo parse.
     */
    @FormUrlEncoded
    @POST("api.php/User/checkNew")
    Observable<BaseEntityRes<TokenBean>> checkNew(
            @FieldMap Map<String, Object> params
    );

    /**
     * Multipart variant of User/doChange, so its map holds RequestBody parts instead of form
     * values; the other three doChange methods are form-encoded.
     */
    @Multipart
    @POST("api.php/User/doChange")
    Observable<BaseEntityRes<List<String>>> addIdea(
            @PartMap Map<String, RequestBody> params
    );

    @FormUrlEncoded
    @POST("api.php/User/doChange")
    Observable<BaseEntityRes<List<String>>> changeTel(
            @FieldMap Map<String, Object> params
    );

    /**
     * Multipart profile change whose reply is a MyBean rather than a bare status.
     */
    @Multipart
    @POST("api.php/User/changeInfo")
    Observable<BaseEntityRes<MyBean>> change(
            @PartMap Map<String, RequestBody> params
    );

    //*************************************************视频*************************************************

    /**
     * 视频可见度
     */
    @FormUrlEncoded
    @POST("api.php/Video/videoOperate")
    Observable<BaseEntityRes<List<String>>> videoOperate(
            @FieldMap Map<String, Object> params
    );

    /**
     * data is an array of RepReasonBean; the report itself goes through reportVideo.
     */
    @FormUrlEncoded
    @POST("api.php/Video/reportreason")
    Observable<BaseEntityRes<List<RepReasonBean>>> repReason(
            @FieldMap Map<String, Object> params
    );

    /**
     * Named styleList but data is an array of Musics.
     */
    @FormUrlEncoded
    @POST("api.php/Video/styleList")
    Observable<BaseEntityRes<List<Musics>>> styleList(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Video/usersearch")
    Observable<BaseEntityRes<SearchListBean>> userSearch(
            @FieldMap Map<String, Object> params
    );

    /**
     * Same path as dtList, read here as VideoListBean instead of AttListBean.
     */
    @FormUrlEncoded
    @POST("api.php/Video/userInfo")
    Observable<BaseEntityRes<VideoListBean>> userInfo(
            @FieldMap Map<String, Object> params
    );

    /**
     * Second form-encoded binding of Video/videoOperate besides videoOperate; reportVideo posts to
     * the same path as multipart.
     */
    @FormUrlEncoded
    @POST("api.php/Video/videoOperate")
    Observable<BaseEntityRes<List<String>>> newsChange(
            @FieldMap Map<String, Object> params
    );

    /**
     * Multipart with a status-only reply; an empty part map fails before sending, as with
     * uploadImage.
     */
    @Multipart
    @POST("api.php/Video/addVideo")
    Observable<BaseEntityRes<List<String>>> uploadVideo(
            @PartMap Map<String, RequestBody> params
    );

    @Multipart
    @POST("api.php/Video/videoOperate")
    Observable<BaseEntityRes<List<String>>> reportVideo(
            @PartMap Map<String, RequestBody> params
    );

    /**
     * Returns the same VideoListBean as videoList, videoCollect and userInfo.
     */
    @FormUrlEncoded
    @POST("api.php/Video/cityVideoList")
    Observable<BaseEntityRes<VideoListBean>> cityVideoList(
            @FieldMap Map<String, Object> params
    );

    //直播间
    @Multipart
    @POST("api.php/Room/roomChange")
    Observable<BaseEntityRes<StartBean>> startLive(
            @PartMap Map<String, RequestBody> params
    );

    @FormUrlEncoded
    @POST("api.php/Room/roomApply")
    Observable<BaseEntityRes<List<String>>> apply(
            @FieldMap Map<String, Object> params
    );

    /**
     * getToken parses Token from Video/getToken, while token parses TokenBean from Regist/getsign;
     * the two types are not interchangeable.
     */
    @FormUrlEncoded
    @POST("api.php/Video/getToken")
    Observable<BaseEntityRes<Token>> getToken(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php//User/memberList")
    Observable<BaseEntityRes<AtListBean>> memberList(
            @FieldMap Map<String, Object> params
    );

    /**
     * login, wechatLogin, Register and bind all parse LoginBean, so each sign-in route yields the
     * same model.
     */
    @FormUrlEncoded
    @POST("api.php/Regist/login")
    Observable<BaseEntityRes<LoginBean>> login(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Regist/getsign")
    Observable<BaseEntityRes<TokenBean>> token(
            @FieldMap Map<String, Object> params
    );

    @FormUrlEncoded
    @POST("api.php/Regist/weiLogin")
    Observable<BaseEntityRes<LoginBean>> wechatLogin(
            @FieldMap Map<String, Object> params
    );

    /**
     * Same User/index path as my, but the reply is parsed as TokenBean instead of MyBean.
     */
    @FormUrlEncoded
    @POST("api.php/User/index")
    Observable<BaseEntityRes<TokenBean>> myInfo(
            @FieldMap Map<String, Object> params
    );

}
