/*
 * Tests the settings screen under Robolectric. The tests cover clearing the cache after confirming
 * or keeping it on cancel, the privacy policy link inside the agreement text, the ICP filing page,
 * the version check, and the filing page launched without an address. setUp writes a file into the
 * app's cache directory, so the displayed cache size starts above zero and must change once the
 * cache is cleared. Helpers read the clear-cache row's right-hand text and click rows by id,
 * idling afterwards so dialogs and new activities appear before the assertions.
 */
package com.obridor.fish.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.obridor.baselib.common.view.CommonItem;
import com.obridor.fish.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.Ui;

/** Settings (drawer 设置): clearing the cache, agreements, privacy policy and ICP filing pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingInfoJobsTest {
    /**
     * A file placed in the cache before each test; clearing must delete it, and cancelling must
     * keep it.
     */
    private File junk;

    @Before
    public void setUp() throws Exception {
        Ui.server();
        // The file sits in a subfolder, so the parent directories are created before writing.
        junk = new File(Ui.app().getCacheDir(), "img/cover.jpg");
        junk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // 20 × 1024 = 20480 bytes, enough that the measured size is not zero before clearing.
            out.write(new byte[20 * 1024]);
        }
    }

    private static String cacheSize(SettingActivity settings) {
        // The cache size shown is the right-hand text of the clear-cache row.
        return ((CommonItem) settings.findViewById(R.id.item_clear)).rightText.getText().toString();
    }

    /** Taps a settings row (its title is not clickable itself; the touch goes to the row). */
    private static void tap(SettingActivity settings, int item) {
        settings.findViewById(item).performClick();
        Ui.idle();
    }

    @Test
    public void clearCacheConfirmedEmptiesItAndMeasuresAgain() {
        SettingActivity settings = Ui.launch(SettingActivity.class);
        String before = cacheSize(settings);
        tap(settings, R.id.item_clear);
        assertTrue(Ui.shows("确定清除缓存？"));
        Ui.tap("确定");
        assertFalse(junk.exists());
        assertFalse(Ui.shows("确定清除缓存？"));
        // After clearing, the text must differ from the earlier value and start with "0", for
        // example a zero size; the earlier value is the failure message.
        assertTrue(before, !before.equals(cacheSize(settings)) && cacheSize(settings).startsWith("0"));
    }

    @Test
    public void privacyPolicyAndIcpPagesOpen() {
        SettingActivity settings = Ui.launch(SettingActivity.class);
        Spanned links = (Spanned) ((TextView) settings.findViewById(R.id.tv_agreement)).getText();
        // The privacy link is located by the position of 隐私政策 in the spanned agreement text.
        int at = links.toString().indexOf("隐私政策");
        // The ClickableSpan covering that first character is invoked directly, with the agreement
        // TextView as the clicked view.
        links.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(settings.findViewById(R.id.tv_agreement));
        AgreementActivity privacy = (AgreementActivity) Ui.next();
        assertTrue(Ui.shows("隐私政策"));
        // The page content is loaded asynchronously, so the test polls until the WebView shadow
        // records a loadDataWithBaseURL call.
        assertTrue(Ui.waitFor(() -> shadowOf(privacy.webView).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(privacy.webView).getLastLoadDataWithBaseURL().data.contains("钓鱼会员隐私政策"));

        tap(settings, R.id.item_ipc);
        WebView icp = Ui.next().findViewById(R.id.web);
        assertEquals("https://beian.miit.gov.cn/", shadowOf(icp).getLastLoadedUrl());
    }

    @Test
    public void checks() {
        // dismissing the clear-cache question keeps the cache
        SettingActivity settings = Ui.launch(SettingActivity.class);
        tap(settings, R.id.item_clear);
        Ui.tap("取消");
        assertTrue(junk.exists());
        // the version item with no newer version on the server
        tap(settings, R.id.item_version);
        assertTrue(Ui.shows("当前版本是最新版本"));
        // When the version is current, no dialog with a 取消 button is opened.
        assertNull(Ui.byText("取消"));
        // the filing page without an address
        WebViewActivity page = Ui.launch(WebViewActivity.class);
        // Launched with no address extra, the filing page shows the 地址为空 toast.
        assertEquals("地址为空", ShadowToast.getTextOfLatestToast());
        // In that case its WebView loads no URL.
        assertNull(shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
