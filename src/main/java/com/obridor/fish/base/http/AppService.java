/*
 * Describes the app's server API for Retrofit: each method names one HTTP verb and relative route
 * and returns a Call of BaseResponseStringModel. That Call sends nothing until it is executed or
 * enqueued and can run only once, so a retry needs clone(). Parameters travel in four shapes: a
 * prebuilt RequestBody through @Body, single @Query values, @QueryMap maps on GET routes, and
 * @Multipart forms built from @Part and @PartMap for uploads. Some routes appear under several
 * methods with different shapes, among them shop/modify, shop/apply/add, order/applyPayment and
 * video/commentAdd.
 */
package com.obridor.fish.base.http;

import com.obridor.baselib.net.bean.BaseResponseStringModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create builds the implementation from these annotations at runtime; no path starts with
 * a slash, so each resolves under the base URL's path rather than at the host root.
 */
public interface AppService {
    /**
     * Takes no arguments, so the request carries no query string of its own.
     */
    @GET("video/shortVideoUploadToken")
    Call<BaseResponseStringModel> getUploadSign();

    @POST("user/onEntry")
    Call<BaseResponseStringModel> openApp(@Body RequestBody body);

    @GET("other/appVersion")
    Call<BaseResponseStringModel> getAppVersion();

    @POST("account/logout")
    Call<BaseResponseStringModel> logout();

    /**
     * 密码登录
     *
     * @param body
     * @return
     */
    @POST("account/login")
    Call<BaseResponseStringModel> login(@Body RequestBody body);

    /**
     * 注销
     *
     * @param body
     * @return
     */
    @POST("account/annul")
    Call<BaseResponseStringModel> cancelAccount(@Body RequestBody body);

    /**
     * 修改绑定手机号码
     *
     * @param body
     * @return
     */
    @POST("account/modifyPhone")
    Call<BaseResponseStringModel> changePhone(@Body RequestBody body);

    /**
     * 修改密码
     *
     * @param body
     * @return
     */
    @POST("account/setPassword")
    Call<BaseResponseStringModel> changePwd(@Body RequestBody body);

    /**
     * 操作验证Token
     *
     * @param body
     * @return
     */
    @POST("account/getOperateToken")
    Call<BaseResponseStringModel> getToken(@Body RequestBody body);

    /**
     * 登录用户详情
     *
     * @return
     */
    @GET("user/loginUserInfo")
    Call<BaseResponseStringModel> getUserInfo();

    /**
     * 根据user_no获取用户详情
     *
     * @param userNo
     * @return
     */
    @GET("user/homepageData")
    Call<BaseResponseStringModel> getUserHomeInfo(@Query("user_no") String userNo);

    /**
     * 修改用户信息
     *
     * @param body
     * @return
     */
    @POST("user/modifyInfo")
    Call<BaseResponseStringModel> editInfo(@Body RequestBody body);

    /**
     * 修改头像
     * @return
     */
    @Multipart
    @POST("user/modifyAvator")
    Call<BaseResponseStringModel> updateAvatar(@Part MultipartBody.Part image);

    /**
     * 文件上传
     * @param image
     * @return
     */
    @Multipart
    @POST("user/modifyHomeBg")
    Call<BaseResponseStringModel> updateBg(@Part MultipartBody.Part image);

    @GET("video/hallList")
    Call<BaseResponseStringModel> getVideoList(@QueryMap Map<String, String> params);

    /**
     * Same map shape as getVideoList; only the route differs.
     */
    @GET("video/sendList")
    Call<BaseResponseStringModel> getUserVideo(@QueryMap Map<String, String> params);

    @GET("video/favourList")
    Call<BaseResponseStringModel> getUserZanVideo(@QueryMap Map<String, String> params);

    @GET("sysmessage/unreadCount")
    Call<BaseResponseStringModel> getSysMsgCount();

    @GET("sysmessage/list")
    Call<BaseResponseStringModel> getSysMsgList(@QueryMap Map<String, String> params);

    /**
     * A list fetched by POST, so any paging or filter values travel in the body rather than in the
     * query string.
     */
    @POST("attention/watchings")
    Call<BaseResponseStringModel> getAttentions(@Body RequestBody body);

    @POST("attention/fans")
    Call<BaseResponseStringModel> getFans(@Body RequestBody body);

    @GET("shop/hallList")
    Call<BaseResponseStringModel> getShopList(@QueryMap Map<String, String> params);

    @GET("shop/data")
    Call<BaseResponseStringModel> getShopInfo(@QueryMap Map<String, String> params);

    @GET("video/info")
    Call<BaseResponseStringModel> getVideoInfo(@QueryMap Map<String, String> params);

    /**
     * 关注用户
     *
     * @param body
     * @return
     */
    @POST("attention/watchToUser")
    Call<BaseResponseStringModel> attentionUser(@Body RequestBody body);

    /**
     * 取消关注用户
     *
     * @param body
     * @return
     */
    @POST("attention/cancelWatchToUser")
    Call<BaseResponseStringModel> cancelAttention(@Body RequestBody body);

    /**
     * 获取评论
     *
     * @param params
     * @return
     */
    @GET("video/cmtlist")
    Call<BaseResponseStringModel> getComment(@QueryMap Map<String, String> params);

    @GET("video/subCmtlist")
    Call<BaseResponseStringModel> getSubComment(@QueryMap Map<String, String> params);


    /**
     * 视频点赞
     *
     * @param body
     * @return
     */
    @POST("video/favour")
    Call<BaseResponseStringModel> zanVideo(@Body RequestBody body);

    /**
     * 视频取消点赞
     *
     * @param body
     * @return
     */
    @POST("video/favourCancel")
    Call<BaseResponseStringModel> cancelZanVideo(@Body RequestBody body);

    /**
     * 评论点赞
     *
     * @param body
     * @return
     */
    @POST("video/cmtFavour")
    Call<BaseResponseStringModel> zanVideoComment(@Body RequestBody body);

    /**
     * 评论取消点赞
     *
     * @param body
     * @return
     */
    @POST("video/cmtFavourCancel")
    Call<BaseResponseStringModel> zanCancelVideoComment(@Body RequestBody body);

    /**
     * video/commentAdd is declared twice with identical signatures, here and as sendComment, so
     * either method issues the same request.
     */
    @POST("video/commentAdd")
    Call<BaseResponseStringModel> sendCommentVideo(@Body RequestBody body);

    @POST("video/commentAdd")
    Call<BaseResponseStringModel> sendComment(@Body RequestBody body);

    @POST("video/awardCoin")
    Call<BaseResponseStringModel> sendGift(@Body RequestBody body);

    @POST("video/subCommentAdd")
    Call<BaseResponseStringModel> sendSubComment(@Body RequestBody body);

    @POST("report/add")
    Call<BaseResponseStringModel> sendFeedBack(@Body RequestBody body);

    @GET("wares/types")
    Call<BaseResponseStringModel> getWaresTypes(@QueryMap Map<String, String> params);

    /**
     * Map<String, Object> values are turned into query text by Retrofit's string converter, which
     * by default calls toString(), so an int 20 is sent as 20.
     */
    @GET("wares/list")
    Call<BaseResponseStringModel> getShopWares(@QueryMap Map<String, Object> params);

    @GET("shopwallet/info")
    Call<BaseResponseStringModel> getWalletInfo(@QueryMap Map<String, String> params);

    @GET("shopwallet/history")
    Call<BaseResponseStringModel> getWalletHistory(@QueryMap Map<String, String> params);

    @GET("other/privacyPolicy")
    Call<BaseResponseStringModel> getPrivacy();

    @GET("other/userAgreement")
    Call<BaseResponseStringModel> getAgreement();

    @GET("other/settings")
    Call<BaseResponseStringModel> getAgreements(@Query("name") String name);

    /**
     * 添加订单
     *
     * @param body
     * @return
     */
    @POST("order/add")
    Call<BaseResponseStringModel> addOrder(@Body RequestBody body);

    /**
     * 预览订单
     *
     * @param body
     * @return
     */
    @POST("order/preview")
    Call<BaseResponseStringModel> previewOrder(@Body RequestBody body);

    /**
     * Object-valued map like getOrders, but sent to order/mgr/list instead of order/list.
     */
    @GET("order/mgr/list")
    Call<BaseResponseStringModel> getManagerOrder(@QueryMap Map<String, Object> params);

    /**
     * payOrder and payOrders both post to order/applyPayment with the same signature, so only the
     * body passed in can tell their requests apart.
     */
    @POST("order/applyPayment")
    Call<BaseResponseStringModel> payOrder(@Body RequestBody body);

    @POST("order/applyPayment")
    Call<BaseResponseStringModel> payOrders(@Body RequestBody body);

    @POST("order/scanConsume")
    Call<BaseResponseStringModel> scanOrder(@Body RequestBody body);

    /**
     * 添加购物车
     *
     * @param body
     * @return
     */
    @POST("shopCart/add")
    Call<BaseResponseStringModel> addShopCart(@Body RequestBody body);

    @POST("shopCart/remove")
    Call<BaseResponseStringModel> removeShopCart(@Body RequestBody body);

    @POST("shopCart/updateCount")
    Call<BaseResponseStringModel> updateShopCart(@Body RequestBody body);

    @POST("order/addFromCart")
    Call<BaseResponseStringModel> addCartOrder(@Body RequestBody body);

    @GET("shopCart/list")
    Call<BaseResponseStringModel> getCartList();

    @GET("order/list")
    Call<BaseResponseStringModel> getOrders(@QueryMap Map<String, Object> params);

    /**
     * The Java parameter is called orderId, but the query key sent is order_no; renaming the
     * parameter leaves the request unchanged.
     */
    @GET("order/data")
    Call<BaseResponseStringModel> getOrderDetail(@Query(value = "order_no") String orderId);

    @POST("order/maxCoinCount")
    Call<BaseResponseStringModel> getCoinCount(@Body RequestBody body);

    @POST("order/delete")
    Call<BaseResponseStringModel> delOrder(@Body RequestBody body);

    @POST("video/delete")
    Call<BaseResponseStringModel> delVideo(@Body RequestBody body);

    @POST("order/cancel")
    Call<BaseResponseStringModel> cancelOrder(@Body RequestBody body);

    /**
     * 店铺续费
     *
     * @param body
     * @return
     */
    @POST("shop/renew")
    Call<BaseResponseStringModel> payRenew(@Body RequestBody body);

    @GET("order/awardMoney/deductList")
    Call<BaseResponseStringModel> getDeductList(@QueryMap Map<String, Object> params);

    @GET("shopFeeMet/list")
    Call<BaseResponseStringModel> getFeeList(@QueryMap Map<String, String> params);

    @GET("shopFeeRec/list")
    Call<BaseResponseStringModel> getRenewHistory(@QueryMap Map<String, String> params);

    @GET("sendFee/info")
    Call<BaseResponseStringModel> sendFeeInfo(@QueryMap Map<String, String> params);

    @GET("wares/list_for_manager")
    Call<BaseResponseStringModel> getGoodsList(@QueryMap Map<String, String> params);

    @POST("shop/modify/sendSupport")
    Call<BaseResponseStringModel> modifySendSupport(@Body RequestBody body);

    @GET("wares/data")
    Call<BaseResponseStringModel> getGoodsDetail(@Query(value = "wares_no") String wares_no);

    /**
     * 修改店铺信息
     *
     * @param body
     * @return
     */
    @POST("shop/modify")
    Call<BaseResponseStringModel> editShopInfo(@Body RequestBody body);

    /**
     * 修改店铺轮播
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("shop/modify")
    Call<BaseResponseStringModel> editShopPics(@PartMap() Map<String, RequestBody> params, @Part List<MultipartBody.Part> images);

    /**
     * 修改店铺logo
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("shop/modify")
    Call<BaseResponseStringModel> editShopImg(@PartMap() Map<String, RequestBody> params, @Part MultipartBody.Part image);

    /**
     * 修改商品
     *
     * @param params
     * @param images
     * @return
     */
    @Multipart
    @POST("wares/modify")
    Call<BaseResponseStringModel> editWares(@PartMap() Map<String, RequestBody> params, @Part List<MultipartBody.Part> images);

    /**
     * 修改商品状态
     *
     * @param body
     * @return
     */
    @POST("wares/modify_status")
    Call<BaseResponseStringModel> editGoodsState(@Body RequestBody body);

    /**
     * 添加商品
     *
     * @param params
     * @param images
     * @return
     */
    @Multipart
    @POST("wares/add")
    Call<BaseResponseStringModel> addWares(@PartMap() Map<String, RequestBody> params, @Part List<MultipartBody.Part> images);

    @Multipart
    @POST("video/new")
    Call<BaseResponseStringModel> uploadVideo(@Part MultipartBody.Part video, @PartMap() Map<String, RequestBody> params);

    /**
     * shop/apply/systemList and shop/apply/list below are separate routes taking the same String
     * map shape.
     */
    @GET("shop/apply/systemList")
    Call<BaseResponseStringModel> shopApplyList(@QueryMap Map<String, String> params);

    @GET("shop/apply/list")
    Call<BaseResponseStringModel> shopApplyListNew(@QueryMap Map<String, String> params);

    //post /shop/apply/add
    @POST("shop/apply/add")
    Call<BaseResponseStringModel> shopApplyAdd(@Body RequestBody body);

    /**
     * A multipart form posted to shop/apply/add, the same route shopApplyAdd hits with a plain
     * body, so the server receives a different content type from each. A null element in the part
     * list is skipped, while a null value in the PartMap throws.
     */
    @Multipart
    @POST("shop/apply/add")
    Call<BaseResponseStringModel> authShop(@PartMap() Map<String, RequestBody> params, @Part List<MultipartBody.Part> images);


    @POST("shop/apply/operation")
    Call<BaseResponseStringModel> shopApplyOperation(@Body RequestBody body);

    /**
     * Bank details go in the posted body; getBankInfo below uses the shopwallet/withdraw/bank
     * route with no arguments.
     */
    @POST("shopwallet/withdraw/setBank")
    Call<BaseResponseStringModel> setBankInfo(@Body RequestBody body);

    @GET("shopwallet/withdraw/list")
    Call<BaseResponseStringModel> getWithDrawalList(@QueryMap Map<String, String> params);

    @GET("shopwallet/withdraw/bank")
    Call<BaseResponseStringModel> getBankInfo();

    @POST("shopwallet/withdraw/apply")
    Call<BaseResponseStringModel> toWithdraw(@Body RequestBody body);

    /**
     * This route and the wares, shop and tellPlay routes below each take nothing but a prebuilt
     * body.
     */
    @POST("video/share")
    Call<BaseResponseStringModel> shareVideo(@Body RequestBody body);

    @POST("shop/share")
    Call<BaseResponseStringModel> shareShop(@Body RequestBody body);

    @POST("wares/share")
    Call<BaseResponseStringModel> shareWare(@Body RequestBody body);

    @POST("video/tellPlay")
    Call<BaseResponseStringModel> tellPlay(@Body RequestBody body);

    /**
     * The place routes use Object maps for info, list and adPlayrecords and a String map for
     * statistics; both kinds go through the same query encoding.
     */
    @GET("place/info")
    Call<BaseResponseStringModel> getPlaceInfo(@QueryMap Map<String, Object> params);

    @GET("place/list")
    Call<BaseResponseStringModel> placeList(@QueryMap Map<String, Object> params);

    @GET("place/statistics")
    Call<BaseResponseStringModel> placeStatistics(@QueryMap Map<String, String> params);

    @GET("place/adPlayrecords")
    Call<BaseResponseStringModel> placeAdPlayrecords(@QueryMap Map<String, Object> params);

    @POST("place/lookAd")
    Call<BaseResponseStringModel> placeLookAd(@Body RequestBody body);

    @POST("shop/release")
    Call<BaseResponseStringModel> logOffShop(@Body RequestBody body);

    @GET("wares/query")
    Call<BaseResponseStringModel> getWaresQuery(@QueryMap Map<String, Object> params);

    @POST("wares/copyFromSupplier")
    Call<BaseResponseStringModel> copyFromSupplier(@Body RequestBody body);

    /**
     * Relative like every other route here, so it is fetched from the base URL of whichever
     * Retrofit instance creates this interface.
     */
    @GET("v3/geocode/geo")
    Call<BaseResponseStringModel> getLocationLL(@QueryMap Map<String, String> params);

    /**
     * 广告位类型列表
     *
     * @param body
     * @return
     */
    @POST("shop/announcement/listForHall")
    Call<BaseResponseStringModel> getAnnouncementList(@Body RequestBody body);

    /**
     * Shop-scoped announcement list, posted like listForHall above, so its filters ride in the
     * body.
     */
    @POST("shop/announcement/listForShop")
    Call<BaseResponseStringModel> getShopAnnouncementList(@Body RequestBody body);

    /**
     * 发布广告位
     *
     * @param params
     * @param images
     * @return
     */
    @Multipart
    @POST("shop/announcement/add")
    Call<BaseResponseStringModel> addShopAnnouncement(@PartMap() Map<String, RequestBody> params, @Part List<MultipartBody.Part> images);

    /**
     * Supplier shops are listed with an Object map, then added, modified and deleted through the
     * three posted-body routes below.
     */
    @GET("supplierShop/list")
    Call<BaseResponseStringModel> getFacShops(@QueryMap Map<String, Object> params);

    //supplierShop/add
    @POST("supplierShop/add")
    Call<BaseResponseStringModel> addFacShop(@Body RequestBody body);

    //supplierShop/modify
    @POST("supplierShop/modify")
    Call<BaseResponseStringModel> editFacShop(@Body RequestBody body);

    //supplierShop/delete
    @POST("supplierShop/delete")
    Call<BaseResponseStringModel> delFacShop(@Body RequestBody body);

    //sysmessage/readAll
    @POST("sysmessage/readAll")
    Call<BaseResponseStringModel> readAll(@Body RequestBody body);

    //sysmessage/read
    @POST("sysmessage/read")
    Call<BaseResponseStringModel> setSysMsgRead(@Body RequestBody body);

    /**
     * Deleting goods posts a body to wares/delete, in the same way order/delete and video/delete
     * are reached.
     */
    @POST("wares/delete")
    Call<BaseResponseStringModel> delGoods(@Body RequestBody body);
}
