/*
 * Fills a caller-supplied Intent announcing the start of an address deposit. It uses action
 * DEPOSIT_FILE_START with IS_ADDRESS set to true, and computes a time estimate and box position
 * from the captured DepositUseCase.
 */
package app.deposit;

import android.content.Intent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DepositAddressStartIntent extends Lambda<Intent> implements Function1<Intent, Intent> {

    @Override
    public final Intent invoke(Intent arg) {
        Intent intent = (Intent) arg;
        Intrinsics.checkNotNullParameter(intent,
                "");
        intent.setAction("DEPOSIT_FILE_START");
        intent.putExtra("IS_ADDRESS", true);
        // The estimate is estimateSeconds of totalCapacity, plus two seconds, plus progressMargin;
        // for example, an estimate of 10 with a margin of 3 puts 15.
        intent.putExtra("ESTIMATED_TIME_SECONDS",
                this.useCase.estimateSeconds(this.useCase.totalCapacity) + 2 +
                        ((DepositUseCase) this.useCase).progressMargin);
        // Uses the use case's default box rather than a box passed in.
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
