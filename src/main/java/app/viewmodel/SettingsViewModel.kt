/*
 * Holds the settings screens' state as LiveData and plain fields, and runs their actions: sign-in,
 * sending an inquiry, notice counts, and choosing server URLs that it writes to SharedPreferences.
 * Actions report their results by posting to LiveData, so they can run off the main thread, and
 * their Boolean returns tell the caller whether to go on. Several later properties are aliases,
 * the same LiveData object under a second name, so writing through either name updates both. The
 * setter of url keeps currentUrl equal to it, and loggedIn reads and writes needCloudLogin.
 */
package app.viewmodel

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.device.MultipartParser
import logging.Logger
import preference.PreferenceKey
import app.util.put
import app.transfer.ApiResult
import app.transfer.InquiryRepository
import app.transfer.NoticeRepository
import app.transfer.SignInRepository
import app.transfer.TransportComponent
import com.lanretix.android.datatransfer.R

class SettingsViewModel(
    val context: Context,
    val noticeRepository: NoticeRepository,
    val lolaRepository: SignInRepository,
    val inquiryRepository: InquiryRepository,
    val preference: SharedPreferences,
    val networkUtils: MultipartParser
) : ViewModel() {
    /**
     * Backing value for loggedIn, which has no field of its own.
     */
    var needCloudLogin = false

    /**
     * Setting url also copies the value into currentUrl. Assigning currentUrl directly does not
     * change url.
     */
    var url = ""
        set(value) { field = value; currentUrl = value }

    @JvmField
    val loginMessage = MutableLiveData<String>("")

    val noticeDialogVisibility = MutableLiveData(true)

    @JvmField
    val networkAvailable = MutableLiveData(true)

    val noNetwork = MutableLiveData(false)

    val error = MutableLiveData(false)

    @JvmField
    var inquiryTitle = ""

    val successLogin = MutableLiveData(false)

    val progressVisibility = MutableLiveData(false)

    val send = MutableLiveData(false)

    var inquiryContent = ""

    val updateVisibility = MutableLiveData(false)

    val noticeDisplayCount = MutableLiveData<Int>(0)

    @JvmField
    val noticeLoading = MutableLiveData(false)

    val cloudLoginVisibility = MutableLiveData(false)

    @JvmField
    val badgeCount = MutableLiveData<Int>(0)

    @JvmField
    val inquiryErrorMessage = MutableLiveData("")

    val inquiryErrorCode = MutableLiveData("")

    val termsDialogVisibility = MutableLiveData(false)

    @JvmField
    var noticeIndex = -1

    @JvmField
    var serverType = -1

    /**
     * Formatted once when the view model is built and never refreshed afterwards.
     */
    @JvmField
    val appVersionText = MutableLiveData(context.getString(R.string.version_info_app_version, "1.1.33"))

    @JvmField
    val inquiryBody = MutableLiveData("")

    /**
     * Returns true only when signIn yields code 0, after posting true to successLogin. Any other
     * code is logged and returns false, leaving successLogin untouched.
     */
    suspend fun login(parent: Activity): Boolean {
        val result = lolaRepository.signIn(parent)
        if (result.code != 0) {
            // code 0x36 is only logged, without a message for the user
            if (result.code != 0x36) {
                errorMessage.postValue(result.message)
            }
            Logger.appLogger.info("lola login error：" + "code=" + result.code + " message=" + result.message)
            return false
        }

        Logger.appLogger.info("lola login success")
        updateLoginSuccess(true)
        return true
    }

    /**
     * Declared after login, but it is still initialised during construction, so login and initLola
     * can always post to it.
     */
    @JvmField
    val errorMessage = MutableLiveData<String>("")
    /**
     * Checks the repository's last stored result without signing in again. A non-zero code posts
     * its message, logs it and returns false. Code 0 returns true and posts nothing, so
     * errorMessage keeps its earlier value.
     */
    fun initLola(): Boolean {
        val result = lolaRepository.getLastResult()
        if (result.code != 0) {
            errorMessage.postValue(result.message)
            Logger.appLogger.info("lola init error：" + "code=" + result.code + " message=" + result.message)
            return false
        }
        return true
    }

    /**
     * Sends the current inquiryTitle and inquiryContent, so both must be set first. It returns
     * true only for ApiResult.Success. Both failure kinds post a message and a code, then return
     * false.
     */
    suspend fun sendInquiry(): Boolean {
        when (val result = inquiryRepository.fetchInquiryResult(inquiryTitle, inquiryContent)) {
            is ApiResult.Success -> {
                return true
            }
            is ApiResult.Failure -> {
                Logger.appLogger.warn("sendInquiry Error: ${result.exception}")
                // Exceptions that MultipartParser.isNetworkException accepts get the network-error
                // text; any other exception gets the general problem text. The code is posted
                // empty because an exception carries none.
                inquiryErrorMessage.postValue(if (networkUtils.isNetworkException(result.exception)) context.getString(R.string.error_message_network_error) else context.getString(R.string.error_message_problem_occurred))
                inquiryErrorCode.postValue("")
            }
            is ApiResult.ErrorInfo -> {
                Logger.appLogger.warn("sendInquiry SpecifiedError: $result")
                // A null message or code from the server is posted as an empty string rather than
                // null.
                inquiryErrorMessage.postValue(result.message ?: "")
                inquiryErrorCode.postValue(result.code ?: "")
            }
        }
        return false
    }

    /**
     * errorVisible is posted to noNetwork.
     */
    fun updateLoginState(message: String, networkOk: Boolean, errorVisible: Boolean) {
        // The three values are posted separately, so an observer may see them change one at a
        // time.
        loginMessage.postValue(message)
        networkAvailable.postValue(networkOk)
        noNetwork.postValue(errorVisible)
    }

    fun setInquirySent(bool: Boolean) {
        send.postValue(bool)
    }

    /**
     * clear is not read, so every call sets the dialog visible.
     */
    fun showNoticeDialog(clear: Boolean) {
        noticeDialogVisibility.postValue(true)
    }

    /**
     * Maps the app server choice to three URLs from string resources: 1 is product, 2 is staging
     * and 3 is develop. The three URLs are stored under the model, notice and version keys. Zero
     * is rejected before anything is stored.
     */
    fun applyServerUrls(type: Int) {
        TransportComponent.requireNonZero(type, "type")
        // zero stands for a missing type
        if (type == 0) {
            throw NullPointerException()
        }
        val apiUrl: String
        val noticeUrl: String
        val versionUrl: String

        when (type) {
            1 -> {
                apiUrl = context.getString(R.string.app_model_server_product_url)
                noticeUrl = context.getString(R.string.app_notice_server_product_url)
                versionUrl = context.getString(R.string.app_version_server_product_url)
            }
            2 -> {
                apiUrl = context.getString(R.string.app_model_server_staging_url)
                noticeUrl = context.getString(R.string.app_notice_server_staging_url)
                versionUrl = context.getString(R.string.app_version_server_staging_url)
            }
            3 -> {
                apiUrl = context.getString(R.string.app_model_server_develop_url)
                noticeUrl = context.getString(R.string.app_notice_server_develop_url)
                versionUrl = context.getString(R.string.app_version_server_develop_url)
            }
            else -> {
                // Any other non-zero type, such as 4 or -1, stores empty strings for all three
                // keys instead of failing, unlike applyAuCloudServerUrl.
                apiUrl = ""
                noticeUrl = ""
                versionUrl = ""
            }
        }

        // All three keys are written each time, so a choice replaces the whole previous set.
        preference.put(PreferenceKey.APP_MODEL_SERVER_URL, apiUrl)
        preference.put(PreferenceKey.APP_NOTICE_SERVER_URL, noticeUrl)
        preference.put(PreferenceKey.APP_VERSION_SERVER_URL, versionUrl)
    }

    /**
     * Accepts 1 to 4 and stores one URL under AU_CLOUD_SERVER_URL. Zero and any other value throw
     * before the write. For example, 5 raises NoWhenBranchMatchedException and leaves the stored
     * URL as it was.
     */
    fun applyAuCloudServerUrl(type: Int) {
        TransportComponent.requireNonZero(type, "type")
        // zero stands for a missing type
        if (type == 0) {
            throw NullPointerException()
        }
        val urlRes: Int = when (type) {
            1 -> R.string.au_cloud_server_product_url
            2 -> R.string.au_cloud_server_product_sb_url
            3 -> R.string.au_cloud_server_staging_url
            4 -> R.string.au_cloud_server_product_test_traffic_url
            else -> throw NoWhenBranchMatchedException()
        }

        val urlString = context.getString(urlRes)
        preference.put(PreferenceKey.AU_CLOUD_SERVER_URL, urlString)
    }

    /**
     * Reached from login and from setLoginSucceeded.
     */
    fun updateLoginSuccess(success: Boolean) {
        successLogin.postValue(success)
    }

    // The names the screens and bindings use for the state above.
    val preferences get() = preference

    /**
     * From here to errorVisible, each alias is the very LiveData object named on the right, not a
     * copy. A value posted through either name reaches observers of both.
     */
    @JvmField val loginSucceeded = successLogin

    @JvmField val noticeVisible = noticeDialogVisibility

    @JvmField val updateVisible = updateVisibility

    @JvmField val termsVisible = termsDialogVisibility

    @JvmField val cloudLinked = cloudLoginVisibility

    @JvmField val inquirySent = send

    @JvmField val inquiryErrorDetail = inquiryErrorCode

    @JvmField val errorVisible = noNetwork

    // The binding reads it as a field; setting url keeps it equal.
    @JvmField var currentUrl = ""

    /**
     * Both names always agree because this property stores nothing itself.
     */
    var loggedIn: Boolean
        get() = needCloudLogin
        set(value) {
            needCloudLogin = value
        }

    /** Characters over the title limit on the contact form (shown with its error). */
    @JvmField
    val unreadNoticeCount = MutableLiveData<Int>(0)

    /** The Notices row's unread mark (SettingsBinding): true while a saved notice is unread. */
    @JvmField
    val settingsDirty = MutableLiveData<Boolean>(false)

    /** Whether the notice list loaded (InformationFragment). */
    val isNoticeListLoaded = MutableLiveData<Boolean>(false)

    /** The notice screen's binding shows the list, not its empty text, once the list loaded. */
    @JvmField val sendingInquiry = isNoticeListLoaded

    var isNoticeDialogShown = false

    /** True while InformationFragment loads the notice list. */
    var noticeInquirySent = false

    fun setLoginSucceeded(success: Boolean) = updateLoginSuccess(success)

    /** 1 while a saved notice is still unread, else 0 (the settings badge). */
    fun getNoticeInfo(): Int = if (noticeRepository.hasNotices()) 1 else 0

    /**
     * Posts the count, and sets settingsDirty only when the count is positive. For example, 3
     * gives true, while 0 or a negative count gives false.
     */
    fun setNoticeCount(count: Int) {
        noticeDisplayCount.postValue(count)
        settingsDirty.postValue(count > 0)
    }

    /** Marks every saved notice as read. */
    fun updateCheckedNoticeIdList() {
        // Delegates wholly to the repository and posts no LiveData. noticeDisplayCount and
        // settingsDirty therefore keep their values until setNoticeCount runs again.
        noticeRepository.refresh()
    }

    /** [applyAuCloudServerUrl] under the name ServerSettingClickListener calls (1 to 4: the cloud server radio buttons). */
    fun setPrimarySelection(type: Int) = applyAuCloudServerUrl(type)

    /** [applyServerUrls] under the name ServerSettingClickListener calls (1 to 3: the app server radio buttons). */
    fun setSecondarySelection(type: Int) = applyServerUrls(type)
}
