package activity.result;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActivityResultContract<I, O> {

   /**
    * Holds a result the contract can give without launching an activity. The value itself is not
    * checked and may be null.
    */
   public static final class SynchronousResult<T> {
      public final T value;

      public SynchronousResult(T value) {
         super();
         this.value = value;
      }
   }

   public abstract Intent createIntent(Context context, I input);

   public abstract O parseResult(int resultCode, Intent intent);

   // returns a non-null value if the contract can determine the result synchronously.
   // default implementation always returns null
   public SynchronousResult<O> getSynchronousResult(Context context, I input) { Intrinsics.checkNotNullParameter(context, "context"); return null; }

}
