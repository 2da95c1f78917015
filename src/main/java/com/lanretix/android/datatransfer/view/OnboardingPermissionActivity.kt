/*
 * Implements the permission onboarding screen, bound to a DetailViewModel that lives in the
 * activity's ViewModelStore. In onCreate it applies the app theme, binds the layout, initializes
 * the notification helper and loads the permission groups. When the permission request result
 * grants READ_CONTACTS, the result callback asks the view model to start pairing. The
 * pairingRequested observer then opens MainActivity and finishes this screen.
 */
package com.lanretix.android.datatransfer.view

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import app.device.NotificationHelper
import app.device.PermissionHelper
import app.databinding.TutorialBinding
import logging.Logger
import app.viewmodel.DetailViewModel
import com.lanretix.android.datatransfer.App
import com.lanretix.android.datatransfer.R
import ui.ViewClickBinder.bind
import org.koin.android.ext.android.inject

class OnboardingPermissionActivity : AppCompatActivity() {

    /**
     * Equivalent to by viewModels(): the default factory creates it on the first .value, and it
     * survives configuration changes.
     */
    private val viewModel = ViewModelLazy(DetailViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    /**
     * Registration must happen before the activity is started, which is why it is a property
     * initializer. A missing or false READ_CONTACTS entry does nothing, so the user stays on this
     * screen.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        // Handle permission result
        if (permissions[Manifest.permission.READ_CONTACTS] == true) {
            viewModel.value.startPairingActivity()
        }
    }

    val permissionHelper: PermissionHelper by inject()

    private val permissionManager: NotificationHelper by inject()

    private lateinit var app: App

    override fun onCreate(savedInstanceState: Bundle?) {

        app = application as App
        app.onActivityCreated(this, savedInstanceState)

        // The theme must be set before super.onCreate and setContentView, or the window and
        // inflated views use the manifest theme.
        setTheme(R.style.Theme_DataTransfer)

        super.onCreate(savedInstanceState)

        // Data binding
        val binding = DataBindingUtil.setContentView<TutorialBinding>(this, R.layout.activity_onboarding_permission)

        // left click
        val left = binding.onboardingPermissionToolbar.layoutToolbarLeftButton
        bind(left) { }

        // right click
        val right = binding.onboardingPermissionToolbar.layoutToolbarRightButton
        bind(right) { }
        binding.setLifecycleOwner(this)
        binding.viewModel = viewModel.value

        // These run on every onCreate, including recreation after a configuration change.
        permissionManager.initialize()

        permissionHelper.loadPermissionGroups()

        // Once the contacts permission is granted, onboarding ends on the main screen.
        viewModel.value.pairingRequested.observe(this) { requested ->
            if (requested) {
                // LiveData delivers its current value when the owner becomes active, so a
                // recreated activity whose request is already true goes straight to MainActivity.
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Swallowing Back keeps the user from leaving onboarding with the back button.
     */
    override fun onBackPressed() {
        // do nothing
    }

    override fun onDestroy() {
        super.onDestroy()
        app.onActivityDestroyed(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.instance.log("onNewIntent intent: $intent")
    }

    override fun onStart() {
        super.onStart()
        supportActionBar?.show()
    }
}
