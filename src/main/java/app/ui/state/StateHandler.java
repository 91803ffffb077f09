package app.ui.state;

/**
 * Something with a start step; LoginButtonHandler extends it and BaseActivity calls start on each
 * handler when it is destroyed.
 */
public interface StateHandler {
    void start();
}
