/*
 * Prepares the app font and hands it to views. loadFont runs on the IO dispatcher and refreshes
 * the font file from assets when the file is absent or its MD5 does not match. It then caches the
 * Typeface, which getTypeface returns plain or bold. Any failure is only logged.
 */
package app.transfer

import android.content.Context
import android.graphics.Typeface
import app.device.AuthTokenStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import java.io.File
import java.security.MessageDigest

/**
 * The app font ([FontStyle.STYLE1]): [loadFont] puts the font file in filesDir/font (copied from
 * the app's assets at the same path when it is missing or its MD5 differs from the
 * [FontStyle.checksum]) and loads it; until then, or when there is no font, [getTypeface] gives
 * null and the views keep the system font.
 */
class FontRepositoryImpl(
    private val context: Context,
    private val securityUtils: AuthTokenStore
) : FontProvider {

    /**
     * loadFont writes this on an IO thread and getTypeface reads it. It stays null until a load
     * succeeds.
     */
    private var typeface: Typeface? = null

    override suspend fun loadFont() {
        withContext(Dispatchers.IO) {
            runCatching {
                val style = FontStyle.STYLE1
                val file = style.getFontFile(context)
                if (!file.exists() || md5(file) != style.checksum) {
                    file.parentFile?.mkdirs()
                    context.assets.open("font" + File.separator + style.fontFileName).use { input ->
                        file.outputStream().use { input.copyTo(it) }
                    }
                }
                // This runs only after the copy succeeded or was not needed. A failed copy skips
                // it and keeps any earlier typeface.
                typeface = Typeface.createFromFile(file)
            }.exceptionOrNull()?.also {
                Logger.instance.error("loadFont error. $it")
            }
        }
    }

    override fun getTypeface(isBold: Boolean): Typeface? =
        typeface?.let { if (isBold) Typeface.create(it, Typeface.BOLD) else it }

    /**
     * Reads the whole file into memory and returns the digest as lowercase two-digit hex, the form
     * that is compared with checksum.
     */
    private fun md5(file: File): String =
        MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
}
