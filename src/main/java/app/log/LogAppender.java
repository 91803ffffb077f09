/*
 * An appendable buffer that a log builder fills, clears and retires.
 */
package app.log;

public interface LogAppender extends Appendable {
    void clear();

    boolean isNotEmpty();

    LogAppender readOnly();
}
