/*
 * Pre-draw listener that reads its installer's current condition before each frame and blocks
 * drawing until that condition is in state 0, then unregisters itself.
 */
package splash;

import android.view.View;
import android.view.ViewTreeObserver;

import com.lanretix.android.datatransfer.view.SplashActivity;

import java.util.Objects;

/** handle a splash pre-draw event */
public final class SplashDrawListener implements ViewTreeObserver.OnPreDrawListener {

   public final SplashScreenInstaller owner;

   public final View view;

   @Override
   public final boolean onPreDraw() {
      // drawing is held back for any condition other than the initial one
      boolean shouldSkip;
      // The cast requires the installer's state to be an OpenTimeoutMapper; any other condition
      // type throws ClassCastException.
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
         this.view.getViewTreeObserver()
                  .removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener)this);
         Objects.requireNonNull(this.owner);
         // Returning true lets this frame draw, and after removal the listener is not called
         // again.
         return true;
      } else {
         // Returning false cancels this frame, so the view keeps showing the splash while the
         // state stays nonzero.
         return false;
      }
   }

   public SplashDrawListener(SplashScreenInstaller owner, View view) {
      this.owner = owner;
      this.view = view;
   }
}
