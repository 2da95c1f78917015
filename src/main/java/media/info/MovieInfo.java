/*
 * Holds a movie record with an int id, media id, name, size, timestamps, two hash strings, last
 * directory and a restore flag, and compares, hashes and prints it by all eleven fields. Id,
 * displayName, dateAdded, dateModified and the flag can be changed after construction, while the
 * rest stay fixed. Every one of those mutable fields feeds equals and hashCode. So changing one
 * while the object is a key in a hash-based collection leaves it filed under its old hash. The
 * shorter constructor sets id to 0 and forwards all other arguments.
 */
package media.info;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class MovieInfo {
    public int id;
    public final long mediaId;
    public String displayName;
    public final long fileSize;
    public final long dateTaken;
    public long dateAdded;
    public long dateModified;
    public final String hash;
    public final String hashPath;
    public final String lastDirectory;
    public int restoreNotApplicableFlag;

    /**
     * Rejects null by throwing, which keeps the non-null displayName that hashCode relies on.
     */
    public final void setDisplayName(String displayName) {
        Intrinsics.checkNotNullParameter(displayName, "<set-?>");
        this.displayName = displayName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MovieInfo)) {
            return false;
        }
        MovieInfo that = (MovieInfo) other;
        // Id is compared first, so two records with the same mediaId but different ids are
        // unequal.
        if (this.id != that.id) {
            return false;
        }
        if (this.mediaId != that.mediaId) {
            return false;
        }
        // Null-safe comparison; two nulls count as equal.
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
        // Only reached when the ten earlier fields all match.
        return this.restoreNotApplicableFlag == that.restoreNotApplicableFlag;
    }

    @Override
    public final String toString() {
        // Output lists every field in declaration order, e.g. "MovieInfo(id=0, mediaId=10,
        // displayName=clip.mp4, ..., restoreNotApplicableFlag=0)".
        return new StringBuilder("MovieInfo(id=").append(this.id).append(", mediaId=").append(this.mediaId)
                .append(", displayName=").append(this.displayName).append(", fileSize=").append(this.fileSize)
                .append(", dateTaken=").append(this.dateTaken).append(", dateAdded=").append(this.dateAdded)
                .append(", dateModified=").append(this.dateModified).append(", hash=").append(this.hash)
                .append(", hashPath=").append(this.hashPath).append(", lastDirectory=").append(this.lastDirectory)
                .append(", restoreNotApplicableFlag=").append(this.restoreNotApplicableFlag).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // The int id enters as is and the long mediaId is folded by XOR of its halves; e.g. id 2
        // and mediaId 10 give 2 * 31 + 10 = 72.
        int result = this.id * 31 + (int) (this.mediaId ^ this.mediaId >>> 32);
        result = (result * 31 + this.displayName.hashCode()) * 31;
        result = ((((result + (int) (this.fileSize ^ this.fileSize >>> 32)) * 31
                + (int) (this.dateTaken ^ this.dateTaken >>> 32)) * 31
                + (int) (this.dateAdded ^ this.dateAdded >>> 32)) * 31
                + (int) (this.dateModified ^ this.dateModified >>> 32)) * 31;
        result = (result + this.hash.hashCode()) * 31;
        result = (result + this.hashPath.hashCode()) * 31;
        // The combining order matches equals, so equal records hash alike.
        return (result + this.lastDirectory.hashCode()) * 31 + this.restoreNotApplicableFlag;
    }

    public MovieInfo(int id, long mediaId, String displayName, long fileSize, long dateTaken, long dateAdded, long dateModified, String hash, String hashPath, String lastDirectory, int restoreNotApplicableFlag) {
        // Each check throws on null before any field is set, so a record never holds a null string
        // from construction.
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        Intrinsics.checkNotNullParameter(hash, "hash");
        Intrinsics.checkNotNullParameter(hashPath, "hashPath");
        Intrinsics.checkNotNullParameter(lastDirectory, "lastDirectory");
        this.id = id;
        this.mediaId = mediaId;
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

    public MovieInfo(long mediaId, String displayName, long fileSize, long dateTaken, long dateAdded, long dateModified, String hash, String hashPath, String lastDirectory, int restoreNotApplicableFlag) {
        // Id 0 is used for records that have no id assigned yet.
        this(0, mediaId, displayName, fileSize, dateTaken, dateAdded, dateModified, hash, hashPath, lastDirectory, restoreNotApplicableFlag);
    }
}
