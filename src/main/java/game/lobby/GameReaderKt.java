/*
 * Decodes lobby data from a PacketReader: either one GameInfo, or a LiveGamesInfo holding a list
 * of them. Fields are consumed strictly in wire order, and the game kind read early decides which
 * parameter variant follows and how many values it takes. readLiveGames hands each list element to
 * GameInfoReader, which calls back into readGameInfo.
 */
package game.lobby;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.zalnovio.BgProfile;
import app.zalnovio.GameKind;
import app.zalnovio.GameKindReader;
import app.zalnovio.GameType;
import app.zalnovio.GameTypeReader;
import app.zalnovio.ProfileReader;
import app.zalnovio.TourName;
import app.zalnovio.TourNameReader;
import connection.PacketReader;
import player.GameCategory;
import player.GameCategoryKt;

public abstract class GameReaderKt {
   public static final GameInfo readGameInfo(PacketReader reader) {
      return decodeGameInfo(reader);
   }

   private static final GameInfo decodeGameInfo(PacketReader reader) {
      final class ModeSupplier extends Lambda implements Function0 {
         ModeSupplier() {
            super(0);
         }

         @Override
         public final GameKind invoke() {
            return GameKindReader.readGameKind(reader);
         }
      }
      // The mode is wrapped in a lazy value so it is read from the stream once, on first use; the
      // switch below reuses it without another read.
      Lazy modeLazy = LazyKt.lazy(new ModeSupplier());
      long id = reader.readLong();
      // Forcing the lazy value here fixes the wire order: id, then mode, then category and type.
      GameKind mode = unwrapMode(modeLazy);
      GameCategory category = GameCategoryKt.readGameCategory(reader);
      GameType type = GameTypeReader.readGameType(reader);
      GameInfo.GameTypeParam typeParam;
      // This second access returns the cached mode. For example, CASH_GAME reads one time-encoded
      // amount as the bet, while TOURNAMENT reads a long and then a name.
      switch (unwrapMode(modeLazy)) {
         case CASH_GAME: {
            long bet = reader.readTime();
            typeParam = new GameInfo.GameTypeParam.Cash(bet, null);
            break;
         }
         case MATCH: {
            long buyIn = reader.readTime();
            typeParam = new GameInfo.GameTypeParam.Match(buyIn, null);
            break;
         }
         case TOURNAMENT: {
            // a long value precedes the tournament name and is skipped
            reader.readLong();
            TourName name = TourNameReader.readTourName(reader);
            typeParam = new GameInfo.GameTypeParam.Tournament(name);
            break;
         }
         default:
            // Any other GameKind value aborts decoding with an exception after id, mode, category
            // and type have already been consumed.
            throw new NoWhenBranchMatchedException();
      }
      String whitePlayerName = reader.readString();
      // A boolean presence flag precedes each profile; when it is false, no profile bytes are read
      // and that side's profile is null.
      BgProfile whitePlayer = reader.readBoolean() ? ProfileReader.readBgProfile(reader) : null;
      String blackPlayerName = reader.readString();
      BgProfile blackPlayer = reader.readBoolean() ? ProfileReader.readBgProfile(reader) : null;
      return new GameInfo(id, mode, category, type, typeParam, whitePlayerName, whitePlayer, blackPlayerName, blackPlayer);
   }

   private static final GameKind unwrapMode(Lazy modeLazy) {
      return (GameKind) modeLazy.getValue();
   }

   public static final LiveGamesInfo readLiveGames(PacketReader reader) {
      Intrinsics.checkNotNullParameter(reader, "<this>");
      // Java evaluates arguments left to right, so the first int read becomes totalGames, the
      // second becomes pageSize, and the list of games follows.
      return new LiveGamesInfo(reader.readInt(), reader.readInt(), reader.readList(GameInfoReader.instance));
   }
}
