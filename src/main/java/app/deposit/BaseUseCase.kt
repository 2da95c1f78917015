package app.deposit

/**
 * Base class of DepositUseCase and RestoreUseCase (both pass 1). It holds nothing else; the
 * subclasses keep their own state.
 */
open class BaseUseCase(val kind: Int)
