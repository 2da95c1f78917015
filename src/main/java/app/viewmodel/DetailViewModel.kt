/*
 * Plain LiveData holders for the permission screen, with no logic besides raising
 * pairingRequested. isLoading and pairingRequested lack @JvmField and are reached through getters.
 * The get-only aliases return the same objects, so a write through either name is seen through
 * both.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the onboarding permission screen (OnboardingPermissionActivity and its fragment):
 * the toolbar title, whether its next action is enabled, whether the content shows, and a checked
 * flag. ContentLayoutBinding reads the four LiveData as fields.
 */
class DetailViewModel : ViewModel() {
    @JvmField
    val title = MutableLiveData<String>("")

    @JvmField
    val enabled = MutableLiveData<Boolean>(true)

    @JvmField
    val visible = MutableLiveData<Boolean>(false)

    @JvmField
    val checked = MutableLiveData<Boolean>(false)

    val isLoading = MutableLiveData<Boolean>(false)

    /** Asked for once READ_CONTACTS is granted; the activity observing it moves on. */
    val pairingRequested = MutableLiveData<Boolean>(false)

    /** [enabled] under the name OnboardingPermissionFragment uses. */
    val isNextEnabled get() = enabled

    /** [visible] under the name OnboardingPermissionFragment uses. */
    val showContent get() = visible

    fun startPairingActivity() {
        // Uses setValue, so it must run on the main thread; nothing here resets the flag, and an
        // observer added later still receives true.
        pairingRequested.value = true
    }
}
