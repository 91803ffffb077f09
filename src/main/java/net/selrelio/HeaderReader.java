/*
 * Reads header lines from a Source under one shared limit that starts at 262144. Each line read
 * lowers the limit by that line's length. readHeaders gathers lines into a BetMap builder until a
 * blank line ends the block. readLine can also be called on its own, and it draws on the same
 * limit.
 */
package net.selrelio;

import http.BetMap;

import stream.Source;

import java.io.EOFException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderReader {
   private long remaining;
   private final Source source;
   public static final HeaderReader.Companion Companion = new HeaderReader.Companion(null);

   public HeaderReader(Source source) {
      super();
      Intrinsics.checkNotNullParameter(source, "source");
      this.source = source;
      this.remaining = 262144L;
   }

   // Reads lines until the first empty one
   public final BetMap readHeaders() throws EOFException {
      BetMap.Builder builder = new BetMap.Builder();

      while(true) {
         String line = this.readLine();
         // Without a blank line, reading goes on until the source throws, for example EOFException
         // at end of input.
         if (line.length() == 0) {
            return builder.build();
         }

         builder.add(line);
      }
   }

   // Every line read uses up part of the shared header budget
   public final String readLine() throws EOFException {
      // The remaining limit is passed to the source on every call, so later lines get a smaller
      // allowance.
      String line = this.source.readLine(this.remaining);
      this.remaining -= line.length();
      return line;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
