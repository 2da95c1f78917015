/*
 * A small state object used in two roles: as a splash-screen keep-on-screen condition, where its
 * state number decides whether the splash stays, and as a database function that turns a caught
 * Throwable into a SynchronizationException.
 */
package splash;

import androidx.core.splashscreen.SplashScreen;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

public final class OpenTimeoutMapper implements SplashScreen.KeepOnScreenCondition, SQLiteEventStore.Function {
   /**
    * Shared instances: INITIAL (0) lets the splash go, and TIMED_OUT (2) keeps it on screen.
    */
   public static final OpenTimeoutMapper INITIAL = new OpenTimeoutMapper(0);
   public static final OpenTimeoutMapper TIMED_OUT = new OpenTimeoutMapper(2);
   public final int state;

   public OpenTimeoutMapper(int state) {
      this.state = state;
   }

   @Override
   public final boolean shouldKeepOnScreen() {
      // As in the draw listeners: only state 0 lets the frame draw.
      return this.state != 0;
   }

   @Override
   public final Object apply(Object input) {
      Throwable it = (Throwable)input;
      Encoding defaultEncoding = SQLiteEventStore.PROTOBUF_ENCODING;
      // apply never returns normally; the input becomes the cause of the thrown exception.
      throw new SynchronizationException("Timed out while trying to open db.", it);
   }
}
