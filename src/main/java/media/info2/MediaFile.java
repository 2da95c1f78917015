/*
 * Holds a content type and a content length, with equals and hashCode based on both fields so that
 * instances compare by value.
 */
package media.info2;

import kotlin.jvm.internal.Intrinsics;

public final class MediaFile {

    public String contentType;
    public long contentLength;

    public MediaFile(String contentType, long contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    public boolean equals(Object other) {
        if(this != other) {
            if(!(other instanceof MediaFile)) {
                return false;
            }

            MediaFile that = (MediaFile)other;
            if(!Intrinsics.areEqual(this.contentType, that.contentType)) {
                return false;
            }

            if(this.contentLength != that.contentLength) {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        // A null contentType hashes as 0, and the long length is folded to an int by xoring its
        // two halves, so equal objects get equal hashes.
        return (this.contentType == null ? 0 : this.contentType.hashCode()) * 31 + (int) (this.contentLength ^ this.contentLength >>> 32);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("ResponseHeaderInfo(contentType=");
        builder.append(this.contentType);
        builder.append(", contentLength=");
        builder.append(this.contentLength);
        builder.append(')');
        return builder.toString();
    }
}
