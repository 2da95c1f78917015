/*
 * Downloads one XML file, reads it with a pull parser into a fresh VersionInfo tag by tag, and
 * stores two values of the optional-update dialog in private SharedPreferences. fetchVersionInfo
 * owns the parse loop and set maps each element name to a property. The preference accessors do
 * not depend on the download and can be called in any order.
 */
package app.transfer

import android.content.Context
import android.util.Xml
import com.lanretix.android.datatransfer.model.api.VersionInfoApi
import com.lanretix.android.datatransfer.model.entity.net.VersionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import org.xmlpull.v1.XmlPullParser

/**
 * The version file `/setting/version_info.xml` on the version server: an XML document whose
 * elements are named as the [VersionInfo] properties, e.g.
 * `<version><appVersion>1134</appVersion><appUrl>…</appUrl>…<screen>TOP</screen><time>5</time>
 * <faqTitle>…</faqTitle><faqUrl>…</faqUrl></version>`. Each `time` puts the preceding `screen`
 * into [VersionInfo.review] (minutes), and each `faqTitle` / `faqUrl` is appended to
 * [VersionInfo.faqList] (title, url, title, url…), as InitialViewModel and the contact form read
 * them. A failed download or parse gives an empty VersionInfo (no update).
 * The optional-update dialog's last check time and shown id are kept in the "version_info"
 * preferences.
 */
class VersionRepositoryImpl(
    private val context: Context,
    private val versionInfoApi: VersionInfoApi
) : VersionStore {

    /**
     * Opened on first use, not when the repository is built.
     */
    private val preferences by lazy { context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE) }

    override suspend fun fetchVersionInfo(): VersionInfo {
        // Created before the download so that every path returns an object; fields filled before a
        // parse error stay set, as nothing resets them.
        val versionInfo = VersionInfo()
        runCatching {
            versionInfoApi.download(VERSION_INFO_FILE_NAME).takeIf { it.isSuccessful }?.body()?.let { body ->
                withContext(Dispatchers.IO) {
                    body.byteStream().use { stream ->
                        val parser = Xml.newPullParser()
                        parser.setInput(stream, "UTF-8")
                        // nextText in set consumes up to the element's end tag, so this loop
                        // resumes after it; elements set does not know, such as the root, are
                        // stepped into and their children still read.
                        while (parser.next() != XmlPullParser.END_DOCUMENT) {
                            if (parser.eventType == XmlPullParser.START_TAG) {
                                set(versionInfo, parser.name, parser)
                            }
                        }
                    }
                }
            }
        }.exceptionOrNull()?.also {
            Logger.instance.error("version info download error. $it")
        }
        return versionInfo
    }

    private fun set(info: VersionInfo, tag: String, parser: XmlPullParser) {
        // Numbers are trimmed and parsed leniently: " 1134 " gives 1134 and "abc" gives null
        // rather than an error; nextText on an element that holds child elements throws and ends
        // the parse.
        when (tag) {
            "appVersion" -> info.appVersion = parser.nextText().trim().toIntOrNull()
            "appUrl" -> info.appUrl = parser.nextText()
            "appTitle" -> info.appTitle = parser.nextText()
            "appMessage" -> info.appMessage = parser.nextText()
            "appChoice" -> info.appChoice = parser.nextText()
            "appOptId" -> info.appOptId = parser.nextText()
            "appOptVersion" -> info.appOptVersion = parser.nextText().trim().toIntOrNull()
            "appOptLeftChoice" -> info.appOptLeftChoice = parser.nextText()
            "appOptRightChoice" -> info.appOptRightChoice = parser.nextText()
            "appOptUrl" -> info.appOptUrl = parser.nextText()
            "appOptTitle" -> info.appOptTitle = parser.nextText()
            "appOptMessage" -> info.appOptMessage = parser.nextText()
            "appOptInterval" -> info.appOptInterval = parser.nextText().trim().toIntOrNull()
            "screen" -> info.screen = parser.nextText()
            "time" -> {
                // Keyed by the last screen read, so screen must come first; a later time for the
                // same screen overwrites the earlier entry.
                info.time = parser.nextText().trim().toIntOrNull()
                info.review[info.screen] = info.time
            }
            "faqTitle" -> {
                info.faqTitle = parser.nextText()
                // Titles and urls share one list in document order, so the title, url pairing
                // holds only when the XML alternates them.
                info.faqList.add(info.faqTitle)
            }
            "faqUrl" -> {
                info.faqUrl = parser.nextText()
                info.faqList.add(info.faqUrl)
            }
        }
    }

    /**
     * 0 until setLastCheckTime has stored a time.
     */
    override fun getLastCheckTime(): Long = preferences.getLong(KEY_LAST_CHECK_TIME, 0L)

    override fun setLastCheckTime(timeMillis: Long) {
        // apply writes to disk asynchronously, but getLastCheckTime sees the new value at once.
        preferences.edit().putLong(KEY_LAST_CHECK_TIME, timeMillis).apply()
    }

    override fun setVersion(version: String) {
        preferences.edit().putString(KEY_VERSION, version).apply()
    }

    /**
     * An empty string when no version was stored.
     */
    override fun getVersion(): String = preferences.getString(KEY_VERSION, "") ?: ""

    companion object {
        const val VERSION_INFO_FILE_NAME = "version_info.xml"
        private const val PREFERENCES_NAME = "version_info"
        private const val KEY_LAST_CHECK_TIME = "last_check_time"
        private const val KEY_VERSION = "version"
    }
}
