/*
 * Abstract closeable byte source that reports its length and opens a stream for each requested
 * range.
 */
package app.util3;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public abstract class DataSource implements Closeable {

    public abstract long getLength();
    public abstract InputStream openStream(long offset, long length) throws IOException;
}
