/*
 * Holds what a deposit extraction returned. The status, message and code come through the
 * constructor, and the counts and sizes are set afterwards as mutable properties.
 */
package app.deposit

/**
 * Result of ExtractDepositUseCase.extractDepositData. status: 1 success, 2 over capacity
 * (capacityGb, exceededSize), 3 server busy, 4 error (message, code).
 */
data class ExtractDepositResult(
    var status: Int = 0,
    var message: String = "",
    var code: String = ""
) {
    var hasData: Boolean = false
    var count: Int = 0
    var capacityGb: Int = 0
    var exceededSize: Long = 0
    var addressCount: Int = 0
    var hasAddressUpload: Boolean = false

    /**
     * Every status other than 1, including the default 0, counts as not successful.
     */
    fun isSuccess(): Boolean = status == 1

    // DepositExtractingFragment's names: status 2 (over capacity) shows the capacity in GB and the
    // bytes over it; status 4 (error) passes on the error code and message.
    val dataCount: Int get() = capacityGb
    val dataSize: Long get() = exceededSize
    val errorCode: String get() = code
    val errorDetail: String get() = message
}
