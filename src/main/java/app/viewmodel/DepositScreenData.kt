/*
 * Small holders the depositing screens bind to: enum and id wrappers, a snapshot reader for error
 * LiveData, read-through views over the two use cases, and a LiveData that counts its updates.
 * Nothing here observes anything. Every getter reads the use case or LiveData at the moment it is
 * called.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import app.deposit.DepositUseCase
import app.deposit.ExtractDepositUseCase

/** Which transfer the depositing/restoring screens run (MainViewModel.setTransferType). */
enum class TransferType { DEPOSIT, RESTORE }

/** The transfer the screens report to analytics (MainViewModel.transferInfo): its id is the session id. */
class TransferInfo(val id: Long)

/**
 * A text the error dialogs read (MainViewModel.transferDate / completeDate): the current value of
 * the error message or error code that DepositingFragment stored from the service's broadcast.
 */
class ErrorText(private val data: LiveData<String>) {
    /**
     * Null until the LiveData was first given a value.
     */
    val currentTimeDetail: String? get() = data.value
}

/**
 * What DepositingFragment reads of the deposit under way (MainViewModel.depositData), taken from
 * DepositUseCase, which runs it inside DepositService.
 */
class DepositData(private val useCase: DepositUseCase, private val extractedAddressCount: () -> Int = { useCase.addressCount }) {
    // Both start at 0, so estimatedMinutes uses the use case's own sizes until updateEstimate
    // gives a positive total.
    private var sentBytes = 0L
    private var totalBytes = 0L

    /** True once the address book backup file was uploaded. */
    val addressDeposited: Boolean get() = useCase.isAddressSucceeded

    /** The address count of this deposit, as its extraction counted it (0 once it is uploaded). */
    val remainingAddressCount: Int get() = if (addressDeposited) 0 else extractedAddressCount()

    /** The pictures and videos of this deposit: `contents.pictures()`, `contents.videos()`. */
    val contents: DepositData get() = this

    fun pictures(): List<Any> = useCase.pictureItems

    fun videos(): List<Any> = useCase.videoItems

    val depositedPictureCount: Int get() = useCase.pictureSuccessCount

    val depositedVideoCount: Int get() = useCase.videoSuccessCount

    /** The files the server refused, grouped by message (the invalid-data screen lists them). */
    val invalidFiles: List<Any> get() = useCase.errorList.filter { it.isNotEmpty() }

    /** Takes the bytes sent and the bytes in all for [estimatedMinutes]; a total of 0 uses the use case's own figures. */
    fun updateEstimate(sent: Long, total: Long) {
        sentBytes = sent
        totalBytes = total
    }

    // A LiveData with no value counts as a total of 0, which falls back to the use case's figures.
    fun updateEstimate(sent: Long, total: LiveData<Long>) = updateEstimate(sent, total.value ?: 0L)

    /** Minutes left, as DepositUseCase estimates them for its TOTAL_PROGRESS_UPDATE broadcast. */
    fun estimatedMinutes(): Int {
        val total = if (totalBytes > 0) totalBytes else useCase.totalSize
        val sent = if (totalBytes > 0) sentBytes else useCase.completedSize
        // A sent count past the total gives 0 bytes left instead of a negative size; the use
        // case's addressWeight is added on top.
        val seconds = useCase.estimateSeconds(if (total > sent) total - sent else 0L) + useCase.addressWeight
        // Rounds half to even: 90 s gives rint(1.5) = 2 minutes, 150 s gives rint(2.5) = 2 and 210
        // s gives 4; anything up to 60 s shows 1, so the screen never shows 0.
        return if (seconds > 60) Math.rint(seconds / 60.0).toInt() else 1
    }
}

/**
 * The extraction figures DepositExtractingFragment hands over before it asks for the progress time
 * (MainViewModel.extractionManager); the time comes from ExtractDepositUseCase.
 */
class DepositExtractionManager(private val useCase: ExtractDepositUseCase) {
    /**
     * Plain fields the fragment writes before asking for the time; all start at 0, and nothing
     * here reads them.
     */
    var unZippedSize = 0L
    var orgDataSize = 0L
    var battery = 0
    var bBatLastBatLevelTime = 0L

    /** When the last extraction error happened; cleared before a new extraction. */
    val errorManager = ErrorTime()

    fun getExtractDepositProgressTimeMillis(number: Double): Long = useCase.getExtractDepositProgressTimeMillis(number)

    class ErrorTime {
        var errorTimeMillis = 0L

        fun resetToTime() {
            errorTimeMillis = 0L
        }
    }
}

/**
 * A MutableLiveData that tells how often it was set ([version] 0 = never since it was made), as
 * DepositDataFragment asks of depositDone (LiveData's own version is package-private).
 */
class VersionedLiveData<T>(initial: T) : androidx.lifecycle.MutableLiveData<T>(initial) {
    /**
     * Java sees the getter as getSetCount(), apart from LiveData's own package-private getVersion.
     */
    @get:JvmName("getSetCount")
    var version = 0
        private set

    override fun setValue(value: T?) {
        // Counted before super.setValue, so observers notified inside it already see the new
        // count; postValue also ends in setValue, once for each value it delivers.
        version++
        super.setValue(value)
    }
}
