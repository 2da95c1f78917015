/*
 * Fetches a per-model JSON list from the server, keeps only this device's entries and stores them
 * as a private file. getModels later parses that file into ModelInfo objects. Only the parsing,
 * filtering and file write move to Dispatchers.IO. The two methods share nothing but the file and
 * the preference, so getModels returns an empty list until a download has succeeded once.
 */
package app.transfer

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import app.util.PrefUtils
import com.lanretix.android.datatransfer.model.api.ModelInfoApi
import com.lanretix.android.datatransfer.model.entity.net.ModelInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import org.json.JSONArray
import preference.PreferenceKey
import java.io.File

/**
 * The model info file `account/contact/{key}` on the model server: a JSON array of
 * `{"model": "<Build.MODEL>", "osVersionCode": 33, "accountName": "…", "accountType": "…"}`, the
 * contacts account each device model (and OS version) restores the address book into. [download]
 * keeps the entries for this device (those whose model is this Build.MODEL, spaces ignored, or
 * that name no model) in filesDir/model_info.json and stamps MODEL_INFO_UPDATE_TIME, so the file
 * is fetched again only after 14 days; [getModels] reads the kept list.
 */
class ModelInfoRepository(
    private val context: Context,
    private val modelInfoApi: ModelInfoApi,
    private val preferences: SharedPreferences
) : ModelRepository {

    /**
     * Built anew on each access under the app's private files directory, so download and getModels
     * always use the same path.
     */
    private val modelFile: File
        get() = File(context.filesDir, MODEL_INFO_FILE_NAME)

    override suspend fun download(code: String) {
        runCatching {
            // A failed response or a missing body skips the whole block, so the old file and the
            // old update time stay as they were.
            modelInfoApi.download(code).takeIf { it.isSuccessful }?.body()?.let { body ->
                withContext(Dispatchers.IO) {
                    val all = JSONArray(body.string())
                    val mine = JSONArray()
                    // Spaces are dropped on both sides, so a Build.MODEL of "AB 12" matches an
                    // entry written as "AB12" or "A B12".
                    val model = Build.MODEL.replace(" ", "")
                    for (i in 0 until all.length()) {
                        val item = all.getJSONObject(i)
                        val itemModel = item.optString("model", "").replace(" ", "")
                        if (itemModel.isEmpty() || itemModel == model) mine.put(item)
                    }
                    // Written even when nothing matched; the file then holds [] and getModels
                    // returns an empty list.
                    modelFile.writeText(mine.toString())
                    // Stamped only after the file write returned; an exception in parsing or
                    // writing skips it.
                    PrefUtils.put(preferences, PreferenceKey.MODEL_INFO_UPDATE_TIME, System.currentTimeMillis())
                }
            }
        }.exceptionOrNull()?.also {
            // Errors are logged and not rethrown, so callers never see a failed download.
            Logger.instance.error("model info download error. $it")
        }
    }

    override fun getModels(): List<ModelInfo> {
        val file = modelFile
        if (!file.exists()) return emptyList()
        // Any error, in the file or in a single entry, discards the whole list and gives an empty
        // one.
        return runCatching {
            val array = JSONArray(file.readText())
            (0 until array.length()).map { i ->
                val item = array.getJSONObject(i)
                // osVersionCode is null only when the key is absent; a present value that cannot
                // be read as a number throws and empties the whole list.
                ModelInfo(
                    osVersionCode = if (item.has("osVersionCode")) item.getInt("osVersionCode") else null,
                    accountName = item.optString("accountName", ""),
                    accountType = item.optString("accountType", "")
                )
            }
        }.getOrDefault(emptyList())
    }

    companion object {
        private const val MODEL_INFO_FILE_NAME = "model_info.json"
    }
}
