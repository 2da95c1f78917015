/*
 * Runs a picture search in mediaRepository, then reads the response body and stores the result
 * through savePictureInfos.
 */
package app.deposit

import okhttp3.ResponseBody

class SearchPictureRunner(
    private val useCase: ExtractDepositUseCase,
    private val body: ResponseBody
) {
    suspend operator fun invoke() {
        useCase.mediaRepository.searchPictures()
        val json = useCase.networkUtils.readStream(body.byteStream())
        useCase.savePictureInfos(json)
    }
}
