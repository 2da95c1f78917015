package item

/**
 * One entry of a list the transfer screens show (a file or account to pick). Only what callers use
 * so far: RestoreUseCase sorts by [size] (largest first), then [name].
 */
class ItemViewModel(
    var name: String = "",
    var size: Long = 0L
)
