/*
 * Downloads a notice list as XML, turns its announcement elements into NoticeInfo objects and
 * keeps them in SharedPreferences as JSON. It also tracks which notices the user has seen.
 * downloadNoticeList writes NOTICE_INFO_LIST, and getNotices reads it back. refresh copies the ids
 * of the stored notices into CHECKED_NOTICE_ID_LIST. hasNotices compares the two lists. Until a
 * download has stored a non-empty list, getNotices returns null, refresh clears the checked ids
 * and hasNotices reports false.
 */
package app.transfer

import android.content.Context
import android.content.SharedPreferences
import android.util.Xml
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.model.api.NoticeListApi
import com.lanretix.android.datatransfer.model.entity.net.NoticeInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import org.xmlpull.v1.XmlPullParser
import preference.PreferenceKey
import app.util.PrefUtils

class NoticeRepositoryImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val noticeListApi: NoticeListApi
) : NoticeRepository {

    // Stores the ids of all saved notices as checked, or clears the list when there are none.
    override fun refresh() {
        // A missing list and an empty list both end in the run branch, because takeIf turns an
        // empty list into null.
        getNotices()?.takeIf {
            it.isNotEmpty()
        }?.map {
            it.Id
        }?.let {
            // The ids are saved as a JSON array of Int; notices with ids 3 and 7 are stored as
            // [3,7].
            PrefUtils.put(
                preferences,
                PreferenceKey.CHECKED_NOTICE_ID_LIST,
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    .adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))
                    .toJson(it)
            )
        } ?: run {
            PrefUtils.put(
                preferences,
                PreferenceKey.CHECKED_NOTICE_ID_LIST,
                ""
            )
            return
        }
    }

    // True when a saved notice has not been checked yet.
    override fun hasNotices(): Boolean {
        // An empty string, written by refresh or returned when the key was never set, becomes
        // null, so Moshi is never asked to parse empty input.
        val confirmedIds = preferences.getString(
            PreferenceKey.CHECKED_NOTICE_ID_LIST.name,
            ""
        )?.let {
            if (it.isNotEmpty()) {
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    .adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType))
                    .fromJson(it)
            } else {
                null
            }
        }
        // With no stored notices there is nothing unseen, so the answer is false whatever the
        // checked list holds.
        val localNotices = getNotices() ?: return false
        return if (localNotices.isNotEmpty()) {
            // If no ids were ever checked, every stored notice counts as unseen.
            if (confirmedIds.isNullOrEmpty()) {
                true
            } else {
                // The first stored id missing from the checked ids returns true; for stored ids 3,
                // 7 and 9 with checked [3,7], id 9 gives true, while checked [3,7,9] gives false.
                localNotices.forEach {
                    if (!confirmedIds.contains(it.Id)) {
                        return true
                    }
                }
                false
            }
        } else {
            false
        }
    }

    /**
     * The file is fetched only on a successful response with a body, and any exception from the
     * download or parsing is logged here rather than thrown to the caller.
     */
    override suspend fun downloadNoticeList() {
        runCatching {
            noticeListApi.download(context.getString(R.string.notice_list_xml_file_name)).takeIf {
                it.isSuccessful
            }?.body()?.let {
                // Reading the body stream blocks, so parsing runs on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    val stream = it.byteStream()

                    val events: MutableList<NoticeInfo> = mutableListOf()

                    // Parse errors are caught separately from download errors; when parsing fails
                    // nothing is written, so the previously saved notice list stays in place.
                    val error = runCatching {
                        val parser = Xml.newPullParser()
                        parser.setInput(stream, "UTF-8")
                        // The loop advances one event at a time until END_DOCUMENT and ignores
                        // every start tag except the announcement tag.
                        do {
                            parser.next()
                            if (parser.eventType == XmlPullParser.START_TAG) {
                                if (parser.name == context.getString(R.string.xml_tag_notice_info_announcement)) {
                                    // These defaults are kept when a child element is missing, so
                                    // a notice without an id is stored with id -1.
                                    var id = -1
                                    var date = ""
                                    var title = ""
                                    var url = ""
                                    // This moves to the first child start tag, or to the
                                    // announcement end tag if the element is empty; nextTag throws
                                    // if it meets non-whitespace text instead.
                                    parser.nextTag()
                                    while (true) {
                                        if (parser.eventType == XmlPullParser.END_TAG &&
                                            parser.name == context.getString(R.string.xml_tag_notice_info_announcement)
                                        ) {
                                            break
                                        }
                                        // nextText reads an element's text and leaves the parser
                                        // on that element's end tag, so the nextTag below reaches
                                        // the next sibling or the closing announcement tag.
                                        if (parser.eventType == XmlPullParser.START_TAG) {
                                            when (parser.name) {
                                                context.getString(R.string.xml_tag_notice_info_id) -> {
                                                    // A non-numeric id throws NumberFormatException,
                                                    // which the surrounding runCatching catches, so the
                                                    // whole download is discarded.
                                                    id = parser.nextText().toInt()
                                                }
                                                context.getString(R.string.xml_tag_notice_info_date) -> {
                                                    date = parser.nextText()
                                                }
                                                context.getString(R.string.xml_tag_notice_info_title) -> {
                                                    title = parser.nextText()
                                                }
                                                context.getString(R.string.xml_tag_notice_info_url) -> {
                                                    url = parser.nextText()
                                                }
                                            }
                                        }
                                        parser.nextTag()
                                    }
                                    // One NoticeInfo is added per announcement element, in
                                    // document order.
                                    events.add(
                                        NoticeInfo(
                                            Id = id,
                                            date = date,
                                            title = title,
                                            url = url
                                        )
                                    )
                                }
                            }
                        } while (parser.eventType != XmlPullParser.END_DOCUMENT)
                    }.exceptionOrNull()
                    // An empty result is stored as an empty string, which getNotices reads back as
                    // null.
                    if (error == null) {
                        PrefUtils.put(
                            preferences,
                            PreferenceKey.NOTICE_INFO_LIST,
                            if (events.isEmpty()) {
                                ""
                            } else {
                                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                                    .adapter<List<NoticeInfo>>(Types.newParameterizedType(List::class.java, NoticeInfo::class.java))
                                    .toJson(events)
                            }
                        )
                    }
                    error?.also {
                        Logger.instance.error("saveNoticeList xml parse error: $it")
                    }
                }
            }
        }.exceptionOrNull()?.also {
            Logger.instance.error("download error. $it")
        }
    }

    /**
     * Gives back null when nothing was stored or when the stored value is an empty string;
     * otherwise it gives the list parsed from JSON.
     */
    override fun getNotices(): List<NoticeInfo>? {
        return preferences.getString(
            PreferenceKey.NOTICE_INFO_LIST.name,
            ""
        )?.let {
            if (it.isNotEmpty()) {
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                    .adapter<List<NoticeInfo>>(Types.newParameterizedType(List::class.java, NoticeInfo::class.java))
                    .fromJson(it)
            } else {
                null
            }
        }
    }
}
