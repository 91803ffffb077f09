/*
 * Supplies a PageController to any code holding an implementation.
 */
package app.aviator.home;

import app.markup.PageController;

public interface ControllerProvider {

   PageController getController();
}
