/*
 * Decides whether a deposit finishes. When the address book is ticked, it runs
 * CreateDepositAddressListRunner on the IO dispatcher, then deletes or uploads the file, and it
 * runs the finishing steps only when the result allows.
 */
package app.deposit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DepositingAddressChecker(
    private val useCase: DepositUseCase
) {
    suspend operator fun invoke() {
        // An unticked address book uploads nothing; the steps that follow run as after an upload.
        val addressChecked = useCase.isAddressChecked
        var defaultResult = addressChecked.not()
        val success = addressChecked && withContext(Dispatchers.IO) {
            CreateDepositAddressListRunner(useCase).invoke()
        }
        if (success) {
            val deleteFileResult = useCase.isUploadingFile && useCase.deleteFile()
            // If the address book is ticked and deleteFile succeeds, defaultResult stays false and
            // the finishing steps are skipped; otherwise uploadFile decides.
            defaultResult = if (deleteFileResult.not()) {
                useCase.uploadFile()
            } else defaultResult
        }
        useCase.completedSize = useCase.totalCapacity
        useCase.isInitialized = true
        if (defaultResult) {
            useCase.contactsRepository.clearTemp()
            useCase.sendProgressUpdate()
            // The isPaused guard means the finished intent is sent at most once.
            if (useCase.isPaused.not()) {
                useCase.isPaused = true
                useCase.sendIntent(DepositAddressFinishedIntent.INSTANCE)
            }
        }
    }
}
