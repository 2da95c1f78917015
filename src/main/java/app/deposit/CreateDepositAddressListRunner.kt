/*
 * Prepares the deposit state before an upload: it flushes the contacts repository output, clears
 * the progress margin and records the backup file's length as the bytes uploaded.
 */
package app.deposit

import logging.Logger
import logtag.LogTags
import util.stackTraceString

class CreateDepositAddressListRunner(
    private val useCase: DepositUseCase
) {
    suspend operator fun invoke(): Boolean {
        Logger.d("[ ${LogTags.tags()[0]} ] : START createDepositAddressList")
        try {
            useCase.contactsRepository.flushOutput()
            useCase.progressMargin = 0
            useCase.uploadedBytes = useCase.contactsRepository.backupFile.length()
            return true
        } catch (exception: Exception) {
            Logger.e("[ ${LogTags.tags()[0]} ] : ${exception.stackTraceString}")
            // Any failure is logged, and the result of handleException becomes the return value.
            return useCase.handleException(exception, null)
        }
    }
}
