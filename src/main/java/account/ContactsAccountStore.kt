/*
 * Keeps the list of contacts accounts a restore can write into. load runs once from init and again
 * whenever it is called. It asks the content resolver for sync adapters of the contacts authority
 * that can upload, keeps the AccountManager accounts of those types and publishes them through the
 * accounts flow. The chosen account's type and name are stored in shared preferences.
 */
package account

import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.provider.ContactsContract
import com.lanretix.android.datatransfer.model.entity.net.ModelInfo
import kotlinx.coroutines.flow.MutableStateFlow
import preference.PreferenceKey

/**
 * The contacts accounts a restore can write into (MainViewModel.contactsRepository): the device's
 * accounts that sync contacts, the account the backup came from ([modelInfo]), and the one chosen,
 * kept in preferences.
 */
class ContactsAccountStore(private val context: Context, private val preference: SharedPreferences) {

    /**
     * Screens collect this flow; it already holds the first load's result by the time the
     * constructor returns.
     */
    val accounts = MutableStateFlow<List<ContactsAccount>>(emptyList())

    /** The account type and name of the phone the backup came from. */
    var modelInfo = ModelInfo()

    var isAccountMissing = false

    var missingAccount: ContactsAccount? = null

    init {
        load()
    }

    /** Reads the device's accounts whose type has a contacts sync adapter that can upload. */
    fun load() {
        // A SecurityException from either lookup leaves the list empty, so a missing permission
        // does not make construction fail.
        accounts.value = try {
            // restore screens: null where no sync adapter is known (a host without the platform's sync manager).
            val types = (ContentResolver.getSyncAdapterTypes() ?: emptyArray())
                .filter { it.authority == ContactsContract.AUTHORITY && it.supportsUploading() }
                .map { it.accountType }
                .toSet()
            // An account is kept only when its type appears in the set. For example, if a contacts
            // adapter of type "t" supports uploading, every account of type "t" is listed and
            // accounts of other types are not.
            AccountManager.get(context).accounts
                .filter { it.type in types }
                .map { ContactsAccount(it.type, it.name) }
        } catch (e: SecurityException) {
            emptyList()
        }
    }

    fun selectAccount(accountType: String, accountName: String) {
        // apply writes asynchronously; getSelectedAccountName reads the in-memory preferences, so
        // it sees the new name at once.
        preference.edit()
            .putString(PreferenceKey.SELECTED_ACCOUNT_TYPE.name, accountType)
            .putString(SELECTED_ACCOUNT_NAME, accountName)
            .apply()
    }

    /**
     * Gives "" when no account was chosen or the stored value is null.
     */
    fun getSelectedAccountName(): String = preference.getString(SELECTED_ACCOUNT_NAME, "") ?: ""

    companion object {
        const val SELECTED_ACCOUNT_NAME = "SELECTED_ACCOUNT_NAME"
    }
}
