/*
 * Value type for a picture's temporary record, with hand-written equals, hashCode and toString
 * that cover all thirteen fields in declaration order. The constructor rejects a null name or
 * hash1 and leaves id at 0, while every other string may be null. equals and hashCode read the
 * same fields, so two records that compare equal always hash equal, as hash-based sets and maps
 * require.
 */
package media.info;

import kotlin.jvm.internal.Intrinsics;

/**
 * Temporary picture record where only name and hash1 are checked; the other string fields may be
 * null.
 */
public final /* data */ class PictureTemporaryInfo {
    /**
     * All fields are public and final, so a record never changes after construction and its hash
     * stays stable while it sits in a hash set.
     */
    public final int id;
    public final long mediaId;
    public final String name;
    public final long mediaSize;
    public final String hash1;
    public final String hash2;
    public final String lowestDirectory;
    public final String directoryPath;
    public final String takenDtime;
    public final String savedDtime;
    public final String sub1;
    public final String sub2;
    public final String sub3;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PictureTemporaryInfo)) {
            return false;
        }
        PictureTemporaryInfo that = (PictureTemporaryInfo) other;
        // The primitive fields id and mediaId are checked before any string, so records with
        // different ids return false without a string comparison.
        if (this.id != that.id) {
            return false;
        }
        if (this.mediaId != that.mediaId) {
            return false;
        }
        // name and hash1 use p0_2.c like the nullable fields, so one comparison rule covers all
        // strings.
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (this.mediaSize != that.mediaSize) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null
        // field matches only another null.
        if (!Intrinsics.areEqual(this.hash1, that.hash1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hash2, that.hash2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lowestDirectory, that.lowestDirectory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.directoryPath, that.directoryPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.takenDtime, that.takenDtime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.savedDtime, that.savedDtime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sub1, that.sub1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sub2, that.sub2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sub3, that.sub3)) {
            return false;
        }
        // All thirteen fields matched.
        return true;
    }

    @Override
    public final String toString() {
        // The fields appear in declaration order, for example "PictureTemporaryInfo(id=0,
        // mediaId=5, name=a.jpg, ...", and null strings print as "null".
        return new StringBuilder("PictureTemporaryInfo(id=").append(this.id).append(", mediaId=")
                .append(this.mediaId).append(", name=").append(this.name).append(", mediaSize=").append(this.mediaSize)
                .append(", hash1=").append(this.hash1).append(", hash2=").append(this.hash2)
                .append(", lowestDirectory=").append(this.lowestDirectory).append(", directoryPath=")
                .append(this.directoryPath).append(", takenDtime=").append(this.takenDtime).append(", savedDtime=")
                .append(this.savedDtime).append(", sub1=").append(this.sub1).append(", sub2=").append(this.sub2)
                .append(", sub3=").append(this.sub3).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier scheme as the other info types, with mediaSize folded from 64 to 32
        // bits before hash1 is added.
        int result = this.id * 31 + (int) (this.mediaId ^ this.mediaId >>> 32);
        // name and hash1 are hashed without a null check, which is possible only because the
        // constructor has already rejected null for both.
        result = (result * 31 + this.name.hashCode()) * 31;
        result = ((result + (int) (this.mediaSize ^ this.mediaSize >>> 32)) * 31 + this.hash1.hashCode()) * 31;
        // Nullable fields add 0 when null, so a null and an empty string hash differently but both
        // are allowed.
        result = (result + (this.hash2 == null ? 0 : this.hash2.hashCode())) * 31;
        result = (result + (this.lowestDirectory == null ? 0 : this.lowestDirectory.hashCode())) * 31;
        result = (result + (this.directoryPath == null ? 0 : this.directoryPath.hashCode())) * 31;
        result = (result + (this.takenDtime == null ? 0 : this.takenDtime.hashCode())) * 31;
        result = (result + (this.savedDtime == null ? 0 : this.savedDtime.hashCode())) * 31;
        result = (result + (this.sub1 == null ? 0 : this.sub1.hashCode())) * 31;
        result = (result + (this.sub2 == null ? 0 : this.sub2.hashCode())) * 31;
        // sub3 is added last without a multiply.
        return result + (this.sub3 == null ? 0 : this.sub3.hashCode());
    }

    public PictureTemporaryInfo(long mediaId, String name, long mediaSize, String hash1, String hash2, String lowestDirectory, String directoryPath, String takenDtime, String savedDtime, String sub1, String sub2, String sub3) {
        // Only name and hash1 are checked by p0_2.h.
        Intrinsics.checkNotNullParameter(name, "name");
        // checkNotNullParameter throws at once and names the parameter, so a record with a null
        // name or hash1 fails at construction rather than later in hashCode.
        Intrinsics.checkNotNullParameter(hash1, "hash1");
        // id is always 0 here, since it is final and no constructor takes it.
        this.id = 0;
        // The remaining values are stored as passed, with no range check on the ids or the size.
        this.mediaId = mediaId;
        this.name = name;
        this.mediaSize = mediaSize;
        this.hash1 = hash1;
        this.hash2 = hash2;
        this.lowestDirectory = lowestDirectory;
        this.directoryPath = directoryPath;
        this.takenDtime = takenDtime;
        this.savedDtime = savedDtime;
        this.sub1 = sub1;
        this.sub2 = sub2;
        this.sub3 = sub3;
    }
}
