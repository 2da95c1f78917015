/*
 * Restores the address book from the server's file session, allowing up to four attempts when the
 * network fails. invoke runs the retry loop and sends the progress and finish broadcasts.
 * restoreAddress fetches the session, imports a deposit file through contactsRepository and adds
 * the done counts into remainingInt. The two share state through useCase, and the Boolean from
 * restoreAddress tells invoke whether to send the total progress.
 */
package app.deposit

import android.content.Intent
import com.lanretix.android.datatransfer.R
import logging.Logger
import logtag.LogTags
import app.deposit.NetworkException
import util.stackTraceString
import java.util.concurrent.CancellationException

class RestoreAddressRunner(
    private val useCase: RestoreUseCase
) {
    suspend operator fun invoke() {
        var success = false
        var attempt = 0
        // Only a NetworkException before the fourth attempt loops again; every other outcome
        // reaches the return below, so the loop body runs at most four times.
        while (attempt < 4) {
            try {
                success = restoreAddress()
            } catch (exception: Exception) {
                Logger.e("[ ${LogTags.tags()[0]} ] : ${exception.stackTraceString}")
                // On cancellation the done count is still added and a cancel broadcast is sent,
                // and the exception then also goes to handleException.
                if (exception is CancellationException) {
                    useCase.remainingInt += useCase.contactsRepository.getDoneCount()
                    useCase.broadcastIntent(AddressCancelIntent)
                } else if (exception is NetworkException && attempt != 3) {
                    // network failures are retried; the fourth attempt is the last
                    attempt++
                    continue
                }
                success = useCase.handleException(exception, null)
            }
            // These two assignments run whether or not the restore succeeded.
            useCase.executedFileSize = useCase.deemedFileSize
            useCase.restoring = true
            if (success) {
                useCase.sendTotalProgress()
                // The pictureFlag guard means RestoreAddressFinishedIntent goes out at most once.
                if (useCase.pictureFlag.not()) {
                    useCase.pictureFlag = true
                    useCase.broadcastIntent(RestoreAddressFinishedIntent.INSTANCE)
                }
            }
            return
        }
    }

    /**
     * Returns true for a handled outcome, which includes a failed HTTP response or a failed
     * import, since both only record an error message. Returns false when the body or its content
     * type is missing. For any other content type, it returns the result of handleServerError.
     */
    private suspend fun restoreAddress(): Boolean {
        val response = useCase.fileRepository.getFileSession()
        if (response.isSuccessful) {
            response.body()?.let { body ->
                val mediaType = body.contentType()
                mediaType?.let {
                    val type = useCase.networkUtils.getContentTypeCode(it.toString())
                    if (type == ContentTypeCode.DEPOSIT_FILE) {
                        val stream = body.byteStream()
                        val restoreResult = useCase.contactsRepository.importFile(stream,
                            useCase.accountInfo[0], useCase.accountInfo[1])
                        Logger.d("restoreResult: $restoreResult")
                        if (!restoreResult) {
                            val message = useCase.context.getString(R.string.error_message_not_restore_db_error)
                            useCase.updateErrorMap2(message, null)
                        } else {
                            // A resumed restore skips the contacts its earlier run brought, so the
                            // done counts add up over the runs.
                            useCase.remainingInt += useCase.contactsRepository.getDoneCount()
                            useCase.pictureSentBytes = useCase.restoreStartSize
                            Logger.d("addressCount: ${useCase.restoreGroupId} successAddressCount: ${useCase.remainingInt}")
                            // Every address was handled when restoreGroupId equals this run's done
                            // count plus getStatus(), e.g. 10 == 8 + 2.
                            useCase.hasPendingRestore = useCase.restoreGroupId == (useCase.contactsRepository.getDoneCount() + useCase.contactsRepository.getStatus())
                            useCase.broadcastIntent(RestoreFileFinishedIntent(useCase))
                        }
                    } else {
                        // Any content type other than a deposit file is read as an error payload
                        // and passed to handleServerError.
                        val error = useCase.networkUtils.parseError(body.byteStream())
                        return useCase.handleServerError(error.code, error.message,
                            error.subcode, error.submessage, null)
                    }
                    return true
                }
                return false
            }
            return false
        } else {
            val message = useCase.context.getString(R.string.error_message_not_restore_network_error)
            useCase.updateErrorMap2(message, null)
            return true
        }
    }

    /**
     * Acts as the intent builder given to broadcastIntent: it sets the ADDRESS_CANCEL action on
     * the intent it receives and returns that same intent.
     */
    object AddressCancelIntent : (Intent) -> Intent {
        override fun invoke(intent: Intent): Intent {
            intent.action = "ADDRESS_CANCEL"
            return intent
        }
    }
}
