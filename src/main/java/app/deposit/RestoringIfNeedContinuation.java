package app.deposit;

import fb.d_2;
import hb.c_2;
import hb.e_2;

import app.backup.RestoreGroup;

@e_2(
   f = "RestoreUseCase.kt",
   l = {636},
   m = "restoringIfNeed",
   c = "com.lanretix.android.datatransfer.model.usecase.RestoreUseCase"
)
public final class RestoringIfNeedContinuation extends c_2 {
   public Object result;
   public int label;
   public RestoreUseCase savedUseCase;
   public RestoreGroup savedGroup;
   public final RestoreUseCase owner;

   @Override
   public final Object f(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return RestoreUseCase.restoringIfNeed(this.owner, (RestoreGroup)null, this);
   }

   public RestoringIfNeedContinuation(RestoreUseCase owner, d_2<? super RestoringIfNeedContinuation> completion) {
      super((d_2) completion);
      this.owner = owner;
   }
}
