/*
 * Builds the server settings screen from a radio group binding tied to the SettingsViewModel
 * shared with the activity. It reads two stored server URLs from the view model's preferences and
 * turns each into a radio button id, so the screen opens with the current choices marked. The app
 * version URL sets serverType and the cloud URL sets noticeIndex, and both are set before the view
 * is returned. The submit button passes the binding and this fragment to
 * ServerSettingClickListener, and once the view exists the login state gets the screen title and
 * the notice dialog is requested.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanretix.android.datatransfer.R
import app.databinding.AbstractRadioGroupBinding
import app.ui.callbacks.ServerSettingClickListener
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.viewmodel.SettingsViewModel
import kotlin.reflect.KClass

/**
 * Fragment for settings
 */
class SettingServerFragment : Fragment() {
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Settings view model, shared with the activity
     */
    val viewModel: SettingsViewModel by sharedViewModel()

    /**
     * Result of inflating
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        val binding = AbstractRadioGroupBinding.inflate(
            inflater,
            container, false
        )

        binding.viewModel = viewModel
        // With viewLifecycleOwner, LiveData expressions in the layout stop updating when the view
        // is destroyed rather than when the fragment is, so a fragment kept on the back stack
        // holds no dead view.
        binding.lifecycleOwner = viewLifecycleOwner

        // Local copy of the delegated property, so the lookups below go through one reference.
        val viewModel = viewModel

        // stored value type; only the String branch is taken
        val urlType: KClass<*> = String::class
        // This value is also passed as the default to the lookup below, so url keeps it when the
        // key holds nothing.
        var url = "https://app-version.example/"
        when (urlType) {
            String::class ->
                url = (viewModel.preferences
                    .getString("APP_VERSION_SERVER_URL", "https://app-version.example/")) as String
            Int::class ->
                url = (viewModel.preferences
                    .getInt("APP_VERSION_SERVER_URL", "https://app-version.example/" as Int)) as String
            Boolean::class ->
                url = (viewModel.preferences
                    .getBoolean("APP_VERSION_SERVER_URL", "https://app-version.example/" as Boolean)) as String
            Long::class ->
                url = (viewModel.preferences
                    .getLong("APP_VERSION_SERVER_URL", "https://app-version.example/" as Long)) as String
            else ->
                Logger.error("https://app-version.example/ the type is not supported")
        }

        // The URL is checked against three string resources in order, and the first match picks
        // the radio id. If it matches none of them, serverType keeps whatever value it already
        // had. For example, this happens with the default URL above unless one resource holds that
        // same text.
        if (url == viewModel.context.getString(R.string.app_version_server_develop_url)) {
            viewModel.serverType = R.id.app_setting_server_develop
        } else if (url == viewModel.context.getString(R.string.app_version_server_staging_url)) {
            viewModel.serverType = R.id.app_setting_server_staging
        } else if (url == viewModel.context.getString(R.string.app_version_server_product_url)) {
            viewModel.serverType = R.id.app_setting_server_product
        }

        val cloudUrlType: KClass<*> = String::class
        var cloudUrl = "https://api.cloud.example"
        when (cloudUrlType) {
            String::class ->
                cloudUrl = (viewModel.preferences
                    .getString("AU_CLOUD_SERVER_URL", "https://api.cloud.example")) as String
            Int::class ->
                cloudUrl = (viewModel.preferences
                    .getInt("AU_CLOUD_SERVER_URL", "https://api.cloud.example" as Int)) as String
            Boolean::class ->
                cloudUrl = (viewModel.preferences
                    .getBoolean("AU_CLOUD_SERVER_URL", "https://api.cloud.example" as Boolean)) as String
            Long::class ->
                cloudUrl = (viewModel.preferences
                    .getLong("AU_CLOUD_SERVER_URL", "https://api.cloud.example" as Long)) as String
            else ->
                Logger.error("https://api.cloud.example the type is not supported")
        }

        // The same mapping is done for the cloud URL against four resources. When there is no
        // match, noticeIndex is left unchanged.
        if (cloudUrl == viewModel.context.getString(R.string.au_cloud_server_product_url)) {
            viewModel.noticeIndex = R.id.au_cloud_server_product
        } else if (cloudUrl == viewModel.context.getString(R.string.au_cloud_server_product_sb_url)) {
            viewModel.noticeIndex = R.id.au_cloud_server_product_sb
        } else if (cloudUrl == viewModel.context.getString(R.string.au_cloud_server_staging_url)) {
            viewModel.noticeIndex = R.id.au_cloud_server_staging
        } else if (cloudUrl == viewModel.context.getString(R.string.au_cloud_server_product_test_traffic_url)) {
            viewModel.noticeIndex = R.id.au_cloud_server_product_test_traffic
        }

        // Only the binding and this fragment are handed over, so the listener has to read the
        // chosen radio ids from the binding's view model.
        binding.submitButton.setOnClickListener(
            ServerSettingClickListener(
                binding, this
            )
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after the view exists, with the network shown as ok and the error hidden.
        viewModel.updateLoginState(
            getString(R.string.fragment_label_server_settings),
            networkOk = true,
            errorVisible = false
        )

        // This is called on every view creation, so the dialog is requested again each time the
        // view is rebuilt, for example when returning from the back stack.
        viewModel.showNoticeDialog(true)
    }
}
