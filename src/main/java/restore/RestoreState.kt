package restore

/**
 * Where the restore flow stands on the screens (MainViewModel.restoreState). MainActivity resumes
 * the matching screen from it; TRANSFER means the top screen, with no restore under way.
 */
enum class RestoreState {
    TRANSFER,
    RESTORING,
    EXTRACTING,
    EXTRACT_ERROR,
    DISCONNECTED,
    READY_RECONNECT,
    INTERRUPTED,
    UNRECOVERABLE_ERROR,
    FAILURE,
    COMPLETED
}
