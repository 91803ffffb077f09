/*
 * Immutable description of one lobby game: its id, kind, category, type, a kind-specific
 * parameter, and the two sides' names with optional profiles. Value equality compares all nine
 * fields, and hashCode folds the same fields with the usual 31 multiplier, so equal instances hash
 * equally. GameTypeParam carries the kind-specific detail as one of three nested variants: a
 * tournament name, a match buy-in or a cash bet. Instances come from the lobby packet reader or
 * from the shared empty placeholder.
 */
package game.lobby;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.zalnovio.BgProfile;
import app.zalnovio.GameKind;
import app.zalnovio.GameType;
import app.zalnovio.TourName;
import app.ui.state.UnsignedLong;
import player.GameCategory;

public final class GameInfo {
   /**
    * Companion singleton whose getEmpty simply forwards to the static getEmpty, so both routes
    * yield the same instance.
    */
   public static final Companion Companion = new Companion(null);

   /**
    * Shared placeholder returned by getEmpty: id 0, a play-money zalnovio cash game with a zero
    * bet, empty names and no profiles.
    */
   private static final GameInfo EMPTY = new GameInfo(0L, GameKind.CASH_GAME, GameCategory.PLAY_MONEY, GameType.ZALNOVIO,
         new GameTypeParam.Cash(UnsignedLong.Companion.getZeroValue(), null), "", null, "", null);

   /**
    * Identifier read first from the wire; it takes part in equality and hashing like every other
    * field.
    */
   private final long id;
   /**
    * Kind of game; the reader uses it to decide which GameTypeParam variant follows on the wire.
    */
   private final GameKind mode;
   private final GameCategory category;
   private final GameType type;
   /**
    * The reader pairs this with mode: Cash for CASH_GAME, Match for MATCH, Tournament for
    * TOURNAMENT. The constructor itself does not check that pairing.
    */
   private final GameTypeParam typeParam;
   private final String whitePlayerName;
   /**
    * Null when the packet's presence flag for the white profile was false; the name field is
    * non-null by the constructor check.
    */
   private final BgProfile whitePlayer;
   private final String blackPlayerName;
   private final BgProfile blackPlayer;

   /**
    * Every argument except the two profiles is null-checked, and the check throws before any field
    * is assigned.
    */
   public GameInfo(long id, GameKind gameModeType, GameCategory gameCategory, GameType gameType, GameTypeParam gameTypeParam, String whitePlayerName, BgProfile whitePlayer, String blackPlayerName, BgProfile blackPlayer) {
      Intrinsics.checkNotNullParameter(gameModeType, "gameModeType");
      Intrinsics.checkNotNullParameter(gameCategory, "gameCategory");
      Intrinsics.checkNotNullParameter(gameType, "gameType");
      Intrinsics.checkNotNullParameter(gameTypeParam, "gameTypeParam");
      Intrinsics.checkNotNullParameter(whitePlayerName, "whitePlayerName");
      Intrinsics.checkNotNullParameter(blackPlayerName, "blackPlayerName");
      this.id = id;
      this.mode = gameModeType;
      this.category = gameCategory;
      this.type = gameType;
      this.typeParam = gameTypeParam;
      this.whitePlayerName = whitePlayerName;
      this.whitePlayer = whitePlayer;
      this.blackPlayerName = blackPlayerName;
      this.blackPlayer = blackPlayer;
   }

   public final long getId() {
      return this.id;
   }

   public final GameKind getMode() {
      return this.mode;
   }

   public final GameCategory getCategory() {
      return this.category;
   }

   public final GameType getType() {
      return this.type;
   }

   public final GameTypeParam getTypeParam() {
      return this.typeParam;
   }

   public final String getWhitePlayerName() {
      return this.whitePlayerName;
   }

   public final BgProfile getWhitePlayer() {
      return this.whitePlayer;
   }

   public final String getBlackPlayerName() {
      return this.blackPlayerName;
   }

   public final BgProfile getBlackPlayer() {
      return this.blackPlayer;
   }

   /**
    * Returns the same shared instance on every call.
    */
   public static final GameInfo getEmpty() {
     return EMPTY;
   }

   @Override
   public boolean equals(Object other) {
      // Identity shortcut before the field-by-field comparison.
      if (this == other) {
         return true;
      }
      if (!(other instanceof GameInfo)) {
         return false;
      }
      GameInfo that = (GameInfo) other;
      // The id is a primitive and the three enums are singletons, so == here gives value equality.
      if (this.id != that.id) {
         return false;
      }
      if (this.mode != that.mode) {
         return false;
      }
      if (this.category != that.category) {
         return false;
      }
      if (this.type != that.type) {
         return false;
      }
      // The remaining fields use a null-tolerant equality, which the nullable profiles need.
      if (!Intrinsics.areEqual(this.typeParam, that.typeParam)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.whitePlayerName, that.whitePlayerName)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.whitePlayer, that.whitePlayer)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.blackPlayerName, that.blackPlayerName)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.blackPlayer, that.blackPlayer)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Accumulates id, mode, category, type, typeParam and the white name as h = h*31 + field,
      // then multiplies by 31 once more before the white profile is added.
      int result = (((((Long.hashCode(this.id) * 31 + this.mode.hashCode()) * 31 + this.category.hashCode()) * 31 + this.type.hashCode()) * 31 + this.typeParam.hashCode())
            * 31 + this.whitePlayerName.hashCode()) * 31;
      BgProfile white = this.whitePlayer;
      // A null profile contributes 0, so equal games, including ones that both lack a profile,
      // still hash the same.
      int withWhite = ((result + (white == null ? 0 : white.hashCode())) * 31 + this.blackPlayerName.hashCode()) * 31;
      BgProfile black = this.blackPlayer;
      return withWhite + (black != null ? black.hashCode() : 0);
   }

   @Override
   public String toString() {
      return super.toString();
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }

      public final GameInfo getEmpty() {
         return GameInfo.getEmpty();
      }
   }

   /**
    * Base of the three parameter variants; its private no-arg constructor is reached through the
    * marker overload, which the subclasses call with null.
    */
   public abstract static class GameTypeParam {
      public GameTypeParam(DefaultConstructorMarker marker) {
         this();
      }

      private GameTypeParam() {
      }

      /**
       * Tournament variant; equality and hash depend only on the tournament name.
       */
      public static final class Tournament extends GameTypeParam {
         private final TourName name;

         public Tournament(TourName name) {
            super(null);
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
         }

         public final TourName getName() {
            return this.name;
         }

         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof Tournament)) {
               return false;
            } else {
               Tournament that = (Tournament)other;
               return Intrinsics.areEqual(this.name, that.name);
            }
         }

         public int hashCode() {
            return this.name.hashCode();
         }

         public String toString() {
            return "Tour(name=" + this.name + ")";
         }
      }

      /**
       * Match variant holding a buy-in amount as a raw long.
       */
      public static final class Match extends GameTypeParam {
         private final long buyIn;

         /**
          * Public entry point; the marker is ignored and only the buy-in is stored.
          */
         public Match(long buyIn, DefaultConstructorMarker marker) {
            this(buyIn);
         }

         private Match(long buyIn) {
            super(null);
            this.buyIn = buyIn;
         }

         public final long getBuyIn() {
            return this.buyIn;
         }

         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof Match)) {
               return false;
            } else {
               Match that = (Match)other;
               // The amount is compared and hashed through the UnsignedLong helpers rather than as
               // a plain signed long, and toString prints it with UnsignedLong's display
               // formatting.
               return UnsignedLong.isEqual(this.buyIn, that.buyIn);
            }
         }

         public int hashCode() {
            return UnsignedLong.hashCode(this.buyIn);
         }

         public String toString() {
            return "Match(buyIn=" + UnsignedLong.toDisplayString(this.buyIn) + ")";
         }
      }

      /**
       * Cash variant holding the bet amount; the EMPTY placeholder uses the UnsignedLong zero
       * value here.
       */
      public static final class Cash extends GameTypeParam {
         private final long bet;

         public Cash(long bet, DefaultConstructorMarker marker) {
            this(bet);
         }

         private Cash(long bet) {
            super(null);
            this.bet = bet;
         }

         public final long getBet() {
            return this.bet;
         }

         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof Cash)) {
               return false;
            } else {
               Cash that = (Cash)other;
               return UnsignedLong.isEqual(this.bet, that.bet);
            }
         }

         public int hashCode() {
            return UnsignedLong.hashCode(this.bet);
         }

         public String toString() {
            return "Cash(bet=" + UnsignedLong.toDisplayString(this.bet) + ")";
         }
      }
   }
}
