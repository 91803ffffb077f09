package game.state;

import W4.DefaultConstructorMarker;

/**
 * Base of ErrorEvent and SnapshotEvent; subclasses pass a null marker.
 */
public abstract class Event {
   public Event(DefaultConstructorMarker marker) {
      this();
   }

   private Event() {
   }
}
