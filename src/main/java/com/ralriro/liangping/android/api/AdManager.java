/*
 * Chooses and assembles an ad for a screen position, reads its point rules, and records user
 * actions on ads. loadAd walks the active ads for the position from least to most shown relative
 * to their ratio. It drops any ad whose day or time conditions fail or that has no verified cached
 * file, and returns the first one left with its Rule attached. reportAction bumps the display
 * counter for action code 2, writes a log row through a batch, then sends the report to the
 * server, whose reply AdReportListener handles. createDefaultAd builds a fixed fallback ad that
 * needs no cached file.
 */
package com.ralriro.liangping.android.api;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.ralriro.liangping.android.provider.Ad;
import com.ralriro.liangping.android.provider.AdLog;
import com.ralriro.liangping.android.provider.ServiceContract;
import com.ralriro.liangping.android.util.CommonUtils;
import com.ralriro.liangping.android.util.FileUtil;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;
import com.ralriro.liangping.android.ad.model.AdContent;
import com.ralriro.liangping.android.ad.model.AdData;
import com.ralriro.liangping.android.ad.model.Rule;

import java.util.ArrayList;
import java.util.Calendar;

import org.acra.ErrorReporter;

/**
 * 广告管理类
 *
 */
public class AdManager {

    /**
     * AdReportListener also logs under this tag.
     */
    final static String logTag = LogUtils.tagFor(AdManager.class);
    
    /**
     * 加载广告数据
     */
    public static AdData loadAd(Context context, int position) {
        // Holds the current candidate; it is set back to null whenever a candidate fails with an
        // exception, so a half-filled ad is not returned from that path.
        AdData adData = null;
        Cursor cursor = null;
        try {

            Calendar c = Calendar.getInstance();

            // After the division below this is seconds since local midnight, the unit that
            // start_hour and end_hour are compared in; for example 14:30:05 gives 52,205,000 ms,
            // then 52205.
            long timeOfDay = c.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000 // hours
                            + c.get(Calendar.MINUTE) * 60 * 1000 // minutes
                            + c.get(Calendar.SECOND) * 1000; // seconds

            // seconds
            timeOfDay = timeOfDay / 1000;

            // Selects only ads for this position whose start_time and end_time window holds the
            // current time in seconds. The ordering puts the lowest display_count/ratio first and
            // breaks ties by fewer displays, so the loop tries the least shown ad first.
            cursor = context.getContentResolver().query(AdDataColumns.contentUri, AdDataColumns.projection,
                            "position = ?" + " AND " + "start_time < " + CommonUtils.getCurrentTime() / 1000 + " AND " + "end_time > " // in seconds
                                            + CommonUtils.getCurrentTime() / 1000 + " ", // in seconds
                            new String[] { Integer.toString(position) }, " (display_count / ratio) ASC, display_count ASC");
            // A null cursor and an empty result both give null; the finally block still closes a
            // non-null cursor.
            if (cursor == null) {
                LogUtils.logInfo(logTag, "Failed to get cursor");
                return null;
            } else if (cursor.getCount() < 1) {
                LogUtils.logInfo(logTag, "Failed to get adData");
                return null;
            } else {
                // Each pass builds a fresh AdData from one row and then either rejects it with
                // continue or accepts it with break.
                while (cursor.moveToNext()) {
                    adData = new AdData();
                    adData.setBannerId(cursor.getInt(1));
                    adData.setAdTitle(cursor.getString(2));
                    adData.setCampaginTitle(cursor.getString(3));
                    adData.setPosition(cursor.getInt(4));
                    adData.setLink(cursor.getString(6));
                    // Indices follow AdDataColumns.projection: 1 banner_id, 2 ad_title, 3
                    // campaign_title, 4 position, 5 ratio, 6 link; revision and the two counters
                    // are not read.
                    adData.setRatio(cursor.getInt(5));

                    Cursor conditionCursor = context.getContentResolver().query(AdConditionColumns.contentUri,
                                    AdConditionColumns.projection,
                                    "banner_id = ?",
                                    new String[] { Integer.toString(adData.getBannerId()) }, "banner_id ASC");

                    // The flags are OR-ed across all condition rows, so the day can match in one
                    // row and the time in another and the ad still passes.
                    int matchCount = 0;
                    boolean dayMatch = false;
                    boolean timeMatch = false;
                    try {
                        while (conditionCursor.moveToNext()) {
                            matchCount++;
                            String startHour = conditionCursor.getString(2);
                            String endHour = conditionCursor.getString(3);
                            String days = conditionCursor.getString(4);

                            LogUtils.logInfo(logTag,
                                            String.format("bannerId %d: startHour %s, endHour %s, weekDays %s", adData.getBannerId(), startHour, endHour, days));
                            // timeMatch
                            if (startHour != null && endHour != null) {
                                // 全天展示
                                if ("0".equals(startHour) && "0".equals(endHour)) {
                                    // Start and end both "0" means the ad shows all day.
                                    timeMatch = true;
                                }
                                // 在时间段内展示
                                if (Long.parseLong(startHour) < timeOfDay && Long.parseLong(endHour) > timeOfDay) {
                                    // The bounds are strict: with start 3600 and end 7200, a time
                                    // of exactly 3600 does not match, but 3601 does.
                                    timeMatch = true;
                                }
                                // 从startHour到结束都展示
                                if (Long.parseLong(startHour) < timeOfDay && Long.parseLong(endHour) == 0) {
                                    // An end of 0 with a non-zero start means from start until
                                    // midnight.
                                    timeMatch = true;
                                }
                            }

                            // weekDays match
                            if (days != null) {
                                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so index 0 is
                                // Sunday; on a Monday the second character of days must be "1".
                                int day = c.get(Calendar.DAY_OF_WEEK) - 1;
                                // A days string shorter than the index throws here, and the catch
                                // below drops the candidate.
                                String needShow = days.substring(day, day + 1);
                                if ("1".equals(needShow)) {
                                    dayMatch = true;
                                }
                            }
                        }

                    } catch (Exception e) {
                        // A non-numeric hour or a short days string lands here. The ad is dropped
                        // and the loop moves to the next row, with finally closing conditionCursor
                        // before continue takes effect.
                        ErrorReporter.getInstance().handleException(e);
                        LogUtils.logInfo(logTag, "conditionCursor Exception : " + e.getMessage());
                        adData = null;
                        continue;
                    } finally {
                        if (conditionCursor != null) {
                            conditionCursor.close();
                        }
                    }

                    // An ad with no condition rows shows at any time; an ad with rows needs both a
                    // day match and a time match.
                    if (matchCount > 0) {
                        if (!dayMatch) {
                            continue;
                        } else {
                            if (!timeMatch) {
                                continue;
                            }
                        }
                    }

    
                    // Reads content files in idx order; only files present in the local cache with
                    // the right size and MD5 become AdContent entries.
                    Cursor contentCursor = context.getContentResolver().query(AdContentColumns.contentUri, AdContentColumns.projection, "ad_content.banner_id = ?", new String[] { Integer.toString(adData.getBannerId()) }, "idx ASC");
                    try {
                        while (contentCursor.moveToNext()) {

                            String fileUrl = contentCursor.getString(3);
                            String fileSize = contentCursor.getString(5);
                            String fileMD5 = contentCursor.getString(6);

                            // The cache file name is the URL's last path segment, so
                            // ".../img/b.jpg" maps to files/cache/b.jpg; two URLs that end in the
                            // same segment share one cache file.
                            String filename = fileUrl.substring(fileUrl.lastIndexOf('/') + 1, fileUrl.length());
                            String cachePath = context.getFilesDir().getPath() + "/cache";
                            String localPath = cachePath + "/" + filename;

                            // only cached files with matching size and MD5
                            if (FileUtil.hasLength(localPath, Long.parseLong(fileSize))
                                            && FileUtil.checksumMatches(localPath, fileMD5)) {
                                AdContent content = new AdContent();
                                content.setFileId(contentCursor.getInt(1));
                                content.setIdx(contentCursor.getInt(2));
                                content.setUrl(contentCursor.getString(3));
                                content.setType(contentCursor.getString(4));
                                content.setSize(contentCursor.getInt(5));
                                content.setMd5(contentCursor.getString(6));
                                content.setReady(contentCursor.getInt(7));
                                adData.setContent(content);
                            }
                        }

                        // Skips the ad if no file passed the size and MD5 check.
                        if (adData.getContent() == null || adData.getContent().size() <= 0)
                            continue;
                    } catch (Exception e) {
                        // A null or non-numeric size, or a null URL, ends up here and drops the
                        // ad.
                        ErrorReporter.getInstance().handleException(e);
                        LogUtils.logInfo(logTag, "contentCursor Exception : " + e.getMessage());
                        adData = null;
                        continue;
                    } finally {
                        if (contentCursor != null) {
                            contentCursor.close();
                        }
                    }

                    // Rules are loaded only for the ad that is chosen.
                    adData.setRule(loadRule(context, adData.getBannerId()));

                    // Leaving by break keeps the cursor on the chosen row, so isAfterLast below is
                    // false and this ad is returned.
                    break;

                }
                // every candidate was skipped: none to show
                if (cursor.isAfterLast()) {
                    adData = null;
                }
            }
        } catch (Exception e) {
            // Any other failure is reported and null is returned; finally still closes the cursor.
            ErrorReporter.getInstance().handleException(e);
            LogUtils.logInfo(logTag, "cursor Exception : " + e.getMessage());
            adData = null;
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return adData;
    }
    
    /**
     * 加载广告规则
     */
    public static Rule loadRule(Context context, int bannerId) {
        // Never returns null: on a query error the Rule holds whatever rows were read before it,
        // possibly none.
        Rule rule = new Rule();
        Cursor ruleCursor = null;
        try {
            ruleCursor = context.getContentResolver().query(AdRuleColumns.contentUri,
                            AdRuleColumns.projection,
                            "banner_id = ?",
                            new String[] { Integer.toString(bannerId) },
                            "banner_id ASC");
            while (ruleCursor.moveToNext()) {
                // Keys each rule by its action column (index 2) and stores its point column (index
                // 4); a second row with the same action goes through put again.
                rule.put(ruleCursor.getString(2), ruleCursor.getString(4));
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().handleException(e);
            LogUtils.logInfo(logTag, "getAdRule Exception : " + e.getMessage());
        } finally {
            if (ruleCursor != null) {
                ruleCursor.close();
            }
        }
        return rule;
    }
    /**
     * 汇报广告数据
     */
    public static void reportAction(final Context context, final int bannerId, final int actionCode) {

        LogUtils.logInfo(logTag, "reportAction banner_id: " + bannerId + " action_code: " + actionCode);
        ApiHelper api = new ApiHelper(context);
        // increment display count
        if (actionCode == 2) {
            // Action code 2 counts a display: the counter is read, then written back as one more.
            String[] selectionArgs = { Integer.toString(bannerId) };
            String[] projection = { "display_count" };
            Uri uri = Ad.buildUriForId(bannerId);
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, " (display_count / ratio) ASC, display_count ASC");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                Long displayCount = cursor.getLong(0);
                cursor.close();
                ContentValues values = new ContentValues();
                values.put("display_count", displayCount + 1);
                context.getContentResolver().update(uri, values, "banner_id = ?",
                                selectionArgs);
            }
            else {
                if (cursor != null) {
                    cursor.close();
                }
                // An unknown banner ends the call here, so no log row is written and no report is
                // sent.
                LogUtils.logInfo(logTag, "banner_id deosn't exists in ad table");
                return;
            }
        } 

        try {
            ArrayList<ContentProviderOperation> operList =
                 new ArrayList<ContentProviderOperation>();
            
            // ctime is stored as a string of epoch milliseconds.
            String ctime = Long.toString(System.currentTimeMillis());
            operList.add(ContentProviderOperation.newInsert(
                    ServiceContract.buildSyncAdapterUri(AdLog.contentUri))
                    .withValue("banner_id", bannerId)
                    .withValue("action", actionCode)
                    .withValue("ctime", ctime)
                    .build());

            if (operList.size() > 0) {
                try {
                    // Both failure types are reported and swallowed, and the server report below
                    // is sent whether or not the log row was written.
                    context.getContentResolver()
                            .applyBatch("com.ralriro.liangping.android", operList);
                } catch (RemoteException e) {
                    ErrorReporter.getInstance().handleException(e);
                    e.printStackTrace();

                } catch (OperationApplicationException e) {

                    ErrorReporter.getInstance().handleException(e);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends the action with the stored auth token; AdReportListener gets the reply along with
        // the action code and uses them to decide on a notification.
        api.requestAdReport(PrefUtils.getUserAuthToken(context), bannerId, actionCode, new AdReportListener(context, actionCode));
    }

    /**
     * 创建一个默认广告
     */
    public static AdData createDefaultAd() {
        // A fallback ad with banner id 2 and a "default" content whose URL is empty, so nothing is
        // read from the cache.
        AdData adData = new AdData();
        adData.setBannerId(2);
        adData.setLink("http://www.sponsor.example");
        AdContent adContent = new AdContent();
        adContent.setUrl("");
        adContent.setType("default");
        adData.setContent(adContent);
        return adData;
    }
}
