/*
 * Holds one media item's ids, display name, size, three timestamps, two hash strings, last
 * directory and a restore flag as an immutable value, with equality, hashing and a text form over
 * all eleven fields. The primary constructor rejects a null for any of its four string parameters.
 * The other two constructors reach it through a chain: the no-argument constructor calls the mask
 * constructor, which calls the primary one. Because of that check, hashCode can call hashCode on
 * each string without a null test.
 */
package media.info;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class MediaInfo {
    public final long mediaId;
    public final long deviceMediaId;
    public final String displayName;
    public final long fileSize;
    public final long dateTaken;
    public final long dateAdded;
    public final long dateModified;
    public final String hash;
    public final String hashPath;
    public final String lastDirectory;
    public final int restoreNotApplicableFlag;

    @Override
    public final boolean equals(Object other) {
        // Same reference is equal without comparing fields.
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, since null is never an instance of any type.
        if (!(other instanceof MediaInfo)) {
            return false;
        }
        MediaInfo that = (MediaInfo) other;
        if (this.mediaId != that.mediaId) {
            return false;
        }
        if (this.deviceMediaId != that.deviceMediaId) {
            return false;
        }
        // Intrinsics.areEqual compares by equals and treats two nulls as equal.
        if (!Intrinsics.areEqual(this.displayName, that.displayName)) {
            return false;
        }
        if (this.fileSize != that.fileSize) {
            return false;
        }
        if (this.dateTaken != that.dateTaken) {
            return false;
        }
        if (this.dateAdded != that.dateAdded) {
            return false;
        }
        if (this.dateModified != that.dateModified) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hash, that.hash)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hashPath, that.hashPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastDirectory, that.lastDirectory)) {
            return false;
        }
        // Reaching here means every other field matched, so the flag alone decides the result.
        return this.restoreNotApplicableFlag == that.restoreNotApplicableFlag;
    }

    @Override
    public final String toString() {
        // Fields appear in declaration order, e.g. "MediaInfo(mediaId=1, deviceMediaId=2,
        // displayName=a.jpg, ..., restoreNotApplicableFlag=0)".
        return new StringBuilder("MediaInfo(mediaId=").append(this.mediaId).append(", deviceMediaId=")
                .append(this.deviceMediaId).append(", displayName=").append(this.displayName).append(", fileSize=")
                .append(this.fileSize).append(", dateTaken=").append(this.dateTaken).append(", dateAdded=")
                .append(this.dateAdded).append(", dateModified=").append(this.dateModified).append(", hash=")
                .append(this.hash).append(", hashPath=").append(this.hashPath).append(", lastDirectory=")
                .append(this.lastDirectory).append(", restoreNotApplicableFlag=").append(this.restoreNotApplicableFlag).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XORing its high and low halves, then fields are
        // combined as result * 31 + next; e.g. mediaId 5 and deviceMediaId 7 give 5 * 31 + 7 =
        // 162.
        int result = (int) (this.mediaId ^ this.mediaId >>> 32) * 31 + (int) (this.deviceMediaId ^ this.deviceMediaId >>> 32);
        result = (result * 31 + this.displayName.hashCode()) * 31;
        result = ((((result + (int) (this.fileSize ^ this.fileSize >>> 32)) * 31
                + (int) (this.dateTaken ^ this.dateTaken >>> 32)) * 31
                + (int) (this.dateAdded ^ this.dateAdded >>> 32)) * 31
                + (int) (this.dateModified ^ this.dateModified >>> 32)) * 31;
        result = (result + this.hash.hashCode()) * 31;
        result = (result + this.hashPath.hashCode()) * 31;
        // Fields are combined in the same order that equals checks them, so equal instances always
        // produce equal hash codes.
        return (result + this.lastDirectory.hashCode()) * 31 + this.restoreNotApplicableFlag;
    }

    public MediaInfo() {
        // 2047 is 0x7FF, which sets all eleven low bits, so every argument takes its default: 0
        // for numbers and "" for strings.
        this(0L, 0L, null, 0L, 0L, 0L, 0, 2047);
    }

    public MediaInfo(long mediaId, long deviceMediaId, String displayName, long fileSize, long dateTaken, long dateAdded, long dateModified, String hash, String hashPath, String lastDirectory, int restoreNotApplicableFlag) {
        // A null string makes this call throw before any field is assigned.
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(hashPath, "hashPath");
        Intrinsics.checkNotNullParameter(lastDirectory, "lastDirectory");
        this.mediaId = mediaId;
        this.deviceMediaId = deviceMediaId;
        this.displayName = displayName;
        this.fileSize = fileSize;
        this.dateTaken = dateTaken;
        this.dateAdded = dateAdded;
        this.dateModified = dateModified;
        this.hash = hash;
        this.hashPath = hashPath;
        this.lastDirectory = lastDirectory;
        this.restoreNotApplicableFlag = restoreNotApplicableFlag;
    }

    // Each set bit of mask replaces the matching argument by its default value.
    public MediaInfo(long mediaId, long deviceMediaId, String displayName, long fileSize, long dateTaken, long dateModified, int restoreNotApplicableFlag, int mask) {
        // No parameter feeds dateAdded, hash, hashPath or lastDirectory: dateAdded is always 0,
        // and each string takes "" from its bit 0x80, 0x100 or 0x200. For example, mask 0x5
        // replaces only mediaId and displayName.
        this((mask & 1) != 0 ? 0L : mediaId, (mask & 2) != 0 ? 0L : deviceMediaId, (mask & 4) != 0 ? "" : displayName,
                (mask & 8) != 0 ? 0L : fileSize, (mask & 0x10) != 0 ? 0L : dateTaken, 0L,
                (mask & 0x40) != 0 ? 0L : dateModified, (mask & 0x80) != 0 ? "" : null,
                (mask & 0x100) != 0 ? "" : null, (mask & 0x200) != 0 ? "" : null,
                (mask & 0x400) != 0 ? 0 : restoreNotApplicableFlag);
    }
}
