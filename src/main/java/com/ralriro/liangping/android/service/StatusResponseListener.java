package com.ralriro.liangping.android.service;

import android.content.Intent;

import com.android.volley.Response;
import com.ralriro.liangping.android.api.ApiHelper;
import com.ralriro.liangping.android.model.api.StatusResponse;
import com.ralriro.liangping.android.util.LogUtils;
import com.ralriro.liangping.android.util.PrefUtils;

import org.acra.ErrorReporter;

class StatusResponseListener implements Response.Listener<String> {

  final AdSyncService service;

  StatusResponseListener(AdSyncService service) {
    this.service = service;
    
  }

  /**
   * Handles the status response: resets the session on 401, stores the revisions on 200.
   */
  @Override
  public void onResponse(String response) {
    int code = ApiHelper.parseCode(response);

    // A 401 broadcasts a session reset and stops the sync chain. The service then waits for the
    // timeout or the network check to stop it.
    if (code == 401) {
      try {
        service.sendBroadcast(new Intent("com.ralriro.liangping.android.SESSION_RESET"));
      } catch (Exception e) {
    	  e.printStackTrace();
      }
    } else if (code == 200) {
      try {
        StatusResponse result = (new com.google.gson.Gson()).fromJson(response, StatusResponse.class);
        StatusResponse.Entity entity = result.getEntity();
        PrefUtils.setLastAdRevision(service.context, entity.getRevision());
        PrefUtils.setNextSyncInterval(service.context, entity.getNextsynctime());

        // Any rise in user revision forces syncRevisions to refetch, even when the ad revision is
        // unchanged.
        if (entity.getUserRevision() > PrefUtils.getLastUserRevision(service.context)) {
          service.changeUserRevision = true;
        }
        // longValue() unboxes the value and throws if it is null. The exception goes to
        // ErrorReporter, and the sync does not start.
        PrefUtils.setLastUserRevision(service.context, entity.getUserRevision().longValue());
        service.syncRevisions();
      } catch (Exception e) {
        ErrorReporter.getInstance().handleException(e);
      }

    } else {
      LogUtils.logInfo(AdSyncService.TAG, "StatusResponse code not ok");
    }
  }
}
