/*
 * Implements SimpleLock by forwarding lock and unlock to a Lock held in a final field.
 */
package cache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Implementation of SimpleLock that forwards to a ReentrantLock.
 */
public class LockAdapter implements SimpleLock {

    public final Lock lock;

    @Override
    public void lock() {
        lock.lock();
    }

    @Override
    public final void unlock() {
        lock.unlock();
    }

    public LockAdapter(Lock lock, int i, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Each adapter gets its own ReentrantLock, so unlock must run on the thread that locked
        // it, or it throws IllegalMonitorStateException.
        ReentrantLock reentrantLock = new ReentrantLock();
        this.lock = reentrantLock;

    }

}
