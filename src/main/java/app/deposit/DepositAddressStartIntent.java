package app.deposit;

import android.content.Intent;

import mb.l_2;
import kotlin.jvm.internal.Intrinsics;
import nb.j_2;

public final class DepositAddressStartIntent extends j_2 implements l_2 {

    @Override
    public final Object y(Object arg) {
        Intent intent = (Intent) arg;
        Intrinsics.checkNotNullParameter(intent,
                "");
        intent.setAction("DEPOSIT_FILE_START");
        intent.putExtra("IS_ADDRESS", true);
        intent.putExtra("ESTIMATED_TIME_SECONDS",
                this.useCase.estimateSeconds(this.useCase.totalCapacity) + 2 +
                        ((DepositUseCase) this.useCase).progressMargin);
        intent.putExtra("DEPOSIT_BOX_POSITION",
                this.useCase.defaultBoxPosition.position);
        return intent;
    }

    public DepositAddressStartIntent(DepositUseCase useCase) {
        super(1);
        this.useCase = useCase;
    }

    public final DepositUseCase useCase;
}
