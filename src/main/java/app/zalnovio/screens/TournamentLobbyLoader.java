/*
 * Command queue for tournament lobby requests. TourLobbyRequestFactory builds its commands,
 * ListPacket is the reply type, and TournamentProperty extracts each reply's entries.
 */
package app.zalnovio.screens;

import android.content.Context;
import app.network.CommandQueue;
import app.packet3.ListPacket;
import kotlin.jvm.internal.Intrinsics;

public final class TournamentLobbyLoader extends CommandQueue {
   public TournamentLobbyLoader(Context context) {
      super(context, TourLobbyRequestFactory.INSTANCE, ListPacket.class, TournamentProperty.INSTANCE);
      Intrinsics.checkNotNullParameter(context, "context");
   }
}
