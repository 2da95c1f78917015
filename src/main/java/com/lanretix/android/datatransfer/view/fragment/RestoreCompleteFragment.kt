/*
 * Shows the restore-complete screen: when the view is created, it marks the restore as complete in
 * the activity-shared MainViewModel and tells RestoreService that copying has finished. It then
 * inflates and binds the layout and records analytics dimensions such as transfer time, network
 * type and device model. The finish button deletes temporary files on a background coroutine,
 * updates view-model state, asks RestoreService to terminate and navigates to the transfer screen.
 * onViewCreated sets the title and deposit button, and every onResume deletes alarms and sends a
 * screen view.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.lanretix.android.datatransfer.view.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.service.RestoreService
import app.databinding.RestoreCompleteBinding
import app.device.AnalyticsTracker
import app.device.AppConfig
import app.device.NetworkStatus
import app.device.RequestManagerProvider
import org.koin.android.ext.android.getKoinScope
import ui.setOnSingleClickListener
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.navigation.fragment.NavHostFragment
import preference.PreferenceKey
import app.viewmodel.MainViewModel

class RestoreCompleteFragment : Fragment() {
    // Activity と共有する ViewModel
    private val mainViewModel: MainViewModel by run {
        // The owner is the activity, so this fragment gets the same MainViewModel instance as the
        // activity and any other fragment using that owner, built by Koin's factory with this
        // fragment's scope.
        val ownerProducer = { requireActivity() }
        val scope = getKoinScope()
        viewModels<MainViewModel>(
            ownerProducer = ownerProducer,
            factoryProducer = { KoinViewModelFactory(MainViewModel::class, scope) }
        )
    }
    /**
     * Exposes the shared view model to code outside the fragment.
     */
    fun getViewModel() = mainViewModel
    /**
     * Each dependency is fetched from the Koin scope on first access only, and synchronized so one
     * instance results even under concurrent access.
     */
    private val networkStatus: NetworkStatus by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(NetworkStatus::class, null, null) as NetworkStatus
    }
    private val analyticsTracker: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(AnalyticsTracker::class, null, null) as AnalyticsTracker
    }
    private val appConfig: AppConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(AppConfig::class, null, null) as AppConfig
    }

    /**
     * onCreateView
     *
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     * @param savedInstanceState Bundle?
     * @return View
     */
    @Suppress("UNUSED_PARAMETER")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // onCreateView runs whenever the view is recreated, so these state changes and the service
        // request repeat each time.
        mainViewModel.onRestoreComplete()
        // コピー終了状態に変更
        requireActivity().run {
            val i = Intent(this@RestoreCompleteFragment.context, RestoreService::class.java)
            // Only the action string tells the service what to do; no extras are attached.
            i.action = "UPDATE_STATUS_FINISHED"
            this.startService(i)
        }

        val binder: RestoreCompleteBinding =
            RestoreCompleteBinding.inflate(
                inflater, container, false
            )
        // requireParentFragment throws if this fragment has no parent fragment.
        RequestManagerProvider().loadImage(
            requireParentFragment(),
            binder.restoreCompleteHeader,
            R.drawable.header_restore_complete
        )

        // 画面ラベル、ボタン表示状態を変更
        mainViewModel.updateScreenState()

        binder.restoreCompleteFinishButton.let { button ->
            button.setOnSingleClickListener {
                // 完了ボタン押下時の処理
                val activity = requireActivity()
                // The deletion runs in a new scope not tied to the fragment, so navigation below
                // does not wait for it and leaving the screen does not cancel it.
                CoroutineScope(Dispatchers.IO).launch {
                    mainViewModel.deleteTempFiles(activity) // 一時ファイル削除
                }
                mainViewModel.setIntroduceAppDialog(true)
                mainViewModel.screenStatus = 1
                // サービス終了状態に変更
                val i = Intent(context, RestoreService::class.java)
                i.action = "TERMINATE_SERVICE"
                activity.startService(i)
                NavHostFragment.findNavController(this@RestoreCompleteFragment)
                    .navigate(R.id.action_restore_complete_fragment_to_transfer_fragment)
                analyticsTracker.sendEvent(41, 72)
            }
        }

        binder.setModel(mainViewModel)

        // LifecycleOwner をセットする
        binder.lifecycleOwner = viewLifecycleOwner

        mainViewModel.previousScreenLabel.let {
            // An empty label means no previous screen, and dimension 7 is then left unset.
            if (it != "") {
                analyticsTracker.setDimension(7, appConfig.toScreenName(it)) // 遷移元画面ラベル
            }
        }
        // The elapsed value is end minus start; for example, 4000 minus 1000 gives 3000, which
        // formatSeconds turns into the reported text.
        val transferTime = mainViewModel.transferEndTime - mainViewModel.transferStartTime
        val formatTime = mainViewModel.formatSeconds(transferTime)
        analyticsTracker.setDimension(9, formatTime) // 転送時間
        analyticsTracker.setDimension(16, mainViewModel.analyticsDate) // 処理日時
        // The user id is reported only once it differs from the preference default.
        if (mainViewModel.userId != PreferenceKey.USER_ID.defaultValue) {
            analyticsTracker.setDimension(1, mainViewModel.userId.toString()) // ユーザーID
        }
        // The network type is sampled once, at view creation.
        analyticsTracker.setDimension(2, if (networkStatus.isWifi()) "Wi-Fi" else "モバイル") // アクセスポイント
        analyticsTracker.setDimension(3, Build.MODEL) // 端末情報

        return binder.root
    }

    // onResume
    override fun onResume() {
        super.onResume()

        // アラームデータ削除
        mainViewModel.alarmHelper.deleteAlarms()

        // Sent on every resume, including returns from the background.
        analyticsTracker.sendScreen(45)
    }

    // ラベルセットアップ
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 画面タイトル
        val viewTitle = getString(R.string.fragment_label_restore_complete)
        mainViewModel.setLoginState(
            viewTitle, // タイトルラベルを設定
            false,
            false,
            false
        )
        mainViewModel.setDepositVisible(true) // 預け入れボタン表示
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
