/*
 * Holds the suspended state of ExtractDepositUseCase.insertPictureTemporary so that call can
 * resume mid-loop. invokeSuspend records the resumed value, flags the object as resuming and
 * re-enters the method with it.
 */
package app.deposit;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "ExtractDepositUseCase.kt",
   l = {743},
   m = "insertPictureTemporary",
   c = "com.lanretix.android.datatransfer.model.usecase.ExtractDepositUseCase"
)
public final class InsertPictureTemporaryContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public ExtractDepositUseCase savedUseCase;
   // Keeps the loop's iterator across a suspension so iteration can continue with the next
   // element.
   public Iterator savedIterator;
   public final ExtractDepositUseCase owner;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The list argument is null on resumption, so progress must come from the saved iterator.
      return ExtractDepositUseCase.insertPictureTemporary(this.owner, null, this);
   }

   public InsertPictureTemporaryContinuation(ExtractDepositUseCase owner, Continuation<? super InsertPictureTemporaryContinuation> completion) {
      super((Continuation) completion);
      this.owner = owner;
   }
}
