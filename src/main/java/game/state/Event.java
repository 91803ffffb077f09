/*
 * Abstract base for events; subclasses reach the private constructor through the marker overload,
 * passing null.
 */
package game.state;

import kotlin.jvm.internal.DefaultConstructorMarker;


public abstract class Event {
   public Event(DefaultConstructorMarker marker) {
      this();
   }

   private Event() {
   }
}
