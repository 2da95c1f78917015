/*
 * Reads a multipart response from a raw InputStream. readLine splits on two-byte line breaks, and
 * readPartHeaders collects each part's Content-Type and Content-Length into a MediaFile.
 * parseMediaMultiPart2 walks the fixed boundary lines, skips JSON parts and unzips the others into
 * a UTF-8 string. readLine and readPartHeaders read one byte at a time, so each call leaves the
 * stream just after what it consumed. The class also parses a one-line JSON error body with Moshi,
 * maps content-type prefixes to integer codes, and classifies exceptions as network failures.
 */
package app.device;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import net.lingala.zip4j.io.inputstream.ZipInputStream;

import com.lanretix.android.datatransfer.model.entity.net.error.ResponseErrorBody;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLException;

import logging.Logger;

import media.info2.MediaFile;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public final class MultipartParser {

    public static final class MultipartException extends Exception {
    }

    /**
     * Returns the text of the last zip entry read, or "" when there is none. A part whose headers
     * carry no Content-Type stops the walk and returns what was found so far. IOExceptions escape
     * unchecked through rethrow.
     */
    public final String parseMediaMultiPart2(InputStream inputStream) {
        try {
            Logger.Companion.debug("parseMediaMultiPart() start");
            String result = "";
            while (true) {
                String readLine = readLine(inputStream);
                if (readLine == null) {
                    break;
                }
                if (readLine.length() == 0) {
                    continue;
                } else if ("--__boundary_au_daikiri__--".equals(readLine)) {
                    break;
                } else if ("--__boundary_au_daikiri__".equals(readLine)) {
                    MediaFile mediaFile = readPartHeaders(inputStream);
                    if (mediaFile.contentType.length() == 0) {
                        return result;
                    }
                    // The stored type keeps the space after the colon, so a contains check is used
                    // rather than equality; the JSON body is taken to be one line.
                    if (StringsKt.contains(mediaFile.contentType, "application/json", false)) {
                        // JSON部は読み飛ばす
                        readLine(inputStream);
                        continue;
                    } else {
                        // The no-op close keeps the zip stream from closing the caller's stream,
                        // so the loop can go on reading boundary lines after the archive; no
                        // password is given.
                        ZipInputStream zipStream = new ZipInputStream(new FilterInputStream(inputStream) {
                            @Override
                            public void close() {
                            }
                        }, (char[]) null);
                        try {
                            while (zipStream.getNextEntry() != null) {
                                Logger.Companion.debug("unzip start");
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                byte[] buffer = new byte[1024];
                                while (true) {
                                    int read = zipStream.read(buffer, 0, 1024);
                                    if (read <= 0) {
                                        break;
                                    }
                                    byteArrayOutputStream.write(buffer, 0, read);
                                }
                                Logger.Companion.debug("unzip end writeSize: " + byteArrayOutputStream.size());
                                // Each entry overwrites result, so with several entries only the
                                // last survives, and an empty entry clears it.
                                if (byteArrayOutputStream.size() > 0) {
                                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                                    result = new String(byteArray, Charsets.UTF_8);
                                } else {
                                    result = "";
                                }
                                byteArrayOutputStream.close();
                            }
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(zipStream, th);
                            }
                        }
                        CloseableKt.closeFinally(zipStream, null);
                    }
                }
            }
            Logger.Companion.debug("parseMediaMultiPart() end: result: " + result);
            return result;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Parses the next line as a ResponseErrorBody. End of stream, or JSON that decodes to null,
     * throws a plain Exception. A new Moshi instance is built on each call.
     */
    public final ResponseErrorBody parseErrorBody(InputStream inputStream) throws Exception {
        String readLine = readLine(inputStream);
        if (readLine != null) {
            Moshi.Builder builder = new Moshi.Builder();
            builder.add(new KotlinJsonAdapterFactory());
            ResponseErrorBody responseErrorBody = (ResponseErrorBody) builder.build().adapter(ResponseErrorBody.class).fromJson(readLine);
            if (responseErrorBody != null) {
                return responseErrorBody;
            }
            throw new Exception();
        }
        throw new Exception();
    }

    /**
     * Case-sensitive prefix match, so parameters after the type do not matter: application/json;
     * charset=utf-8 gives 2, and anything unmatched gives 5.
     */
    public final int mapContentType(String type) {
        if (StringsKt.startsWith(type, "multipart/mixed", false)) {
            return 3;
        } else if (StringsKt.startsWith(type, "application/json", false)) {
            return 2;
        } else {
            return StringsKt.startsWith(type, "application/zip", false) ? 1 : 5;
        }
    }

    /**
     * Reads header lines up to the first blank line, matching names case-sensitively at the line
     * start and ignoring other headers. A later header of the same name overwrites an earlier one.
     * If the stream ends first, what was collected is still returned.
     */
    public final MediaFile readPartHeaders(InputStream stream) throws IOException {
        long parsedSize = 0;
        String contentType = "";
        while (true) {
            String readLine = readLine(stream);
            if (readLine == null) {
                break;
            }
            // 空行でヘッダー終了
            if (readLine.length() == 0) {
                return new MediaFile(contentType, parsedSize);
            }
            if (StringsKt.startsWith(readLine, "Content-Type:", false)) {
                // Takes everything after the 13-character prefix, including any leading space.
                contentType = readLine.substring(StringsKt.indexOf(readLine, "Content-Type:", 0, false) + 13);
            }

            if (StringsKt.startsWith(readLine, "Content-Length:", false)) {
                String trimmed = StringsKt.trim(readLine).toString();
                // The prefix matched at index 0, so this cuts the 15-character prefix off the
                // trimmed line. A value that does not parse as a long leaves the size at 0.
                String substring = trimmed.substring(StringsKt.indexOf(readLine, "Content-Length:", 0, false) + 15);

                Long parsed = StringsKt.toLongOrNull(substring);
                parsedSize = parsed != null ? parsed : 0;
            }
        }
        return new MediaFile(contentType, parsedSize);

    }

    /**
     * Uses instanceof, so subclasses of the listed types count too, and the local
     * MultipartException and URISyntaxException count alongside the java.net and SSL types.
     * Anything else returns false without logging.
     */
    public final boolean isNetworkException(Exception exception) {

        if ((exception instanceof SSLException) ||

                (exception instanceof BindException) ||
                (exception instanceof ConnectException) ||
                (exception instanceof HttpRetryException) ||
                (exception instanceof MalformedURLException) ||
                (exception instanceof NoRouteToHostException) ||
                (exception instanceof PortUnreachableException) ||
                (exception instanceof ProtocolException) ||
                (exception instanceof SocketException) ||
                (exception instanceof SocketTimeoutException) ||
                (exception instanceof UnknownHostException) ||
                (exception instanceof UnknownServiceException) ||

                (exception instanceof MultipartException) ||
                (exception instanceof URISyntaxException)
        ) {
            Logger.Companion.debug("isNetworkException true");
            return true;
        }

        return false;

    }

    /** The name DepositUseCase and RestoreUseCase call. */
    public final boolean isNetworkError(Exception exception) {
        return isNetworkException(exception);
    }

    /**
     * Ends a line only at two consecutive CR or LF bytes in any combination and consumes both, so
     * CRLF, LFLF and CRCR all end it. A lone CR or LF followed by another byte stays inside the
     * line, so a\nb\r\n gives a\nb. The bytes are decoded as UTF-8 once the line ends.
     */
    public final String readLine(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        boolean lineEnded = true;
        while (true) {
            int read = inputStream.read();
            if (read == -1) {
                lineEnded = false;
                break;
            } else if (read == 10 || read == 13) {
                // 改行コードが2バイト続いたら行末とみなす
                int read2 = inputStream.read();
                if (read2 == 10 || read2 == 13) {
                    break;
                }
                byteArrayOutputStream.write(read);
                if (read2 == -1) {
                    lineEnded = false;
                    break;
                }
                read = read2;
            }
            byteArrayOutputStream.write(read);
        }
        String str = null;
        if (byteArrayOutputStream.size() > 0) {
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            str = new String(byteArray, Charsets.UTF_8);
        }
        // A line break with nothing before it gives empty text, while end of stream with nothing
        // read gives null, which callers use to stop reading.
        if (lineEnded && str == null) {
            str = "";
        }
        byteArrayOutputStream.close();
        return str;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
        throw (T) thr;
    }
}
