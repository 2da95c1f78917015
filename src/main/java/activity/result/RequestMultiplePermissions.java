/*
 * Requests several permissions at once: createIntent packs the names into a request intent,
 * getSynchronousResult answers without launching when the array is empty or every permission is
 * already held, and parseResult maps each returned name to whether its grant result was 0. A null
 * synchronous result means the caller must launch the intent and wait for parseResult.
 */
package activity.result;

import android.content.Context;
import android.content.Intent;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * An implementation of {@link ActivityResultContract} that will request multiple permissions
 * for you and let you know whether or not they were granted.
 */
public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String,Boolean>> {

   @Override
   public Intent createIntent(Context context, String[] input) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(input, "input");
      // The names go under the same extra key that parseResult reads back along with the grant
      // results.
      Intent intent = (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
      return intent;
   }

   @Override
   public final SynchronousResult<Map<String,Boolean>> getSynchronousResult(Context context, String[] input) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(input, "input");

      if( (input != null ? input.length : 0) == 0) {
         return new SynchronousResult(MapsKt.emptyMap());
      } else {
         boolean allGranted = true;

         for(String permission : input) {
            // 0 is PackageManager.PERMISSION_GRANTED; the loop stops at the first permission not
            // yet held, which makes the whole method return null.
            allGranted = ContextCompat.checkSelfPermission(context, permission) == 0;
            if (!allGranted)
               break;
         }

         if (allGranted) {
            int capacity = MapsKt.mapCapacity(input.length);
            // A LinkedHashMap keeps the input order, and the capacity never drops below 16.
            LinkedHashMap mapping = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for(String permission : input)
               mapping.put(permission, true);

            return new SynchronousResult((Map)mapping);
         } else
            return null;
      }
   }

   @Override
   public Map<String,Boolean> parseResult(int resultCode, Intent intent) {
      // -1 is Activity.RESULT_OK, so a cancelled or failed request yields an empty map rather than
      // a map of false values.
      if (resultCode != -1)
         return MapsKt.emptyMap();
      else if (intent == null)
         return MapsKt.emptyMap();
      else {
         String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
         int[] results = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
         if (results != null && permissions != null) {
            // a grant result of 0 means the permission was granted
            ArrayList<Boolean> granted = new ArrayList<>(results.length);
            for (int result : results)
               granted.add(Boolean.valueOf(result == 0));

            // zip pairs names and results by position and stops at the shorter list, and toMap
            // keeps the last value for a repeated name; e.g. [CAMERA, MIC] with results [0, -1]
            // gives {CAMERA=true, MIC=false}.
            return MapsKt.toMap(CollectionsKt.zip(ArraysKt.toList(permissions), granted));
         }
         return MapsKt.emptyMap();
      }
   }

}
