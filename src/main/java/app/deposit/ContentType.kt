/*
 * Maps MultipartParser's numeric content-type codes onto an enum, and gives the parser's methods
 * the names the runners call. getContentType picks the entry by position, so code 3 gives
 * entries[2], BINARY. A code outside 1 to 5 would index outside entries and throw.
 */
package app.deposit

import app.device.MultipartParser
import com.lanretix.android.datatransfer.model.entity.net.error.ResponseErrorBody
import java.io.InputStream

/**
 * The content type of a cloud reply, in the order of the codes MultipartParser.mapContentType
 * returns (1 zip, 2 json, 3 multipart/mixed, 5 anything else), so ordinal = code - 1.
 * DEPOSIT_FILE is the zipped address book (downloadFile), JSON a plain result or error,
 * BINARY the multipart reply that carries data (downloadMedia, searchMedia).
 */
enum class ContentType {
    DEPOSIT_FILE,
    JSON,
    BINARY,
    /**
     * This entry holds code 4's position, which keeps OTHER at index 4 where code 5 lands.
     */
    UNUSED,
    OTHER
}

/** The name RestoreAddressRunner uses for [ContentType]. */
typealias ContentTypeCode = ContentType

/** mapContentType as a [ContentType]. */
fun MultipartParser.getContentType(type: String): ContentType = ContentType.entries[mapContentType(type) - 1]

/** The name RestoreAddressRunner calls. */
fun MultipartParser.getContentTypeCode(type: String): ContentType = getContentType(type)

/** The name SearchPictureRunner and SearchVideoRunner call: the JSON text of a searchMedia multipart reply. */
fun MultipartParser.readStream(inputStream: InputStream): String = parseMediaMultiPart2(inputStream)

/** The name RestoreAddressRunner calls. */
fun MultipartParser.parseError(inputStream: InputStream): ResponseErrorBody = parseErrorBody(inputStream)
