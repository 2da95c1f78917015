/*
 * Shows the system splash screen and the splash layout while startup work runs. It registers with
 * App, binds the injected InitialViewModel and stores a Firebase Installations ID as the device ID
 * when none is saved. It then creates a notification channel, loads permission groups and calls
 * isLolaInitSuccess. Back presses are ignored, and the action bar is hidden on each start.
 * navigateToInitial opens InitialActivity and finishes this one.
 */
package com.lanretix.android.datatransfer.view

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.databinding.DataBindingUtil
import com.google.firebase.installations.FirebaseInstallations
import com.lanretix.android.datatransfer.App
import com.lanretix.android.datatransfer.R
import app.databinding.ContentBinding
import app.device.NotificationHelper
import app.device.PermissionHelper
import ui.clickEvent
import logging.Logger
import org.koin.android.ext.android.inject
import preference.PreferenceKey
import app.viewmodel.InitialViewModel

class SplashActivity : AppCompatActivity() {

    lateinit var app: App

    private val viewModel by inject<InitialViewModel>()

    private val primaryService: PermissionHelper by inject()
    private val secondaryService: NotificationHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        app = application as App
        app.onActivityCreated(this, savedInstanceState)

        // installSplashScreen must be called before super.onCreate.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        val binding: ContentBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash)

        // ローディング画面
        val loadingView = findViewById<ViewGroup>(R.id.loading_view)
        loadingView.clickEvent(action = LoadingViewAction)

        // ViewModel
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // デバイスIDが未保存の場合はFirebase InstallationsからIDを取得する
        if (!viewModel.preferences.contains(PreferenceKey.DEVICE_ID.name)) {
            // The ID arrives asynchronously, possibly after onCreate returns. On failure nothing
            // is saved, so the key is still missing and the fetch runs again on the next launch.
            FirebaseInstallations.getInstance().id.addOnCompleteListener {
                if (it.isSuccessful) {
                    viewModel.saveDeviceId(it.result)
                }
            }
        }

        // 通知チャンネル作成
        secondaryService.createNotificationChannel2()

        // 権限取得
        primaryService.loadPermissionGroups()

        viewModel.isLolaInitSuccess()
    }

    override fun onBackPressed() {
        // 画面戻る無効
    }

    override fun onDestroy() {
        super.onDestroy()
        app.onActivityDestroyed(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.debug("SplashActivity onNewIntent intent: $intent")
    }

    override fun onStart() {
        super.onStart()
        supportActionBar?.hide()
    }

    fun navigateToInitial() {
        startActivity(Intent(this, InitialActivity::class.java))
        // Finishing keeps the splash out of the back stack.
        finish()
    }

    object LoadingViewAction : () -> Unit {
        override fun invoke() {
            // ローディング画面のタッチ無効
        }
    }

    companion object {

        const val INITIAL_STATE = 0

        /** Any splash state other than [INITIAL_STATE] keeps the splash on screen (splash draw listeners). */
        const val KEEP_STATE = 1

    }

}
