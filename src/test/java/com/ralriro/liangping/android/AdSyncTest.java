package com.ralriro.liangping.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralriro.liangping.android.provider.Ad;
import com.ralriro.liangping.android.provider.AdContent;
import com.ralriro.liangping.android.provider.AdDatabaseHelper;
import com.ralriro.liangping.android.receiver.AdSyncReceiver;
import com.ralriro.liangping.android.service.AdSyncService;
import com.ralriro.liangping.android.util.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;

/** Issue 11: AdSyncService, started through AdSyncReceiver, against the stand-in's ads and files. */
@RunWith(RobolectricTestRunner.class)
public class AdSyncTest {

    /**
     * Built fresh in setUp, so each test sees only its own app and alarms.
     */
    private Application app;
    private AlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        app = RuntimeEnvironment.getApplication();
        alarms = (AlarmManager) app.getSystemService(Application.ALARM_SERVICE);
        // Syncing needs a signed-in user, so each test signs in first.
        AdStoreTest.signIn(app);
    }

    @Test
    public void syncStoresAdsDownloadsFilesAndArmsAlarm() throws Exception {
        // The receiver only asks for the service. Robolectric records started services without
        // running them, so runStartedSync runs it.
        app.sendBroadcast(new Intent("action_ad_sync_service")); // as PrivateInfoActivity sends it
        runStartedSync();

        // The expected counts come from the same stub-data.json the server's data is read from, so
        // editing that file does not break this test.
        int ads = 0, files = 0, rules = 0, conditions = 0, calls = 0;
        JsonObject data = new Gson().fromJson(new InputStreamReader(
                getClass().getResourceAsStream("/stub-data.json"), "UTF-8"), JsonObject.class);
        for (JsonElement e : data.getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            ads++;
            files += ad.getAsJsonArray("files").size();
            rules += ad.getAsJsonArray("rules").size();
            conditions += ad.getAsJsonArray("conditions").size();
            calls += ad.getAsJsonArray("calls").size();
        }
        // All six counts go into one string so a mismatch shows every table at once. The trailing
        // 1 means one sync stores exactly one ad_revision row.
        assertEquals(ads + "," + files + "," + rules + "," + conditions + "," + calls + ",1", sql(
                "SELECT (SELECT count(*) FROM ad) || ',' || (SELECT count(*) FROM ad_content) || ',' ||"
                + " (SELECT count(*) FROM ad_rule) || ',' || (SELECT count(*) FROM ad_condition) || ',' ||"
                + " (SELECT count(*) FROM ad_call) || ',' || (SELECT count(*) FROM ad_revision)"));

        Cursor content = app.getContentResolver().query(AdContent.contentUri,
                new String[] {"url", "size", "md5"}, null, null, null);
        // Every ad_content row must have its file in the cache, with the recorded size and MD5.
        while (content.moveToNext()) {
            File file = cached(content.getString(0));
            assertEquals(content.getLong(1), file.length());
            assertEquals(content.getString(2), FileUtil.md5(new FileInputStream(file)));
        }
        content.close();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
        // 900000 ms is 15 minutes.
        assertEquals("the stand-in's nextsynctime", 900000, alarm.getIntervalMs());
        // The alarm goes back through AdSyncReceiver, so the next sync starts the same way as the
        // first.
        assertEquals(AdSyncReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void resyncAtSameRevisionFetchesNothingButRefetchesBadFile() throws Exception {
        app.sendBroadcast(new Intent("action_ad_sync_service"));
        runStartedSync();
        // Ordered by file_id so the first two rows are fixed. The stub data must hold at least two
        // files.
        Cursor content = app.getContentResolver().query(AdContent.contentUri,
                new String[] {"url", "md5"}, null, null, "file_id");
        content.moveToFirst();
        File bad = cached(content.getString(0));
        String md5 = content.getString(1);
        content.moveToNext();
        File good = cached(content.getString(0));
        content.close();
        byte[] bytes = Files.readAllBytes(bad.toPath());
        // Flipping the low bit of the last byte keeps the length. Only an MD5 check can catch it,
        // not a size check.
        bytes[bytes.length - 1] ^= 1; // same size, wrong MD5
        Files.write(bad.toPath(), bytes);
        // This mtime must survive the resync, which shows the good file was not written again.
        good.setLastModified(1000000L);
        ContentValues shown = new ContentValues();
        shown.put("display_count", 7);
        // A local-only count on ad 101. Storing the ads again would reset it to the server's
        // value.
        app.getContentResolver().update(Ad.buildUriForId(101), shown, "banner_id = ?", new String[] {"101"});

        // Sending the alarm's PendingIntent is how the alarm firing is simulated here.
        shadowOf(alarms).getNextScheduledAlarm().operation.send(); // the alarm fires
        runStartedSync();

        assertEquals(md5, FileUtil.md5(new FileInputStream(bad)));
        assertEquals("good file left alone", 1000000L, good.lastModified());
        assertEquals("no refetch (it would reset the count)", "7", sql("SELECT display_count FROM ad WHERE banner_id = 101"));
    }

    /** The service the receiver started, run as the system runs it until it stops itself. */
    private void runStartedSync() throws Exception {
        // Waits until the broadcast has led to a startService request.
        StandIn.await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AdSyncService.class.getName(), started.getComponent().getClassName());
        ServiceController<AdSyncService> service = Robolectric.buildService(AdSyncService.class, started).create()
                .startCommand(0, 1);
        // The service works off the main thread and stops itself when done. It is destroyed
        // afterwards so the next run builds a new one.
        StandIn.await(() -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
    }

    private File cached(String url) {
        // Cached files sit in files/cache under the last path segment of their URL.
        return new File(app.getFilesDir(), "cache/" + url.substring(url.lastIndexOf('/') + 1));
    }

    private String sql(String query) {
        Cursor cursor = new AdDatabaseHelper(app).getReadableDatabase().rawQuery(query, null);
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        return value;
    }
}
