package com.lanretix.android.datatransfer

import app.deposit.DepositUseCase
import app.deposit.ExtractDepositUseCase
import app.deposit.ExtractRestoreUseCase
import app.deposit.RestoreUseCase
import app.device.AnalyticsTracker
import app.viewmodel.InitialViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel
import com.lanretix.android.datatransfer.model.MediaInfoDatabase
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.cloud.CloudServer

/** The App that Robolectric starts from the manifest joins the whole app in Koin. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var server: CloudServer

    @After
    fun tearDown() = CloudFixture.stop(server)

    @Test
    fun appResolvesViewModelsUseCasesAndDatabase() {
        server = CloudFixture.start()
        listOf(MainViewModel::class, SettingsViewModel::class, InitialViewModel::class, DepositUseCase::class,
            RestoreUseCase::class, ExtractDepositUseCase::class, ExtractRestoreUseCase::class, MediaInfoDatabase::class)
            .forEach { assertNotNull(get<Any>(it.java)) }
        val app = RuntimeEnvironment.getApplication() as App
        get<AnalyticsTracker>(AnalyticsTracker::class.java)
        assertSame(app.analyticsConfig, get<AnalyticsTracker>(AnalyticsTracker::class.java).tracker)
    }
}
