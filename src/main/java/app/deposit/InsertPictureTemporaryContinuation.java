package app.deposit;

import java.util.Iterator;

import fb.d_2;
import hb.c_2;
import hb.e_2;

@e_2(
   f = "ExtractDepositUseCase.kt",
   l = {743},
   m = "insertPictureTemporary",
   c = "com.lanretix.android.datatransfer.model.usecase.ExtractDepositUseCase"
)
public final class InsertPictureTemporaryContinuation extends c_2 {
   public Object result;
   public int label;
   public ExtractDepositUseCase savedUseCase;
   public Iterator savedIterator;
   public final ExtractDepositUseCase owner;

   @Override
   public final Object f(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ExtractDepositUseCase.insertPictureTemporary(this.owner, null, this);
   }

   public InsertPictureTemporaryContinuation(ExtractDepositUseCase owner, d_2<? super InsertPictureTemporaryContinuation> completion) {
      super((d_2) completion);
      this.owner = owner;
   }
}
