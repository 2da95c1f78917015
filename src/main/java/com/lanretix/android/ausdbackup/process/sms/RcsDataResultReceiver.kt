/*
 * Extends SmsResultReceiver so that each broadcast it receives runs the parent's handling first
 * and then logs the intent action.
 */
package com.lanretix.android.ausdbackup.process.sms

import android.content.Context
import android.content.Intent
import app.sms.SmsResultReceiver
import logging.Logger

class RcsDataResultReceiver : SmsResultReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // A null action is appended as the text null.
        Logger.instance.log("RcsDataResultReceiver intent = " + intent.action)
    }
}
