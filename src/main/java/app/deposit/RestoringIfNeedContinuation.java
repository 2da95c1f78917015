/*
 * Holds the suspended state of RestoreUseCase.restoringIfNeed so that call can resume after it
 * suspends. invokeSuspend records the resumed value, flags the object as resuming, and re-enters
 * restoringIfNeed with it.
 */
package app.deposit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.backup.RestoreGroup;

@DebugMetadata(
   f = "RestoreUseCase.kt",
   l = {636},
   m = "restoringIfNeed",
   c = "com.lanretix.android.datatransfer.model.usecase.RestoreUseCase"
)
public final class RestoringIfNeedContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public RestoreUseCase savedUseCase;
   public RestoreGroup savedGroup;
   public final RestoreUseCase owner;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells restoringIfNeed this object is a resumption, not a fresh call.
      this.label |= Integer.MIN_VALUE;
      // The group argument is null on resumption, so any group needed afterwards must come from
      // state saved in this object.
      return RestoreUseCase.restoringIfNeed(this.owner, (RestoreGroup)null, this);
   }

   public RestoringIfNeedContinuation(RestoreUseCase owner, Continuation<? super RestoringIfNeedContinuation> completion) {
      super((Continuation) completion);
      this.owner = owner;
   }
}
