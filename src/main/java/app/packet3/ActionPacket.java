/*
 * Reads no fields of its own; when attached to a context it hands itself to a newly created
 * GameRemovalHandler.
 */
package app.packet3;

import android.content.Context;

import app.commands3.GameRemovalHandler;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ActionPacket extends BasePacket {
   public ActionPacket(@NotNull byte[] packet) {
      super(-122, packet);
      Intrinsics.checkNotNullParameter(packet, "packet");
   }

   @Override
   @NotNull
   public String toString() {
      return super.toString();
   }

   /**
    * A fresh handler is built on every call, so nothing carries over between attaches.
    */
   @Override
   public void onAttach(@NotNull Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      (new GameRemovalHandler(context)).handleCommand(this);
   }
}
