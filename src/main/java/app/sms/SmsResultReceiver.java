/*
 * Relays a broadcast result into the app's local broadcast bus. The incoming action is mapped to
 * one of four local action names. All incoming extras are copied onto a fresh intent, which
 * LocalBroadcastManager delivers to receivers registered in the same process. The class is
 * abstract, so a concrete subclass is what gets registered.
 */
package app.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import logging.Logger;

public abstract class SmsResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Intent intent2 = new Intent();
        Logger.Companion.debug("SmsResultReceiver:action = " + action);
        // Translate the incoming response action into the local broadcast action.
        String responseAction = "action_response_error";
        if (action != null) {
            switch (action) {
                case "com.lanretix.android.cmail.action.RESPONSE_RCS_STATUS":
                    responseAction = "action_status";
                    break;
                case "com.lanretix.android.cmail.action.RESPONSE_START_ACTIVITY":
                    responseAction = "action_response_start_activity";
                    break;
                case "com.lanretix.android.cmail.action.RESPONSE_EXPORT":
                    responseAction = "action_response_export";
                    break;
                default:
                    break;
            }
        }
        intent2.setAction(responseAction);
        // Extras are copied only when present; otherwise the forwarded intent carries just the
        // action.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            intent2.putExtras(extras);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent2);
    }
}
