/*
 * An OkHttp request body that streams one image or video from the device MediaStore, chosen by
 * type and numeric id, into the request sink. contentType reports whatever is stored in the public
 * dataSource field. writeTo picks the collection, builds the item URI, copies the whole stream and
 * closes it, and rethrows any failure unchecked.
 */
package app.transfer;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import kotlin.jvm.internal.Intrinsics;
import okio.Source;
import okio.BufferedSink;
import okio.Okio;
import okhttp3.RequestBody;
import kotlin.NoWhenBranchMatchedException;
import media.MediaType;
import kotlin.io.CloseableKt;

import java.io.InputStream;

public final class MediaContentSource extends RequestBody {

    /**
     * This is public and mutable, and it stays null until assigned; contentType returns it as-is,
     * and OkHttp accepts a null content type.
     */
    public okhttp3.MediaType dataSource;
    public final Context context;
    public final MediaType mediaType;
    public final long mediaId;

    public MediaContentSource(final Context context, final MediaType mediaType, final long mediaId) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.mediaType = mediaType;
        this.mediaId = mediaId;
    }

    @Override
    public final okhttp3.MediaType contentType() {
        return dataSource;
    }

    @Override
    public final void writeTo(final BufferedSink sink) {
        try {
            Uri uri;
            // Ordinal 0 selects external images and ordinal 1 selects external video, and any
            // other ordinal throws. For example, ordinal 1 with mediaId 42 becomes the video
            // content URI with "/42" appended.
            switch (mediaType.ordinal()) {
                case 0:
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    break;
                case 1:
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            final ContentResolver contentResolver = context.getContentResolver();
            final Uri uriWithId = Uri.withAppendedPath(uri, String.valueOf(mediaId));
            final InputStream inputStream = contentResolver.openInputStream(uriWithId);
            // If the resolver gives no stream, nothing is written and the body goes out empty
            // without an error.
            if (inputStream != null) {
                final Source byteStream = Okio.source(inputStream);
                try {
                    sink.writeAll(byteStream);
                } catch (final Throwable error) {
                    // closeFinally closes the source and, if closing also fails, attaches that
                    // failure to the original error before it is rethrown.
                    CloseableKt.closeFinally(byteStream, error);
                    throw error;
                }
                CloseableKt.closeFinally(byteStream, null);
                inputStream.close();
            }
        } catch (final Throwable thrown) {
            // Any throwable, including a checked IOException from the resolver, leaves as-is even
            // though writeTo declares no exceptions.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
