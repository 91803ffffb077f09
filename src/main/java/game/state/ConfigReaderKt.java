/*
 * Reads four consecutive longs from a packet and passes them, in read order, to the
 * ParentViewBuilder constructor.
 */
package game.state;

import kotlin.jvm.internal.Intrinsics;
import connection.PacketReader;

public abstract class ConfigReaderKt {
   public static final ParentViewBuilder readConfig(PacketReader reader) {
      Intrinsics.checkNotNullParameter(reader, "<this>");
      return new ParentViewBuilder(
         reader.readLong(),
         reader.readLong(),
         reader.readLong(),
         reader.readLong()
      );
   }
}
