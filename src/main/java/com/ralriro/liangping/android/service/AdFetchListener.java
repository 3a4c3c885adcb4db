/*
 * Handles the server's reply to an ad fetch started by StatusFetchThread, branching on the
 * response code. On 200 it turns every returned ad into one list of ContentProviderOperations: the
 * ad row, its content, its rules, its conditions and its calls. A revision row and a delete of
 * older-revision ads are then added, and the whole list is applied in one applyBatch call. Only
 * after that call returns are the last-sync time stored and the service's file downloads started.
 * A 401 broadcasts a session-reset intent, while an empty ad list or any other code stops the
 * service.
 */
package com.ralriro.liangping.android.service;

import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ralriro.liangping.android.api.ApiHelper;
import com.ralriro.liangping.android.ad.model.AdCall;
import com.ralriro.liangping.android.ad.model.AdCondition;
import com.ralriro.liangping.android.ad.model.AdContent;
import com.ralriro.liangping.android.ad.model.AdRule;
import com.ralriro.liangping.android.model.api.AdFetchResponse;
import com.ralriro.liangping.android.provider.Ad;
import com.ralriro.liangping.android.provider.AdRevision;
import com.ralriro.liangping.android.provider.ServiceContract;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

// 广告获取监听器
class AdFetchListener implements Response.Listener<String> {
    /**
     * Gives access to the owning AdSyncService, which supplies the context, broadcasting, adList,
     * the download methods and stopSelf.
     */
    final StatusFetchThread fetchThread;

    AdFetchListener(StatusFetchThread fetchThread) {
        this.fetchThread = fetchThread;
    }

    @Override
    public void onResponse(String adResultString) {
        int adResponseCode;

        // Only a 200 reply is fully parsed with Gson; the other branches act on the code alone.
        adResponseCode = ApiHelper.parseCode(adResultString); // 从返回的json解析返回码
        if (adResponseCode == 401) { // 401
            // A failure to send the broadcast is only printed; this branch neither stops the
            // service nor writes anything.
            try {
                Intent intent = new Intent("com.ralriro.liangping.android.SESSION_RESET");
                fetchThread.service.sendBroadcast(intent); // 广播 session reset
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (adResponseCode == 200) { // 200 ok
            AdFetchResponse adFetchResponse = new Gson().fromJson(adResultString,
                    AdFetchResponse.class); // gson解析json

            // The revision is kept as a string because it is used both as a column value and as
            // the selection argument of the final delete. For example, revision 7 becomes "7", so
            // ads stored with revision below 7 are removed.
            String adResultRevision = Integer.toString(adFetchResponse.getEntity().getRevision()); // 结果里的revision
            // One millisecond timestamp is shared by every ad row written in this batch.
            String requestCtime = Long.toString(System.currentTimeMillis());
            List<AdFetchResponse.EntityAds> adResponseDatas = adFetchResponse.getEntity().getAds();
            LogUtils.logInfo(AdSyncService.TAG, "adResponseDatas.size(): " + adResponseDatas.size()); // log广告条数
            // With no ads nothing is written, the stored revision stays as it was, and the service
            // is stopped in the else branch.
            if (adResponseDatas.size() > 0) {
                fetchThread.service.adList = new ArrayList<>();
                // Operations run in list order. For each ad the order is: insert the ad, delete
                // its banner's old content, insert the new content, then its rules, conditions and
                // calls. The revision insert and the old-revision delete come last, so the delete
                // sees the new rows with the current revision and keeps them.
                ArrayList<ContentProviderOperation> batch = new ArrayList<>();
                for (AdFetchResponse.EntityAds adData : adResponseDatas) { // 一条广告一条广告的处理
                    // batch 中 填入 Ad built oper
                    batch.add(ContentProviderOperation
                            .newInsert(ServiceContract.buildSyncAdapterUri(Ad.contentUri))
                            .withValue("revision", adResultRevision)
                            .withValue("req_ctime", requestCtime)
                            .withValue("server_ad_id", adData.getAdId())
                            .withValue("ad_title", adData.getAdTitle())
                            .withValue("campaign_id", adData.getCampaignId())
                            .withValue("campaign_title",
                                    adData.getCampaginTitle())
                            .withValue("banner_id", adData.getBannerId())
                            .withValue("position", adData.getPosition())
                            .withValue("ratio", adData.getRatio())
                            .withValue("link", adData.getLink())
                            .withValue("start_time", adData.getStartTime())
                            .withValue("end_time", adData.getEndTime())
                            .withValue("display_count", 0)
                            .withValue("action_count", 0).build());

                    // 清除ad content
                    batch.add(ContentProviderOperation
                            .newDelete(ServiceContract.buildSyncAdapterUri(com.ralriro.liangping.android.provider.AdContent.contentUri))
                            .withSelection("banner_id = ? ", new String[]{Integer.toString(adData.getBannerId())}).build());
                    // 当前ad content插入
                    for (AdContent adContent :
                                adData.getContent()) {
                        // The delete queued just above for this banner_id runs before these
                        // inserts, so a banner's content rows are replaced, not added again, when
                        // it returns in a later fetch. Each row starts with ready set to 0.
                        batch.add(ContentProviderOperation
                                .newInsert(ServiceContract.buildSyncAdapterUri(com.ralriro.liangping.android.provider.AdContent.contentUri))
                                .withValue("banner_id", adData.getBannerId())
                                .withValue("file_id", adContent.getFileId())
                                .withValue("idx", adContent.getIdx())
                                .withValue("url", adContent.getUrl())
                                .withValue("type", adContent.getType())
                                .withValue("size",  adContent.getSize())
                                .withValue("md5",   adContent.getMd5())
                                .withValue("ready", 0)
                                .build());
                    }

                    // A null rules list adds no rows for this ad; conditions and calls are
                    // null-checked the same way.
                    List<AdRule> rules = adData.getRules();
                    if(rules != null){
                        for (AdRule rule : rules) {
                            batch.add(ContentProviderOperation
                                    .newInsert(ServiceContract.buildSyncAdapterUri(com.ralriro.liangping.android.provider.AdRule.contentUri))
                                    .withValue("ad_rule_id", rule.getId())
                                    .withValue("banner_id", adData.getBannerId())
                                    .withValue("action", rule.getAction())
                                    .withValue("position", rule.getPosition())
                                    .withValue("point", rule.getPoint())
                                    .build());
                        }
                    }
                    List<AdCondition> conditions = adData.getConditions();
                    if(conditions != null){
                        for (AdCondition condition : conditions) {
                            ContentProviderOperation.Builder conditionBuilder = ContentProviderOperation
                                    .newInsert(ServiceContract.buildSyncAdapterUri(com.ralriro.liangping.android.provider.AdCondition.contentUri));

                            // The days are joined with no separator, so a list of 1, 3 and 5 is
                            // stored as "135".
                            String days = TextUtils.join("", condition.getDays());
                            batch.add(conditionBuilder
                                    .withValue("ad_condition_id", condition .getStartHour())
                                    .withValue("banner_id", adData.getBannerId())
                                    .withValue("start_hour", condition .getStartHour())
                                    .withValue("end_hour", condition .getEndHour())
                                    .withValue("days", days)
                                    .build());
                        }
                    }
                    List<AdCall> calls = adData.getCalls();
                    // A null or empty call list is skipped. Otherwise the whole list is logged as
                    // JSON, then each target is logged as banner-id-callnumber before its row is
                    // queued.
                    if(calls != null && calls.size() > 0){
                        LogUtils.logInfo(AdSyncService.TAG, new Gson().toJson(calls));
                        for(AdCall call: calls){
                            LogUtils.logInfo(AdSyncService.TAG, " call target: " + adData.getBannerId() + "-" + call.getId() + "-" + call.getCallnumber());
                            ContentProviderOperation.Builder callBuilder = ContentProviderOperation
                                    .newInsert(ServiceContract.buildSyncAdapterUri(com.ralriro.liangping.android.provider.AdCall.contentUri));
                            batch.add(callBuilder
                                    .withValue("ad_call_id", call.getId())
                                    .withValue("banner_id", adData.getBannerId())
                                    .withValue("callnumber", call.getCallnumber())
                                    .build());
                        }
                    }
                }
                // 后续操作所用的revision
                batch.add(ContentProviderOperation
                        .newInsert(com.ralriro.liangping.android.provider.AdRevision.contentUri) //不经过sync adapter uri
                        .withValue("revision", adResultRevision).build());
                // 旧revision的ad都删掉
                batch.add(ContentProviderOperation
                        .newDelete(Ad.contentUri)
                        .withSelection(
                                "revision"
                                        + " < ? ",
                                new String[]{adResultRevision}).build());

                try {
                    // The size is never 0 here, because the revision insert and the delete are
                    // always added. One ad with two content items and no rules, conditions or
                    // calls gives 1+1+2+2 = 6 operations.
                    int size = batch.size();

                    if (size > 0) {
                        // Applied against the app's provider authority; a failure surfaces as one
                        // of the two exceptions caught below.
                        fetchThread.service.context.getContentResolver().applyBatch(
                                "com.ralriro.liangping.android", batch); // batch插入
                    }
                    LogUtils.logInfo(AdSyncService.TAG,// service的TAG
                            "Successfully applied " + size + " content provider operations."); // 影响行数
                } catch (RemoteException e) {
                    LogUtils.logInfo(AdSyncService.TAG,
                            "RemoteException while applying content provider operations."); // 不成功时
                    // Rethrowing means the sync time is not stored, no downloads start and
                    // stopSelf is not called from this method.
                    throw new RuntimeException(
                            "Error executing content provider batch operation", e);
                } catch (OperationApplicationException e) {
                    LogUtils.logInfo(AdSyncService.TAG,
                            "OperationApplicationException while applying content provider operations."); // 不成功时
                    throw new RuntimeException(
                            "Error executing content provider batch operation", e);
                }

                // Reached only after applyBatch has returned, so the five-minute throttle in
                // StatusFetchThread counts from a successful write.
                PrefUtils.setLastSyncSucceeded(fetchThread.service.context);

                // The string came from an int, so parsing it back as a long cannot fail.
                fetchThread.service.downloadFiles(Long.parseLong(adResultRevision)); // 下载广告素材


                fetchThread.service.continueDownloads();

            } else {
                LogUtils.logInfo(AdSyncService.TAG, "Received 0 AD records "); //没拿到广告条目的情况
                // A 200 reply with zero ads is logged and the service stops, just as for an
                // unexpected code.
                fetchThread.service.stopSelf();
            }
        } else {
            LogUtils.logInfo(AdSyncService.TAG, "adFetchRequest code:" + adResponseCode);//code既不是200也不是401
            fetchThread.service.stopSelf();
        }
    }
}
