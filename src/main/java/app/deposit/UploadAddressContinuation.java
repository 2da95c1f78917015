package app.deposit;

import java.io.File;

import fb.d_2;
import hb.c_2;
import hb.e_2;

@e_2(
   f = "DepositUseCase.kt",
   l = {632},
   m = "uploadAddress",
   c = "com.lanretix.android.datatransfer.model.usecase.DepositUseCase"
)
public final class UploadAddressContinuation extends c_2 {
   public Object result;
   public int label;
   public DepositUseCase savedUseCase;
   public File savedFile;
   public int savedIndex;
   public int savedCount;
   public final DepositUseCase owner;

   @Override
   public final Object f(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return DepositUseCase.uploadAddress(this.owner, this);
   }

   public UploadAddressContinuation(DepositUseCase owner, d_2<? super UploadAddressContinuation> completion) {
      super((d_2) completion);
      this.owner = owner;
   }
}
