/*
 * Exposes a clamped window [start, end) of another DataSource as a source of its own, turning
 * window-relative reads into offsets in the wrapped source. Closing the slice leaves the wrapped
 * source open.
 */
package app.util3;

import java.io.IOException;
import java.io.InputStream;

public final class SlicedDataSource extends DataSource {

    public final DataSource source;
    public final long start;
    public final long end;

    public SlicedDataSource(DataSource source, long offset, long length) {
        // source is assigned first because clampOffset reads its length when start and end are
        // computed.
        this.source = source;
        start = clampOffset(offset);
        end = clampOffset(start + length);
    }

    public final long clampOffset(long offset) {
        if (offset < 0L) {
            return 0L;
        }
        return offset > source.getLength() ? source.getLength() : offset;
    }

    @Override
    public final long getLength() {
        return end - start;
    }

    @Override
    public final InputStream openStream(long offset, long length) throws IOException {
        // Offsets count from start and both ends stay inside the window: with start 10, end 50 and
        // source length 100, openStream(30, 40) reads source offsets 40 to 50, a length of 10.
        long start = Math.min(this.end, clampOffset(this.start + offset));
        long end = Math.min(this.end, clampOffset(length + start));
        return source.openStream(start, end - start);
    }

    @Override
    public final void close() {
    }
}
