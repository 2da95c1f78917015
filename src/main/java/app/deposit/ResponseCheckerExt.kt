package app.deposit

import com.lanretix.android.datatransfer.model.entity.net.ResponseChecker

/** isStatOk() as the property ExtractDepositUseCase and ExtractRestoreUseCase read. */
val ResponseChecker<*>.isStatOk: Boolean
    get() = isStatOk()
