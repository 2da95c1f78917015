/*
 * Computes lowercase hex MD5 strings, either of a stream (read in full or sampled in blocks,
 * depending on a given size) or of a path string's UTF-8 bytes. sampledHash wraps the stream in a
 * DigestInputStream so that only bytes actually read reach the digest. It pulls fixed amounts
 * through readFully and hands the finished digest to toHex. hashPath feeds the string straight
 * into a fresh MessageDigest. The class also acts as a DFS.Neighbors listing a class descriptor's
 * direct supertype classes, and it holds no state, so both shared instances behave the same.
 */
package app.device;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.utils.DFS;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.Collection;

import logging.Logger;

import com.google.android.gms.internal.measurement.aa_2;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.measurement.w1_2;
import com.google.android.gms.internal.measurement.x1_2;

public final class Md5Hasher implements DFS.Neighbors, u1_2 {
    public static final Md5Hasher DEFAULT = new Md5Hasher();
    public static final Md5Hasher ALTERNATE = new Md5Hasher();

    @Override
    public Object zza() {
        w1_2 holder = x1_2.b;
        return aa_2.s.zza().l();
    }

    @Override
    public Iterable getNeighbors(Object object) {
        ClassDescriptor it = (ClassDescriptor) object;
        Collection<KotlinType> supertypes = it.getTypeConstructor().getSupertypes();
        // kotlin-reflect LazyJavaStaticClassScope's lambda (package-private there): the supertype's class, or null.
        Function1<KotlinType, ClassDescriptor> toClass = t -> t.getConstructor().getDeclarationDescriptor() instanceof ClassDescriptor ? (ClassDescriptor) t.getConstructor().getDeclarationDescriptor() : null;
        return SequencesKt.asIterable(SequencesKt.mapNotNull(CollectionsKt.asSequence(supertypes), toClass));
    }


    /**
     * Reads up to bytesToRead bytes in slices of at most 4096, overwriting the start of buffer
     * each time, so buffer must hold at least 4096 bytes; the bytes matter only for the digest the
     * stream updates. Returns the count actually read, which is smaller when the stream ends or
     * read returns 0, e.g. asking 204800 of a stream with 10000 left returns 10000.
     */
    public int readFully(DigestInputStream digestInputStream, byte[] buffer, int bytesToRead) throws IOException {
        int totalBytesRead = 0;
        while (bytesToRead > 0) {
            int bytesRead = digestInputStream.read(buffer, 0, Math.min(bytesToRead, 4096));
            if (bytesRead <= 0) break;
            bytesToRead -= bytesRead;
            totalBytesRead += bytesRead;
        }
        return totalBytesRead;
    }

    /**
     * Returns the hex MD5, or null when a branch throws or sampling stops short; both the wrapper
     * and inputStream are closed on every way out of the reading blocks. Only a failure of
     * MessageDigest.getInstance reaches the outer catch, where it is rethrown unchecked.
     */
    public String sampledHash(long fileSize, InputStream inputStream) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // ファイルサイズで処理を変える 937984バイト未満はフルハッシュ
            if (fileSize < 937984) {
                try {
                    String hexString;
                    try {
                        DigestInputStream digestInputStream = new DigestInputStream(new BufferedInputStream(inputStream, 409600 / 100), md);
                        try {
                            byte[] buffer = new byte[4096];
                            while (digestInputStream.read(buffer) != -1) { }
                            byte[] digest = md.digest();
                            hexString = toHex(digest);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(digestInputStream, th);
                            }
                        }
                        CloseableKt.closeFinally(digestInputStream, null);
                    } catch (Throwable th1) {
                        try {
                            throw th1;
                        } finally {
                            CloseableKt.closeFinally(inputStream, th1);
                        }
                    }
                    CloseableKt.closeFinally(inputStream, null);
                    return hexString;
                } catch (Throwable th2) {
                    // Logged at error level here but at debug in the sampled branch; either way
                    // control falls through to return null.
                    Logger.Companion.error("[crypt] " + th2);
                }
            } else {
                try {
                    // 先頭・一定間隔のブロック・末尾のみ読み込んでハッシュを作成
                    long chunkCount = (fileSize - 409600 - 262144) / 266240;
                    String hexString;
                    try {
                        DigestInputStream digestInputStream2 = new DigestInputStream(new BufferedInputStream(inputStream, (409600/100)), md);
                        try {
                            hexString = null;
                            // Each break sampling leaves hexString null, so a stream shorter than
                            // fileSize, or a skip that returns fewer bytes than asked, yields null
                            // instead of a digest of partial data.
                            sampling:
                            {
                                byte[] buffer = new byte[4096];
                                int bytesRead = readFully(digestInputStream2, buffer, 204800);
                                if (bytesRead != 204800) {
                                    break sampling;
                                }
                                long offset = bytesRead;
                                for (long i = 0; i < chunkCount; i++) {
                                    // DigestInputStream hashes only bytes passed through read, so
                                    // skipped regions do not affect the result.
                                    int skipped = (int) digestInputStream2.skip(262144L);
                                    if (skipped != 262144) {
                                        break sampling;
                                    }
                                    offset += skipped;
                                    int readCount = readFully(digestInputStream2, buffer, 4096);
                                    if (readCount != 4096) {
                                        break sampling;
                                    }
                                    offset += readCount;
                                }
                                // Positions the stream so the last read covers the final 204800
                                // bytes: fileSize 2000000 with 4 chunks gives offset 204800 + 4 *
                                // 266240 = 1269760 and remaining 525440. The results of this skip
                                // and of the tail read are not checked.
                                long remaining = fileSize - offset - 204800;
                                if (remaining > 0) {
                                    digestInputStream2.skip(remaining);
                                }

                                readFully(digestInputStream2, buffer, 204800);

                                byte[] digestBytes = md.digest();
                                hexString = toHex(digestBytes);
                            }
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(digestInputStream2, th);
                            }
                        }
                        CloseableKt.closeFinally(digestInputStream2, null);
                    } catch (Throwable th1) {
                        try {
                            throw th1;
                        } finally {
                            CloseableKt.closeFinally(inputStream, th1);
                        }
                    }
                    CloseableKt.closeFinally(inputStream, null);
                    return hexString;
                } catch (Throwable th2) {
                    Logger.Companion.debug("[crypt] " + th2);
                }
            }
            return null;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Hashes the UTF-8 bytes of the path text itself, not any file content; any throwable is
     * logged and gives null.
     */
    public String hashPath(String path) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = path.getBytes(Charsets.UTF_8);
            md.update(bytes);
            byte[] digest = md.digest();
            return toHex(digest);
        } catch (Throwable th) {
            Logger.Companion.debug("[crypt] " + th);
            return null;
        }
    }



    /**
     * Masks each byte to 0..255 and pads values below 16 with a zero, so every byte becomes two
     * lowercase hex digits (-1 gives ff, 10 gives 0a). A 16-byte MD5 digest becomes 32 characters,
     * and an empty array gives an empty string.
     */
    public String toHex(byte[] digestResult) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digestResult) {
            int i = b & 255;
            if (i < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(i));
        }
        return sb.toString();
    }

    /**
     * Always throws; the RuntimeException return type lets callers write throw rethrow(th), and
     * the unchecked cast lets checked exceptions leave without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thr) throws T {
        throw (T) thr;
    }
}
