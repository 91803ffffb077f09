/*
 * Cancels a channel once consumption ends. A null cause cancels with null, a CancellationException
 * is passed through as-is, and any other cause is wrapped with the message "Channel was consumed,
 * consumer had failed".
 */
package i5;

import g5.c0_2;

import java.util.concurrent.CancellationException;

abstract class l_2 {
    public static final void a(t_2 channel, Throwable cause) {
        CancellationException cause2 = null;
        if (cause != null) {
            if (cause instanceof CancellationException) {
                cause2 = (CancellationException) cause;
            }
            if (cause2 == null) {
                cause2 = c0_2.a("Channel was consumed, consumer had failed", cause);
            }
        }
        channel.e(cause2);
    }
}
