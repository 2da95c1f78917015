/*
 * Subclass of SplashScreenInstaller that adds no behaviour of its own; it only passes the activity
 * to the base constructor.
 */
package splash;

import android.app.Activity;

/**
 * The splash installer used from Android 12 (API 31) on, where the platform draws the splash
 * (core-splashscreen's SplashScreen.Impl31). Its draw listener reads the inherited state.
 */
public class PlatformSplashInstaller extends SplashScreenInstaller {

   public PlatformSplashInstaller(Activity activity) {
      super(activity);
   }
}
