/*
 * Broadcast receiver that returns early unless an account name is stored and an account object
 * also resolves; only then does it read the ad-data-update boolean extra from the intent, which
 * defaults to false when the extra is absent.
 */
package com.ralriro.liangping.android.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralriro.liangping.android.util.AccountStore;

// Receiver that checks for a signed-in account and the ad data update flag.
public class TriggerSyncReceiver extends BroadcastReceiver {

    public TriggerSyncReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The name check runs before the account lookup, so an empty or null name returns without
        // calling getAccount.
        if (TextUtils.isEmpty(AccountStore.getAccountName(context))) {
            return;
        }

        if (AccountStore.getAccount(context) == null) {
            return;
        }

        if (intent.getBooleanExtra("com.ralriro.liangping.android.EXTRA_AD_DATA_UPDATE", false)) {
        }

    }
}
