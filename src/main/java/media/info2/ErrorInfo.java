/*
 * Holds one failed media item: its file details, the error message and an address flag. It exposes
 * those fields under the names several screens and use cases read. The ten-argument constructor
 * rejects null strings through Intrinsics checks, and the mask constructor fills in defaults so
 * those checks pass. equals, hashCode and toString cover all ten fields. Several getters return
 * the same field under different names; for example, isGeneralError, isDirectory and isAddress all
 * return isAddressError.
 */
package media.info2;

import kotlin.jvm.internal.Intrinsics;

import media.MediaType;

public final class ErrorInfo {

    public long mediaId;
    public boolean isAddressError;
    public MediaType fileType;
    public String message;
    public String fileName;
    public long fileSize;
    public String filePath;
    public String uri;
    public String mimeType;
    public String takeDate;

    public ErrorInfo() {
        // Mask 1023 has every bit from 1 to 512 set, so each string defaults to "" and the flag to
        // false, which satisfies the non-null checks.
        this(false, null, 1023);
    }
    public ErrorInfo(long mediaId, boolean isAddressError, MediaType fileType, String message, String fileName, long fileSize, String filePath, String uri, String mimeType, String takeDate) {
        // The six string fields must be non-null here, which hashCode relies on when it calls
        // their hashCode without a null check.
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(fileName, "fileName");
        Intrinsics.checkParameterIsNotNull(filePath, "filePath");
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        Intrinsics.checkParameterIsNotNull(mimeType, "mimeType");
        Intrinsics.checkParameterIsNotNull(takeDate, "takeDate");
        this.mediaId = mediaId;
        this.isAddressError = isAddressError;
        this.fileType = fileType;
        this.message = message;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.filePath = filePath;
        this.uri = uri;
        this.mimeType = mimeType;
        this.takeDate = takeDate;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public ErrorInfo(boolean isAddressError, String message, int mask) {
        // The flag is kept only when bit 2 is clear, and the message only when bit 8 is clear.
        // fileName, filePath, uri, mimeType and takeDate take no argument and become "" when their
        // bit is set. mediaId, fileSize and fileType are always 0, 0 and null here, whatever the
        // mask.
        this(0L, (mask & 2) != 0 ? false : isAddressError, null, (mask & 8) != 0 ? "" : message, (mask & 16) != 0 ? "" : null, 0L, (mask & 64) != 0 ? "" : null, (mask & 128) != 0 ? "" : null, (mask & 256) != 0 ? "" : null, (mask & 512) != 0 ? "" : null);
    }

    // The names DepositUseCase and RestoreUseCase read.
    public final boolean isGeneralError() {
        return this.isAddressError;
    }

    public final MediaType getMediaType() {
        return this.fileType;
    }

    public final String getDate() {
        return this.takeDate;
    }

    public boolean equals(Object other) {
        // Identical references skip every field check and return true.
        if(this != other) {
            if(!(other instanceof ErrorInfo)) {
                return false;
            }

            ErrorInfo that = (ErrorInfo)other;
            if(this.mediaId != that.mediaId) {
                return false;
            }

            if(this.isAddressError != that.isAddressError) {
                return false;
            }

            // fileType is compared by reference, not with equals.
            if(this.fileType != that.fileType) {
                return false;
            }

            if(!Intrinsics.areEqual(this.message, that.message)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.fileName, that.fileName)) {
                return false;
            }

            if(this.fileSize != that.fileSize) {
                return false;
            }

            if(!Intrinsics.areEqual(this.filePath, that.filePath)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.uri, that.uri)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.mimeType, that.mimeType)) {
                return false;
            }

            if(!Intrinsics.areEqual(this.takeDate, that.takeDate)) {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        // Uses the usual multiply-by-31 fold. Each long is reduced to an int by xoring its high
        // and low halves, the flag counts as 1 or 0, and a null fileType counts as 0.
        int result = ((int) (this.mediaId ^ this.mediaId >>> 32) * 31 + (this.isAddressError ? 1 : 0)) * 31;
        MediaType type = this.fileType;
        int hash;
        if(type != null) {
            hash = type.hashCode();
        } else {
            hash = 0;
        }

        hash = ((((((result + hash) * 31 + this.message.hashCode()) * 31 + this.fileName.hashCode()) * 31 + (int) (this.fileSize ^ this.fileSize >>> 32)) * 31 + this.filePath.hashCode()) * 31 + this.uri.hashCode()) * 31;
        result = (hash + this.mimeType.hashCode()) * 31;
        return result + this.takeDate.hashCode();
    }

    public String toString() {
        // Lists all ten fields in declaration order, in the form ErrorInfo(mediaId=..., ...,
        // takeDate=...).
        StringBuilder builder = new StringBuilder("ErrorInfo(mediaId=");
        builder.append(this.mediaId);
        builder.append(", isAddressError=");
        builder.append(this.isAddressError);
        builder.append(", fileType=");
        builder.append(this.fileType);
        builder.append(", message=");
        builder.append(this.message);
        builder.append(", fileName=");
        builder.append(this.fileName);
        builder.append(", fileSize=");
        builder.append(this.fileSize);
        builder.append(", filePath=");
        builder.append(this.filePath);
        builder.append(", uri=");
        builder.append(this.uri);
        builder.append(", mimeType=");
        builder.append(this.mimeType);
        builder.append(", takeDate=");
        builder.append(this.takeDate);
        builder.append(')');
        return builder.toString();
    }

    // The names RestoreInvalidDataErrorFragment reads: an address (directory) row, the group title
    // (the message the files failed with) and the thumbnail source.
    public final boolean isDirectory() {
        return this.isAddressError;
    }

    public final String getTitle() {
        return this.message;
    }

    public final String getThumbnailUrl() {
        return this.uri;
    }

    // The names DepositInvalidDataErrorFragment reads: an address-book row, the group label (the
    // message) and the thumbnail's taken date. No duration is kept for a failed file.
    public final boolean isAddress() {
        return this.isAddressError;
    }

    public final String getLabel() {
        return this.message;
    }

    public final String getTakenDate() {
        return this.takeDate;
    }

    public final Object getDuration() {
        return null;
    }
}
