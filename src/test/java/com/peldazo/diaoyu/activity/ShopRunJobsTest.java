/*
 * End-to-end Robolectric tests of the shopkeeper screens against a stub server: opening a shop,
 * merchant certification, shop info, products, the shop's orders and refunds, and withdrawals.
 * Each test logs a member in through BaseApp's model, drives screens by clicks and typed text,
 * lets the main looper run through Ui helpers, and checks toasts, shown text and the server's
 * records, which are read from State by reflection. Helpers search every window so dialogs are
 * included, climb from a text to its list row, hand activity results back by hand, and supply a
 * photo through a MediaStore and the picture picker. Where a test needs a starting state, it edits
 * a server record before opening a screen. It keeps that same JsonObject and reads it again after
 * the app acts, so its asserts expect the server to change that object in place.
 */
package com.peldazo.diaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.ProListBean;
import com.peldazo.diaoyu.bean.StoreInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import stub.server.State;
import testsupport.Ui;

/** Diaoyu shopkeeping: opening a shop, certification, shop info, products, the shop's orders, its balance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ShopRunJobsTest {

    @Before
    public void setUp() {
        Ui.server();
    }

    /** Logs the member in the way LoginActivity stores it. */
    private static void member(String id, String phone) {
        BaseApp.getModel().setLogin(true);
        BaseApp.getModel().setIds(id);
        BaseApp.getModel().setUserPhone(phone);
    }

    /**
     * Fails with every shown text listed, which makes it easier to see what the screen had
     * instead.
     */
    private static void see(String text) {
        assertTrue("no '" + text + "' in " + Ui.texts(), Ui.waitFor(() -> Ui.shows(text)));
    }

    private static void toasted(String text) {
        // Only the latest toast is compared, so if the step before left the same text, the check
        // passes at once.
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click lets the posted work and any request it started finish before the
        // next step.
        Ui.idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The view with the id in the top-most window that has it (dialogs and layers included). */
    private static View view(int id) {
        // Roots are scanned from the last to the first, so a dialog added after its activity is
        // searched first; the first window holding the id wins.
        List<View> roots = Ui.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no view " + id);
    }

    /** The list row (the RecyclerView's child) that shows the text. */
    private static View row(String text) {
        // The text must lie inside a RecyclerView row. The climb stops at the view whose parent is
        // the RecyclerView; for text outside any list it runs past the root and the cast fails.
        assertTrue("no '" + text + "' in " + Ui.texts(), Ui.waitFor(() -> Ui.byText(text) != null));
        View v = Ui.byText(text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Starts the screen the app asked for last, keeping its controller to take it through its life later. */
    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> nextScreen() throws Exception {
        // Taking the intent removes it from the queue. The class is rebuilt from the component
        // name, and setup() creates, starts and resumes the screen, so it is live when returned.
        Intent intent = shadowOf(Ui.app()).getNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> c = (ActivityController<Activity>) Robolectric.buildActivity(type, intent).setup();
        Ui.idle();
        return c;
    }

    /** Back on a screen after the one above it finished: it pauses and resumes as on a device. */
    private static void back(ActivityController<?> c) {
        // The pause and resume run the screen's onPause and onResume, so any reload it does there
        // happens before the next check.
        c.pause().resume();
        Ui.idle();
    }

    /** Hands the result of the screen started for a result back to the screen that asked. */
    private static void answer(Activity asker, Intent asked, Activity answerer) {
        // A result is only final once the answering screen has finished, so that is asserted
        // before its code and intent are delivered to the asker's onActivityResult.
        assertTrue(answerer.isFinishing());
        shadowOf(asker).receiveResult(asked, shadowOf(answerer).getResultCode(), shadowOf(answerer).getResultIntent());
        Ui.idle();
    }

    /** A record of the stub server's state, e.g. record("stores", "1"). */
    private static JsonObject record(String list, String id) {
        // The list name gets the "dy_" prefix and is searched by its "id" field, e.g.
        // record("stores", "1") finds the entry with id "1" in dy_stores; a missing id gives null,
        // as openShopFeeUnpaid relies on.
        return ReflectionHelpers.callStaticMethod(State.class, "find", ClassParameter.from(String.class, "dy_" + list),
                ClassParameter.from(String.class, "id"), ClassParameter.from(String.class, id));
    }

    private static JsonArray records(String list) {
        // Tests use the size of the list and its last element to find what the app just added.
        return ReflectionHelpers.callStaticMethod(State.class, "list", ClassParameter.from(String.class, "dy_" + list));
    }

    /** A photo in the device's MediaStore, for the picker stand-in to list. */
    private static void photoInGallery() throws Exception {
        // A real 40×30 PNG on disk, so the picker and the upload have an actual image to read.
        File file = new File(Ui.app().getFilesDir(), "shop.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Image queries get one row naming that file and every other query gets none, so the
        // picker lists exactly this photo.
        Ui.mediaStore(uri -> uri.getPath().contains("images") ? Ui.rows(file.getAbsolutePath()) : Ui.rows());
    }

    /** In the picker the screen started for a result: taps the first photo and hands it back. */
    private static void pickFirstPhoto(Activity screen) {
        // The screen must have just started the picker for a result; the intent is taken, the
        // picker is launched with it, and the first child of its first RecyclerView, the only
        // photo, is tapped.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        PictureSelectorActivity picker = Ui.launch(PictureSelectorActivity.class, pick);
        find(picker.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        answer(screen, pick, picker);
    }

    /** Whether the view or one below it shows the text. */
    private static boolean has(View v, String text) {
        // Matches only a TextView whose whole text equals the given text, searching depth first.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // The instanceof test in the loop condition makes a plain view end the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (has(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first and preorder: the view itself is checked before its children, the first match is
     * returned, and null comes back when none is found.
     */
    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shop list's 我要开店 → the opening page → the fee, paid by Alipay, which answers unpaid: no shop. */
    @Test
    public void openShopFeeUnpaid() throws Exception {
        member("2", "13900139000");
        // The controller is kept so that back() can resume the list after the payment screens and
        // show it again.
        ActivityController<ShopListActivity> list = Robolectric.buildActivity(ShopListActivity.class).setup();
        see("我要开店");
        Ui.tap("我要开店");
        Activity go = Ui.next();
        // Confirming on the opening page closes it and opens the payment screen.
        Ui.tap("确定");
        assertTrue(go.isFinishing());
        Activity pay = Ui.next();
        see("￥199");
        click(pay, R.id.iv_zfb);
        click(pay, R.id.bt_ok);
        toasted("支付失败");
        JsonArray payments = records("payments");
        // The newest payment record is the fee this attempt wrote, stored with paid 0 because the
        // payment answered unpaid.
        JsonObject fee = payments.get(payments.size() - 1).getAsJsonObject();
        assertEquals("开通店铺", fee.get("kind").getAsString());
        assertEquals(0, fee.get("paid").getAsInt());
        // With the fee unpaid, member 2 has no store record, and the list still offers 我要开店.
        assertNull(record("stores", "2"));
        back(list);
        see("我要开店");
    }

    /** ✗: WeChat Pay needs WeChat. */
    @Test
    public void shopFeeNeedsWechat() {
        member("2", "13900139000");
        Activity pay = Ui.launch(PayShopActivity.class);
        see("￥199");
        click(pay, R.id.bt_ok);
        toasted("请先安装微信");
        // The refusal happens before any request, so no payment record is written.
        assertEquals(0, records("payments").size());
    }

    /** A refused application: my shop → certification (area, type from the list, three photos) → waiting for review. */
    @Test
    public void merchantCertification() throws Exception {
        member("3", "13700137000");
        // In certificationChecks the seeded store_ok leads to the wait toast and no screen. With
        // 3, tapping ll_info toasts and opens the certification form.
        record("stores", "3").addProperty("store_ok", 3);
        photoInGallery();
        Activity shop = Ui.launch(MyShopActivity.class);
        Ui.idle();
        click(shop, R.id.ll_info);
        toasted("请先提交商家认证");
        Activity apply = Ui.next();
        type(apply, R.id.et_name, "张强");
        type(apply, R.id.et_num, "110101199001011234");
        // The area picker is opened only after the form's isLoaded field turns true, so it does
        // not open before whatever sets that flag has finished.
        Ui.waitFor(() -> ReflectionHelpers.<Boolean>getField(apply, "isLoaded"));
        click(apply, R.id.ll_area);
        Ui.tap("确定");
        click(apply, R.id.ll_type);
        // The type list is started for a result, so it is launched by hand with that intent, a row
        // is tapped, and the result is handed back.
        Intent asked = shadowOf(apply).getNextStartedActivityForResult().intent;
        Activity types = Ui.launch(TypeListActivity.class, asked);
        row("饵料").performClick();
        answer(apply, asked, types);
        // The same step runs for each of the three photo slots: open the chooser, pick 选择, take
        // the first photo, then wait for a new "qiniu" log line as proof of the upload.
        for (int slot : new int[]{R.id.iv_front, R.id.iv_observe, R.id.iv_sfz}) {
            click(apply, slot);
            Ui.tap("选择");
            int uploads = ShadowLog.getLogsForTag("qiniu").size();
            pickFirstPhoto(apply);
            assertTrue(Ui.waitFor(() -> ShadowLog.getLogsForTag("qiniu").size() > uploads));
        }
        click(apply, R.id.bt_ok);
        toasted("商家认证已提交，请等待审核");
        JsonObject store = record("stores", "3");
        assertEquals(1, store.get("store_ok").getAsInt());
        // Choosing 饵料 is stored as style_id "2", and submitting moves store_ok to 1.
        assertEquals("2", store.get("style_id").getAsString());
        assertEquals("张强", store.get("trueName").getAsString());
    }

    /** ✗: an application under review only waits; the form wants a name first and the ID photos before it sends. */
    @Test
    public void certificationChecks() {
        member("3", "13700137000");
        Activity shop = Ui.launch(MyShopActivity.class);
        Ui.idle();
        click(shop, R.id.ll_info);
        toasted("请等待审核通过");
        assertNull(shadowOf(Ui.app()).getNextStartedActivity());
        // Opened directly, the empty form shows that the name is checked first.
        Activity apply = Ui.launch(ShopApplyActivity.class);
        click(apply, R.id.bt_ok);
        toasted("真实姓名不能为空");
        type(apply, R.id.et_name, "张强");
        type(apply, R.id.et_num, "110101199001011234");
        ((TextView) apply.findViewById(R.id.tv_area)).setText("北京市 北京市 大兴区");
        ((TextView) apply.findViewById(R.id.tv_type)).setText("饵料");
        click(apply, R.id.bt_ok);
        toasted("身份证正面照片不能为空");
    }

    /** My shop → shop info → a new name, then a new address, then a new picture; each is saved and shown. */
    @Test
    public void editShopInfo() throws Exception {
        member("1", "13800138000");
        photoInGallery();
        Activity shop = Ui.launch(MyShopActivity.class);
        Ui.idle();
        click(shop, R.id.ll_info);
        // The controller is kept so that back() after each edit resumes shop info and shows the
        // saved value.
        ActivityController<Activity> infoScreen = nextScreen();
        Activity info = infoScreen.get();
        see("老王渔具店");
        see("专营鱼竿鱼线");
        click(info, R.id.miv_name);
        Activity name = Ui.next();
        type(name, R.id.et_nickname, "Lake Tackle");
        Ui.tap("保存");
        toasted("修改成功");
        assertTrue(name.isFinishing());
        back(infoScreen);
        see("Lake Tackle");
        click(info, R.id.miv_address);
        Activity address = Ui.next();
        // The area picker is used only after the address screen's isLoaded flag is true.
        Ui.waitFor(() -> ReflectionHelpers.<Boolean>getField(address, "isLoaded"));
        click(address, R.id.miv_area);
        Ui.tap("确定");
        type(address, R.id.et_address, "永定门外大街2号");
        Ui.tap("保存");
        toasted("修改成功");
        back(infoScreen);
        see("永定门外大街2号");
        JsonObject store = record("stores", "1");
        assertEquals("Lake Tackle", store.get("store_name").getAsString());
        // Only the street part is checked, because the area before it, ending in a space, is
        // whatever the picker confirmed.
        assertTrue(store.get("store_address").getAsString().endsWith(" 永定门外大街2号"));
        click(info, R.id.iv_store_img);
        Ui.tap("选择");
        pickFirstPhoto(info);
        // The picture counts as changed once store_img no longer holds the seed's
        // "uploads/shop1.png".
        assertTrue(Ui.waitFor(() -> !"uploads/shop1.png".equals(store.get("store_img").getAsString())));
    }

    /** ✗: an empty name and an empty address are refused; a shop without a picture cannot manage goods yet. */
    @Test
    public void shopInfoChecks() {
        member("1", "13800138000");
        Bundle b = new Bundle();
        b.putString("storeName", "老王渔具店");
        Activity name = Ui.launch(StoreNameActivity.class, new Intent(Ui.app(), StoreNameActivity.class).putExtras(b));
        // A single space counts as empty.
        type(name, R.id.et_nickname, " ");
        Ui.tap("保存");
        toasted("店铺名称不能为空");
        // An empty bundle gives the address screen no area, so saving is refused on the area
        // first.
        Ui.launch(StoreAddressActivity.class, new Intent(Ui.app(), StoreAddressActivity.class).putExtras(new Bundle()));
        Ui.tap("保存");
        toasted("所在地区不能为空");
        StoreInfoBean info = new StoreInfoBean();
        info.trueName = "王大海";
        // "1380013" has seven digits, so the return address is refused as a bad phone number.
        info.tel = "1380013";
        info.area = "北京市 东城区";
        info.address = "东长安街1号";
        b.putSerializable("info", info);
        Ui.launch(ReturnAddActivity.class, new Intent(Ui.app(), ReturnAddActivity.class).putExtras(b));
        Ui.tap("保存");
        toasted("手机号码不正确");
        // With store_img emptied, the shop counts as incomplete and product management is refused.
        record("stores", "1").addProperty("store_img", "");
        Activity shop = Ui.launch(MyShopActivity.class);
        Ui.idle();
        click(shop, R.id.ll_manager);
        toasted("请完善店铺资料");
        // The refused name save left the stored name unchanged.
        assertEquals("老王渔具店", record("stores", "1").get("store_name").getAsString());
    }
    /** Picks a photo for the slot (main image or detail picture) and waits for its upload. */
    private static void productPhoto(Activity screen, View slot) {
        // The slot may be a text such as "添加图片" inside a clickable container, so the click goes to
        // the nearest clickable ancestor.
        while (!slot.isClickable()) {
            slot = (View) slot.getParent();
        }
        slot.performClick();
        Ui.tap("选择");
        // Uploads are counted by the number of files the server holds, and the step waits for that
        // number to grow.
        int before = uploads();
        pickFirstPhoto(screen);
        assertTrue(Ui.waitFor(() -> uploads() > before));
        Ui.idle();
    }

    private static int uploads() {
        // State.files is the server's map of uploaded files; its size counts the uploads.
        return ReflectionHelpers.<Map<?, ?>>getStaticField(State.class, "files").size();
    }

    /** My shop → product management → a new product with two specs, a main image and a detail picture → waits for review. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void newProduct() throws Exception {
        member("1", "13800138000");
        photoInGallery();
        Activity shop = Ui.launch(MyShopActivity.class);
        Ui.idle();
        click(shop, R.id.ll_manager);
        Ui.next();
        see("碳素鱼竿 3.6米");
        see("待审核");
        Ui.tap("新建商品");
        Activity add = Ui.next();
        type(add, R.id.et_title, "鱼钩");
        type(add, R.id.et_format, "小号");
        type(add, R.id.et_price, "9.9");
        type(add, R.id.et_num, "10");
        type(add, R.id.et_fee, "5");
        // ll_add adds a second spec row. The first spec lives in the screen's own et_format,
        // et_price and et_num fields, so child 0 of the list is the new row.
        click(add, R.id.ll_add);
        View spec2 = ((RecyclerView) add.findViewById(R.id.recycle_view)).getChildAt(0);
        ((EditText) spec2.findViewById(R.id.et_format)).setText("大号");
        ((EditText) spec2.findViewById(R.id.et_price)).setText("12");
        ((EditText) spec2.findViewById(R.id.et_num)).setText("5");
        productPhoto(add, add.findViewById(R.id.iv_1));
        productPhoto(add, Ui.byText("添加图片"));
        click(add, R.id.btn_ok);
        toasted("发布成功,请等待审核");
        assertTrue(add.isFinishing());
        JsonArray products = records("products");
        JsonObject p = products.get(products.size() - 1).getAsJsonObject();
        assertEquals("鱼钩", p.get("product_name").getAsString());
        assertEquals(1, p.get("status").getAsInt());
        // Prices come back with two decimals: the 9.9 typed becomes "9.90" and 12 becomes "12.00".
        assertEquals("[\"小号\",\"9.90\",\"大号\",\"12.00\"]", names(p.getAsJsonArray("specs")));
        assertEquals(1, p.getAsJsonArray("slide").size());
        assertEquals(1, p.getAsJsonArray("images").size());
        assertEquals(5.0, p.get("freight").getAsDouble(), 0.001);
    }

    /**
     * Flattens the specs into a JSON array of name and price pairs, so one string assert checks
     * both, e.g. ["3.6米","118.00","4.5米","158.00"].
     */
    private static String names(JsonArray specs) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < specs.size(); i++) {
            out.add(specs.get(i).getAsJsonObject().get("specs_name"));
            out.add(specs.get(i).getAsJsonObject().get("sell_price"));
        }
        return out.toString();
    }

    /** In the list a product goes off sale; another is edited (its second spec kept); a search finds by name. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void manageProducts() {
        member("1", "13800138000");
        Activity manager = Ui.launch(ProductManagerActivity.class);
        row("鱼线 100米").findViewById(R.id.tv_down).performClick();
        toasted("下架成功");
        // Taking a product off sale sets is_sell to 2.
        assertEquals(2, record("products", "2").get("is_sell").getAsInt());
        row("碳素鱼竿 3.6米").findViewById(R.id.tv_edit).performClick();
        Activity edit = Ui.next();
        EditText price = edit.findViewById(R.id.et_price);
        // Waits until the edit screen has filled the price, so the new value is not overwritten
        // when the product loads.
        assertTrue(Ui.waitFor(() -> price.getText().length() > 0));
        price.setText("118");
        ((EditText) edit.findViewById(R.id.et_fee)).setText("8");
        click(edit, R.id.btn_ok);
        toasted("修改成功,请等待审核");
        assertEquals(8.0, record("products", "1").get("freight").getAsDouble(), 0.001);
        // The second spec, 4.5米 at 158.00, is kept untouched while the first gets the new price.
        assertEquals("[\"3.6米\",\"118.00\",\"4.5米\",\"158.00\"]", names(record("products", "1").getAsJsonArray("specs")));
        type(manager, R.id.et_key, "鱼线");
        click(manager, R.id.tv_search);
        Activity search = Ui.next();
        see("鱼线 100米");
        // The results must hold the match and leave out 钓箱, which does not contain the key.
        assertTrue(has(search.getWindow().getDecorView(), "鱼线 100米"));
        assertTrue(!has(search.getWindow().getDecorView(), "钓箱"));
    }

    /** ✗: a product with no price, then one with no main image; an empty search. */
    @Test
    public void productChecks() {
        member("1", "13800138000");
        int before = records("products").size();
        Activity add = Ui.launch(ProductNewActivity.class);
        type(add, R.id.et_title, "鱼钩");
        type(add, R.id.et_format, "小号");
        type(add, R.id.et_num, "10");
        // The price is checked before the main image, so adding the price moves the refusal on to
        // the image.
        click(add, R.id.btn_ok);
        toasted("商品价格不能为空");
        type(add, R.id.et_price, "9.9");
        click(add, R.id.btn_ok);
        toasted("主图不能为空");
        // Neither refused attempt created a product.
        assertEquals(before, records("products").size());
        Activity manager = Ui.launch(ProductManagerActivity.class);
        click(manager, R.id.tv_search);
        toasted("搜索内容不能为空");
    }
    /** My shop → order management: the paid order waiting for pickup and its details; the shop cancels it (money and stock back). */
    @Test
    public void shopOrders() throws Exception {
        member("1", "13800138000");
        Activity shop = Ui.launch(MyShopActivity.class);
        Ui.idle();
        click(shop, R.id.ll_order);
        Ui.next();
        see("等待取货");
        row("碳素鱼竿 3.6米").performClick();
        // Built through nextScreen so the details screen can be destroyed, leaving the order list
        // as the screen to act on.
        ActivityController<Activity> info = nextScreen();
        see("收货人：李小河 13900139000");
        see("支付宝");
        info.pause().stop().destroy();
        row("碳素鱼竿 3.6米").findViewById(R.id.tv_cancel).performClick();
        see("确定取消？");
        Ui.tap("确定");
        toasted("订单已取消");
        JsonObject order = record("orders", "1");
        // Cancelling marks is_cancel 2 and refund_status 4, and puts the order's pieces back into
        // the first spec's stock, expected at 21.
        assertEquals(2, order.get("is_cancel").getAsInt());
        assertEquals(4, order.get("refund_status").getAsInt());
        assertEquals("21", record("products", "1").getAsJsonArray("specs").get(0).getAsJsonObject().get("store_count").getAsString());
    }

    /** Puts the seed's order into the refund state the buyer's side would have left it in. */
    private static JsonObject refunding(String id, int status, int type, String reason) {
        // Edits the record in place and returns that same object, so later asserts see the
        // server's changes to it.
        JsonObject o = record("orders", id);
        o.addProperty("order_status", 6);
        o.addProperty("refund_status", status);
        o.addProperty("refund_type", type);
        o.addProperty("refund_reason", reason);
        o.add("refund_images", new JsonArray());
        return o;
    }

    /** Refunds: a returned parcel is tracked, received and refunded from its details; a money-only refund is agreed in the list. */
    @Test
    public void shopRefunds() throws Exception {
        member("1", "13800138000");
        BaseApp.getModel().setKefu("1"); // as MyShopActivity stores the store id
        // The money-only refund (status 1, type 1) is agreed from the list, and the parcel refund
        // (status 2, type 2, with a courier number) is handled from its details.
        JsonObject money = refunding("1", 1, 1, "拍错/不想要");
        JsonObject parcel = refunding("2", 2, 2, "商品质量问题");
        parcel.addProperty("refund_courier_number", "SF0001");
        Ui.launch(OrderManagerActivity.class);
        row("鱼线 100米").performClick();
        Activity details = Ui.next();
        see("商品质量问题");
        click(details, R.id.btn_look);
        ActivityController<Activity> express = nextScreen();
        see("商家已发货 顺丰速运 SF1234567890");
        express.pause().stop().destroy();
        click(details, R.id.btn_get);
        see("确定收到商品并退款？");
        Ui.tap("确定");
        toasted("已同意");
        // Receiving the parcel and refunding sets refund_status to 4.
        assertEquals(4, parcel.get("refund_status").getAsInt());
        row("碳素鱼竿 3.6米").findViewById(R.id.tv_agree).performClick();
        see("同意退款？");
        Ui.tap("确定");
        toasted("已同意");
        assertEquals(4, money.get("refund_status").getAsInt());
    }

    /** ✗: shipping wants a courier and a number; a refused refund stays refused. */
    @Test
    public void orderChecks() {
        member("1", "13800138000");
        Activity deliver = Ui.launch(DeliverActivity.class, new Intent(Ui.app(), DeliverActivity.class).putExtra("orderId", "1"));
        click(deliver, R.id.btn_ok);
        toasted("请选择快递公司");
        click(deliver, R.id.ll_express);
        // Confirming the courier picker without moving it takes its shown choice, 顺丰速运.
        Ui.tap("确定");
        see("顺丰速运");
        click(deliver, R.id.btn_ok);
        toasted("请填写快递单号");
        type(deliver, R.id.et_num, "SF0002");
        click(deliver, R.id.btn_ok);
        toasted("已发货");
        // Shipping sets order_status to 3, and rejecting a refund below sets refund_status to 3.
        assertEquals(3, record("orders", "1").get("order_status").getAsInt());
        JsonObject o = refunding("2", 1, 1, "拍错/不想要");
        Activity details = Ui.launch(RefundOrderActivity.class, new Intent(Ui.app(), RefundOrderActivity.class).putExtra("orderId", "2"));
        see("拍错/不想要");
        click(details, R.id.btn_reject);
        Ui.tap("确定");
        toasted("已拒绝");
        assertEquals(3, o.get("refund_status").getAsInt());
    }
    /** Shop info's 余额 → the balance and its entries → a withdrawal of 50 to Alipay, taken from the balance for review. */
    @Test
    public void shopWithdrawal() throws Exception {
        member("1", "13800138000");
        Ui.launch(ShopInfoActivity.class);
        see("老王渔具店");
        Ui.tap("余额");
        ActivityController<Activity> balanceScreen = nextScreen();
        Activity balance = balanceScreen.get();
        see("¥ 256.00");
        click(balance, R.id.miv_balance);
        ActivityController<Activity> list = nextScreen();
        click(list.get(), R.id.iv_month);
        ((NumberPicker) view(R.id.wp_year)).setValue(2024 - 2019);
        ((NumberPicker) view(R.id.wp_month)).setValue(4 - 1);
        view(R.id.tv_ok).performClick();
        see("2024-04");
        see("订单收入 DY17140000003");
        // The entry list is destroyed so the balance screen is the one acted on next.
        list.pause().stop().destroy();
        click(balance, R.id.miv_withdraw);
        Activity withdraw = Ui.next();
        see("可提现余额：¥ 256.00");
        click(withdraw, R.id.cb_zfb);
        type(withdraw, R.id.et_money, "50");
        click(withdraw, R.id.bt_ok);
        toasted("申请成功，请等待审核");
        // The withdrawal is taken from the balance at once: 256 - 50 = 206, with one expends
        // record for review.
        assertEquals(206.0, record("stores", "1").get("wallet").getAsDouble(), 0.001);
        assertEquals(1, records("expends").size());
    }

    /** ✗: no way chosen; WeChat not bound; more than the balance. */
    @Test
    public void withdrawalChecks() {
        member("1", "13800138000");
        Activity withdraw = Ui.launch(ShopWithdrawActivity.class, new Intent(Ui.app(), ShopWithdrawActivity.class).putExtra("storeId", "1"));
        see("可提现余额：¥ 256.00");
        // 300 is more than the 256 balance, but the missing payment method is refused first.
        type(withdraw, R.id.et_money, "300");
        click(withdraw, R.id.bt_ok);
        toasted("请选择支付方式");
        click(withdraw, R.id.ll_wx);
        toasted("请绑定微信账号");
        click(withdraw, R.id.cb_zfb);
        click(withdraw, R.id.bt_ok);
        // With Alipay chosen, the amount check is reached and fails on 300 > 256.
        toasted("店铺余额不足");
        assertEquals(0, records("expends").size());
    }
    /** My shop keeps the store id; publishing a video then offers that shop's goods (ChooseProActivity) and hands the chosen one back. */
    @Test
    public void chooseShopProduct() {
        member("1", "13800138000");
        // Opening my shop first stores the store id that ChooseProActivity uses to list that
        // shop's goods.
        Ui.launch(MyShopActivity.class);
        Ui.idle();
        Activity choose = Ui.launch(ChooseProActivity.class);
        row("鱼线 100米").performClick();
        Ui.tap("完成");
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // The chosen row goes back in the "pro" extra, so its productId is that of 鱼线 100米, "2".
        assertEquals("2", ((ProListBean.ProList) shadowOf(choose).getResultIntent().getSerializableExtra("pro")).productId);
    }
}
