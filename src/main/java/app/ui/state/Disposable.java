package app.ui.state;

/**
 * Something that holds resources until dispose is called.
 */
public interface Disposable {
   void dispose();
}
