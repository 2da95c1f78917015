/*
 * Runs the startup checks: it downloads version info, confirms the sign-in result, signs in, loads
 * fonts and decides whether to ask for a required or an optional update. Errors are reported
 * through errorMessage with postValue, so these methods can run off the main thread. Only
 * downloadVersionInfo sets versionInfo. The update checks, versionCheckState and
 * markSemiForcedVisited therefore throw UninitializedPropertyAccessException if called before it
 * has finished.
 */
package app.viewmodel

import android.app.Activity
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.transfer.FontProvider
import app.transfer.SignInRepository
import app.transfer.VersionStore
import com.lanretix.android.datatransfer.model.entity.net.VersionInfo
import logging.Logger
import org.json.JSONArray
import preference.PreferenceKey
import app.util.PrefUtils

class InitialViewModel(val preference: SharedPreferences, val versionRepository: VersionStore, val fontRepository: FontProvider, val lolaRepository: SignInRepository, val mainViewModel: MainViewModel) : ViewModel() {

    lateinit var versionInfo: VersionInfo
    val loadingState = MutableLiveData<Boolean>(true)
    @JvmField
    val errorState = MutableLiveData<Boolean>(false)
    @JvmField
    val errorMessage = MutableLiveData<String>("")
    var versionChecked = false

    /**
     * Also copies review to mainViewModel and stores the FAQ list as a JSON array string under
     * FAQ_LIST. A fetch that throws leaves versionInfo as it was.
     */
    suspend fun downloadVersionInfo() {
        Logger.instance.log("downloadVersionInfo start")
        Logger.instance.log("version info file download start")
        versionInfo = versionRepository.fetchVersionInfo()
        mainViewModel.review = versionInfo.review
        PrefUtils.put(preference, PreferenceKey.FAQ_LIST, JSONArray(versionInfo.faqList).toString())
        Logger.instance.log("downloadVersionInfo end")
    }

    /**
     * The return inside apply leaves the method with false for any nonzero code, after posting the
     * message. Code 0 falls through to run and gives true.
     */
    fun isLolaInitSuccess(): Boolean {
        return lolaRepository.getLastResult().apply {
            if (code != 0) {
                errorMessage.postValue(message)
                Logger.instance.log("lola init error：code=$code message=$message")
                return false
            }
        }.run { true }
    }

    /**
     * Defaults to false when nothing has been stored.
     */
    fun isTermsAgreed(): Boolean {
        return preference.getBoolean(PreferenceKey.TERMS_AGREED.name, false)
    }

    /**
     * Returns true for code 0 and for 54, and false for any other code. Only those other codes
     * post errorMessage, though 54 is still logged as an error.
     */
    suspend fun login(activity: Activity): Boolean {
        lolaRepository.signIn(activity).apply {
            // code 54 is not reported as an error and counts as success
            val canceled = code == 54
            if (code == 0) {
                Logger.instance.log("lola login success")
            } else {
                if (!canceled) {
                    errorMessage.postValue(message)
                }
                Logger.instance.log("lola login error：code=$code message=$message")
                return canceled
            }
        }.run { return true }
    }

    suspend fun applyFontData() {
        Logger.instance.log("applyFontData start")
        fontRepository.loadFont()
        Logger.instance.log("applyFontData end")
    }

    /**
     * A required update needs a non-null appVersion whose parsed value is above 1133, plus
     * non-empty url, title, message and choice texts; a null appVersion gives false.
     */
    fun isAppUpdateRequired() = versionInfo.appVersion.let { it != null && 1133 < it.toInt() }
            && versionInfo.appUrl.isNotEmpty()
            && versionInfo.appTitle.isNotEmpty()
            && versionInfo.appMessage.isNotEmpty()
            && versionInfo.appChoice.isNotEmpty()

    /**
     * After the same kinds of fields are checked, the dialog is due in two cases. Either the
     * stored version differs from appOptId, or it matches and more than appOptInterval hours have
     * passed since the last check time. For example, an interval of 24 hours is 86,400,000 ms.
     */
    fun isAppOptionalUpdateRequired() = versionInfo.appOptVersion.let { it != null && 1133 < it.toInt() }
            && versionInfo.appOptInterval != null
            && versionInfo.appOptId.isNotEmpty()
            && versionInfo.appOptLeftChoice.isNotEmpty()
            && versionInfo.appOptUrl.isNotEmpty()
            && versionInfo.appOptTitle.isNotEmpty()
            && versionInfo.appOptMessage.isNotEmpty()
            && ((versionRepository.getVersion() != versionInfo.appOptId) || (versionInfo.appOptInterval?.toInt()?.let { interval ->
        // interval is given in hours
        System.currentTimeMillis() - versionRepository.getLastCheckTime() > interval * 60L * 60 * 1000
    } ?: false))

    // The names the screens and bindings use.
    val preferences get() = preference

    /**
     * Same LiveData object as loadingState, which starts as true.
     */
    @JvmField val isLoading = loadingState

    /** The downloaded version file, whose texts the update dialogs show. */
    val versionCheckState get() = versionInfo

    /** Stores the Firebase installation id as this device's id. */
    fun saveDeviceId(id: String) {
        // Keyed by the enum constant's name; apply writes the change asynchronously.
        preference.edit().putString(PreferenceKey.DEVICE_ID.name, id).apply()
    }

    /** Records that the optional update dialog for this version was shown, and when. */
    fun markSemiForcedVisited() {
        // Storing appOptId means later optional checks depend only on the interval until a
        // different id arrives.
        versionRepository.setVersion(versionInfo.appOptId)
        versionRepository.setLastCheckTime(System.currentTimeMillis())
    }
}
