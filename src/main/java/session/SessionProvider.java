/*
 * Supplies a JoinSession through its single method.
 */
package session;

public interface SessionProvider {

    JoinSession getSession();
}
