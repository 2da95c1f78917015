/*
 * Holds the suspended state of DepositUseCase.depositingIfNeed so that call can resume after it
 * suspends. invokeSuspend records the resumed value, flags the object as resuming, and re-enters
 * depositingIfNeed with it.
 */
package app.deposit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.backup.DepositBox;

@DebugMetadata(
   f = "DepositUseCase.kt",
   l = {440},
   m = "depositingIfNeed",
   c = "com.lanretix.android.datatransfer.model.usecase.DepositUseCase"
)
public final class DepositingIfNeedContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public DepositUseCase savedUseCase;
   public DepositBox savedBox;
   public final DepositUseCase owner;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells depositingIfNeed to treat this object as a resumption.
      this.label |= Integer.MIN_VALUE;
      // On resumption the box argument is null, so any box needed after the suspension must come
      // from state saved in this object.
      return DepositUseCase.depositingIfNeed(this.owner, (DepositBox)null, this);
   }

   public DepositingIfNeedContinuation(DepositUseCase owner, Continuation<? super DepositingIfNeedContinuation> completion) {
      super((Continuation) completion);
      this.owner = owner;
   }
}
