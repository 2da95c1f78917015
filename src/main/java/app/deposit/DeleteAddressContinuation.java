package app.deposit;

import fb.d_2;
import hb.c_2;
import hb.e_2;
import nb.w_2;

@e_2(
   f = "DepositUseCase.kt",
   l = {678, 711},
   m = "deleteAddress",
   c = "com.lanretix.android.datatransfer.model.usecase.DepositUseCase"
)
public final class DeleteAddressContinuation extends c_2 {
   public Object result;
   public int label;
   public DepositUseCase savedUseCase;
   public w_2 savedRef;
   public final DepositUseCase owner;

   @Override
   public final Object f(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return DepositUseCase.deleteAddress(this.owner, this);
   }

   public DeleteAddressContinuation(DepositUseCase owner, d_2<? super DeleteAddressContinuation> completion) {
      super((d_2) completion);
      this.owner = owner;
   }
}
