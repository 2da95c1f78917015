package app.deposit;

import fb.d_2;
import hb.c_2;
import hb.e_2;

import app.backup.DepositBox;

@e_2(
   f = "DepositUseCase.kt",
   l = {440},
   m = "depositingIfNeed",
   c = "com.lanretix.android.datatransfer.model.usecase.DepositUseCase"
)
public final class DepositingIfNeedContinuation extends c_2 {
   public Object result;
   public int label;
   public DepositUseCase savedUseCase;
   public DepositBox savedBox;
   public final DepositUseCase owner;

   @Override
   public final Object f(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return DepositUseCase.depositingIfNeed(this.owner, (DepositBox)null, this);
   }

   public DepositingIfNeedContinuation(DepositUseCase owner, d_2<? super DepositingIfNeedContinuation> completion) {
      super((d_2) completion);
      this.owner = owner;
   }
}
