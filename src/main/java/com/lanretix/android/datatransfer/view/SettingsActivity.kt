/*
 * Hosts the settings and contact screens in a navigation host and binds the injected
 * SettingsViewModel to the layout. onCreate registers the activity with App, applies the theme,
 * and wires the toolbar buttons and loading overlay. It then passes the intent's account extra to
 * the view model as currentUrl and calls initLola. Back presses from the system and from the
 * toolbar's left button both go through onBackPressed, which acts only in some view model states.
 */
package com.lanretix.android.datatransfer.view

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import com.lanretix.android.datatransfer.App
import com.lanretix.android.datatransfer.R
import app.databinding.MaxWidthBinding
import ui.clickEvent
import logging.Logger
import app.viewmodel.SettingsViewModel
import org.koin.android.ext.android.inject

class SettingsActivity : AppCompatActivity() {

    lateinit var app: App

    private val viewModel by inject<SettingsViewModel>()

    override fun onBackPressed() {
        // If either flag is false or null, the press is ignored and nothing happens. It is also
        // ignored when there is no current destination or an inquiry has been sent.
        if (viewModel.noticeVisible.value == true && viewModel.networkAvailable.value == true) {
            val currentFragment = findNavController(R.id.settings_fragment).currentDestination
            if (currentFragment != null && viewModel.inquirySent.value != true) {
                // Destinations are told apart by comparing their label with string resources.
                if (currentFragment.label == getString(R.string.fragment_label_settings)) {
                    // 設定画面表示中には戻る操作で画面を終了する
                    finish()
                } else if (currentFragment.label == getString(R.string.fragment_label_contact)) {
                    if (viewModel.inquiryTitle.isNotEmpty()) {
                        // お問い合わせ画面表示中には戻る操作で画面を閉じる確認ダイアログを表示する
                        findNavController(R.id.settings_fragment).navigate(R.id.action_contact_input_fragment_to_contact_suspend_dialog)
                    } else {
                        // お問い合わせ未入力の場合のみ画面を閉じる
                        super.onBackPressed()
                    }
                } else {
                    // Any other destination takes the default back handling.
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set first, because onDestroy also uses app to call onActivityDestroyed.
        app = application as App
        app.onActivityCreated(this, savedInstanceState)

        // The theme is applied before super.onCreate and setContentView, so the inflated views use
        // it.
        setTheme(R.style.Theme_DataTransfer)
        super.onCreate(savedInstanceState)

        val binding: MaxWidthBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings)

        binding.settingsToolbar.layoutToolbarLeftButton.clickEvent {
            // 左上ボタン
            onBackPressed()
        }
        // Both the right button and the loading overlay get no-op actions.
        binding.settingsToolbar.layoutToolbarRightButton.clickEvent(action = ToolbarRightAction)

        // ローディング画面
        val loadingView = findViewById<ViewGroup>(R.id.loading_view)
        loadingView.clickEvent(action = LoadingViewAction)

        // ViewModel
        viewModel.apply {
            // Without the extra, the settings_no_id string is used.
            currentUrl = intent.getStringExtra("AU_ACCOUNT_ID")
                ?: getString(R.string.settings_no_id)
        }
        binding.viewModel = viewModel
        // A lifecycle owner is needed for the binding to observe LiveData values in the view
        // model.
        binding.lifecycleOwner = this

        viewModel.initLola()
    }

    override fun onDestroy() {
        super.onDestroy()
        app.onActivityDestroyed(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.debug("SettingsActivity onNewIntent intent: $intent")
    }

    object ToolbarRightAction : () -> Unit {
        override fun invoke() {
            // 設定画面の右上ボタン無効
        }
    }

    object LoadingViewAction : () -> Unit {
        override fun invoke() {
            // ローディング画面のタッチ無効
        }
    }

}
