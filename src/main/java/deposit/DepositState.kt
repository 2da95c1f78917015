package deposit

/**
 * Where the deposit flow stands on the screens (MainViewModel.depositState). MainActivity resumes
 * the matching screen from it; TRANSFER means the top screen, with no deposit under way.
 */
enum class DepositState {
    TRANSFER,
    STARTING,
    DISCONNECTED,
    READY_RECONNECT,
    UNRECOVERABLE_ERROR,
    FAILURE,
    COMPLETED
}
