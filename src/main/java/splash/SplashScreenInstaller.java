/*
 * Prepares an activity for a splash screen: applySplashTheme reads the splash attributes from the
 * activity theme and then switches to the post-splash theme. installPreDrawListener sets the
 * shared state to TIMED_OUT and attaches a SplashDrawListener to the content view, which holds
 * back drawing while that state stays nonzero. The state starts as INITIAL and is read by the
 * listener before every frame.
 */
package splash;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.lanretix.android.datatransfer.R;

import androidx.core.splashscreen.SplashScreen;

import kotlin.jvm.internal.Intrinsics;

/**
 *  Helper class for installing splash screen
 */
public class SplashScreenInstaller
{
   public SplashScreen.KeepOnScreenCondition state;
   public final Activity activity;

   public void applySplashTheme() {
      // One TypedValue is reused for every attribute lookup, so each resolve overwrites the
      // previous result.
      TypedValue value = new TypedValue();
      Resources.Theme theme = this.activity.getTheme();

      int windrvleash = R.attr.windowSplashScreenBackground;

      theme.resolveAttribute(windrvleash, value, true);

      if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, value, true)) {
         theme.getDrawable(value.resourceId);
      }

      int sizeIconSplashScreenAttr = R.attr.splashScreenIconSize;
      theme.resolveAttribute(sizeIconSplashScreenAttr, value, true);

      applyPostSplashTheme(theme, value);
   }


   public void installPreDrawListener() {
      // The state is set before the listener is attached, so the very first pre-draw already sees
      // a nonzero state and holds drawing.
      state = OpenTimeoutMapper.TIMED_OUT;

      final View view = activity.findViewById(android.R.id.content);
      view.getViewTreeObserver().addOnPreDrawListener(
         new SplashDrawListener(this, view)
      );
   }

   public final void applyPostSplashTheme(final Resources.Theme theme, final TypedValue value) {
      int postSplashTheme = R.attr.postSplashScreenTheme;
      if (theme.resolveAttribute(postSplashTheme, value, true)) {
         // A resource id of 0 names no theme, so setTheme is skipped in that case.
         if (value.resourceId != 0x0) {

            activity.setTheme(value.resourceId);
         }
      }
   }

   public SplashScreenInstaller(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      this.activity = activity;
      this.state = OpenTimeoutMapper.INITIAL;
   }
}
