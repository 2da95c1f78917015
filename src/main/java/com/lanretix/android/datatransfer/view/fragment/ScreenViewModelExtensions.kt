/*
 * Kotlin extensions that give MainViewModel, ReminderScheduler, AppConfig, AnalyticsTracker and
 * ContactConfirmFragment the names the deposit and restore screens call, each forwarding to an
 * existing member with its arguments in the same order. None of them holds state.
 * appReviewCondition reads the clock again on every get: a start time of 1000 ms read at 61000 ms
 * gives 60000. deleteAlarms builds one alarm intent per DepositLimitType, in declaration order,
 * and cancels each. A null label passed to toScreenName is passed on as an empty string.
 */
package com.lanretix.android.datatransfer.view.fragment

import app.backup.DepositLimitType
import app.device.AnalyticsTracker
import app.device.AppConfig
import app.device.ReminderScheduler
import app.viewmodel.MainViewModel

// Names the deposit and restore screens read on MainViewModel, mapped onto the members that do
// the same work there.

/** The app-review check of the result screens: same rule as isDisplayAppReview. */
fun MainViewModel.isDisplayAppReview2(progressTime: Long, action: String?) = isDisplayAppReview(progressTime, action)

/** Millis since the transfer started (recordStartTime), which the app-review check compares. */
val MainViewModel.appReviewCondition: Long
    get() = System.currentTimeMillis() - transferStartTime

/**
 * The "restore helper history" DepositAboutRestoreFragment clears: nothing is stored under that
 * name, so there is nothing to clear.
 */
object RestoreHelperHistoryService {
    /**
     * Returns Unit without touching any state, so calling it any number of times has no effect.
     */
    fun clearHistory() = Unit
}

/**
 * The getter returns the same singleton object on every call, so all callers share one
 * RestoreHelperHistoryService.
 */
val MainViewModel.restoreHelperHistoryService get() = RestoreHelperHistoryService

/** Cancels the deposit-limit reminders of every type (the restore is complete). */
fun ReminderScheduler.deleteAlarms() = DepositLimitType.values().forEach { buildAlarmIntent(it).cancel() }

/** toScreenName for a label that may be unset (MainViewModel.previousScreenLabel). */
fun AppConfig.toScreenName(label: String?) = toScreenName(label ?: "")

/** The toolbar call of the permission screens, by the parameter names they pass. */
fun MainViewModel.setLoginState(title: String, isBackVisible: Boolean, isChangeVisible: Boolean, isLogoutVisible: Boolean) =
    setLoginState(title, isBackVisible, isChangeVisible, isLogoutVisible)

/** The permission screens' body text: the guide text their layout binds. */
val MainViewModel.bodyText get() = guideText

/** A user-scoped dimension sent with the next screen view. */
fun AnalyticsTracker.setUserProperty(number: Int, value: String) = setScreenDimension(number, value)

/** The detailed event of the deposit invalid-data screen (category, event, label, number, value). */
fun AnalyticsTracker.sendEventWithParam(category: Int, event: Int, label: String, number: Int, value: String) =
    sendEventDetailed(category, event, label, number, value)

/** The view model ContactConfirmBindingLambda reads through its fragment. */
fun ContactConfirmFragment.getViewModel() = viewModel
