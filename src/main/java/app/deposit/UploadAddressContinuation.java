/*
 * Holds the suspended state of DepositUseCase.uploadAddress so that call can resume after it
 * suspends. Besides the label and result, it keeps a file and two ints across the suspension.
 * invokeSuspend re-enters uploadAddress with this object.
 */
package app.deposit;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "DepositUseCase.kt",
   l = {632},
   m = "uploadAddress",
   c = "com.lanretix.android.datatransfer.model.usecase.DepositUseCase"
)
public final class UploadAddressContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public DepositUseCase savedUseCase;
   public File savedFile;
   // These ints survive the suspension, so a counted loop can continue from where it stopped
   // instead of starting over.
   public int savedIndex;
   public int savedCount;
   public final DepositUseCase owner;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this object as being resumed, which uploadAddress checks before
      // reusing it.
      this.label |= Integer.MIN_VALUE;
      return DepositUseCase.uploadAddress(this.owner, this);
   }

   public UploadAddressContinuation(DepositUseCase owner, Continuation<? super UploadAddressContinuation> completion) {
      super((Continuation) completion);
      this.owner = owner;
   }
}
