package cache;

/**
 * Simple mutex lock.
 */
public interface SimpleLock {

    /**
     * unlock must come from the holder, after a matching lock.
     */
    public void lock();

    public void unlock();
}
