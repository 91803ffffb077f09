/*
 * Converts GameCategory to and from packet fields. Writing emits a long 0 or 1, reading consumes
 * an int 0 or 1, and a boolean flag maps straight to a category.
 */
package player;

import kotlin.jvm.internal.Intrinsics;
import connection.PacketReader;
import connection.PacketWriter;

public abstract class GameCategoryKt {

    /**
     * Writes PLAY_MONEY as 0 and REAL_MONEY as 1, then returns the same writer so calls can be
     * chained.
     */
    public static final PacketWriter applyGameCategory(PacketWriter $this$applyGameCategory, GameCategory gameCategory) {
        Intrinsics.checkNotNullParameter($this$applyGameCategory, "<this>");
        Intrinsics.checkNotNullParameter(gameCategory, "gameCategory");
        switch (gameCategory) {
            case PLAY_MONEY:
                $this$applyGameCategory.writeLong(0L);
                break;
            case REAL_MONEY:
                $this$applyGameCategory.writeLong(1L);
                break;
            default:
                break;
        }
        return $this$applyGameCategory;
    }

    public static final GameCategory readGameCategory(PacketReader $this$readGameCategory) {
        Intrinsics.checkNotNullParameter($this$readGameCategory, "<this>");
        // Any value other than 0 or 1 throws IllegalStateException with no message.
        switch (($this$readGameCategory).readInt()) {
            case 0:
                return GameCategory.PLAY_MONEY;
            case 1:
                return GameCategory.REAL_MONEY;
            default:
                throw new IllegalStateException();
        }
    }

    public static final GameCategory gameCategoryFromFlag(boolean isPlayMoney) {
        // true gives PLAY_MONEY and false gives REAL_MONEY.
        return isPlayMoney ? GameCategory.PLAY_MONEY : GameCategory.REAL_MONEY;
    }
}
