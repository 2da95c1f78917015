/*
 * Runs a video search in mediaRepository, then reads the response body and stores the result
 * through saveVideoInfos.
 */
package app.deposit

import okhttp3.ResponseBody

class SearchVideoRunner(
    private val useCase: ExtractDepositUseCase,
    private val body: ResponseBody
) {
    suspend operator fun invoke() {
        useCase.mediaRepository.searchVideos()
        val json = useCase.networkUtils.readStream(body.byteStream())
        useCase.saveVideoInfos(json)
    }
}
