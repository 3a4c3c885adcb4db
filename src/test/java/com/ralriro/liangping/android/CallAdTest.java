package com.ralriro.liangping.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.toolbox.NetworkImageView;

import com.ralriro.liangping.android.ad.model.AdData;
import com.ralriro.liangping.android.api.AdManager;
import com.ralriro.liangping.android.provider.AdDatabaseHelper;
import com.ralriro.liangping.android.service.AdSyncService;
import com.ralriro.liangping.android.service.CallReceiverService;
import com.ralriro.liangping.android.service.CallRestartService;
import com.ralriro.liangping.android.service.CallStateManager;
import com.ralriro.liangping.android.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Issue 13: call ads, from CallRestartService's phone-state receiver to the overlay and its reports. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the cached ad images
public class CallAdTest {

    private Application app;
    private AdData ad;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        app = RuntimeEnvironment.getApplication();
        AdStoreTest.signIn(app);
        sync(app);
        // Type 2 is the call ad. It exists only because sync ran just above.
        ad = AdManager.loadAd(app, 2); // the synced call ad the overlay will pick
        // The overlay looks up the caller's name through this provider, under the real contacts
        // authority.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Field instance = CallStateManager.class.getDeclaredField("instance"); // one per process: new per test
        instance.setAccessible(true);
        // Clearing the static lets getInstance build a manager bound to this test's app. Otherwise
        // an earlier test's manager, with its app and overlay, would be reused.
        instance.set(null, null);
        // The phone-state receiver used by phone() is only registered once this service has
        // started.
        Robolectric.buildService(CallRestartService.class).create().startCommand(0, 1); // the Settings toggle
    }

    /** The real ad sync against the stand-in, as AdSyncReceiver starts it. */
    static void sync(Application app) throws Exception {
        // Built without an intent, the same way the receiver starts it, and run until it stops
        // itself.
        ServiceController<AdSyncService> sync = Robolectric.buildService(AdSyncService.class).create().startCommand(0, 1);
        StandIn.await(() -> shadowOf(sync.get()).isStoppedBySelf());
        sync.destroy();
    }

    @Test
    public void ringingShowsAdAndCallerThenPointAndIdleReportAndOpenLink() throws Exception {
        // Counts are read before acting, so the test checks only the increments, whatever earlier
        // tests reported.
        int displays = StandIn.server().reportCount(ad.getBannerId(), 2);
        int points = StandIn.server().reportCount(ad.getBannerId(), 4);
        long total = StandIn.server().points(PrefUtils.getUserAuthToken(app));
        // Rule key "4" matches report action 4, the point click. The points credited must equal
        // this synced value.
        int earned = Integer.parseInt(AdManager.loadRule(app, ad.getBannerId()).get("4")); // the synced rule

        phone(TelephonyManager.EXTRA_STATE_RINGING, "13800138000");
        View overlay = overlays().get(0);
        assertEquals(app.getString(R.string.call_point), words(overlay.findViewById(R.id.iv_call_point)));
        assertEquals(app.getString(R.string.call_close), words(overlay.findViewById(R.id.iv_call_close)));
        assertEquals("13800138000", ((TextView) overlay.findViewById(R.id.call_phone_text)).getText().toString());
        assertEquals("张三", ((TextView) overlay.findViewById(R.id.call_phone_name)).getText().toString());
        // The ad has one content row, so it gets one flipper child.
        assertEquals(1, ((ViewFlipper) overlay.findViewById(R.id.call_viewflipper)).getChildCount());
        // Action 2 is the display report, sent once the overlay shows.
        StandIn.await(() -> StandIn.server().reportCount(ad.getBannerId(), 2) == displays + 1);

        overlay.findViewById(R.id.iv_call_point).performClick();
        // The click's removal of the overlay is posted to the main looper.
        ShadowLooper.idleMainLooper();
        assertTrue(overlays().isEmpty());

        // The point report, the credit and the link wait for the call to end.
        phone(TelephonyManager.EXTRA_STATE_IDLE, null);
        StandIn.await(() -> StandIn.server().points(PrefUtils.getUserAuthToken(app)) == total + earned);
        assertEquals(points + 1, StandIn.server().reportCount(ad.getBannerId(), 4));
        // Only the idle after a point click opens the ad's link.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(ad.getLink(), web.getDataString());

        // The point click counts once: a later idle must not open the link again.
        phone(TelephonyManager.EXTRA_STATE_IDLE, null); // a second idle opens nothing
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void offHookRemovesOverlayAndTheNextCallShowsItAgain() throws Exception {
        // An empty number hides the number line.
        phone(TelephonyManager.EXTRA_STATE_RINGING, "");
        assertEquals(View.GONE, overlays().get(0).findViewById(R.id.call_phone_text).getVisibility());
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        assertTrue(overlays().isEmpty());

        // An outgoing call shows the overlay through the same CallReceiverService.
        Intent outgoing = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "10086");
        deliver(outgoing);
        assertEquals(1, overlays().size());
        // With no further phone state change, the overlay removes itself once 15 s of main-looper
        // time have passed.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertTrue("gone after 15 s", overlays().isEmpty());
    }

    @Test
    public void flipperHoldsEveryImageOfTheAdAndTakesAnUncachedOneFromTheNetwork() throws Exception {
        // Copies banner 101's first content row onto the call ad with idx 9. It reuses a file
        // already cached, so both images load from disk.
        new AdDatabaseHelper(app).getWritableDatabase().execSQL("INSERT INTO ad_content (banner_id, file_id, idx, url,"
                + " type, size, md5, ready) SELECT ?, file_id, 9, url, type, size, md5, ready FROM ad_content"
                + " WHERE banner_id = 101 LIMIT 1", new Object[] {ad.getBannerId()}); // a second image, cached too
        phone(TelephonyManager.EXTRA_STATE_RINGING, "13800138000");
        assertEquals(2, ((ViewFlipper) overlays().get(0).findViewById(R.id.call_viewflipper)).getChildCount());

        String url = ad.getContent().get(0).getUrl();
        // With the cached file gone, createCallLayout must fall back to loading the image from the
        // network.
        new File(app.getFilesDir(), "cache/" + url.substring(url.lastIndexOf('/') + 1)).delete(); // not cached yet
        // Called directly, so no window is added and overlays() is unchanged.
        View layout = CallStateManager.getInstance(app).createCallLayout(TelephonyManager.EXTRA_STATE_RINGING, "", ad);
        assertTrue(((ViewFlipper) layout.findViewById(R.id.call_viewflipper)).getChildAt(0) instanceof NetworkImageView);
    }

    /** A phone-state broadcast, run through PhoneStateReceiver and the CallReceiverService it starts. */
    private void phone(String state, String number) {
        deliver(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
    }

    private void deliver(Intent broadcast) {
        app.sendBroadcast(broadcast);
        ShadowLooper.idleMainLooper();
        // getNextStartedService consumes the request, so each delivery checks only its own start.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CallReceiverService.class.getName(), started.getComponent().getClassName());
        // Each broadcast runs in a new service instance, as the system may do.
        Robolectric.buildService(CallReceiverService.class, started).create().startCommand(0, 1);
    }

    /** The word shown under a button. */
    private static String words(View button) {
        ViewGroup under = (ViewGroup) button.getParent();
        // The label must be the button's next sibling in the same parent.
        return ((TextView) under.getChildAt(under.indexOfChild(button) + 1)).getText().toString();
    }

    private List<View> overlays() {
        // Overlays are the views added to the window manager. An empty list means the overlay was
        // removed.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Application.WINDOW_SERVICE))).getViews();
    }

    /** The phone's contacts: one person, found by number. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row holds one value, so a query asking for more than one column would throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The phone lookup URI ends in the number. Any other number gives an empty cursor, so
            // no name is shown.
            if ("13800138000".equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[] {"张三"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
