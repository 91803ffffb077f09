/*
 * Singleton function reference that TournamentLobbyLoader uses as its request factory: given a
 * TournamentRequest, it builds a new TourLobbyCommand wrapping it. invoke casts its untyped
 * argument, so any other type fails with a ClassCastException before create's null check runs.
 */
package app.zalnovio.screens;

import app.zalnovio.TournamentRequest;
import app.commands.TourLobbyCommand;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

final class TourLobbyRequestFactory extends FunctionReferenceImpl implements Function1 {
   public static final TourLobbyRequestFactory INSTANCE = new TourLobbyRequestFactory();

   TourLobbyRequestFactory() {
      super(1, TourLobbyCommand.class, "<init>", "<init>(Lcom/fenbeza/zalnovio/protocol/data/TourLobbyRequest;)V", 0);
   }

   @Override
   public Object invoke(Object request) {
      return this.create((TournamentRequest)request);
   }

   public final TourLobbyCommand create(TournamentRequest request) {
      Intrinsics.checkNotNullParameter(request, "p0");
      return new TourLobbyCommand(request);
   }
}
