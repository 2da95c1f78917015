/*
 * Declares an RCS action receiver that adds nothing to its SmsResultReceiver parent.
 */
package com.lanretix.android.ausdbackup.process.sms

import app.sms.SmsResultReceiver

class RcsActionResultReceiver : SmsResultReceiver() {

}
