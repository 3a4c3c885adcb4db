/*
 * Opens an ad's link in a browser when its button is clicked, after reporting the click through
 * AdManager with the ad's banner id. The fragment supplies the context for the report and also
 * starts the view intent.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralriro.liangping.android.api.AdManager;
import com.ralriro.liangping.android.model.api.MainResponse;

// ad button click
class AdClickListener implements View.OnClickListener {
        final MainFragment fragment;
        final MainResponse.EntityAds ads;
    AdClickListener(MainFragment fragment, MainResponse.EntityAds ads){
        this.fragment = fragment;
        this.ads = ads;
    }
        @Override
        public void onClick(View v) {
            AdManager.reportAction(fragment.context, ads.getBannerId(), 4);

            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(ads.getLink()));
            // The browser starts in its own task.
            browser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(browser);
        }
    }
