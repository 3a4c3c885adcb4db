package com.ralriro.liangping.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.ralriro.liangping.android.service.CallReceiverService;
import com.ralriro.liangping.android.util.LogUtils;

/**
 * Registered by CallRestartService for PHONE_STATE and NEW_OUTGOING_CALL; hands each call event to
 * CallReceiverService with the extras "state" and "caller_id" ("" when there is no number).
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    private String tag = LogUtils.tagFor(PhoneStateReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String state;
        String number;
        // Outgoing calls carry the number in EXTRA_PHONE_NUMBER and have no EXTRA_STATE, so the
        // state is set by hand.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
            state = "NEW_OUTGOING_CALL";
            number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
        } else {
            // The state is RINGING, OFFHOOK or IDLE; the incoming number comes only with RINGING
            // and may be missing.
            state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        }
        LogUtils.logInfo(tag, "onReceive " + action + " state: " + state);

        Intent service = new Intent(context, CallReceiverService.class);
        // The original action goes along too, so the service can tell the two broadcasts apart.
        service.setAction(action);
        service.putExtra("state", state);
        service.putExtra("caller_id", number == null ? "" : number);
        context.startService(service);
    }
}
