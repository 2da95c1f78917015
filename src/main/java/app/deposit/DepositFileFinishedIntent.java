/*
 * Fills a caller-supplied Intent announcing that a file deposit finished. It sets action
 * DEPOSIT_FILE_FINISHED, the default box position from the captured DepositUseCase, and a
 * remaining address count.
 */
package app.deposit;

import android.content.Intent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DepositFileFinishedIntent extends Lambda<Intent> implements Function1<Intent, Intent> {

    @Override
    public final Intent invoke(Intent arg) {
        Intent intent = (Intent) arg;
        Intrinsics.checkNotNullParameter(intent,
                "");
        intent.setAction("DEPOSIT_FILE_FINISHED");
        intent.putExtra("DEPOSIT_BOX_POSITION",
                this.capturedUseCase.defaultBoxPosition.position);
        // The remaining address count is always put as the literal zero, whatever the use case's
        // state.
        intent.putExtra("REMAINING_ADDRESS_COUNT", 0);
        return intent;
    }

    public DepositFileFinishedIntent(DepositUseCase useCase) {
        super(1);
        this.capturedUseCase = useCase;
    }

    public final DepositUseCase capturedUseCase;
}
