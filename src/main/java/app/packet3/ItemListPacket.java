/*
 * Decodes a list of tournament items. The constructor calls the reader's readList and supplies the
 * ItemReader singleton as the decoder for each entry. The resulting List is exposed through
 * getItems, and the class defines no attach step.
 */
package app.packet3;

import app.zalnovio.TournamentItem;
import app.zalnovio.TournamentItemReader;
import connection.Packet;
import connection.PacketReader;
import functional.BinaryFunction;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ItemListPacket extends Packet {
   @NotNull
   private final List items;

   @NotNull
   public final List getItems() {
      return this.items;
   }

   public ItemListPacket(@NotNull byte[] packet) {
      super(-63, packet, false, 4, (DefaultConstructorMarker)null);
      Intrinsics.checkNotNullParameter(packet, "packet");
      this.items = this.getReader().readList(ItemReader.INSTANCE);
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }

   // Reads one tournament item per list entry; the entry index is not used.
   static final class ItemReader extends Lambda implements Function2, BinaryFunction {
      /**
       * One shared instance serves every packet, because decoding an item depends only on the
       * reader that is passed in.
       */
      public static final ItemReader INSTANCE = new ItemReader();

      ItemReader() {
         super(2);
      }

      @NotNull
      public final TournamentItem read(@NotNull PacketReader reader, int index) {
         Intrinsics.checkNotNullParameter(reader, "$this$readList");
         return TournamentItemReader.readTournamentItem(reader);
      }

      @Override
      public Object invoke(Object reader, Object index) {
         // Unboxes the index and forwards to read; arguments of any other type fail the casts with
         // ClassCastException.
         return this.read((PacketReader)reader, ((Number)index).intValue());
      }
   }
}
