package app.device;

import android.content.pm.PackageManager;

import ce.z_2;

import java.util.concurrent.Executor;

@hb.e_2(c = "com.lanretix.android.datatransfer.utils.PermissionUtils$initPermissionGroupMoreThanS$1", f = "PermissionUtils.kt", l = {}, m = "invokeSuspend")
public final class PermissionGroupFetcher extends hb.i_2 implements mb.p_2 {

  public final PermissionHelper helper;

  public final PackageManager packageManager;
  public final Executor executor;
  @Override
  public final Object f(Object result) {
    d7.t_2.s(result);
    PermissionHelper owner = this.helper;
    String[] permissionNames = owner.permissionNames;
    int count = permissionNames.length;
    for (int i = 0; i < count; ++i) {
      String permission = permissionNames[i];
      this.packageManager.getGroupOfPlatformPermission(permission, this.executor, new PermissionGroupCallback(permission, owner));
    }
    return bb.o.a;
  }

  @Override
  public final Object u(Object scope, Object completion) {
    z_2 coroutineScope = (z_2) scope;
    fb.d_2 continuation = (fb.d_2) completion;
    return (new PermissionGroupFetcher(this.helper, this.packageManager, this.executor, continuation)).f(bb.o.a);
  }

  public PermissionGroupFetcher(PermissionHelper permissionHelper, PackageManager packageManager, Executor executor, fb.d_2<? super PermissionGroupFetcher> continuation) {
    super(continuation);
    this.helper = permissionHelper;
    this.packageManager = packageManager;
    this.executor = executor;
  }
  @Override
  public final fb.d_2<bb.o> a(Object value, fb.d_2<?> completion) {
    return (fb.d_2<bb.o>) (fb.d_2) new PermissionGroupFetcher(this.helper, this.packageManager, this.executor, (fb.d_2) completion);
  }
}
