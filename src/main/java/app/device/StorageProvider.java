/*
 * Finds the capture time of an image row from a MediaStore cursor. It first reads the EXIF
 * DateTime through the content resolver. If that is missing or unreadable, it falls back to the
 * cursor's datetaken column on API 29 and later. On older releases it tries EXIF read from the
 * file path, then date_added. DateUtils parses the EXIF text, and the stream is closed on every
 * path.
 */
package app.device;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import logtag.LogTags;
import androidx.exifinterface.media.ExifInterface;
import formatting.CodeFormatter;
import formatting.LogFormatter;
import logging.Logger;
import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class StorageProvider {
    public final Context context;
    public final DateUtils dateUtils;

    public StorageProvider(Context context, DateUtils dateUtils) {
        this.context = context;
        this.dateUtils = dateUtils;
    }

    /**
     * The cursor must be positioned on an image row with an _id column; a FileNotFoundException
     * from openInputStream is passed to the caller.
     */
    public final long getMediaDateMillis(Cursor cursor) throws FileNotFoundException {
        InputStream stream = this.context.getContentResolver()
                .openInputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                cursor.getString(cursor.getColumnIndex("_id"))));
        Long exifMillis = null;
        if (stream != null) {
            // Prefer the EXIF date read through the content resolver.
            streamRead: {
                long streamMillis;
                try {
                    try {
                        String dateTime = new ExifInterface(stream).getAttribute("DateTime");
                        if (dateTime == null) {
                            break streamRead;
                        }
                        // This EXIF result is returned in full milliseconds, without the
                        // truncation to seconds that the fallbacks get.
                        streamMillis = this.dateUtils.parseExifDate(dateTime);
                    } catch (OutOfMemoryError e) {
                        Logger.AppLoggerHolder logger = Logger.log;
                        String trace = CodeFormatter.formatThrowable(e);
                        logger.log("[ " + new Throwable().getStackTrace()[0].getMethodName() + " ] : " + trace);
                        break streamRead;
                    } catch (Exception e) {
                        Logger.AppLoggerHolder logger = Logger.log;
                        String trace = CodeFormatter.formatThrowable(e);
                        logger.log("[ " + new Throwable().getStackTrace()[0].getMethodName() + " ] : " + trace);
                        break streamRead;
                    }
                } catch (Throwable e) {
                    CloseableKt.closeFinally(stream, e);
                    throw e;
                }
                CloseableKt.closeFinally(stream, null);
                return streamMillis;
            }
            CloseableKt.closeFinally(stream, null);
        }
        long seconds;
        if (Build.VERSION.SDK_INT >= 29) {
            // datetaken is in milliseconds, so it is cut to seconds here and rebuilt at the end:
            // 12345 becomes 12, then 12000.
            seconds = cursor.getLong(cursor.getColumnIndex("datetaken")) / 1000;
        } else {
            // Before API 29, the file at the _data path is read directly, repeating the EXIF
            // lookup on the file itself.
            File file = new File(cursor.getString(cursor.getColumnIndex("_data")));
            try {
                String dateTime = new ExifInterface(file).getAttribute("DateTime");
                if (dateTime != null) {
                    exifMillis = this.dateUtils.parseExifDate(dateTime);
                }
            } catch (OutOfMemoryError e) {
                Logger.AppLoggerHolder logger = Logger.log;
                String trace = CodeFormatter.formatThrowable(e);
                StringBuilder builder = new StringBuilder("[ ");
                logger.log(LogFormatter.formatLog(LogTags.getTags()[0], builder, " ] : ", trace));
            } catch (Exception e) {
                Logger.AppLoggerHolder logger = Logger.log;
                String trace = CodeFormatter.formatThrowable(e);
                StringBuilder builder = new StringBuilder("[ ");
                logger.log(LogFormatter.formatLog(LogTags.getTags()[0], builder, " ] : ", trace));
            }
            // date_added is already in seconds, while EXIF millis are reduced to seconds like
            // datetaken; for example, 12345 becomes 12.
            seconds = exifMillis != null ? exifMillis.longValue() / 1000 : cursor.getLong(cursor.getColumnIndex("date_added"));
        }
        // Every fallback ends in whole seconds, so the result is a multiple of 1000.
        return seconds * 1000;
    }
}
