/*
 * Each public method wraps one call on the object returned by Net.getService() in the same RxJava
 * 1 pipeline. The caller's parameter map goes to the matching service method, and the resulting
 * Observable is subscribed on the io scheduler and observed on the Android main thread. The result
 * is delivered to the caller's SubscriberRes, whose type argument must match what that service
 * method emits. Every resulting Subscription goes into one static CompositeSubscription shared by
 * all calls in the process. Most wrappers take a Map<String, Object>; the upload-style ones take a
 * Map<String, RequestBody>. The methods return nothing and do not depend on one another, so no
 * call order is enforced and results can come back in any order.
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HttpUtils {
    private static Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Protected and static, so subclasses and every caller share this single composite. Calling
     * unsubscribe() on it cancels every pending wrapper at once. In RxJava 1 that call also makes
     * any later add() unsubscribe the new subscription immediately, so every wrapper called
     * afterwards would deliver nothing. clear() cancels the current ones without that lasting
     * effect.
     */
    protected static CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Schedulers.io() is an unbounded, growing pool, so several wrappers called back to back can
     * run in parallel. Their results can reach the main thread in a different order than the calls
     * were made.
     */
    private static Scheduler ioScheduler = Schedulers.io();
    /**
     * Because of this scheduler, all onNext, onError and onCompleted callbacks on res run on the
     * Android main thread. They may touch views directly, but long work inside them stalls the UI.
     */
    private static Scheduler mainScheduler = AndroidSchedulers.mainThread();

    /**
     * CompositeSubscription.add is thread-safe, so the wrappers may be called from any thread. A
     * subscription that is already unsubscribed when it arrives is dropped rather than stored.
     */
    public static void addSubscription(Subscription s) {
        mCompositeSubscription.add(s);
    }

    /**
     * Delivers a LoginBean, the same result type as bind, login and wechatLogin, so one subscriber
     * class can serve all four flows. The service method is named Register with a capital R.
     */
    public static void register(SubscriberRes<LoginBean> res, Map<String, Object> data) {
        // The service method runs right away on the calling thread to build the Observable. Only
        // the subscription, and the work it triggers, moves to the io scheduler. The Subscription
        // from subscribe(res) is never returned, so the shared composite holds the only handle to
        // it.
        addSubscription(Net.getService().Register(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void bind(SubscriberRes<LoginBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().bind(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * The payload type is List<String>, shared by many action-style wrappers such as changeTel,
     * withdraw and pwdChange. The subscriber gets only a string list, not a structured bean, and
     * must judge the outcome from that.
     */
    public static void forget(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().forget(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void changeTel(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().changeTel(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Emits List<Musics>. This is a different type from musicList's MusicListBean and roomStyle's
     * List<StyleListBean>, so their subscribers are not interchangeable.
     */
    public static void styleList(SubscriberRes<List<Musics>> res, Map<String, Object> data) {
        addSubscription(Net.getService().styleList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Delivers Token, whereas checkNew, myInfo and token deliver TokenBean. A SubscriberRes
     * written for one of those will not compile here.
     */
    public static void getToken(SubscriberRes<Token> res, Map<String, Object> data) {
        addSubscription(Net.getService().getToken(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * With RequestBody values, the caller must wrap every entry, plain text fields included, in an
     * OkHttp RequestBody before calling. The map is handed to the service method as is.
     */
    public static void uploadVideo(SubscriberRes<List<String>> res, Map<String, RequestBody> data) {
        addSubscription(Net.getService().uploadVideo(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Also takes a RequestBody map, so media and text parts are prepared by the caller. The result
     * arrives as a StartBean.
     */
    public static void startLive(SubscriberRes<StartBean> res, Map<String, RequestBody> data) {
        addSubscription(Net.getService().startLive(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }
    /**
     * Takes RequestBody values, while the related repReason lookup takes a plain Object map. The
     * two wrappers need differently built maps.
     */
    public static void reportVideo(SubscriberRes<List<String>> res, Map<String, RequestBody> data) {
        addSubscription(Net.getService().reportVideo(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void videoOperate(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().videoOperate(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Emits the nested VideoListBean.VideoList type. videoList, cityVideoList, userInfo and
     * videoCollect deliver the outer VideoListBean instead.
     */
    public static void videoInfo(SubscriberRes<VideoListBean.VideoList> res, Map<String, Object> data) {
        addSubscription(Net.getService().videoInfo(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Delivers MyBean, the same type as user and change, so a screen can reuse one subscriber for
     * reading and for updating that data.
     */
    public static void my(SubscriberRes<MyBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().my(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * A separate service call from withdraw, though both yield List<String>. Pick the one whose
     * service method matches the flow.
     */
    public static void shopWithdraw(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().shopWithdraw(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Same TokenBean result as myInfo and token, but a different service method. The map keys each
     * one needs are set by its caller.
     */
    public static void checkNew(SubscriberRes<TokenBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().checkNew(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void changes(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().changes(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Shares TokenBean with checkNew and token. A subscriber parsing TokenBean works for all
     * three.
     */
    public static void myInfo(SubscriberRes<TokenBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().myInfo(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Emits a list of StyleListBean, not the List<Musics> that styleList emits, despite the
     * similar name.
     */
    public static void roomStyle(SubscriberRes<List<StyleListBean>> res, Map<String, Object> data) {
        addSubscription(Net.getService().roomStyle(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void withdraw(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().withdraw(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }
    public static void contact(SubscriberRes<ContactBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().contact(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void evaluate(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().evaluate(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void storeInfo(SubscriberRes<StoreInfoBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().storeInfo(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Delivers List<ExpressBean>; expInfo below delivers List<ExpInfoBean>. These two lists hold
     * different element types.
     */
    public static void expressList(SubscriberRes<List<ExpressBean>> res, Map<String, Object> data) {
        addSubscription(Net.getService().expressList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Emits a RoomInfoBean; roomList further down emits a LiveListBean instead.
     */
    public static void roomInfo(SubscriberRes<RoomInfoBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().roomInfo(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void pwdChange(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().pwdChange(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }
    /**
     * Delivers PayBean, the result type shared with payShop, payOrder, hotPay and upgrade. One
     * subscriber can start whatever step follows any of these five.
     */
    public static void pay(SubscriberRes<PayBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().pay(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void payShop(SubscriberRes<PayBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().payShop(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }
    /**
     * Emits a list of AddrBean; addsInfo emits a single AddrBean. address emits the distinct
     * AddressBean type.
     */
    public static void addrList(SubscriberRes<List<AddrBean>> res, Map<String, Object> data) {
        addSubscription(Net.getService().addrList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * One of the address-book writes, alongside addsEdit. Both return only List<String>, so the
     * subscriber does not get the stored AddrBean back and must call addrList or addsInfo again to
     * show it.
     */
    public static void addAds(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().addAds(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }
    public static void addsInfo(SubscriberRes<AddrBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().addsInfo(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }
    public static void cancel(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().cancel(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }
    public static void addsEdit(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().addsEdit(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * The only wrapper that yields a ConfirmBean. Its result is separate from the PayBean that
     * payOrder later delivers.
     */
    public static void addOrderInfo(SubscriberRes<ConfirmBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().addOrderInfo(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Because wrappers are independent, a caller that needs addOrderInfo's result first must start
     * this call from inside that subscriber.
     */
    public static void payOrder(SubscriberRes<PayBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().payOrder(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void teenager(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().teenager(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Calls the service method proList, not one named store. Changing this wrapper's service call
     * means editing this line. It delivers a ProListBean.
     */
    public static void store(SubscriberRes<ProListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().proList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Shares OrderInfoBean with qrOrderInfo, so one detail screen can render the result of either
     * call.
     */
    public static void orderInfo(SubscriberRes<OrderInfoBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().orderInfo(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void qrOrderInfo(SubscriberRes<OrderInfoBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().qrOrderInfo(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void confirm(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().confirm(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void deliver(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().deliver(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void tuihuo(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().tuihuo(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Delivers List<ExpInfoBean>, unlike expressList's List<ExpressBean>.
     */
    public static void expInfo(SubscriberRes<List<ExpInfoBean>> res, Map<String, Object> data) {
        addSubscription(Net.getService().expInfo(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * A RequestBody map wrapper among mostly Object-map neighbours. A map built with Object values
     * will not compile here.
     */
    public static void addIdea(SubscriberRes<List<String>> res, Map<String, RequestBody> data) {
        addSubscription(Net.getService().addIdea(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void hotPay(SubscriberRes<PayBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().hotPay(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Same PayBean result as pay, despite the different service method.
     */
    public static void upgrade(SubscriberRes<PayBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().upgrade(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void about(SubscriberRes<AboutBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().about(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void unread(SubscriberRes<UnreadBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().unread(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void hot(SubscriberRes<List<HotBean>> res, Map<String, Object> data) {
        addSubscription(Net.getService().hot(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Emits AddressBean, not the AddrBean used by addrList and addsInfo.
     */
    public static void address(SubscriberRes<AddressBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().address(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Delivers a RefundBean, the same type that uploadimages delivers.
     */
    public static void refundInfo(SubscriberRes<RefundBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().refundInfo(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void refund(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().refund(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void apply(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().apply(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void real(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().real(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void shopApply(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().shopApply(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void newProduct(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().newProduct(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Yields a GoodDetailBean; productInfo yields ProductInfoBean and goodsList yields
     * ProductEditBean, three distinct types.
     */
    public static void detail(SubscriberRes<GoodDetailBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().detail(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Paired with delCollect; both return List<String>. Since calls may finish out of order, rapid
     * add/remove toggles can complete in any sequence.
     */
    public static void addCollect(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().addCollect(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void delCollect(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().delCollect(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void productChange(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().productChange(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Emits a ProductInfoBean, distinct from detail's GoodDetailBean.
     */
    public static void productInfo(SubscriberRes<ProductInfoBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().productInfo(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void user(SubscriberRes<MyBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().user(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void recharge(SubscriberRes<RechargeBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().recharge(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Takes a RequestBody map yet delivers MyBean like my and user. A subscriber written for those
     * can consume the updated data.
     */
    public static void change(SubscriberRes<MyBean> res, Map<String, RequestBody> data) {
        addSubscription(Net.getService().change(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * RequestBody map in, StoreImgBean out. This type is unrelated to storeInfo's StoreInfoBean.
     */
    public static void changeStore(SubscriberRes<StoreImgBean> res, Map<String, RequestBody> data) {
        addSubscription(Net.getService().changeStore(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * The wrapper is named uploadimage, but it calls the service method uploadImage. It delivers a
     * single ImgBean.
     */
    public static void uploadimage(SubscriberRes<ImgBean> res, Map<String, RequestBody> data) {
        addSubscription(Net.getService().uploadImage(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Calls uploadImages and delivers a RefundBean rather than a list of ImgBean. The subscriber
     * must read that type.
     */
    public static void uploadimages(SubscriberRes<RefundBean> res, Map<String, RequestBody> data) {
        addSubscription(Net.getService().uploadImages(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void newsChange(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().newsChange(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void addGuild(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().addGuild(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }
    /**
     * Returns before the request completes. A caller that needs the login result before calling
     * my, myInfo or token must start those calls from res.
     */
    public static void login(SubscriberRes<LoginBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().login(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void msgList(SubscriberRes<MsgListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().msgList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * videoList, cityVideoList, userInfo and videoCollect all emit VideoListBean. A list adapter
     * fed by one can take the others' results.
     */
    public static void videoList(SubscriberRes<VideoListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().videoList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void cityVideoList(SubscriberRes<VideoListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().cityVideoList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * newsList and dtList both emit AttListBean. Note that memberList emits AtListBean, a
     * different type with one less t.
     */
    public static void newsList(SubscriberRes<AttListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().newsList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }
    public static void dtList(SubscriberRes<AttListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().dtList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Emits ComBean. comList emits ComListBean and zanList emits ZanListBean; the three are not
     * interchangeable.
     */
    public static void praiseList(SubscriberRes<ComBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().praiseList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }
    /**
     * Emits AtListBean, not the AttListBean of newsList and dtList.
     */
    public static void memberList(SubscriberRes<AtListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().memberList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }
    public static void userSearch(SubscriberRes<SearchListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().userSearch(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void guildList(SubscriberRes<GuildListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().guildList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void mySub(SubscriberRes<SubListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().mySub(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }
    /**
     * Third LoginBean producer after register and login, so the same post-login subscriber logic
     * applies.
     */
    public static void wechatLogin(SubscriberRes<LoginBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().wechatLogin(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }
    /**
     * Emits MusicListBean, unlike styleList's List<Musics>.
     */
    public static void musicList(SubscriberRes<MusicListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().musicList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void growList(SubscriberRes<GrowListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().growList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * orderList and storeList both deliver OMBean. One list screen can switch between them by
     * calling a different wrapper.
     */
    public static void orderList(SubscriberRes<OMBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().orderList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void storeList(SubscriberRes<OMBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().storeList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void zanList(SubscriberRes<ZanListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().zanList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }
    public static void comList(SubscriberRes<ComListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().comList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void typeList(SubscriberRes<List<TypeListBean>> res, Map<String, Object> data) {
        addSubscription(Net.getService().typeList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * cashList, balanceList and withdrawList each yield their own list bean. Subscribers must be
     * typed per wrapper.
     */
    public static void cashList(SubscriberRes<CashListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().cashList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void balanceList(SubscriberRes<BalanceListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().balanceList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Emits List<RepReasonBean> from a plain Object map.
     */
    public static void repReason(SubscriberRes<List<RepReasonBean>> res, Map<String, Object> data) {
        addSubscription(Net.getService().repReason(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Despite the name, emits a VideoListBean rather than a profile type like MyBean.
     */
    public static void userInfo(SubscriberRes<VideoListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().userInfo(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    public static void withdrawList(SubscriberRes<WithdrawListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().withdrawList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Yields LiveListBean, the only wrapper with this result type.
     */
    public static void roomList(SubscriberRes<LiveListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().roomList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Video favourites come back as VideoListBean. Goods favourites use goodCollect and
     * GoodMyBean.
     */
    public static void videoCollect(SubscriberRes<VideoListBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().videoCollect(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Emits a GoodMyBean, separate from the VideoListBean of videoCollect.
     */
    public static void goodCollect(SubscriberRes<GoodMyBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().goodCollect(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }



    /**
     * Emits a ShopBean. The store-related storeInfo and storeList calls use other types.
     */
    public static void shopList(SubscriberRes<ShopBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().shopList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Delivers ProductEditBean, not the ProListBean that store delivers.
     */
    public static void goodsList(SubscriberRes<ProductEditBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().goodsList(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * Third TokenBean producer, together with checkNew and myInfo.
     */
    public static void token(SubscriberRes<TokenBean> res, Map<String, Object> data) {
        addSubscription(Net.getService().token(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }
    /**
     * Yields List<String>, like confirm and deliver, which also act on orders.
     */
    public static void orderFinish(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().orderFinish(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }

    /**
     * The name refershGps is used as it stands in both the wrapper and the service method. Any
     * rename must change both.
     */
    public static void refershGps(SubscriberRes<List<String>> res, Map<String, Object> data) {
        addSubscription(Net.getService().refershGps(data)
                .subscribeOn(ioScheduler).observeOn(mainScheduler)
                .subscribe(res));
    }
}
