/*
 * Builds Retrofit Call objects for the app's server API. Each static method packs its arguments
 * into a request form and hands it to one method of a shared AppService proxy. Plain parameters go
 * into sorted TreeMaps, which are either passed straight to the service or turned into a body by
 * AppUtils.convertToRequestMapToJsonBody. Uploads become multipart parts built from local file
 * paths, with their text fields wrapped by AppUtils.convertToRequestMapToStringBody. No method
 * here executes the Call it returns, so the caller must execute or enqueue it, and getLocation
 * alone bypasses the shared proxy for a different base URL.
 */
package com.obridor.fish.base.http;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.google.gson.Gson;
import com.obridor.baselib.common.base.net.manager.HttpManager;
import com.obridor.baselib.common.utils.AppUtils;
import com.obridor.baselib.common.utils.FileUtils;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.mine.bean.UpdateUserBean;
import com.obridor.fish.shop.bean.SpecsBean;
import com.obridor.fish.shop.bean.UpdateSpecs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * desc   :自定义请求管理类
 */
public class AppCallManage {
    /**
     * Created once when the class is first loaded and then reused by every method except
     * getLocation. It carries whatever base URL and client setup HttpManager.getInstance() holds
     * at that moment.
     */
    private static AppService appService = HttpManager.getInstance().req(AppService.class);

    /**
     * @Method: login
     * description: 登录接口
     **/
    public static Call login(String phone, String code, String wxId) {
        // TreeMap keeps keys in natural string order, so anything that iterates this map sees
        // code, id_wechat, phone in that order. The same holds for every TreeMap in this class.
        Map<String, String> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("code", code);
        // The WeChat id is optional. TextUtils.isEmpty is true for both null and "", so either
        // leaves the id_wechat key out of the body entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(wxId)) {
            map.put("id_wechat", wxId);
        }
        // Posts phone plus code to the same service method that pwdLogin uses. The two logins
        // differ only in which keys the body carries.
        return appService.login(AppUtils.convertToRequestMapToJsonBody(map));
    }

    /**
     * @Method: pwdLogin
     * description: 密码登录接口
     **/
    public static Call pwdLogin(String phone, String pwd, String timestamp) {
        // Password login reuses appService.login with password and timestamp keys in place of
        // code. The timestamp string is sent exactly as the caller formatted it.
        Map<String, String> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("password", pwd);
        map.put("timestamp", timestamp);
        return appService.login(AppUtils.convertToRequestMapToJsonBody(map));
    }

    // 获取用户信息
    public static Call getUserInfo() {
        return appService.getUserInfo();
    }


    // 注销账号
    public static Call cancelAccount() {
        // The map is empty, so the request body is whatever the converter produces for zero
        // fields. The endpoint still receives a body rather than none.
        TreeMap<String, String> fields = new TreeMap<>();
        return appService.cancelAccount(AppUtils.convertToRequestMapToJsonBody(fields));
    }

    // 登出
    public static Call logout() {
        return appService.logout();
    }

    // 修改用户头像
    public static Call updateAvatar(String avatarPath) {
        // Stays null when no path is given, and the service method is then called with a null
        // part.
        MultipartBody.Part avatar = null;
        if (!TextUtils.isEmpty(avatarPath)) {
            File file = new File(avatarPath);
            // The media type is fixed to image/png whatever the file's real format or extension.
            // The File is not checked for existence here, so a bad path only surfaces when the
            // body is written.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            avatar = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        }
        return appService.updateAvatar(avatar);
    }

    /**
     * Sends identity and licence images as named multipart parts plus three text fields. Each
     * image is optional, so parts holds between zero and three entries depending on which paths
     * are non-empty.
     */
    public static Call authShop(int authShopType, String idFrontPath, String idBackPath, String licensePath, String shopNo, int apply_type) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(idFrontPath)) {
            File file = new File(idFrontPath);
            // Unlike the other uploads in this class, the media type here comes from
            // FileUtils.getMIMEType instead of a fixed image/png. The back and licence images
            // below use the same lookup.
            String type = FileUtils.getMIMEType(file);
            RequestBody body = RequestBody.create(MediaType.parse(type), file);
            parts.add(MultipartBody.Part.createFormData("IDCard_front", file.getName(), body));
        }
        if (!TextUtils.isEmpty(idBackPath)) {
            File file = new File(idBackPath);
            String mimeType = FileUtils.getMIMEType(file);
            RequestBody body = RequestBody.create(MediaType.parse(mimeType), file);
            parts.add(MultipartBody.Part.createFormData("IDCard_behind", file.getName(), body));
        }
        if (!TextUtils.isEmpty(licensePath)) {
            File file = new File(licensePath);
            String mimeType = FileUtils.getMIMEType(file);
            RequestBody body = RequestBody.create(MediaType.parse(mimeType), file);
            parts.add(MultipartBody.Part.createFormData("license", file.getName(), body));
        }
        // Text fields travel as separate request-body entries rather than one JSON body, because
        // the request is multipart.
        Map<String, RequestBody> requestBodyMap = new TreeMap<>();
        requestBodyMap.put("shop_type", AppUtils.convertToRequestMapToStringBody(String.valueOf(authShopType)));
        // shopNo is already a String, so String.valueOf resolves to the Object overload. A null
        // shopNo is sent as the literal text "null" rather than being omitted.
        requestBodyMap.put("shop_no", AppUtils.convertToRequestMapToStringBody(String.valueOf(shopNo)));
        requestBodyMap.put("apply_type", AppUtils.convertToRequestMapToStringBody(String.valueOf(apply_type)));
        return appService.authShop(requestBodyMap, parts);
    }


    /**
     * @Method: updateBg
     * description: 更新背景图
     **/
    public static Call updateBg(String bgPath) {
        // Same pattern as updateAvatar. A null part reaches the service when bgPath is null or
        // empty, and the image is labelled image/png without inspecting the file.
        MultipartBody.Part part = null;
        if (!TextUtils.isEmpty(bgPath)) {
            File file = new File(bgPath);
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            part = MultipartBody.Part.createFormData("file", file.getName(), body);
        }
        return appService.updateBg(part);
    }

    // 获取个人主页信息
    public static Call getUserHomeInfo(String userNo) {
        return appService.getUserHomeInfo(userNo);
    }

    // 关注用户
    public static Call attentionUser(String userNo) {
        // Follow and unfollow build the identical body with one user_no key. They differ only in
        // which service method receives it.
        Map<String, String> fields = new TreeMap<>();
        fields.put("user_no", userNo);
        return appService.attentionUser(AppUtils.convertToRequestMapToJsonBody(fields));
    }

    // 取消关注用户
    public static Call cancelAttention(String userNo) {
        Map<String, String> fields = new TreeMap<>();
        fields.put("user_no", userNo);
        return appService.cancelAttention(AppUtils.convertToRequestMapToJsonBody(fields));
    }

    // 获取用户粉丝列表
    public static Call getFans(int page) {
        // The map is typed Integer, so page and the fixed page size of 20 are handed to the
        // converter as numbers, not strings. getAttentions below builds the same body.
        Map<String, Integer> fields = new TreeMap<>();
        fields.put("page", page);
        fields.put("page_size", 20);
        return appService.getFans(AppUtils.convertToRequestMapToJsonBody(fields));
    }

    // 获取关注列表
    public static Call getAttentions(int page) {
        Map<String, Integer> fields = new TreeMap<>();
        fields.put("page", page);
        fields.put("page_size", 20);
        return appService.getAttentions(AppUtils.convertToRequestMapToJsonBody(fields));
    }

    /**
     * @Method: getShopInfo
     * description: 获取商店信息
     **/
    public static Call getShopInfo(String userNo, String shopNo, String latitude, String longitude) {
        // Each of the four filters is added only when non-empty, so callers may pass any
        // combination, including all null. The map goes to the service unconverted, not as a JSON
        // body.
        Map<String, String> map = new TreeMap<>();
        if (!TextUtils.isEmpty(userNo)) {
            map.put("user_no", userNo);
        }
        if (!TextUtils.isEmpty(shopNo)) {
            map.put("shop_no", shopNo);
        }
        if (!TextUtils.isEmpty(latitude)) {
            map.put("latitude", latitude);
        }
        if (!TextUtils.isEmpty(longitude)) {
            map.put("longitude", longitude);
        }
        return appService.getShopInfo(map);
    }

    /**
     * @Method: getGoodsDetail
     * description: 获取商品详情
     **/
    public static Call getGoodsDetail(String goodsNo) {
        return appService.getGoodsDetail(goodsNo);
    }

    /**
     * @Method: getSign
     * description: 获取上传签名
     **/
    public static Call getSign() {
        return appService.getUploadSign();
    }

    /**
     * 编辑用户信息
     */
    public static Call editInfo(UpdateUserBean bean) {
        // The whole bean is handed to the converter, so the fields sent are whatever that bean
        // holds.
        return appService.editInfo(AppUtils.convertToRequestMapToJsonBody(bean));
    }

    /**
     * 编辑商店信息
     */
    public static Call editShopInfo(String shopNo, Map shopData) {
        // The caller's raw shopData map is nested unchanged under shop_new_data. Its keys and
        // values must therefore be something the converter can serialize.
        Map<String, Object> fields = new TreeMap<>();
        fields.put("shop_no", shopNo);
        fields.put("shop_new_data", shopData);
        return appService.editShopInfo(AppUtils.convertToRequestMapToJsonBody(fields));
    }

    /**
     * 编辑商店图片
     */
    public static Call editShopPics(String shopNo, List<String> paths) {

        // Paths that are already remote URLs are kept as strings in newUrls, while local files
        // become multipart parts. The two lists together describe the full set of environment
        // pictures.
        List<MultipartBody.Part> parts = new ArrayList<>();
        List<String> newUrls = new ArrayList<>();
        if (!CollectionUtil.isEmpty(paths)) {
            for (int i = 0; i < paths.size(); i++) {
                String p = paths.get(i);
                // The check is a plain prefix test on "http", so https links also count as remote.
                // Every element must be non-null, because startsWith is called on it directly.
                if (p.startsWith("http")) {
                    newUrls.add(p);
                    continue;
                }
                File file = new File(paths.get(i));
                RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                parts.add(MultipartBody.Part.createFormData("env_pic" + (i + 1), file.getName(), body));
            }
        }

        Map<String, RequestBody> fields = new TreeMap<>();
        fields.put("shop_no", AppUtils.convertToRequestMapToStringBody(shopNo));
        // The kept URLs are wrapped as {urls_environments_pic: [...]} and sent as one JSON part
        // beside shop_no. An empty list is still included when every path is a local file or paths
        // is null or empty.
        Map<String, List<String>> shopData = new TreeMap<>();
        shopData.put("urls_environments_pic", newUrls);
        // The Object cast makes overload resolution pick a convertToRequestMapToJsonBody variant
        // that accepts Object for this nested map.
        fields.put("shop_new_data", AppUtils.convertToRequestMapToJsonBody((Object) shopData));
        return appService.editShopPics(fields, parts);
    }

    /**
     * 编辑商店图片
     */
    public static Call editShopImg(String shopNo, String avatarPath, String homeBgPath) {
        // Both images share this single part variable. If both paths are non-empty, the home_bg
        // part built second replaces the avator part, and only one file is sent.
        MultipartBody.Part part = null;
        if (!TextUtils.isEmpty(avatarPath)) {
            File file = new File(avatarPath);
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            part = MultipartBody.Part.createFormData("avator", file.getName(), body);
        }
        if (!TextUtils.isEmpty(homeBgPath)) {
            File file = new File(homeBgPath);
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            part = MultipartBody.Part.createFormData("home_bg", file.getName(), body);
        }
        Map<String, RequestBody> fields = new TreeMap<>();
        fields.put("shop_no", AppUtils.convertToRequestMapToStringBody(shopNo));
        return appService.editShopImg(fields, part);
    }

    /**
     * 添加公告
     */
    public static Call addShopAnnouncement(String shopNo, String content, List<String> paths) {

        // Pictures become parts pic_1, pic_2 and so on in list order. A null or empty list sends
        // the announcement text with no parts.
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (!CollectionUtil.isEmpty(paths)) {
            for (int i = 0; i < paths.size(); i++) {
                File file = new File(paths.get(i));
                RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                parts.add(MultipartBody.Part.createFormData("pic_" + (i + 1), file.getName(), body));
            }
        }

        Map<String, RequestBody> fields = new TreeMap<>();
        fields.put("shop_no", AppUtils.convertToRequestMapToStringBody(shopNo));
        fields.put("text", AppUtils.convertToRequestMapToStringBody(content));
        return appService.addShopAnnouncement(fields, parts);
    }

    /**
     * 获取公告列表
     */
    public static Call getAnnouncementList(String longitude, String latitude, int shop_type, int page, int pageSize, List<String> shopNos) {


        // Keys are sent exactly as spelled here; the server field names must match them character
        // for character. page, page_size and shop_type stay integers in the Object map, while the
        // coordinates stay strings.
        Map<String, Object> fields = new TreeMap<>();
        fields.put("lonigtude", longitude);
        fields.put("latitude", latitude);
        fields.put("page", page);
        fields.put("page_size", pageSize);
        fields.put("shop_type", shop_type);
        // A null list omits front_shop_nos, but an empty list is still sent as an empty array.
        if (shopNos != null) {
            fields.put("front_shop_nos", shopNos);
        }
        return appService.getAnnouncementList(AppUtils.convertToRequestMapToJsonBody(fields));
    }

    /**
     * 获取店铺公告
     */
    public static Call getShopAnnouncementList(String shopNo, String longitude, String latitude, int page, int pageSize) {


        // Same body as getAnnouncementList minus shop_type and the front-shop filter, with shop_no
        // added. The same longitude key spelling is used.
        Map<String, Object> fields = new TreeMap<>();
        fields.put("shop_no", shopNo);
        fields.put("lonigtude", longitude);
        fields.put("latitude", latitude);
        fields.put("page", page);
        fields.put("page_size", pageSize);
        return appService.getShopAnnouncementList(AppUtils.convertToRequestMapToJsonBody(fields));
    }

    /**
     * @Method: addGoods
     * description: 添加商品
     **/
    public static Call addGoods(String shopNo,
                                String goodsTitle,
                                String goodsDes,
                                List<String> goodsImgs,
                                List<String> desImgs,
                                List<SpecsBean> specsBeans,
                                int discount_tab, int type) {
        // Builds the multipart request for a new product. Images are numbered separately for the
        // two lists: goods images as img_1, img_2… and description images as desc_img_1,
        // desc_img_2… All of them are labelled image/png.
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (!CollectionUtil.isEmpty(goodsImgs)) {
            for (int i = 0; i < goodsImgs.size(); i++) {
                File file = new File(goodsImgs.get(i));
                RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                parts.add(MultipartBody.Part.createFormData("img_" + (i + 1), file.getName(), body));
            }
        }
        if (!CollectionUtil.isEmpty(desImgs)) {
            for (int i = 0; i < desImgs.size(); i++) {
                File file = new File(desImgs.get(i));
                RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                parts.add(MultipartBody.Part.createFormData("desc_img_" + (i + 1), file.getName(), body));
            }
        }

        // Each SpecsBean is reduced to an UpdateSpecs carrying only title, price and stock as
        // strings. No id is copied here, unlike in editGoods.
        List<UpdateSpecs> specsBeans1 = new ArrayList<>();
        if (!CollectionUtil.isEmpty(specsBeans)) {
            for (SpecsBean bean : specsBeans) {
                UpdateSpecs updateSpecs = new UpdateSpecs();
                updateSpecs.setTitle(bean.getTitle());
                // String.valueOf turns the numeric price into its Java text form, so a double
                // price of 12.5 becomes "12.5".
                updateSpecs.setPrice(String.valueOf(bean.getPrice()));
                updateSpecs.setCount_stock(String.valueOf(bean.getCount_stock()));
                specsBeans1.add(updateSpecs);
                Log.e("xx", "spaces == " + bean.getUrl_main_img());
                if (!TextUtils.isEmpty(bean.getUrl_main_img())) {
                    File file = new File(bean.getUrl_main_img());
                    RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                    // A spec's image is tied to its spec only by the part name spec_img_<title>.
                    // Two specs with the same title therefore produce two parts with the same
                    // name.
                    parts.add(MultipartBody.Part.createFormData("spec_img_" + bean.getTitle(), file.getName(), body));
                }
            }
        }

        Map<String, RequestBody> fields = new TreeMap<>();
        fields.put("shop_no", AppUtils.convertToRequestMapToStringBody(shopNo));
        fields.put("title", AppUtils.convertToRequestMapToStringBody(goodsTitle));
        fields.put("introduction", AppUtils.convertToRequestMapToStringBody(goodsDes));
        // The spec list is serialized to a JSON array string with Gson and sent as one text part.
        // It is not sent as nested fields.
        fields.put("specs", AppUtils.convertToRequestMapToStringBody(new Gson().toJson(specsBeans1)));
        // Numbers are turned into strings by concatenation before wrapping, so every text part of
        // this request is a string.
        fields.put("discount_tab", AppUtils.convertToRequestMapToStringBody(discount_tab + ""));
        fields.put("type", AppUtils.convertToRequestMapToStringBody(type + ""));

        return appService.addWares(fields, parts);

    }

    /**
     * @Method: editGoods
     * description: 编辑商品
     **/
    public static Call editGoods(String goodsNo,
                                 String shopNo,
                                 String goodsTitle,
                                 String goodsDes,
                                 List<String> goodsImgs,
                                 List<String> desImgs,
                                 List<SpecsBean> specsBeans, int discount_tab, int type) {
        // Editing mixes kept remote images with new local files. URLs go into urls_img and
        // urls_desc_img inside wares_data, and local files become numbered parts.
        List<MultipartBody.Part> parts = new ArrayList<>();

        List<String> newGoodsImg = new ArrayList<>();
        List<String> newDesImg = new ArrayList<>();

        if (!CollectionUtil.isEmpty(goodsImgs)) {
            for (int i = 0; i < goodsImgs.size(); i++) {
                String j = goodsImgs.get(i);
                // Entries beginning with "http" are treated as already uploaded and are kept by
                // URL. Null entries would throw here.
                if (j.startsWith("http")) {
                    newGoodsImg.add(j);
                    continue;
                }
                File file = new File(j);
                RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                parts.add(MultipartBody.Part.createFormData("img_" + (i + 1), file.getName(), body));
            }
        }
        if (!CollectionUtil.isEmpty(desImgs)) {
            for (int i = 0; i < desImgs.size(); i++) {
                String j = desImgs.get(i);
                if (j.startsWith("http")) {
                    newDesImg.add(j);
                    continue;
                }
                File file = new File(j);
                RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                parts.add(MultipartBody.Part.createFormData("desc_img_" + (i + 1), file.getName(), body));
            }
        }
        List<UpdateSpecs> specsBeans1 = new ArrayList<>();
        if (!CollectionUtil.isEmpty(specsBeans)) {
            for (SpecsBean bean : specsBeans) {
                UpdateSpecs updateSpecs = new UpdateSpecs();
                // The spec id is carried over so existing specs can be matched, and this version
                // also sends the daily purchase limit.
                updateSpecs.setId(bean.getId());
                updateSpecs.setTitle(bean.getTitle());
                updateSpecs.setPrice(String.valueOf(bean.getPrice()));
                updateSpecs.setCount_day_buy_limit(String.valueOf(bean.getCount_day_buy_limit()));
                updateSpecs.setCount_stock(String.valueOf(bean.getCount_stock()));
                Log.e("xx", "spaces == " + bean.getUrl_main_img());
                if (!TextUtils.isEmpty(bean.getUrl_main_img())) {
                    // A remote spec image is kept by setting its URL on the UpdateSpecs. A local
                    // one is uploaded as spec_img_<title> and leaves url_main_img unset in the
                    // JSON.
                    if (bean.getUrl_main_img().startsWith("http")) {
                        updateSpecs.setUrl_main_img(bean.getUrl_main_img());
                    } else {
                        File file = new File(bean.getUrl_main_img());
                        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                        parts.add(MultipartBody.Part.createFormData("spec_img_" + bean.getTitle(), file.getName(), body));
                    }
                }
                // The spec is appended only after its image is handled, so the URL set just above
                // is included when the list is serialized.
                specsBeans1.add(updateSpecs);
            }
        }

        Map<String, RequestBody> fields = new TreeMap<>();
        // These product fields are not sent one by one. They are serialized together into the
        // single wares_data JSON string below.
        Map<String, Object> fields1 = new TreeMap<>();
        fields1.put("title", goodsTitle);
        fields1.put("introduction", goodsDes);
        fields1.put("shop_no", shopNo);
        fields1.put("urls_desc_img", newDesImg);
        fields1.put("urls_img", newGoodsImg);
        fields1.put("discount_tab", discount_tab + "");
        // A type of -1 means "not set": the key is left out of wares_data. Any other value is sent
        // as a string.
        if (type != -1) {
            fields1.put("type", type + "");
        }

        // A fresh Gson instance serializes the map, and the TreeMap gives alphabetical key order
        // in the resulting string.
        String wares_data = new Gson().toJson(fields1);

        fields.put("wares_no", AppUtils.convertToRequestMapToStringBody(goodsNo));
        fields.put("wares_data", AppUtils.convertToRequestMapToStringBody(wares_data));
        fields.put("specs_data", AppUtils.convertToRequestMapToStringBody(new Gson().toJson(specsBeans1)));

        return appService.editWares(fields, parts);
    }

    /**
     * 修改商品状态
     */
    public static Call editGoodsState(String goodsNo, int status) {
        // status stays an int in the Object map, so it reaches the converter as a number.
        Map<String, Object> fields = new TreeMap<>();
        fields.put("wares_no", goodsNo);
        fields.put("status", status);
        return appService.editGoodsState(AppUtils.convertToRequestMapToJsonBody(fields));
    }

    /**
     * 删除商品
     */
    public static Call delGoods(String goodsNo) {
        Map<String, String> map = new TreeMap<>();
        map.put("wares_no", goodsNo);
        return appService.delGoods(AppUtils.convertToRequestMapToJsonBody(map));
    }

    /**
     * 获取商品列表
     */
    public static Call getGoodsList(String shopNo, int status, int page) {

        // Page and status are stringified and the map goes to the service directly, not as a JSON
        // body.
        Map<String, String> fields = new TreeMap<>();
        fields.put("shop_no", shopNo);
        fields.put("page", page + "");
        fields.put("status", status + "");
        return appService.getGoodsList(fields);
    }

    /**
     * 获取系统通知条数
     */
    public static Call getSysMsgCount() {

        return appService.getSysMsgCount();
    }

    /**
     * 获取系统通知
     */
    public static Call getSysMsgList(int page) {

        // The page size is fixed at "20", matching the other paged lists in this class.
        Map<String, String> fields = new TreeMap<>();
        fields.put("page", page + "");
        fields.put("page_size", "20");
        return appService.getSysMsgList(fields);
    }

    /**
     * 读取系统通知
     */
    public static Call setSysMsgRead(int userMessageId) {

        // The id goes under the key exactly as spelled here and stays an integer.
        Map<String, Object> fields = new TreeMap<>();
        fields.put("massage_id", userMessageId);
        return appService.setSysMsgRead(AppUtils.convertToRequestMapToJsonBody(fields));
    }

    /**
     * 上传视频信息
     */
    public static Call updateVideo(Map<String, String> fieldsData, String imgPath) {

        Log.e("obridor", "obridor img = " + imgPath);
        // The thumbnail is optional: with no imgPath, a null part is passed and only the text
        // fields are sent.
        MultipartBody.Part videoImg = null;
        if (!TextUtils.isEmpty(imgPath)) {
            File file = new File(imgPath);
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            videoImg = MultipartBody.Part.createFormData("video_thumb", file.getName(), body);
        }

        Map<String, RequestBody> fields = new TreeMap<>();

        // Every caller entry is copied into its own text part under the same key. fieldsData must
        // not be null, and a null value is passed to the string-body converter as is.
        for (Map.Entry<String, String> entry : fieldsData.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            fields.put(key, AppUtils.convertToRequestMapToStringBody(value));
        }

        return appService.uploadVideo(videoImg, fields);
    }

    /**
     * 获取用户视频列表
     */
    public static Call getUserVideo(String userNo, int page) {
        // User videos and liked videos below build identical query maps and differ only in the
        // service method called.
        Map<String, String> stringMap = new TreeMap<>();
        stringMap.put("user_no", userNo);
        stringMap.put("page", "" + page);
        return appService.getUserVideo(stringMap);
    }

    /**
     * 获取用户点赞视频列表
     */
    public static Call getUserZanVideo(String userNo, int page) {
        Map<String, String> stringMap = new TreeMap<>();
        stringMap.put("user_no", userNo);
        stringMap.put("page", "" + page);
        return appService.getUserZanVideo(stringMap);
    }

    /**
     * 告诉服务器播放视频了
     */
    public static Call tellPlay(String videoNo) {
        Map<String, String> map = new TreeMap<>();
        map.put("video_no", videoNo);
        return appService.tellPlay(AppUtils.convertToRequestMapToJsonBody(map));
    }

    /**
     * 点赞视频
     */
    public static Call zanVideo(boolean zan, String videoNo) {
        Map<String, String> map = new TreeMap<>();
        map.put("video_no", videoNo);
        // The flag selects the endpoint. false calls zanVideo and true calls cancelZanVideo, so
        // callers pass the current liked state to toggle it.
        if (!zan) {
            return appService.zanVideo(AppUtils.convertToRequestMapToJsonBody(map));
        } else {
            return appService.cancelZanVideo(AppUtils.convertToRequestMapToJsonBody(map));
        }
    }

    /**
     * 删除视频
     */
    public static Call delVideo(String noteNo) {
        // The parameter is named noteNo but is sent under the video_no key.
        Map<String, String> map = new TreeMap<>();
        map.put("video_no", noteNo);
        return appService.delVideo(AppUtils.convertToRequestMapToJsonBody(map));
    }

    /**
     * 获取视频列表
     */
    public static Call getVideoList(int lookType, int page, String city) {
        // The city goes under the key exactly as spelled here and is omitted when empty. Page and
        // look type are always sent as strings.
        Map<String, String> map = new TreeMap<>();
        if (!TextUtils.isEmpty(city)) {
            map.put("dictrict", city);
        }
        map.put("page", "" + page);
        map.put("look_type", "" + lookType);
        return appService.getVideoList(map);
    }

    /**
     * 获取商店列表
     */
    public static Call getShopList(int shopType, int page, String latitude, String longitude) {
        Map<String, String> map = new TreeMap<>();
        map.put("shop_type", "" + (shopType));
        map.put("page", "" + page);
        // Coordinates are sent only as a pair. If either is empty, both are left out and the list
        // is requested without a location.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            map.put("latitude", latitude);
            map.put("longitude", longitude);
        }
        return appService.getShopList(map);
    }

    /**
     * 获取评论
     */
    public static Call getComments(String videoNo, int page) {
        // Uses android.util.ArrayMap instead of TreeMap, so key order is not guaranteed to be
        // alphabetical. The map is passed to the service directly.
        Map<String, String> map = new ArrayMap<>();
        map.put("video_no", videoNo);
        map.put("page", page + "");
        return appService.getComment(map);
    }

    /**
     * 获取子评论
     */
    public static Call getSubComments(int videoCmtId, int page) {
        // The comment id is stringified because the map holds only strings.
        Map<String, String> map = new ArrayMap<>();
        map.put("video_cmt_id", videoCmtId + "");
        map.put("page", page + "");
        return appService.getSubComment(map);
    }

    /**
     * 发表评论
     */
    public static Call sendComment(String videoNo, String content) {
        Map<String, String> map = new TreeMap<>();
        map.put("video_no", videoNo);
        map.put("content", content);
        return appService.sendComment(AppUtils.convertToRequestMapToJsonBody(map));
    }

    /**
     * 发表子评论
     */
    public static Call sendSubComment(int videoCmtId, String content) {
        // The Object map keeps the comment id as an integer in the JSON body, while content stays
        // a string.
        Map<String, Object> map = new TreeMap<>();
        map.put("video_cmt_id", videoCmtId);
        map.put("content", content);
        return appService.sendSubComment(AppUtils.convertToRequestMapToJsonBody(map));
    }

    /**
     * 点赞评论
     */
    public static Call zanVideoComment(boolean zan, int videoCmtId) {
        Map<String, Object> map = new TreeMap<>();
        map.put("video_cmt_id", videoCmtId);
        // Same toggle rule as zanVideo: false likes the comment and true cancels the like.
        if (!zan) {
            return appService.zanVideoComment(AppUtils.convertToRequestMapToJsonBody(map));
        } else {
            return appService.zanCancelVideoComment(AppUtils.convertToRequestMapToJsonBody(map));
        }
    }

    /**
     * 换手机获取token
     */
    public static Call getToken(String code) {
        Map<String, String> map = new TreeMap<>();
        map.put("code", code);
        return appService.getToken(AppUtils.convertToRequestMapToJsonBody(map));
    }

    /**
     * 换手机
     */
    public static Call changePhone(String phone, String code, String token) {
        Map<String, String> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("code", code);
        // The token argument is sent under operate_token alongside the new phone number and its
        // verification code.
        map.put("operate_token", token);
        return appService.changePhone(AppUtils.convertToRequestMapToJsonBody(map));
    }

    /**
     * 获取协议
     */
    public static Call getAgreements(int type) {
        // 0 selects getAgreement, and 2 fetches a named agreement by its fixed title string. Every
        // other value, including 1 or a negative number, falls through to getPrivacy.
        if (type == 0) {
            return appService.getAgreement();
        } else if (type == 2) {
            return appService.getAgreements("消费者权益保护措施");
        } else {
            return appService.getPrivacy();
        }
    }

    /**
     * 意见反馈
     */
    public static Call senFeedBack(String content) {
        // report_type is fixed at 1 for every feedback sent through this method.
        Map<String, Object> map = new TreeMap<>();
        map.put("report_text", content);
        map.put("report_type", 1);
        return appService.sendFeedBack(AppUtils.convertToRequestMapToJsonBody(map));
    }

    /**
     * 全部已读
     */
    public static Call readAll() {
        // The body is built from an empty map, so no fields are sent.
        TreeMap<String, String> request = new TreeMap<>();
        return appService.readAll(AppUtils.convertToRequestMapToJsonBody(request));
    }

    /**
     * 获取经纬度
     */
    public static Call getLocation(String code, String city) {
        // Builds a geocoding query to an external REST host, with the address text, the city and a
        // request for JSON output.
        Log.e("obridor", "address = " + code + " -- city " + city);
        Map<String, String> map = new TreeMap<>();

        map.put("key", "YOUR_AMAP_KEY");
        map.put("address", code);
        map.put("city", city);
        map.put("output", "json");

        // Asks HttpManager for an instance bound to a different base URL on every call, instead of
        // using the shared appService. The map goes through unconverted as plain parameters.
        return HttpManager.getInstance("https://restapi.amap.com/").req(AppService.class).getLocationLL(map);
    }

    /**
     * 打开app
     */
    public static Call openApp() {
        TreeMap<String, String> request = new TreeMap<>();
        return appService.openApp(AppUtils.convertToRequestMapToJsonBody(request));
    }

    // 创建订单
    public static Call addOrder(Map spec_dict, String coin_count, String reward_coin) {
        // Order creation with optional coin use. Empty coin_count or reward_coin strings are left
        // out, and reward_coin travels under award_money_amount.
        Map<String, Object> params = new TreeMap<>();
        params.put("spec_dict", spec_dict);
        if (!TextUtils.isEmpty(coin_count)) {
            params.put("coin_count", coin_count);
        }
        if (!TextUtils.isEmpty(reward_coin)) {
            params.put("award_money_amount", reward_coin);
        }

        return appService.addOrder(AppUtils.convertToRequestMapToJsonBody(params));
    }

    // 创建订单
    public static Call addOrder(Map spec_dict, String coin_count, String reward_coin, double lat, double lng) {
        Map<String, Object> params = new TreeMap<>();
        params.put("spec_dict", spec_dict);
        if (!TextUtils.isEmpty(coin_count)) {
            params.put("coin_count", coin_count);
        }
        if (!TextUtils.isEmpty(reward_coin)) {
            params.put("award_money_amount", reward_coin);
        }
        // The coordinates are nested as a send_params object holding two doubles, e.g.
        // {send_location_lat: 31.2, send_location_lng: 121.4}. This is the only difference from
        // the shorter overload.
        Map<String, Object> params1 = new TreeMap<>();
        params1.put("send_location_lat", lat);
        params1.put("send_location_lng", lng);
        params.put("send_params", params1);
        return appService.addOrder(AppUtils.convertToRequestMapToJsonBody(params));
    }

    // 获取订单预览
    public static Call previewOrder(Map spec_dict, String coin_count, double lat, double lng) {
        // Preview takes the same spec map, coins and location as addOrder but has no reward
        // amount.
        Map<String, Object> params = new TreeMap<>();
        params.put("spec_dict", spec_dict);
        if (!TextUtils.isEmpty(coin_count)) {
            params.put("coin_count", coin_count);
        }
        Map<String, Object> params1 = new TreeMap<>();
        params1.put("send_location_lat", lat);
        params1.put("send_location_lng", lng);
        params.put("send_params", params1);
        return appService.previewOrder(AppUtils.convertToRequestMapToJsonBody(params));
    }

    // 添加订单
    public static Call addCartOrder(List cart_ids, String coin_count, String reward_coin, double lat, double lng) {
        // The cart variants send cart_ids instead of spec_dict, with the same optional coin and
        // reward keys and the same nested location.
        Map<String, Object> params = new TreeMap<>();
        params.put("cart_ids", cart_ids);
        if (!TextUtils.isEmpty(coin_count)) {
            params.put("coin_count", coin_count);
        }
        if (!TextUtils.isEmpty(reward_coin)) {
            params.put("award_money_amount", reward_coin);
        }
        Map<String, Object> params1 = new TreeMap<>();
        params1.put("send_location_lat", lat);
        params1.put("send_location_lng", lng);
        params.put("send_params", params1);
        return appService.addCartOrder(AppUtils.convertToRequestMapToJsonBody(params));
    }

    // 添加订单
    public static Call addCartOrder(List cart_ids, String coin_count, String reward_coin) {
        Map<String, Object> params = new TreeMap<>();
        params.put("cart_ids", cart_ids);
        if (!TextUtils.isEmpty(coin_count)) {
            params.put("coin_count", coin_count);
        }
        if (!TextUtils.isEmpty(reward_coin)) {
            params.put("award_money_amount", reward_coin);
        }

        return appService.addCartOrder(AppUtils.convertToRequestMapToJsonBody(params));
    }

    // 支付订单
    public static Call payOrder(List<String> orderNos) {
        // The order numbers are sent as one JSON array, so several orders can be paid in one
        // request.
        Map<String, Object> params = new TreeMap<>();
        params.put("order_nos", orderNos);
        return appService.payOrder(AppUtils.convertToRequestMapToJsonBody(params));
    }

    // 订单详情
    public static Call getOrderDetail(String orderNo) {
        return appService.getOrderDetail(orderNo);
    }

    // 获取订单列表
    public static Call getOrders(int status, int page, String shopNo) {
        // A status of -1 means "all statuses" and omits the key. An empty shopNo likewise omits
        // the shop filter.
        Map<String, Object> params = new TreeMap<>();
        if (status != -1) {
            params.put("status", "" + status);
        }
        if (!TextUtils.isEmpty(shopNo)) {
            params.put("shop_no", shopNo);
        }
        // The page and a fixed page size of 20 are sent as strings, while the map is typed Object.
        params.put("page", "" + page);
        params.put("page_size", "20");
        return appService.getOrders(params);
    }

    // 删除订单
    public static Call delOrder(String orderNo) {
        Map<String, String> params = new TreeMap<>();
        params.put("order_no", orderNo);
        return appService.delOrder(AppUtils.convertToRequestMapToJsonBody(params));
    }

    // 取消订单
    public static Call cancelOrder(String orderNo) {
        Map<String, String> params = new TreeMap<>();
        params.put("order_no", orderNo);
        return appService.cancelOrder(AppUtils.convertToRequestMapToJsonBody(params));
    }

    // 添加购物车
    public static Call addCart(String specNo, int count) {
        // The count stays an integer in the JSON body.
        Map<String, Object> params = new TreeMap<>();
        params.put("spec_no", specNo);
        params.put("count", count);
        return appService.addShopCart(AppUtils.convertToRequestMapToJsonBody(params));
    }

    // 更新购物车
    public static Call updateShopCart(String cartId, int count) {
        Map<String, Object> params = new TreeMap<>();
        params.put("cart_id", cartId);
        params.put("count", count);
        return appService.updateShopCart(AppUtils.convertToRequestMapToJsonBody(params));
    }

    // 删除购物车
    public static Call removeShopCart(List<Integer> ids) {
        // The ids are sent as a JSON array of integers, so one call can remove several cart rows.
        Map<String, Object> params = new TreeMap<>();
        params.put("cart_ids", ids);
        return appService.removeShopCart(AppUtils.convertToRequestMapToJsonBody(params));
    }

    // 获取购物车列表
    public static Call getCartList() {
        return appService.getCartList();
    }

    // 获取协议
    public static Call getAgreements(String type) {
        // This overload takes the agreement name directly. The int overload above maps its codes
        // onto the service methods instead.
        return appService.getAgreements(type);
    }


    // 获取商家可操作的订单列表
    public static Call getShopOrders(int status, String shopNo) {
        // Status is always sent, with no -1 rule here. The shop number is sent under the generic
        // key "key".
        Map<String, Object> params = new TreeMap<>();
        params.put("status", "" + status);
        if (!TextUtils.isEmpty(shopNo)) {
            params.put("key", shopNo);
        }
        return appService.getManagerOrder(params);
    }

    // 扫描自提订单二维码
    public static Call scanOrder(String code) {
        Map<String, String> params = new TreeMap<>();
        params.put("code", code);
        return appService.scanOrder(AppUtils.convertToRequestMapToJsonBody(params));
    }


    // 获取续费列表
    public static Call getFeeList(int shopType) {
        Map<String, String> map = new TreeMap<>();
        map.put("shop_type", "" + shopType);
        return appService.getFeeList(map);
    }


    // 支付续费
    public static Call payRenew(int id, String shopNo) {
        // The renewal option id stays an integer, and the shop number is a string.
        Map<String, Object> params = new TreeMap<>();
        params.put("method_id", id);
        params.put("shop_no", shopNo);
        return appService.payRenew(AppUtils.convertToRequestMapToJsonBody(params));
    }

    // 获取钱包信息
    public static Call getWalletInfo(String shopNo) {
        Map<String, String> params = new TreeMap<>();
        params.put("shop_no", shopNo);
        return appService.getWalletInfo(params);
    }

    // 提现记录
    public static Call getWithDrawalList(int page) {
        Map<String, String> params = new TreeMap<>();

        params.put("page", "" + page);
        params.put("page_size", "20");

        return appService.getWithDrawalList(params);
    }


    // 钱包记录
    public static Call getWalletHistory(int page) {
        Map<String, String> params = new TreeMap<>();
        params.put("page", "" + page);
        params.put("page_size", "20");
        return appService.getWalletHistory(params);
    }

    // 获取续费历史
    public static Call getRenewHistory(String shopNo) {
        Map<String, String> params = new TreeMap<>();
        params.put("shop_no", shopNo);
        return appService.getRenewHistory(params);
    }

    // 分享视频
    public static Call shareVideo(String videoNo) {
        Map<String, String> params = new TreeMap<>();
        params.put("video_no", videoNo);
        return appService.shareVideo(AppUtils.convertToRequestMapToJsonBody(params));
    }

    // 分享商店
    public static Call shareShop(String shopNo) {
        Map<String, String> params = new TreeMap<>();
        params.put("shop_no", shopNo);
        return appService.shareShop(AppUtils.convertToRequestMapToJsonBody(params));
    }

    // 分享商品
    public static Call shareWare(String wareNo) {
        Map<String, String> params = new TreeMap<>();
        params.put("wares_no", wareNo);
        return appService.shareWare(AppUtils.convertToRequestMapToJsonBody(params));
    }

    // 提现
    public static Call toWithdraw(String amount) {
        // The amount string is sent as given, with no parsing or formatting here.
        Map<String, String> params = new TreeMap<>();
        params.put("money_amount", amount);
        return appService.toWithdraw(AppUtils.convertToRequestMapToJsonBody(params));
    }

    // 获取订单货币数量
    public static Call getCoinCount(Map specNos) {
        // The spec map is nested under spec_dict, the same shape addOrder and previewOrder use.
        Map<String, Object> params = new TreeMap<>();
        params.put("spec_dict", specNos);
        return appService.getCoinCount(AppUtils.convertToRequestMapToJsonBody(params));
    }

    // 获取银行卡
    public static Call getBankInfo() {
        return appService.getBankInfo();
    }

    // 添加银行卡
    public static Call setBankInfo(String subBankName, String cardNo, String cardName) {
        // Parameter order differs from key order: subBankName goes to subbranch_name and cardName
        // to real_name.
        Map<String, String> params = new TreeMap<>();
        params.put("card_no", cardNo);
        params.put("real_name", cardName);
        params.put("subbranch_name", subBankName);
        return appService.setBankInfo(AppUtils.convertToRequestMapToJsonBody(params));
    }

    // 商家店铺商品列表
    public static Call getShopWares(String shopNo, int page, String key, String discount_tab, int type) {
        // status is fixed at "1", and search_key is included even when key is null. discount_tab
        // is omitted when empty, and type is omitted when -1; otherwise type is sent as an
        // integer.
        Map<String, Object> params = new TreeMap<>();
        params.put("shop_no", shopNo);
        params.put("page", "" + page);
        params.put("page_size", "20");
        params.put("search_key", key);
        params.put("status", "1");
        if (!TextUtils.isEmpty(discount_tab)) {
            params.put("discount_tab", discount_tab);
        }
        if (type != -1) {
            params.put("type", type);
        }
        return appService.getShopWares(params);
    }

    // 商品查询
    public static Call getWaresQuery(int page, String key, int type) {
        // The type argument is sent as shop_type and stays an integer, while page fields are
        // strings.
        Map<String, Object> params = new TreeMap<>();
        params.put("page", "" + page);
        params.put("page_size", "20");
        params.put("search_key", key);
        params.put("shop_type", type);
        return appService.getWaresQuery(params);
    }

    // 获取app版本
    public static Call getAppVersion() {
        return appService.getAppVersion();
    }

    // 获取视频链接
    public static Call getVideoUrl(String videoNo) {
        Map<String, String> params = new TreeMap<>();
        params.put("video_no", videoNo);
        return appService.getVideoInfo(params);
    }

    /**
     * 获取版权商旗下门店列表
     */
    public static Call getFacShops(String shopNo, int page, int pageSize) {
        // The caller chooses the page size here, stringified like the page number.
        Map<String, Object> params = new TreeMap<>();
        params.put("supplier_shop_no", shopNo);
        params.put("page", "" + page);
        params.put("page_size", "" + pageSize);
        return appService.getFacShops(params);
    }

    /**
     * @Method: addFacShop
     * description: 版权商添加门店
     **/
    public static Call addFacShop(String supplierShopNo, String province, String city, String district, String address_detail, String shopName) {
        // All six fields are always added, so null arguments are handed to the converter as null
        // values.
        Map<String, String> params = new TreeMap<>();
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("address_detail", address_detail);
        params.put("name", shopName);
        params.put("supplier_shop_no", supplierShopNo);
        return appService.addFacShop(AppUtils.convertToRequestMapToJsonBody(params));
    }

    /**
     * @Method: editFacShop
     * description: 版权商编辑门店
     **/
    public static Call editFacShop(String supplierShopNo, String province, String city, String district, String address_detail, String shopName
            , String shopNo) {
        // Identical to addFacShop plus shop_no, which names the store being edited.
        Map<String, String> params = new TreeMap<>();
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("address_detail", address_detail);
        params.put("name", shopName);
        params.put("shop_no", shopNo);
        params.put("supplier_shop_no", supplierShopNo);
        return appService.editFacShop(AppUtils.convertToRequestMapToJsonBody(params));
    }

    /**
     * @Method: delFacShop
     * description: 版权商删除门店
     **/
    public static Call delFacShop(String shopNo) {
        Map<String, String> params = new TreeMap<>();
        params.put("shop_no", shopNo);
        return appService.delFacShop(AppUtils.convertToRequestMapToJsonBody(params));
    }

    /**
     * @Method: changePwd
     * description: 修改密码
     **/
    public static Call changePwd(String operateToken, String password) {
        // The operateToken argument is sent under the "code" key, next to the new password.
        Map<String,String> params=new TreeMap<>();
        params.put("code",operateToken);
        params.put("password",password);

        return appService.changePwd(AppUtils.convertToRequestMapToJsonBody(params));
    }

    /**
     * @Method: logOffShop
     * description: 注销店铺
     **/
    public static Call logOffShop(String shopNo){
        Map<String,String> params=new TreeMap<>();
        params.put("shop_no",shopNo);
        return appService.logOffShop(AppUtils.convertToRequestMapToJsonBody(params));
    }

    /**
     * @Method: sendGift
     * description: 赠送礼物
     **/
    public static Call sendGift(String videoNo,int count) {
        Map<String,Object> params=new TreeMap<>();
        params.put("video_no",videoNo);
        params.put("count",count);
        return appService.sendGift(AppUtils.convertToRequestMapToJsonBody(params));
    }

    /**
     * @Method: shopApplyAdd
     * description: 申请添加店铺/商品
     **/
    public static Call shopApplyAdd(int type,String shopNo) {
        // apply_params is a JSON string produced by Gson, not a nested object. For shop "S1" the
        // field value is the text {"shop_id":"S1"}.
        Map<String,Object> params=new TreeMap<>();
        params.put("apply_type",type);

        Map<String,Object> applyPrams=new TreeMap<>();
        applyPrams.put("shop_no",shopNo);
        // Serializing first means the converter sees a String value, so the outer body carries the
        // inner JSON as quoted text.
        String apply_params=new Gson().toJson(applyPrams);
        params.put("apply_params",apply_params);
        return appService.shopApplyAdd(AppUtils.convertToRequestMapToJsonBody(params));
    }

    /**
     * @Method: shopApplyOperation
     * description: 店铺添加 审核操作
     **/
    public static Call shopApplyOperation(int id,int code) {
        // Both the apply id and the operation code stay integers in the JSON body.
        Map<String,Object> params=new TreeMap<>();
        params.put("apply_id",id);
        params.put("operation_code",code);
        return appService.shopApplyOperation(AppUtils.convertToRequestMapToJsonBody(params));
    }

    /**
     * @Method: shopApplyList
     * description: 店铺申请/注销列表
     **/
    public static Call shopApplyList(int page) {
        Map<String, String> params = new TreeMap<>();

        params.put("page", "" + page);
        // The list type is fixed at "100" for every request made through this method.
        params.put("type", "100");
        return appService.shopApplyList(params);
    }


    /**
     * Requests the application list with page_size "10000", so a single page is meant to hold
     * every entry.
     */
    public static Call shopApplyListNew(int page) {
        Map<String, String> params = new TreeMap<>();

        params.put("page", "" + page);
        params.put("page_size", "10000");
        return appService.shopApplyListNew(params);
    }

    /**
     * @Method: copyFromSupplier
     * description: 从版权商复制商品
     **/
    public  static Call copyFromSupplier(String waresNo){
        Map<String, String> params = new TreeMap<>();
        params.put("wares_no", waresNo);
        return appService.copyFromSupplier(AppUtils.convertToRequestMapToJsonBody(params));
    }

    /**
     * @Method: modifySendSupport
     * description: 修改店铺 即时发送
     **/
    public static Call modifySendSupport(boolean isUp) {
        Map<String,Object> params=new TreeMap<>();
        // The boolean is kept as a boolean value in the body, not converted to a string.
        params.put("support_send_now",isUp);
        return appService.modifySendSupport(AppUtils.convertToRequestMapToJsonBody(params));
    }

    /**
     * @Method: sendFeeInfo
     * description: 寄送费用
     **/
    public static Call sendFeeInfo() {
        // An empty map is passed directly, so the request carries no parameters.
        TreeMap<String, String> params = new TreeMap<>();

        return appService.sendFeeInfo(params);
    }

    /**
     * @Method: getWaresTypes
     * description: 获取商品类型
     **/
    public static Call getWaresTypes() {
        TreeMap<String, String> params = new TreeMap<>();
        return appService.getWaresTypes(params);
    }

    /*--------------------------------------------投放广告--------------------------------------------*/

    /**
     * 获取地点信息
     */
    public static Call getPlaceInfo(int placeId) {
        // The place id goes under "id" as an integer in the plain parameter map.
        Map<String,Object> params = new TreeMap<>();
        params.put("id",placeId);
        return appService.getPlaceInfo(params);
    }

    /**
     * 投放广告播放记录
     */
    public static Call placeLookAd(int placeId) {
        Map<String,Object> params = new TreeMap<>();
        // Unlike getPlaceInfo, the play record posts a JSON body and uses the place_id key.
        params.put("place_id",placeId);
        return appService.placeLookAd(AppUtils.convertToRequestMapToJsonBody(params));
    }

    /**
     * 广告统计
     */
    public static Call placeStatistics(){
        TreeMap<String, String> params = new TreeMap<>();
        return appService.placeStatistics(params);
    }

    /**
     * 广告列表
     */
    public static Call placeList(int page,int order_type){
        Map<String,Object> params = new TreeMap<>();
        // Every value is stringified even though the map is typed Object, with a fixed page size
        // of 20.
        params.put("page",""+page);
        params.put("page_size","20");
        params.put("order_type",order_type+"");
        return appService.placeList(params);
    }

    /**
     * 广告播放记录
     */
    public static Call placeAdPlayrecords(int page,int id){
        Map<String,Object> params = new TreeMap<>();
        params.put("page",""+page);
        params.put("page_size","20");
        // The ad id is sent as a string under "id", together with paging fields.
        params.put("id",""+id);
        return appService.placeAdPlayrecords(params);
    }

    /**
     * 获取扣除记录
     */
    public static Call getDeductList(int page){
        Map<String,Object> params = new TreeMap<>();
        // Only the page is sent; no page size is set here.
        params.put("page",""+page);
        return appService.getDeductList(params);
    }
}
