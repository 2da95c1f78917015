package lock;

import cc.t0_2;

import descriptors.l_2;

/**
 * Adds a getLock accessor to t0_2.
 */
public interface LockProvider extends t0_2 {

    l_2 getLock();
}
