/*
 * Collects request inputs from shared preferences, the auth token store and the media path
 * resolver, and offers four inner builders that map integer keys to parameter names. QueryBuilder
 * and BodyBuilder fill a string map. MultipartBuilder and FormBuilder also add each field to an
 * OkHttp multipart form that uses the fixed boundary. Because the builders are inner classes, the
 * session id and token are read from this instance when each add method runs. Each build logs the
 * collected map at debug level before returning.
 */
package app.transfer

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.provider.MediaStore
import app.device.AuthTokenStore
import app.device.MediaPathResolver
import app.device.NetworkStatus
import app.transfer.RequestParams.getRequestKey
import app.transfer.TransferLookups.getColumnName
import app.transfer.UploadParams.getParamName
import preference.PreferenceKey
import com.lanretix.android.datatransfer.R
import logging.Logger
import media.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ApiClient(
    val context: Context,
    val connectionService: NetworkStatus,
    val preferences: SharedPreferences,
    val securityUtils: AuthTokenStore,
    val mediaStoreUtils: MediaPathResolver
) {

    // マルチパートリクエストで使用する境界文字列
    val boundary: String = "__boundary_au_daikiri__"

    fun getDeviceId(): String {
        // The empty-string default is returned when no device id is stored, so the assertion
        // depends on that default being non-null.
        return preferences.getString(PreferenceKey.DEVICE_ID.name, "")!!
    }

    // 保存済みの接続先URLから "https://" を除いて返す
    fun getServerUrl(): String {
        val serverUrl =
            preferences.getString(
                PreferenceKey.AU_CLOUD_SERVER_URL.name,
                "https://backup-server.example"
            )!!
        return serverUrl.replace("https://", "")
    }

    fun queryMedia(mediaFileType: MediaType, id: Long, mediaParam: Int): String {
        // Only PICTURE selects the images table; every other MediaType falls through to the video
        // table.
        val mediaType: Uri =
            if (mediaFileType == MediaType.PICTURE) {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
        // mediaParam is translated to a column name, and the resolver reads that column for the
        // row with the given id.
        return mediaStoreUtils.queryMediaColumn(
            mediaType,
            id,
            getColumnName(mediaParam)
        )
    }

    fun getLatestSessionId(): Long {
        // The default is taken from the enum entry, and the cast succeeds only if that entry holds
        // a Long.
        return preferences.getLong(
            PreferenceKey.LATEST_SESSION_ID.name,
            PreferenceKey.LATEST_SESSION_ID.defaultValue as Long
        )
    }

    fun getAuToken(): String {
        return securityUtils.getAuthToken()
    }

    // 端末モデル・OSバージョン・アプリ名・アプリバージョン・端末IDを連結する
    fun getUserAgent(): String =
        "${android.os.Build.MODEL}_${android.os.Build.VERSION.RELEASE}_${
        context.getString(
            R.string.api_app_name
        ).lowercase()
        }_1.1.33_${getDeviceId()}"

    inner class QueryBuilder() {
        /**
         * The map is created on first use, and each builder has its own map; putting an existing
         * key again overwrites the earlier value.
         */
        internal val params by lazy { mutableMapOf<String, String>() }
        fun setMethod(method: String) = apply { params["method"] = method }

        /**
         * The session id is read when this is called, so an id saved later is not picked up by
         * this builder.
         */
        fun addSessionId() = apply { params["session_id"] = getLatestSessionId().toString() }

        fun addAuthParams() = apply {
            params["cpAuoneToken"] = getAuToken()
            params["appid"] = "1"
        }

        fun addQuery(queryString: Int, value: String): QueryBuilder {
            params[getRequestKey(queryString)] = value
            return this
        }

        // リクエスト内容をログに出力してパラメータを返す
        fun build(): Map<String, String> = params.also {
            // The live mutable map is returned, so later add calls on the same builder still
            // change what the caller holds.
            Logger.d("[Request]: $params")
        }
    }

    /**
     * Builds the same kind of map as QueryBuilder, but custom keys are named through getParamName
     * instead of getRequestKey.
     */
    inner class BodyBuilder() {
        private val params by lazy { mutableMapOf<String, String>() }
        fun setMethod(method: String) = apply { params["method"] = method }

        fun addSessionId() = apply { params["session_id"] = getLatestSessionId().toString() }

        fun addAuthParams() = apply {
            params["cpAuoneToken"] = getAuToken()
            params["appid"] = "1"
        }

        fun addBodyField(requestBodyKey: Int, value: String): BodyBuilder {
            params[getParamName(requestBodyKey)] = value
            return this
        }

        // リクエスト内容をログに出力してパラメータを返す
        fun build(): Map<String, String> = params.also {
            Logger.d("[Request]: $params")
        }
    }

    inner class MultipartBuilder() {

        private val params by lazy { mutableMapOf<String, String>() }
        private val builder by lazy {
            MultipartBody.Builder(boundary).apply { setType(MultipartBody.FORM) }
        }

        fun addField(key: Int, value: String): MultipartBuilder {
            params[getParamName(key)] = value
            // The map exists only for logging; a repeated key overwrites one map entry but adds a
            // second form part.
            builder.addFormDataPart(getParamName(key), value)

            return this
        }

        // ログ出力後にマルチパートボディを生成する
        fun build(): MultipartBody {
            Logger.d("[Request]: $params")
            // Each call builds a new body from the parts added so far.
            return builder.build()
        }
    }

    inner class FormBuilder() {
        private val params by lazy { mutableMapOf<String, String>() }
        private val builder by lazy {
            MultipartBody.Builder(boundary).apply { setType(MultipartBody.FORM) }
        }

        fun addField(key: Int, value: String): FormBuilder {
            params[getParamName(key)] = value
            builder.addFormDataPart(getParamName(key), value)
            return this
        }

        fun addFile(
            key: Int,
            filename: String?,
            body: RequestBody
        ): FormBuilder {
            // ログ用のパラメータにはファイル名のみ保持する
            params[getParamName(key)] = filename ?: ""
            // A null filename is logged as empty and passed to OkHttp as null, which adds the part
            // without a filename.
            builder.addFormDataPart(getParamName(key), filename, body)
            return this
        }

        // ログ出力後にマルチパートボディを生成する
        fun build(): MultipartBody {
            Logger.d("[Request]: $params")
            return builder.build()
        }
    }
}
