package com.ralriro.liangping.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ralriro.liangping.android.ad.model.AdData;
import com.ralriro.liangping.android.api.AdManager;
import com.ralriro.liangping.android.provider.AdDatabaseHelper;
import com.ralriro.liangping.android.service.AdSyncService;
import com.ralriro.liangping.android.service.LockScreenService;
import com.ralriro.liangping.android.ui.LockScreenActivity;
import com.ralriro.liangping.android.ui.LockScreenDialog;
import com.ralriro.liangping.android.ui.WebViewWithPoppyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** Issue 12: lock-screen ads, from LockScreenService's receiver to LockScreenDialog and its reports. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the cached ad images
public class LockScreenTest {

    private Application app;
    private int height;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        app = RuntimeEnvironment.getApplication();
        // drag() takes shares of this height, so thresholds do not depend on the screen size.
        height = app.getResources().getDisplayMetrics().heightPixels;
        AdStoreTest.signIn(app);
        LockScreenDialog.defaultAdCount = 0; // statics outlive a test's app
    }

    @Test
    public void screenOffOpensLockScreenEachTimeAndServiceRearmsItself() throws Exception {
        ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create()
                .startCommand(0, 1); // as MainActivity starts it
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        // The service's screen-off receiver starts the lock screen.
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());

        ActivityController<LockScreenActivity> shown = Robolectric.buildActivity(LockScreenActivity.class, lock).create();
        // A second screen-off while one lock screen is shown must close it and start a new one,
        // never stack them.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertTrue("the shown one closes", shown.get().isFinishing());
        lock = shadowOf(app).getNextStartedActivity();
        assertEquals("a new one opens", LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        shown.destroy();

        // Destroying the service must leave an alarm behind that starts it again.
        service.destroy();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Application.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void syncedAdShowsAndReportsDisplayThenSwipeUpOpensItsLink() throws Exception {
        CallAdTest.sync(app);
        // Type 1 is the lock-screen ad.
        AdData ad = AdManager.loadAd(app, 1);
        int displays = StandIn.server().reportCount(ad.getBannerId(), 2);
        int clicks = StandIn.server().reportCount(ad.getBannerId(), 4);

        ActivityController<LockScreenActivity> lock = open();
        LockScreenDialog dialog = (LockScreenDialog) ShadowDialog.getLatestDialog();
        String url = ad.getContent().get(0).getUrl();
        File image = new File(app.getFilesDir(), "cache/" + url.substring(url.lastIndexOf('/') + 1));
        // Matching the first pixel of the cached file shows the dialog shows the synced image, not
        // the default one.
        assertEquals(BitmapFactory.decodeFile(image.getPath()).getPixel(0, 0), pixel(dialog));
        StandIn.await(() -> StandIn.server().reportCount(ad.getBannerId(), 2) == displays + 1);

        drag(dialog, 0.9, 0.3, 0.3); // passes half the screen while moving; the release adds nothing
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewWithPoppyActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ad.getLink(), web.getStringExtra("url"));
        StandIn.await(() -> StandIn.server().reportCount(ad.getBannerId(), 4) == clicks + 1);
        // Action 2 is the display and 4 the swipe. A second 4 would mean the release reported the
        // same swipe again.
        assertEquals("one report for one swipe", "2,4", sql("SELECT group_concat(action) FROM ad_log"));
        assertTrue(lock.get().isFinishing());
    }

    @Test
    public void shortDragSnapsBackAndSwipeDownUnlocks() throws Exception {
        CallAdTest.sync(app);
        AdData ad = AdManager.loadAd(app, 1);
        int unlocks = StandIn.server().reportCount(ad.getBannerId(), 3);
        ActivityController<LockScreenActivity> lock = open();
        LockScreenDialog dialog = (LockScreenDialog) ShadowDialog.getLatestDialog();

        // The drag moves 10% of the screen, under half, so the dialog snaps back and stays open.
        drag(dialog, 0.1, 0.2, 0.2);
        assertFalse(lock.get().isFinishing());
        // With no move events, the release alone decides. A downward release unlocks (action 3)
        // and opens no link.
        drag(dialog, 0.1, 0.5);
        StandIn.await(() -> StandIn.server().reportCount(ad.getBannerId(), 3) == unlocks + 1);
        assertTrue(lock.get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutAdsDefaultAdShowsAndThirdInARowStartsSync() throws Exception {
        // No sync ran, so there are no ads and every open falls back to the default ad.
        for (int i = 1; i <= 3; i++) {
            ActivityController<LockScreenActivity> lock = open();
            LockScreenDialog dialog = (LockScreenDialog) ShadowDialog.getLatestDialog();
            assertEquals(0xFF37474F, pixel(dialog)); // drawable lock_default
            assertTrue(LockScreenDialog.useDefaultAd);
            assertEquals(i, LockScreenDialog.defaultAdCount);
            lock.pause().stop().destroy(); // screen on elsewhere: the dialog closes
            // Only the third default ad in a row starts a service, never the first two.
            assertEquals(i == 3, shadowOf(app).peekNextStartedService() != null);
        }
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(AdSyncService.class.getName(), sync.getComponent().getClassName());
        // The sync started after three default ads carries resetFlag.
        assertTrue(sync.getBooleanExtra("resetFlag", false));
    }

    private ActivityController<LockScreenActivity> open() {
        // setup() runs create, start and resume. The idle lets the dialog the activity posts show
        // before it is read.
        ActivityController<LockScreenActivity> lock = Robolectric.buildActivity(LockScreenActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return lock;
    }

    private int pixel(LockScreenDialog dialog) {
        ImageView ad = (ImageView) dialog.findViewById(R.id.iv_lock_ad);
        // The ad image must be a BitmapDrawable for its pixels to be read.
        return ((BitmapDrawable) ad.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** A drag on the dialog from the first height (a share of the screen) through the others; the last lifts. */
    private void drag(LockScreenDialog dialog, double... ys) {
        View window = dialog.getWindow().getDecorView();
        // All events share one down time t and are 1 ms apart, at a fixed x of 100.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, 100, (float) (ys[i] * height), 0));
        }
        ShadowLooper.idleMainLooper();
    }

    private String sql(String query) {
        Cursor cursor = new AdDatabaseHelper(app).getReadableDatabase().rawQuery(query, null);
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }
}
