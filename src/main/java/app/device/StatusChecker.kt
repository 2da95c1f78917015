package app.device

import android.content.Context

/**
 * The device status holder that StorageModule registers; no screen reads it yet.
 */
class StatusChecker(private val context: Context)
