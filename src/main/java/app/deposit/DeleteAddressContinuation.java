/*
 * Holds the suspended state of DepositUseCase.deleteAddress so that call can resume after it
 * suspends. invokeSuspend stores the value it was resumed with and re-enters deleteAddress with
 * this same object, which reads label to continue from the step where it stopped.
 */
package app.deposit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Ref;

@DebugMetadata(
   f = "DepositUseCase.kt",
   l = {678, 711},
   m = "deleteAddress",
   c = "com.lanretix.android.datatransfer.model.usecase.DepositUseCase"
)
public final class DeleteAddressContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public DepositUseCase savedUseCase;
   // Keeps a Kotlin ObjectRef alive across the suspension, so a value the lambda or loop mutates
   // is still reachable after resuming.
   public Ref.ObjectRef savedRef;
   public final DepositUseCase owner;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this object as being resumed rather than newly created;
      // deleteAddress relies on that flag to reuse it.
      this.label |= Integer.MIN_VALUE;
      return DepositUseCase.deleteAddress(this.owner, this);
   }

   public DeleteAddressContinuation(DepositUseCase owner, Continuation<? super DeleteAddressContinuation> completion) {
      super((Continuation) completion);
      this.owner = owner;
   }
}
