/*
 * A single method that registers a one-argument listener function.
 */
package ui.screen;

import kotlin.jvm.functions.Function1;

public interface ScreenCallback {
   void addListener(Function1 listener);
}
