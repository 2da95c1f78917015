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

    fun isSuccess(): Boolean = status == 1
}
