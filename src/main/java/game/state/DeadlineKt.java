/*
 * Reads one long and maps -1 to the shared none deadline. Any other value goes through the
 * Deadline constructor, so values from 0 to 99, or below -1, throw IllegalArgumentException.
 */
package game.state;

import kotlin.jvm.internal.Intrinsics;
import connection.PacketReader;

public abstract class DeadlineKt {
   public static final Deadline readDeadline(PacketReader reader) {
     Intrinsics.checkNotNullParameter(reader, "<this>");
     long millis = reader.readLong();
     return millis == -1 ? Deadline.companion.getNone() : new Deadline(millis);
   }
}
