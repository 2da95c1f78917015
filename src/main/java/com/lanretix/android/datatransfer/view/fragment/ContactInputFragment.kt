/*
 * Builds an inquiry form with a title box and a mail box, plus a list of FAQ links read from
 * preferences, and keeps validation state in an activity-scoped SettingsViewModel. Text changes
 * copy input into the view model's inquiryTitle and inquiryContent. validateInputs then reads
 * those fields, sets the view model's flags and counts, and decides whether the confirm button may
 * navigate on. onViewCreated sets header state on whichever of the two known host activities holds
 * the fragment.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.callbacks.ContactInputFocusListener
import app.ui.callbacks.ContactInputFocusListenerAlt
import app.ui.callbacks.ScrollParentTouchListener
import app.ui.callbacks.ScrollParentTouchListenerAlt
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.model.entity.net.FaqInfo
import com.lanretix.android.datatransfer.view.MainActivity
import com.lanretix.android.datatransfer.view.SettingsActivity
import app.databinding.BaseAddressFormBinding as FragmentContactInputBinding
import app.device.AnalyticsTracker
import app.device.AppConfig
import org.json.JSONArray
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import preference.PreferenceKey
import ui.onClick
import ui.openUrl
import ui.setLinkText
import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel
import widget.FaqItemView

class ContactInputFragment : Fragment() {

    /**
     * Both view models are shared with the host activity, so values set here outlive this fragment
     * and are seen by the confirm screen.
     */
    private val mainViewModel by sharedViewModel<MainViewModel>()
    private val contactViewModel by sharedViewModel<SettingsViewModel>()

    /**
     * Limits are counted in characters of the string as typed, not bytes.
     */
    private val maxNameLength: Int = 600
    private val maxMailLength: Int = 256
    private val tracker by inject<AnalyticsTracker>()
    private val appConfig by inject<AppConfig>()

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The shared view model keeps the previous draft and flags, so they are cleared each time
        // the view is created.
        contactViewModel.inquiryTitle = ""
        contactViewModel.inquiryContent = ""
        contactViewModel.updateVisible.setValue(false)
        contactViewModel.noticeLoading.setValue(false)
        contactViewModel.cloudLinked.setValue(false)

        // The preference holds a JSON array of strings, defaulting to an empty array. An element
        // that is not a string makes the cast below throw.
        val stringArray =
            contactViewModel.preferences.getString(PreferenceKey.FAQ_LIST.name, "[]")
        val jsonArray = JSONArray(stringArray)

        val list = mutableListOf<String>().apply {
            for (i in 0 until jsonArray.length()) {
                val itemAtIndex: String = jsonArray.get(i) as String
                this.add(itemAtIndex)
            }
        }

        // termsVisible is true only when at least one stored entry exists.
        contactViewModel.termsVisible.setValue(list.isNotEmpty())

        val binding: FragmentContactInputBinding =
            FragmentContactInputBinding.inflate(inflater, container, false)

        if (list.isNotEmpty()) {
            // Create FaqInfo list from serialized list
            val faqList = mutableListOf<FaqInfo>()

            // Entries alternate title then URL, so the list must have even length. For example,
            // ["A","u1","B","u2"] yields two items, A with u1 and B with u2. An odd count would
            // index past the end.
            var i = 0
            while (i < list.size) {
                faqList.add(
                    FaqInfo(
                        title = list[i++],
                        url = list[i++]
                    )
                )
            }

            // Mark last item to hide last divider
            faqList[faqList.size - 1].isLastData = true

            // Add FAQ List
            val linearLayout = binding.faqList
            // Each FAQ row opens its URL when tapped and logs the title and URL joined by an
            // underscore.
            faqList.forEach { faqInfo ->
                FaqItemView(inflater.context).apply {
                    titleText.text = faqInfo.title

                    onClick {
                        openUrl(faqInfo.url)
                        tracker.trackEvent(
                            11,
                            28,
                            faqInfo.title + "_" + faqInfo.url
                        )
                    }

                    if (faqInfo.isLastData) {
                        divider.visibility = View.GONE
                    }
                }.also {
                    linearLayout.addView(it)
                }
            }
        }

        binding.contactInputBox.let {
            // The title box enables confirm on any non-empty text; length and mail checks wait for
            // validateInputs.
            it.doAfterTextChanged { text ->
                binding.contactInputConfirmButton.isEnabled = !text.isNullOrEmpty()
                contactViewModel.inquiryTitle = text.toString()
            }

            it.onFocusChangeListener = ContactInputFocusListener(this)

            it.setOnTouchListener(ScrollParentTouchListenerAlt.instance)
        }

        binding.contactInputBoxOfMailAddress.let {
            // Editing the mail box only re-checks that a title exists, so mail problems surface on
            // the next validation.
            it.doAfterTextChanged { text ->
                binding.contactInputConfirmButton.isEnabled = contactViewModel.inquiryTitle.isNotEmpty()
                contactViewModel.inquiryContent = text.toString()
            }

            it.onFocusChangeListener = ContactInputFocusListenerAlt(this)
            it.setOnTouchListener(ScrollParentTouchListener.instance)
        }

        // Tapping the surrounding layout drops focus from both boxes and re-runs full validation
        // to set the button.
        binding.contactInputLayout.onClick {
            binding.contactInputBox.clearFocus()
            binding.contactInputBoxOfMailAddress.clearFocus()

            binding.contactInputConfirmButton.isEnabled = validateInputs()
        }

        binding.contactInputConfirmButton.onClick {
            // Validation runs again on press, so navigation happens only with current valid input;
            // otherwise the button is disabled.
            if (validateInputs()) {
                findNavController().navigate(R.id.action_contact_input_fragment_to_contact_confirm_fragment)
                tracker.trackEvent(11, 26)
            } else {
                binding.contactInputConfirmButton.isEnabled = false
            }
        }

        // Giving the binding the view model and the view lifecycle lets the layout observe its
        // live values.
        binding.apply {
            viewModel = contactViewModel
            lifecycleOwner = viewLifecycleOwner
        }

        binding.faqLinkText.let {
            it.setLinkText(getString(R.string.contact_input_any_faq_link_text)) {
                openUrl(getString(R.string.faq_url))
                tracker.trackEvent(11, 29, getString(R.string.faq_url))
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The screen is logged on every resume, including returns from other screens.
        tracker.trackScreen(12)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contactViewModel.loggedIn = false

        // Only these two host activities change header state; any other host leaves it untouched.
        when (activity) {
            is SettingsActivity -> {
                contactViewModel.updateLoginState(
                    message = getString(R.string.fragment_label_contact),
                    networkOk = true,
                    errorVisible = false
                )

                contactViewModel.showNoticeDialog(true)
            }

            is MainActivity -> {
                mainViewModel.setLoginState(getString(R.string.fragment_label_contact), true, false, false)
                mainViewModel.setDepositVisible(true)
            }
        }
    }

    /**
     * Returns true only when the title is non-empty and within 600 characters and the mail has no
     * invalid characters and is within 256 characters. An empty mail is not rejected by a check
     * here.
     */
    private fun validateInputs(): Boolean {
        // First check if entered text is valid
        val firstText = contactViewModel.inquiryTitle
        val secondText = contactViewModel.inquiryContent

        var badInput = false

        if ((firstText.length > maxNameLength).also {
                if (it) {
                    // The excess is stored. A 605-character title stores 5 and sets updateVisible
                    // to true.
                    contactViewModel.unreadNoticeCount.setValue(firstText.length - maxNameLength)
                }
                contactViewModel.updateVisible.setValue(it)
            }) {
            badInput = true
        }

        // The mail address is checked for disallowed characters before its length
        val hasInvalidChar = appConfig.containsInvalidMailChars(secondText)
        // When invalid characters are found, both flags go true and the length check is skipped.
        contactViewModel.noticeLoading.setValue(hasInvalidChar)
        contactViewModel.cloudLinked.setValue(hasInvalidChar)
        if (hasInvalidChar.not()) {
            val isEmailTooLong = secondText.length > maxMailLength
            if (isEmailTooLong) {
                contactViewModel.badgeCount.setValue(secondText.length - maxMailLength)
            }
            // This overwrites the flag set above with the length result. A 260-character mail
            // stores an excess of 4 in badgeCount and sets it to true.
            contactViewModel.noticeLoading.setValue(isEmailTooLong)
            if (isEmailTooLong) {
                badInput = true
            }
        } else {
            badInput = true
        }

        // A title that is too long or a bad mail still sets every flag above before false is
        // returned.
        return !badInput && firstText.isNotEmpty()
    }
}
