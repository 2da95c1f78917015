package app.deposit;

import android.content.Intent;

import mb.l_2;
import kotlin.jvm.internal.Intrinsics;
import nb.j_2;

public final class DepositFileFinishedIntent extends j_2 implements l_2 {

    @Override
    public final Object y(Object arg) {
        Intent intent = (Intent) arg;
        Intrinsics.checkNotNullParameter(intent,
                "");
        intent.setAction("DEPOSIT_FILE_FINISHED");
        intent.putExtra("DEPOSIT_BOX_POSITION",
                this.capturedUseCase.defaultBoxPosition.position);
        intent.putExtra("REMAINING_ADDRESS_COUNT", 0);
        return intent;
    }

    public DepositFileFinishedIntent(DepositUseCase useCase) {
        super(1);
        this.capturedUseCase = useCase;
    }

    public final DepositUseCase capturedUseCase;
}
