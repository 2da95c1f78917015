package splash;

import encoding.PayloadEncoding;
import errors.DatabaseException;
import storage.FileRequestBody;

public final class OpenTimeoutMapper implements SplashCondition, FileRequestBody.Function {
   /**
    * Draw listeners let the frame through only for state 0. Any other state holds drawing.
    */
   public static final OpenTimeoutMapper INITIAL = new OpenTimeoutMapper(0);
   public static final OpenTimeoutMapper TIMED_OUT = new OpenTimeoutMapper(2);
   public final int state;

   public OpenTimeoutMapper(int state) {
      this.state = state;
   }

   @Override
   public final Object apply(Object input) {
      Throwable it = (Throwable)input;
      PayloadEncoding defaultEncoding = FileRequestBody.DEFAULT_ENCODING;
      throw new DatabaseException("Timed out while trying to open db.", it);
   }
}
