package activity.result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

/**
 * An {@link ActivityResultContract} that passes the given {@link Intent} through unchanged
 * and wraps the returned result code and data in an {@link ActivityResult}.
 */
public final class StartActivityForResult extends ActivityResultContract<Intent, ActivityResult> {
   @Override
   public Intent createIntent(Context context, Intent input) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(input, "input");
      // The caller's own intent object is returned, not a copy, so extras set on it reach the
      // launched activity.
      return (Intent)input;
   }

   @Override
   public final ActivityResult parseResult(int resultCode, Intent intent) {
      // The code and data are passed through unchanged. The data may be null.
      return new ActivityResult(resultCode, intent);
   }
}
