/*
 * Turns an ad-list response into ads for one of the fragment's two columns. The column is chosen
 * by adType. Code 401 broadcasts a session reset, code 200 is parsed with Gson, and any other code
 * only falls through to the closing step. On every path the loading dialog is dismissed at the end
 * if it is still showing.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.ralriro.liangping.android.ad.model.AdData;
import com.ralriro.liangping.android.model.api.AdIndexResponse;
import com.ralriro.liangping.android.util.LogUtils;

import org.acra.ErrorReporter;

class AdListResponseListener implements Response.Listener<String> {
    final AdListFragment fragment;
    /**
     * 1 routes items to adsList1 and leftAdapter, 2 to adsList2 and rightAdapter; any other value
     * parses the body but stores nothing.
     */
    final int adType;

    AdListResponseListener(AdListFragment fragment, int adType) {
        this.fragment = fragment;
        this.adType = adType;
    }

    @Override
    public void onResponse(String response) {
        int code = this.fragment.apiHelper.parseCode(response);
        if (code == 401) {
            try {
                this.fragment.activity.sendBroadcast(new Intent("com.ralriro.liangping.android.SESSION_RESET"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (code == 200) {
            try {
                AdIndexResponse ad_response = new com.google.gson.Gson().fromJson(response, AdIndexResponse.class);
                // A count of zero sets that column's loaded flag instead of adding items. A count
                // above zero adds each entity and leaves the flag unchanged.
                if (ad_response.getCount().intValue() > 0) {
                    for (AdIndexResponse.Entity item : ad_response.getEntity()) {
                        AdData data = new AdData();
                        data.setBannerId(item.getBannerId());
                        data.setAdTitle(item.getAdTitle());
                        data.setCampaginTitle(item.getCampaginTitle());
                        data.setLink(item.getLink());
                        data.setContentUrl(item.getContent());
                        if (this.adType == 1) {
                            this.fragment.adsList1.add(data);
                            this.fragment.leftAdapter.addAd(data);
                        } else if (this.adType == 2) {
                            this.fragment.adsList2.add(data);
                            this.fragment.rightAdapter.addAd(data);
                        }
                    }
                } else if (this.adType == 1) {
                    this.fragment.list1Loaded = true;
                } else if (this.adType == 2) {
                    this.fragment.list2Loaded = true;
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                LogUtils.logInfo(this.fragment.logTag, response);
                if (this.fragment.loadingDialog.isShowing()) {
                    this.fragment.loadingDialog.dismiss();
                }
            } catch (Exception e2) {
                ErrorReporter.getInstance().handleException(e2);
                e2.printStackTrace();
                LogUtils.logInfo(this.fragment.logTag, response);
                if (this.fragment.loadingDialog.isShowing()) {
                    this.fragment.loadingDialog.dismiss();
                }
            }
        }
        // This dismiss also closes the dialog on the 401 and other-code paths, which have none of
        // their own; after a catch block it finds the dialog already closed.
        if (this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.dismiss();
        }
    }
}
