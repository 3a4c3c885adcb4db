package com.ralriro.liangping.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralriro.liangping.android.ad.model.AdData;
import com.ralriro.liangping.android.api.AdManager;
import com.ralriro.liangping.android.api.ApiHelper;
import com.ralriro.liangping.android.provider.Ad;
import com.ralriro.liangping.android.provider.AdBannerContent;
import com.ralriro.liangping.android.provider.AdCall;
import com.ralriro.liangping.android.provider.AdCondition;
import com.ralriro.liangping.android.provider.AdContent;
import com.ralriro.liangping.android.provider.AdDatabaseHelper;
import com.ralriro.liangping.android.provider.AdLog;
import com.ralriro.liangping.android.provider.AdRevision;
import com.ralriro.liangping.android.provider.AdRule;
import com.ralriro.liangping.android.provider.ServiceContract;
import com.ralriro.liangping.android.util.AppUtils;
import com.ralriro.liangping.android.util.FileUtil;
import com.ralriro.liangping.android.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

/** Issue 4: the ad store (ServiceProvider) and AdManager's public calls. */
@RunWith(RobolectricTestRunner.class)
public class AdStoreTest {

    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
        // Every test starts with an auth token stored.
        signIn(app);
    }

    /** A token from the stand-in, got through the app's own init request. */
    static void signIn(final Application app) throws Exception {
        // The token is read from entity.token in the JSON reply; no error listener is given.
        new ApiHelper(app).requestInit(AppUtils.getDeviceFingerprint(app), json -> PrefUtils.setUserAuthToken(app,
                new Gson().fromJson(json, JsonObject.class).getAsJsonObject("entity").get("token").getAsString()), null);
        // The reply comes back asynchronously, so the test waits for the stored token.
        StandIn.await(() -> PrefUtils.hasUserAuthToken(app));
    }

    @Test
    public void reportActionCountsLogsAndNotifiesTheServersAmount() throws Exception {
        insertAd(101, 1, 3, 0, true);

        // The server count is read first, so the wait below counts only this report.
        final int sent = StandIn.server().reportCount(101, 2);
        AdManager.reportAction(app, 101, 2);
        AdManager.reportAction(app, 999, 2); // not in the ad table: not counted, logged or sent
        // A report with action 2 raised display_count from 0 to 1.
        assertEquals("display counted", 1, longOf(Ad.buildUriForId(101), "display_count"));
        StandIn.await(() -> StandIn.server().reportCount(101, 2) == sent + 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        AdManager.reportAction(app, 101, 3); // the stand-in's rule for 101 gives 2 points for an unlock
        StandIn.await(() -> shadowOf(nm).getAllNotifications().size() > 0);
        assertEquals(app.getString(R.string.point_notification, 2), text(nm));

        AdManager.reportAction(app, 103, 5); // no rule for action 5: nothing earned
        // Earlier notifications stay in the list, so the test waits until the last one's text
        // changes.
        StandIn.await(() -> !text(nm).equals(app.getString(R.string.point_notification, 2)));
        assertEquals(app.getString(R.string.point_denied_notification, 0), text(nm));

        // nobody reads ad_log back but the test
        Cursor log = new AdDatabaseHelper(app).getReadableDatabase().rawQuery(
                "SELECT group_concat(banner_id || ':' || action) FROM ad_log", null);
        log.moveToFirst();
        assertEquals("101:2,101:3,103:5", log.getString(0));
        log.close();
    }

    @Test
    public void loadAdPicksByWindowConditionsRatioAndCachedFiles() throws Exception {
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK is 1 for Sunday, so today runs 0 to 6 from Sunday and indexes the days
        // string; Wednesday gives 3.
        int today = c.get(Calendar.DAY_OF_WEEK) - 1;
        // Seconds since midnight, 0 to 86399.
        int nowOfDay = c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND);
        // The window never holds now: before noon (43200) it starts later at 50000, and after noon
        // it ends earlier at 4600.
        int laterStart = nowOfDay < 43200 ? 50000 : 1000;
        StringBuilder notToday = new StringBuilder("1111111");
        // On a Wednesday this gives "1110111".
        notToday.setCharAt(today, '0');

        insertAd(1, 1, 1, 1, true);   // 1/1 = 1: ranks after every 0
        insertAd(2, 1, 3, 2, true);   // 2/3 = 0, but shown twice: ranks after the others shown 0 times
        condition(2, "1111111", 0, 0);
        insertAd(3, 1, 1, 0, false);  // its time window is over
        insertAd(4, 1, 1, 0, true);
        condition(4, notToday.toString(), 0, 0);
        insertAd(5, 1, 1, 0, true);
        condition(5, "1111111", laterStart, laterStart + 3600);
        insertAd(6, 1, 1, 0, true);
        Files.write(cacheFile(6).toPath(), new byte[] {9, 9, 9, 9}); // same size, wrong MD5

        // Only ads 1 and 2 pass the filters, and 2 ranks first.
        AdData ad = AdManager.loadAd(app, 1);
        assertEquals(2, ad.getBannerId());
        // insertAd writes one content file per ad.
        assertEquals(1, ad.getContent().size());
        assertEquals("http://www.sponsor.example/2", ad.getLink());

        // Ad 7 is alone at position 2 and its day rule rejects it.
        insertAd(7, 2, 1, 0, true);
        condition(7, notToday.toString(), 0, 0);
        assertNull("every candidate rejected", AdManager.loadAd(app, 2));
    }

    @Test
    public void providerAnswersTheUrisItsCallersUse() throws Exception {
        insertAd(11, 1, 1, 0, true);
        insertAd(12, 1, 1, 0, true);
        ContentValues rule = new ContentValues();
        rule.put("ad_rule_id", 1);
        rule.put("banner_id", 11);
        rule.put("action", 3);
        rule.put("point", 4);
        rule.put("position", 1);
        // The rule maps action 3 to 4 points for banner 11; loadRule returns points as strings
        // keyed by action.
        resolver.insert(ServiceContract.buildSyncAdapterUri(AdRule.contentUri), rule);
        assertEquals("4", AdManager.loadRule(app, 11).get("3"));
        assertEquals("default", "1", AdManager.loadRule(app, 11).get("5"));

        // ad/<banner_id> is one banner
        assertEquals(1, longOf(Ad.buildUriForId(12), "count(*)"));
        // the join the sync reads: content rows of one revision, banner_id taken from ad
        Cursor join = resolver.query(AdBannerContent.contentUri, new String[] {"banner_id", "url"},
                "READY=? AND REVISION=?", new String[] {"0", "1"}, "url");
        // Both ads' content rows are revision 1 and ready 0; sorting by url puts ad11 first.
        assertEquals(2, join.getCount());
        join.moveToFirst();
        assertEquals(11, join.getInt(0));
        join.close();

        for (String rev : new String[] {"1", "2"}) {
            ContentValues v = new ContentValues();
            v.put("revision", rev);
            resolver.insert(AdRevision.contentUri, v);
        }
        // _id DESC returns the newest insert first.
        Cursor revs = resolver.query(AdRevision.contentUri, new String[] {"revision"}, null, null, "_id DESC");
        revs.moveToFirst();
        assertEquals("newest first", 2, revs.getInt(0));
        revs.close();
        // Both ads are revision 1, so this removes every ad row.
        resolver.delete(Ad.contentUri, "revision < ? ", new String[] {"2"});
        assertEquals(0, longOf(Ad.contentUri, "count(*)"));
    }

    @Test
    public void providerIdUrisReachOnlyTheirOwnRows() throws Exception {
        insertAd(21, 1, 1, 0, true);
        insertAd(22, 1, 1, 0, true);
        condition(21, "1111111", 0, 0);
        condition(22, "1111111", 0, 0);
        for (int id : new int[] {1, 2}) {
            ContentValues rule = new ContentValues();
            rule.put("ad_rule_id", id);
            rule.put("banner_id", 20 + id);
            rule.put("action", 3);
            // Rule points are 6 for banner 21 and 7 for banner 22.
            rule.put("point", 5 + id);
            rule.put("position", 1);
            resolver.insert(AdRule.contentUri, rule);
            ContentValues call = new ContentValues();
            call.put("ad_call_id", id);
            call.put("banner_id", 20 + id);
            call.put("callnumber", "1380000000" + id);
            resolver.insert(AdCall.contentUri, call);
        }
        // The path segment is a banner id, not a content id.
        Uri bannerContent22 = Uri.withAppendedPath(AdBannerContent.contentUri, "22");

        // each id uri reads its own row
        assertEquals(22, longOf(AdContent.buildUriForId(122), "banner_id"));
        // file_id is 100 plus the banner id, as insertAd sets.
        assertEquals(122, longOf(Uri.withAppendedPath(Ad.buildUriForId(22), "content"), "file_id"));
        assertEquals(122, longOf(bannerContent22, "file_id"));
        assertEquals(22, longOf(AdCall.buildUriForId(2), "banner_id"));
        assertEquals(7, longOf(AdRule.buildUriForId(2), "point"));

        // and update and delete reach only that row
        ContentValues shown = new ContentValues();
        shown.put("display_count", 5);
        resolver.update(Ad.buildUriForId(21), shown, null, null);
        List<ShadowContentResolver.NotifiedUri> notified = shadowOf(resolver).getNotifiedUris();
        // The last notified uri must be the id uri, not the whole table.
        assertEquals(Ad.buildUriForId(21), notified.get(notified.size() - 1).uri);
        assertEquals(0, longOf(Ad.buildUriForId(22), "display_count"));
        resolver.delete(AdCondition.buildUriForId(21), null, null);
        // Condition ids equal banner ids, so deleting id 21 leaves a sum of 22 only if banner 22's
        // row survives.
        assertEquals(22, longOf(AdCondition.contentUri, "sum(banner_id)"));
        resolver.delete(bannerContent22, null, null);
        // Only banner 21's content row is left.
        assertEquals(21, longOf(AdContent.contentUri, "sum(banner_id)"));

        ContentValues log = new ContentValues();
        log.put("banner_id", 21);
        log.put("action", 2);
        log.put("ctime", 1);
        resolver.insert(AdLog.contentUri, log);
        assertEquals(1, longOf(AdLog.contentUri, "count(*)"));
        // delete returns the number of rows removed.
        assertEquals("log rows can be cleared", 1, resolver.delete(AdLog.contentUri, null, null));
    }

    @Test
    public void upgradeRecreatesTheTablesInTheFileItKeeps() throws Exception {
        SQLiteDatabase old = app.openOrCreateDatabase(AdDatabaseHelper.DATABASE_NAME, 0, null);
        // One version below the current one, so the next open of this file runs the upgrade.
        old.setVersion(AdDatabaseHelper.DATABASE_VERSION - 1);
        old.close();
        insertAd(31, 1, 1, 0, true); // the provider's first open upgrades the file
        // A new helper opens the same file by name.
        Cursor ads = new AdDatabaseHelper(app).getReadableDatabase().rawQuery("SELECT count(*) FROM ad", null);
        ads.moveToFirst();
        assertEquals("the row is in the file the others open", 1, ads.getInt(0));
        ads.close();
    }

    private long longOf(Uri uri, String column) {
        Cursor cursor = resolver.query(uri, new String[] {column}, null, null, null);
        // The query must return a row: with none, getLong throws.
        cursor.moveToFirst();
        long value = cursor.getLong(0);
        cursor.close();
        return value;
    }

    private String text(NotificationManager nm) {
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // Reads the newest notification; String.valueOf turns a missing text into "null".
        return String.valueOf(all.get(all.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private File cacheFile(int bannerId) {
        File dir = new File(app.getFilesDir(), "cache");
        dir.mkdirs();
        // insertAd writes this file, and the ratio test overwrites it for ad 6.
        return new File(dir, "ad" + bannerId + ".png");
    }

    /** An ad row of revision 1 with one content file, cached with its right size and MD5. */
    private void insertAd(int bannerId, int position, int ratio, int displayCount, boolean running)
            throws Exception {
        // Seconds since the epoch, the unit the time columns use here.
        long now = System.currentTimeMillis() / 1000;
        ContentValues ad = new ContentValues();
        ad.put("revision", 1);
        ad.put("banner_id", bannerId);
        ad.put("server_ad_id", bannerId);
        ad.put("campaign_id", 1);
        ad.put("position", position);
        ad.put("ratio", ratio);
        ad.put("link", "http://www.sponsor.example/" + bannerId);
        ad.put("start_time", now - 3600);
        // A running ad's window spans an hour either side of now; an ended one closed a minute
        // ago.
        ad.put("end_time", running ? now + 3600 : now - 60);
        ad.put("req_ctime", now);
        ad.put("display_count", displayCount);
        ad.put("action_count", 0);
        // Inserted through the sync adapter uri.
        resolver.insert(ServiceContract.buildSyncAdapterUri(Ad.contentUri), ad);

        // The last byte is the banner id, so each ad's file differs; the ids used here all fit in
        // a byte.
        byte[] bytes = {1, 2, 3, (byte) bannerId};
        Files.write(cacheFile(bannerId).toPath(), bytes);
        ContentValues content = new ContentValues();
        content.put("banner_id", bannerId);
        content.put("file_id", 100 + bannerId);
        content.put("idx", 1);
        content.put("url", "http://files.example/ad" + bannerId + ".png");
        content.put("type", "image");
        // The size and MD5 match exactly these 4 bytes, so a 4-byte overwrite keeps the size and
        // breaks the MD5.
        content.put("size", bytes.length);
        content.put("md5", FileUtil.md5(new ByteArrayInputStream(bytes)));
        // ready 0 is what the join query in the provider test selects.
        content.put("ready", 0);
        resolver.insert(AdContent.contentUri, content);
    }

    private void condition(int bannerId, String days, int startHour, int endHour) {
        ContentValues v = new ContentValues();
        // Using the banner id as the condition id lets a test delete a banner's condition by id.
        v.put("ad_condition_id", bannerId);
        v.put("banner_id", bannerId);
        v.put("days", days);
        // As the ratio test uses them, these values are seconds since midnight.
        v.put("start_hour", startHour);
        v.put("end_hour", endHour);
        resolver.insert(AdCondition.contentUri, v);
    }
}
