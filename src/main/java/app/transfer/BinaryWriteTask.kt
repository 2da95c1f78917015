/*
 * Copies the binary body of a multipart part to a file or a content URI. A caller first calls
 * readBoundary to skip to the next part delimiter and read its headers. BinaryWriteTask or
 * writeBinaryBySpecifyingUri then copies exactly contentLength bytes through copyPart. This leaves
 * the stream just after the body, so the next readBoundary can continue from there. Both writers
 * log any exception and turn it into false.
 */
package app.transfer

import android.content.Context
import android.net.Uri
import app.device.MultipartParser
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import media.info2.MediaFile

// Writing the data part of a downloadMedia multipart reply ("--__boundary_au_daikiri__" parts:
// a one-line JSON part, then the media bytes with Content-Type and Content-Length headers).

/**
 * The block MediaRepository2.writeStreamToFile runs on the IO dispatcher: writes the part body
 * that follows the headers just read into the file. True when all contentLength bytes were
 * written; any failure is logged and gives false.
 */
class BinaryWriteTask(
    private val file: File,
    private val repository: MediaRepository2,
    private val mediaFile: MediaFile,
    private val inputStream: InputStream
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return try {
            // writePart closes the FileOutputStream through copyPart's use block. On failure,
            // whatever was already written stays in the file.
            repository.partReader.writePart(inputStream, FileOutputStream(file), mediaFile)
            true
        } catch (e: Exception) {
            Logger.error("[writeBinary] $e")
            false
        }
    }
}

/**
 * Writes the part body that follows the headers just read into the content URI (a pending
 * MediaStore row). True when all contentLength bytes were written; a URI that cannot be opened or
 * any other failure gives false.
 */
fun writeBinaryBySpecifyingUri(context: Context, uri: Uri, headers: MediaFile, input: InputStream): Boolean {
    return try {
        // A null stream returns false before anything is read, so the input is not advanced past
        // the headers.
        val output = context.contentResolver.openOutputStream(uri) ?: return false
        copyPart(input, output, headers)
        true
    } catch (e: Exception) {
        Logger.error("[writeBinaryBySpecifyingUri] $e")
        false
    }
}

/**
 * Skips to the next part delimiter and reads that part's headers. Reaching the closing delimiter
 * or the end of the stream first throws MultipartException.
 */
fun MultipartParser.readBoundary(stream: InputStream): MediaFile {
    // Any line before a delimiter is skipped, for example the line ending that follows the
    // previous part's body.
    while (true) {
        val line = readLine(stream) ?: throw MultipartParser.MultipartException()
        // The closing delimiter means no part is left, which callers see as an exception, not as a
        // null result.
        if (line == "--__boundary_au_daikiri__--") {
            throw MultipartParser.MultipartException()
        }
        if (line == "--__boundary_au_daikiri__") {
            return readPartHeaders(stream)
        }
    }
}

/**
 * Copies the part body, header.contentLength bytes, from input into output and closes output.
 * A stream that ends early throws MultipartException.
 */
fun MultipartParser.writePart(input: InputStream, output: OutputStream, header: MediaFile) {
    copyPart(input, output, header)
}

private fun copyPart(input: InputStream, output: OutputStream, header: MediaFile) {
    output.use {
        // The buffer has a fixed size, so memory use does not grow with the size of the part.
        val buffer = ByteArray(8192)
        var remaining = header.contentLength
        while (remaining > 0) {
            // Each read is capped by the bytes still owed, so the copy never consumes the next
            // delimiter. For example, a contentLength of 20000 is read in at most 8192, 8192 and
            // 3616 bytes. A contentLength of 0 or less reads nothing and leaves the output empty.
            val read = input.read(buffer, 0, minOf(remaining, buffer.size.toLong()).toInt())
            // The stream ending before contentLength bytes is reported as a multipart error, not
            // as a short copy.
            if (read < 0) {
                throw MultipartParser.MultipartException()
            }
            it.write(buffer, 0, read)
            // read may return fewer bytes than asked, so remaining falls by the count actually
            // read.
            remaining -= read
        }
        // Pushes any buffered bytes into the output before use closes it.
        it.flush()
    }
}
