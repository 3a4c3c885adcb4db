package com.ralriro.liangping.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralriro.liangping.android.service.CallRestartService;
import com.ralriro.liangping.android.service.LockScreenService;
import com.ralriro.liangping.android.ui.FAQActivity;
import com.ralriro.liangping.android.ui.LockActivity;
import com.ralriro.liangping.android.ui.MainActivity;
import com.ralriro.liangping.android.ui.NoticeActivity;
import com.ralriro.liangping.android.ui.PolicyAboutActivity;
import com.ralriro.liangping.android.ui.SettingsActivity;
import com.ralriro.liangping.android.ui.VersionInfoActivity;
import com.ralriro.liangping.android.ui.WebViewActivity;
import com.ralriro.liangping.android.ui.WebViewWithPoppyActivity;
import com.ralriro.liangping.android.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** Issue 10: settings, notices, FAQ, version info, the policy pages and the ad landing page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    private Application app;
    private ShadowApplication shadowApp;
    private MainActivity main;

    @Before
    public void setUp() {
        // Started before registeredUser below, which registers on this same server.
        StandIn.server();
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        PrefUtils.setTutorialRead(app, true);
        // The token is stored before the main screen opens, so that screen's requests carry it.
        PrefUtils.setUserAuthToken(app, StandIn.server().registeredUser("13900000000", "1234", 0));
        // Drawer item 4 is the settings page. The toggles and rows below are its views.
        main = StoreTest.openDrawerItem(4);
    }

    /** Clicks a settings row and starts the screen it asks for. */
    private <T extends Activity> T open(int row, Class<T> screen) {
        main.findViewById(row).performClick();
        // Consumes the intent, so every open() call reads the intent its own click sent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the very intent the row sent, so its extras reach the screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void togglesStopAndStartTheServices() {
        ToggleButton lock = main.findViewById(R.id.tg_lock);
        ToggleButton call = main.findViewById(R.id.tg_call);
        assertTrue(lock.isChecked() && call.isChecked());
        // Drops the services the main screen started, so getNextStartedService below sees only
        // what the toggles start.
        shadowApp.clearStartedServices();

        lock.performClick();
        assertFalse(PrefUtils.isLockAdEnabled(app));
        assertEquals(LockScreenService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        // Turning the lock ad off also shows a warning that no points will be earned.
        assertEquals(app.getString(R.string.warning_no_point_earning),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        call.performClick();
        assertFalse(PrefUtils.isCallAdEnabled(app));
        assertEquals(CallRestartService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());

        lock.performClick();
        assertTrue(PrefUtils.isLockAdEnabled(app));
        assertEquals(LockScreenService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        call.performClick();
        assertTrue(PrefUtils.isCallAdEnabled(app));
        assertEquals(CallRestartService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void settingsActivityFollowsThePreferences() {
        // The settings screen stays alive so its reaction to preference changes can be seen. The
        // changes below go through PrefUtils alone, with no click.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        shadowApp.clearStartedServices();
        PrefUtils.setLockAdEnabled(app, false);
        assertEquals(LockScreenService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        PrefUtils.setLockAdEnabled(app, true);
        assertEquals(LockScreenService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void noticesAndFaqListTheStandInsEntries() throws Exception {
        NoticeActivity notices = open(R.id.rl_notices, NoticeActivity.class);
        ExpandableListView noticeList = notices.findViewById(R.id.lv_elv);
        StandIn.await(() -> noticeList.getExpandableListAdapter() != null);
        assertEquals(3, noticeList.getExpandableListAdapter().getGroupCount());
        TextView title = noticeList.getExpandableListAdapter().getGroupView(0, false, null, noticeList)
                .findViewById(R.id.notice_title);
        assertEquals("积分商城上线啦", title.getText().toString());

        FAQActivity faq = open(R.id.rl_faq, FAQActivity.class);
        ExpandableListView faqList = faq.findViewById(R.id.lv_elv);
        StandIn.await(() -> faqList.getExpandableListAdapter() != null);
        assertEquals(4, faqList.getExpandableListAdapter().getGroupCount());
        // Child 0 of group 1 holds that group's content view.
        TextView content = faqList.getExpandableListAdapter().getChildView(1, 0, true, null, faqList)
                .findViewById(R.id.notice_content);
        assertTrue(content.getText().toString().startsWith("积分可以在积分商城兑换话费"));
    }

    @Test
    public void versionInfoOffersTheUpdateOnlyWhenTheServerIsNewer() throws Exception {
        // the stand-in's client_version is 25, the same as the manifest's versionCode
        VersionInfoActivity same = open(R.id.rl_versioninfo, VersionInfoActivity.class);
        Button sameButton = same.findViewById(R.id.btn_update);
        StandIn.await(() -> sameButton.getText().toString().equals(app.getString(R.string.newest_version)));
        assertFalse(sameButton.isEnabled());
        assertTrue(((TextView) same.findViewById(R.id.tv_curr_version)).getText().toString().contains("2.5(25)"));

        // Lowering the installed versionCode to 24 makes the server's 25 newer, so the update
        // button becomes enabled.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 24;
        VersionInfoActivity older = open(R.id.rl_versioninfo, VersionInfoActivity.class);
        Button update = older.findViewById(R.id.btn_update);
        StandIn.await(() -> update.isEnabled());
        assertEquals(app.getString(R.string.update_version), update.getText().toString());
        // Storage is set as mounted before the click that queues the download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        update.performClick();
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        // Only the scheme is checked, so the update link must be https.
        assertEquals("https", shadowOf(shadowOf(dm).getRequest(0)).getUri().getScheme());
        // Starting the download also closes the screen.
        assertTrue(older.isFinishing());
    }

    @Test
    public void policyPageLoadsItsUrl() {
        PolicyAboutActivity about = open(R.id.rl_service_intro, PolicyAboutActivity.class);
        WebView web = about.findViewById(R.id.webview);
        // The policy URL is the server address plus a fixed path.
        assertEquals(StandIn.server().url() + "/policy/aboutservice", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void poppyBarButtons() {
        String url = StandIn.server().url() + "/policy/agreement";
        Intent intent = new Intent(app, WebViewWithPoppyActivity.class).putExtra("url", url);
        WebViewWithPoppyActivity page = Robolectric.buildActivity(WebViewWithPoppyActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // a page's alert closed with the back key still answers the page's script
        JsResult alert = new JsResult(null);
        // The chrome client is called directly, in place of a page script's alert.
        shadowOf(web).getWebChromeClient().onJsAlert(web, url, "hi", alert);
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        // Runs the dialog's cancel handling before the result is read.
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(alert).wasCancelled());

        page.findViewById(R.id.iv_web).performClick();
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());

        // After navigating away, reload returns to the starting URL, not the current page.
        web.loadUrl("http://www.sponsor.example/tea");
        page.findViewById(R.id.iv_reload).performClick();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // With history available, back steps back in the page instead of closing the screen.
        shadowOf(web).setCanGoBack(true);
        page.findViewById(R.id.iv_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void webScreenBindsTheTopBarOfAViewSetAsItsContent() throws Exception {
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        View content = screen.getLayoutInflater().inflate(R.layout.activity_webview, null);
        screen.setContentView(content);
        // The field is declared on LockActivity, so this read works only while WebViewActivity
        // extends it. Setting a View as content must rebind the field.
        Field title = LockActivity.class.getDeclaredField("toplayout_title");
        title.setAccessible(true);
        assertSame(content.findViewById(R.id.toplayout_title), title.get(screen));
    }
}
