/*
 * Implements the entry screen. It registers itself with App before super.onCreate and unregisters
 * on destroy, and it binds its layout to an InitialViewModel injected by Koin. Its navigation
 * helpers open the next screen and call finish so this screen leaves the back stack. The back
 * button is swallowed, and hasAllPermissions checks each name that PermissionHelper lists.
 */
package com.lanretix.android.datatransfer.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import app.device.PermissionHelper
import app.databinding.ConstraintBinding
import logging.Logger
import app.viewmodel.InitialViewModel
import com.lanretix.android.datatransfer.App
import com.lanretix.android.datatransfer.R
import ui.ViewClickBinder.bind
import org.koin.android.ext.android.inject

class InitialActivity : AppCompatActivity() {

    /**
     * This holds a Koin Lazy rather than a delegate, so it is read through .value; the instance is
     * resolved on that first read in onCreate.
     */
    private val viewModel = inject<InitialViewModel>()

    private val permissionHelper: PermissionHelper by inject()

    private lateinit var app: App

    override fun onCreate(savedInstanceState: Bundle?) {
        app = application as App
        // App is told about the activity before super.onCreate restores any saved state.
        app.onActivityCreated(this, savedInstanceState)

        super.onCreate(savedInstanceState)
        // Data binding
        val binding = DataBindingUtil.setContentView<ConstraintBinding>(this, R.layout.activity_initial)
        val loading = findViewById<ViewGroup>(R.id.loading_view)
        bind(loading) { }

        binding.setViewModel(viewModel.value)
        // Without a lifecycle owner, LiveData-backed expressions in the layout would not refresh.
        binding.setLifecycleOwner(this)
    }

    override fun onBackPressed() {
        // do nothing
    }

    override fun onDestroy() {
        super.onDestroy()
        app.onActivityDestroyed(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.instance.log("InitialActivity onNewIntent intent: $intent")
    }

    override fun onStart() {
        super.onStart()
        supportActionBar?.show()
    }

    fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing here means Back from MainActivity does not return to this screen.
        finish()
    }

    fun startWebBrowser(url: String) {
        // If no app can handle the URL, startActivity throws and finish is never reached.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        finish()
    }

    fun hasAllPermissions(): Boolean {
        // It stops at the first permission that is not granted; an empty name list yields true.
        for (name in permissionHelper.permissionNames) {
            if (!permissionHelper.isPermissionGranted(name)) {
                return false
            }
        }
        return true
    }

    /** [startMainActivity] under the name OnboardingFragment calls. */
    fun openMainActivity() = startMainActivity()
}
