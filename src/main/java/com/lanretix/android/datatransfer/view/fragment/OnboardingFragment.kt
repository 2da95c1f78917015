/*
 * Runs the onboarding start screen for InitialActivity. A tap on the start button acts only if the
 * view model reports that initialization succeeded. It then either signs in through
 * OnboardingBindingLambda in a coroutine, when lolaRepository is not available, or runs the
 * companion's permission check directly. That check either sends the user to the permission screen
 * or to the main activity. A non-empty error message from the view model opens the login-error
 * dialog, and two links in the message text open the terms and privacy URLs. Taps and screen
 * starts are tracked.
 */
package com.lanretix.android.datatransfer.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lanretix.android.datatransfer.R
import com.lanretix.android.datatransfer.view.InitialActivity
import com.lanretix.android.datatransfer.view.OnboardingPermissionActivity
import app.databinding.BaseTextButtonBinding
import ui.onClick
import ui.onLinkClick
import ui.openUrl
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.device.AnalyticsTracker
import app.viewmodel.InitialViewModel

class OnboardingFragment : Fragment() {
	companion object {
		private const val initialIndex: Int = 0

		/**
		 * Does nothing unless the host is InitialActivity, so under any other host the start
		 * button causes no navigation.
		 */
		private fun proceedAfterPermissionCheck(fragment: OnboardingFragment) {
			if (fragment.activity is InitialActivity) {
				val initialActivity = fragment.activity as InitialActivity

				// パーミッションが未取得の場合、オンボーディングパーミッション画面へ遷移
				if (!initialActivity.hasAllPermissions()) {
					val intent =
						Intent(initialActivity, OnboardingPermissionActivity::class.java)
					initialActivity.startActivity(intent)
					// Finishing InitialActivity removes it from the back stack, so Back from the
					// permission screen does not return to onboarding.
					initialActivity.finish()
				} else {
					// すべてのパーミッションが取得されている場合、メイン画面を表示
					initialActivity.openMainActivity()
				}
			}
		}
	}

	// VM
	private val viewModel: InitialViewModel by activityViewModel()

	// サービス
	private val trackingService: AnalyticsTracker by inject()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		val binding =
			BaseTextButtonBinding.inflate(inflater, container, false).also { binding ->
				// 開始ボタン
				val startButton = binding.actionButton
				onClick(startButton) {
					// If initialization did not succeed, the tap navigates nowhere but is still
					// logged below.
					if (viewModel.isLolaInitSuccess()) {
						if (!viewModel.lolaRepository.isAvailable()) {
							// With no user signed in, the coroutine signs in first and moves on
							// only after a successful sign-in.
							lifecycleScope.launch {
								OnboardingBindingLambda(this@OnboardingFragment).invoke()
							}
						} else {
							proceedAfterPermissionCheck(this)
						}
					}
					// Logged on every tap, whichever branch ran.
					trackingService.logEvent(3, 1)
				}

				viewModel.errorMessage.observe(viewLifecycleOwner) {
					// A sign-in error opens this screen's login-error dialog, as on the settings
					// screen (FragmentLiveDataObserver); the dialog empties the message again.
					if (it.isNotEmpty()) {
						// The emptiness check above keeps the cleared message from opening the
						// dialog again.
						findNavController().navigate(R.id.action_onboarding_fragment_to_onboarding_login_error_dialog)
					}
				}

				// voewModel設定
				binding.viewModel = viewModel
				// LifecycleOwner設定
				binding.lifecycleOwner = viewLifecycleOwner

				// 利用規約・プライバシーポリシーリンク
				val content = binding.messageText
				// Each link label and its URL come from paired string resources. The tracking
				// calls for the terms and privacy links differ from the start button's only in
				// their second argument.
				onLinkClick(content, getString(R.string.onboarding_terms)) {
					openUrl(getString(R.string.onboarding_terms_url))
					trackingService.logEvent(3, 2)
				}
				onLinkClick(content, getString(R.string.onboarding_privacy_policy)) {
					openUrl(getString(R.string.onboarding_privacy_policy_url))
					trackingService.logEvent(3, 3)
				}
			}
		return binding.root
	}

	override fun onStart() {
		super.onStart()
		// Sent on every start, so returning to this screen is tracked again.
		trackingService.track(4)
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		// The loading flag lives in the activity-scoped view model, so clearing it here is seen by
		// every screen sharing that view model.
		viewModel.isLoading.value = false
	}

	/** The view model, for OnboardingBindingLambda (the property's own getter is private). */
	@JvmName("getInitialViewModel")
	fun getViewModel(): InitialViewModel = viewModel

	/** The companion's step after sign-in, for OnboardingBindingLambda. */
	fun proceedAfterPermissionCheck() = proceedAfterPermissionCheck(this)
}
