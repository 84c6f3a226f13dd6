package com.peldazo.diaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

import stub.server.State;
import testsupport.Ui;

/** Diaoyu's wallet: recharging coins, withdrawing or exchanging earnings, records and coupons. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @Before
    public void setUp() {
        Ui.server();
        member("1", "13800138000");
    }

    /** Logs the member in the way LoginActivity stores it. */
    private static void member(String id, String phone) {
        BaseApp.getModel().setLogin(true);
        BaseApp.getModel().setIds(id);
        BaseApp.getModel().setUserPhone(phone);
    }

    private static void see(String text) {
        assertTrue("no '" + text + "' in " + Ui.texts(), Ui.waitFor(() -> Ui.shows(text)));
    }

    private static void toasted(String text) {
        assertTrue("toast " + ShadowToast.getTextOfLatestToast(), Ui.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Ui.idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the list row (the RecyclerView's child) that shows the text. */
    private static void tapRow(String text) {
        View v = Ui.byText(text);
        assertTrue("no '" + text + "' in " + Ui.texts(), v != null);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        Ui.idle();
    }

    private static JsonObject record(String list, String key, String value) {
        return ReflectionHelpers.callStaticMethod(State.class, "find", ClassParameter.from(String.class, list),
                ClassParameter.from(String.class, key), ClassParameter.from(String.class, value));
    }

    private static JsonArray records(String list) {
        return ReflectionHelpers.callStaticMethod(State.class, "list", ClassParameter.from(String.class, list));
    }

    private static String wallet(String id) {
        return record("users", "id", id).get("wallet").getAsString();
    }

    private static String earnings(String id) {
        return record("dy_members", "id", id).get("earnings").getAsString();
    }

    /** Main's 我 tab → the wallet screen, showing the coin balance. */
    private static Activity openWallet() {
        MainActivity main = Ui.launch(MainActivity.class);
        click(main, R.id.ni_my);
        see(BaseApp.getModel().getIds().equals("1") ? "钓鱼老王" : "作品");
        click(main, R.id.iv_wallet);
        return Ui.next();
    }

    /** Wallet → 充值 → first package, Alipay → the stand-in answers cancelled: '支付失败', the order stays unpaid and the balance stays. */
    @Test
    public void rechargeCoins() {
        Activity wallet = openWallet();
        assertTrue(wallet instanceof WalletActivity);
        see("100.00");
        click(wallet, R.id.bt_ok);
        Activity recharge = Ui.next();
        assertTrue(recharge instanceof RechargeActivity);
        see("10微币");
        tapRow("10微币");
        click(recharge, R.id.ll_zfb);
        click(recharge, R.id.bt_ok);
        toasted("支付失败");
        JsonObject pay = records("dy_payments").get(0).getAsJsonObject();
        assertEquals("1.00", pay.get("amount").getAsString());
        assertEquals(0, pay.get("paid").getAsInt());
        assertEquals("100.00", wallet("1"));
        // WeChat is not installed here: the request goes nowhere, the screen closes, the balance stays
        click(recharge, R.id.ll_wx);
        click(recharge, R.id.bt_ok);
        assertTrue(Ui.waitFor(recharge::isFinishing));
        assertEquals("100.00", wallet("1"));
    }

    /** Mistakes: 确定 with no package sends nothing; 自定义 with no amount → '金额不能为空'. */
    @Test
    public void rechargeChecksTheAmount() {
        Activity wallet = openWallet();
        click(wallet, R.id.bt_ok);
        Activity recharge = Ui.next();
        see("自定义");
        click(recharge, R.id.bt_ok);
        tapRow("自定义");
        Ui.tap("确定");
        toasted("金额不能为空");
        assertEquals(0, records("dy_payments").size());
    }

    /** Wallet → 收益提现 → Alipay (bound) → 10 → '提现申请成功，请等待审核'; the server takes it from the earnings. */
    @Test
    public void withdrawEarnings() {
        Activity wallet = openWallet();
        click(wallet, R.id.bt_shouyi);
        Activity withdraw = Ui.next();
        assertTrue(withdraw instanceof WithdrawActivity);
        see("35.50");
        see("点击提现");
        click(withdraw, R.id.miv_alipay);
        Activity last = Ui.next();
        assertTrue(last instanceof WithLastActivity);
        see("支付宝(王大海)");
        type(last, R.id.et_money, "10");
        click(last, R.id.bt_withdraw);
        toasted("提现申请成功，请等待审核");
        assertEquals("25.50", earnings("1"));
        // back on the wallet: 收益提现 shows what is left, its 提现明细 the pending request
        click(wallet, R.id.bt_shouyi);
        Activity again = Ui.next();
        see("25.50");
        click(again, R.id.tv_edit);
        assertTrue(Ui.next() instanceof WithListActivity);
        see("10.00");
        see("待处理");
    }

    /** Mistakes: nothing typed → '提现金额不能为空', 0 → '提现金额为0' (no request); more than the earnings → the server's '可提现余额不足'. */
    @Test
    public void withdrawChecksTheAmount() {
        Activity wallet = openWallet();
        click(wallet, R.id.bt_shouyi);
        Activity withdraw = Ui.next();
        see("点击提现");
        click(withdraw, R.id.miv_alipay);
        Activity last = Ui.next();
        see("35.50");
        click(last, R.id.bt_withdraw);
        toasted("提现金额不能为空");
        type(last, R.id.et_money, "0");
        click(last, R.id.bt_withdraw);
        toasted("提现金额为0");
        type(last, R.id.et_money, "50");
        click(last, R.id.bt_withdraw);
        toasted("可提现余额不足");
        assertEquals("35.50", earnings("1"));
        assertEquals(0, records("dy_expends").size());
    }

    /** Binding: an unbound member binds Alipay (empty fields refused) and back on 提现 it shows 点击提现; WeChat is not installed. */
    @Test
    public void bindWithdrawAccounts() {
        member("2", "13900139000");
        Activity wallet = openWallet();
        click(wallet, R.id.bt_shouyi);
        Activity withdraw = Ui.next();
        see("点击绑定");
        click(withdraw, R.id.miv_alipay);
        Activity bind = Ui.next();
        assertTrue(bind instanceof AliBindActivity);
        click(bind, R.id.bt_bind);
        toasted("支付宝账号不能为空");
        type(bind, R.id.et_account, "li@example.com");
        click(bind, R.id.bt_bind);
        toasted("真实姓名不能为空");
        type(bind, R.id.et_name, "李小鱼");
        click(bind, R.id.bt_bind);
        toasted("绑定成功");
        assertTrue(bind.isFinishing());
        assertEquals("li@example.com", record("dy_members", "id", "2").get("alipay").getAsString());
        click(withdraw, R.id.miv_wechat);
        Activity wechat = Ui.next();
        assertTrue(wechat instanceof WechatBindActivity);
        type(wechat, R.id.et_account, "lixiaoyu");
        click(wechat, R.id.bt_bind);
        toasted("用户未安装微信");
        assertFalse(record("dy_members", "id", "2").has("openid_wx"));
    }

    /** Exchange: 兑换 → confirm → '兑换成功'; the server turns the 35.50 earnings into coins (wallet 135.50). */
    @Test
    public void exchangeEarningsToCoins() {
        Activity wallet = openWallet();
        click(wallet, R.id.bt_shouyi);
        Activity withdraw = Ui.next();
        see("35.50");
        click(withdraw, R.id.btn_exchange);
        see("兑换成微币后收益余额将清0，确定转换吗？");
        Ui.tap("确定");
        toasted("兑换成功");
        assertEquals("0.00", earnings("1"));
        assertEquals("135.50", wallet("1"));
        TextView money = withdraw.findViewById(R.id.tv_money);
        assertTrue(Ui.waitFor(() -> "0.00".equals(money.getText().toString())));
    }

    /** The view with the id in the top-most window that has it (dialogs and layers included). */
    private static View view(int id) {
        List<View> roots = Ui.windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new AssertionError("no view " + id);
    }

    /** Wallet → 明细: this month has nothing; April 2024 shows the gift at sign-up; the 充值 filter leaves nothing. */
    @Test
    public void walletRecords() {
        member("2", "13900139000");
        Activity wallet = openWallet();
        click(wallet, R.id.tv_edit);
        Activity detail = Ui.next();
        assertTrue(detail instanceof DetailActivity);
        see("共收益0.00微币 支出0.00微币");
        click(detail, R.id.iv_month);
        ((NumberPicker) view(R.id.wp_year)).setValue(5);
        ((NumberPicker) view(R.id.wp_month)).setValue(3);
        Ui.tap("确定");
        see("2024-04");
        see("注册赠送");
        see("+1.00");
        see("共收益1.00微币 支出0.00微币");
        click(detail, R.id.iv_choose);
        tapRow("充值");
        Ui.tap("确定");
        assertTrue(Ui.waitFor(() -> !Ui.shows("注册赠送")));
    }

    /** 我 → 消费券 shows the coupon balance and leads to the shops; a shop's 余额 → its records of April 2024. */
    @Test
    public void couponsAndShopBalance() {
        MainActivity main = Ui.launch(MainActivity.class);
        click(main, R.id.ni_my);
        see("钓鱼老王");
        click(main, R.id.iv_wallet_d);
        Activity quan = Ui.next();
        assertTrue(quan instanceof QuanActivity);
        see("20.00");
        click(quan, R.id.bt_ok);
        assertTrue(Ui.next() instanceof ShopListActivity);
        Activity info = Ui.launch(ShopInfoActivity.class);
        see("老王渔具店");
        click(info, R.id.tv_edit);
        Activity balance = Ui.next();
        assertTrue(balance instanceof BalanceActivity);
        see("¥ 256.00");
        click(balance, R.id.miv_balance);
        Activity list = Ui.next();
        assertTrue(list instanceof BalanceListActivity);
        click(list, R.id.iv_month);
        ((NumberPicker) view(R.id.wp_year)).setValue(5);
        ((NumberPicker) view(R.id.wp_month)).setValue(3);
        Ui.tap("确定");
        see("订单收入 DY17140000003");
    }
}
