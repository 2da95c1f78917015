/*
 * The same pre-draw gate as SplashDrawListener, but bound to a PlatformSplashInstaller: before
 * each frame it checks the owner's state, lets the frame draw and detaches itself once the state
 * is 0, and cancels the frame otherwise.
 */
package splash;

import android.view.View;
import android.view.ViewTreeObserver;

import com.lanretix.android.datatransfer.view.SplashActivity;

public final class SplashStartDrawListener implements ViewTreeObserver.OnPreDrawListener
{
   public final PlatformSplashInstaller owner;

   public final View view;

   @Override
   public final boolean onPreDraw() {
      // drawing is held back for any condition other than the initial one
      boolean shouldSkip;
      // owner.state must hold an OpenTimeoutMapper, or this cast throws ClassCastException.
      switch (((OpenTimeoutMapper) this.owner.state).state) {
         case 0:
            shouldSkip = false;
            break;
         default: {
            int keepState = SplashActivity.KEEP_STATE;
            shouldSkip = true;
            break;
         }
      }

      if (!shouldSkip) {
         // Detaching before returning true ends the checks once drawing is allowed.
         this.view.getViewTreeObserver()
                  .removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener)this);
         return true;
      } else {              // then skip
         return false;
      }
   }

   public SplashStartDrawListener(PlatformSplashInstaller owner, View view) {
      this.owner = owner;
      this.view = view;
   }
}
