/*
 * A coroutine body that asks PackageManager for the platform group of each name in the helper's
 * permissionNames. Each answer goes to a PermissionGroupCallback on the given executor. Because
 * the answers arrive later through the callbacks, permissionGroups fills in after this returns.
 * PermissionHelper launches it only on API 31 and later, after filling permissionNames.
 */
package app.device;

import android.content.pm.PackageManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.concurrent.Executor;

@DebugMetadata(c = "com.lanretix.android.datatransfer.utils.PermissionUtils$initPermissionGroupMoreThanS$1", f = "PermissionUtils.kt", l = {}, m = "invokeSuspend")
public final class PermissionGroupFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

  public final PermissionHelper helper;

  public final PackageManager packageManager;
  public final Executor executor;
  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows if the coroutine was resumed with a failure.
    ResultKt.throwOnFailure(result);
    PermissionHelper owner = this.helper;
    // The array is read when the coroutine runs, not when the instance was created.
    String[] permissionNames = owner.permissionNames;
    int count = permissionNames.length;
    for (int i = 0; i < count; ++i) {
      String permission = permissionNames[i];
      this.packageManager.getGroupOfPlatformPermission(permission, this.executor, new PermissionGroupCallback(permission, owner));
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    CoroutineScope coroutineScope = (CoroutineScope) scope;
    Continuation continuation = (Continuation) completion;
    // Builds a fresh instance with the same helper, manager and executor on each invocation and
    // runs its body at once with Unit.
    return (new PermissionGroupFetcher(this.helper, this.packageManager, this.executor, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  public PermissionGroupFetcher(PermissionHelper permissionHelper, PackageManager packageManager, Executor executor, Continuation<? super PermissionGroupFetcher> continuation) {
    super(2, (Continuation) continuation);
    this.helper = permissionHelper;
    this.packageManager = packageManager;
    this.executor = executor;
  }
  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new PermissionGroupFetcher(this.helper, this.packageManager, this.executor, (Continuation) completion);
  }
}
