package app.ui.state;

/**
 * Something that frees what it holds when release is called.
 */
public interface Releasable {
   void release();
}
