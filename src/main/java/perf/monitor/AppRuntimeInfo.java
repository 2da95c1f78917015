/*
 * Gathers once, at construction, the process's Runtime, the ActivityManager, a memory snapshot and
 * the current process name. The memory snapshot is filled a single time, so it reflects the moment
 * of construction until getMemoryInfo is called on it again. The name comes from matching this
 * process's pid against the running app processes.
 */
package perf.monitor;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

import com.google.firebase.perf.logging.AndroidLogger;

public final class AppRuntimeInfo {
  public final String processName;

  public final Runtime runtime;
  public final Context context;
  public final ActivityManager.MemoryInfo memoryInfo;
  public final ActivityManager activityManager;

  public AppRuntimeInfo(Context context) {
    Runtime runtime = Runtime.getRuntime();
    this.runtime = runtime;
    this.context = context;
    this.activityManager = (ActivityManager) context.getSystemService(
        Context.ACTIVITY_SERVICE);
    this.memoryInfo = new ActivityManager.MemoryInfo();
    activityManager.getMemoryInfo(memoryInfo);
    String name = null;
    boolean found = false;
    int pid = android.os.Process.myPid();
    // This list can be null; the loop is then skipped and the fallback applies.
    List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
    if (processes != null) {
      Iterator it = processes.iterator();
      while (it.hasNext()) {
        ActivityManager.RunningAppProcessInfo p = (ActivityManager.RunningAppProcessInfo)it.next();
        // The first process with a matching pid wins, and break ends the search.
        if (p.pid == pid) {
          name = p.processName;
          found = true;
          break;
        }
      }
    }

    // Falls back to the package name when this process is not listed.
    if (found) {
      this.processName = name;
    } else {
      this.processName = this.context.getPackageName();
    }
  }

  static {
    // Runs once when the class loads, obtaining the shared logger instance.
    AndroidLogger.getInstance();
  }
}
