/*
 * Wraps a fair ReentrantLock, which hands the lock to waiting threads in arrival order.
 */
package app.auth;

import java.util.concurrent.locks.ReentrantLock;

public final class AuthLock {
    private final ReentrantLock lock = new ReentrantLock(true);
}
