/*
 * Runs the body of a coroutine started from the logout dialog. It calls deleteData on the dialog's
 * settings view model's repository, records the outcome in the log and, on success, resets the
 * login flag. It then closes the hosting activity. There is no suspension point, so the whole body
 * runs in one call to invokeSuspend.
 */
package com.lanretix.android.datatransfer.view.dialog;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import logging.Logger;

import app.events.LolaLoginClient;

import kotlin.jvm.internal.Intrinsics;

import app.viewmodel.SettingsViewModel;

@DebugMetadata(c= "com.lanretix.android.datatransfer.view.dialog.LogoutDialog$setLayout$binding$1$1$1", f= "LogoutDialog.kt", l= {}, m= "invokeSuspend")
public final class LogoutTokenDeleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogoutDialog dialog;

    public LogoutTokenDeleteCoroutine(LogoutDialog dialog, Continuation<? super LogoutTokenDeleteCoroutine> completion) {
        // Arity 2 matches the two-argument invoke below; the completion continuation is handed to
        // the coroutine machinery.
        super(2, (Continuation) completion);
        this.dialog = dialog;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each launch gets a fresh instance bound to the same dialog, so no continuation state is
        // shared between runs.
        return (Continuation<Unit>) (Continuation) new LogoutTokenDeleteCoroutine(this.dialog, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a new instance for the given completion and runs its body at once with Unit as
        // the resumed value.
        return ((LogoutTokenDeleteCoroutine) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the value passed in is a failed Result, before any work is done.
        ResultKt.throwOnFailure($result);
        SettingsViewModel settingsViewModel = dialog.logoutViewModel;
        if (settingsViewModel != null) {
            LolaLoginClient.LoginResult deleteResult = settingsViewModel.getLolaRepository().deleteData();
            // A code of 0 counts as a successful delete; any other code is only logged along with
            // the message, and the login flag is left unchanged.
            if (deleteResult.code == 0) {
                settingsViewModel.updateLoginSuccess(false);
                Logger.instance.log("lola deleted token");
            } else {
                Logger.instance.log("lola deleteData error: code=" + deleteResult.code + "　message=" + deleteResult.message);
            }
            // Runs on both outcomes, so the activity closes even when the delete failed.
            dialog.requireActivity().finish();
            return Unit.INSTANCE;
        }
        // When logoutViewModel is null, this call throws, so the throw below it is never reached.
        Intrinsics.throwUninitializedProperty("logoutViewModel");
        throw null;
    }
}
