/*
 * Opens, in a browser, the link of the ad held by the clicked view's AdHolder tag, using the
 * AdListAdapter's context. An empty link does nothing.
 */
package com.ralriro.liangping.android.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

class FaqLinkClickListener implements View.OnClickListener{

    final AdListAdapter owner;

    FaqLinkClickListener( AdListAdapter owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        // The view's tag must be an AdHolder, or this cast throws.
        String link = ((AdHolder) v.getTag()).ad.getLink();

        if (!link.isEmpty()) {
            Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            Bundle browserExtras = new Bundle();

            browserExtras.putBoolean("new_window", false);
            browser.putExtras(browserExtras);
            browser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            owner.context.startActivity(browser);
        }
    }
}
