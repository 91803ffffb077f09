/*
 * Describes the resource ids a board skin provides. Its Selector maps a board style and a game
 * type to the matching tile set singleton.
 */
package board.render;

import app.zalnovio.GameType;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public interface Skin {
    /**
     * A shortcut to the single Selector instance.
     */
    Selector SELECTOR = Selector.INSTANCE;

    int getSecondary();

    int getPrimary();

    int getTertiary();

    int getQuaternary();

    int getBackground();

    public static final class Selector {
        static final Selector INSTANCE;

        private Selector() {
        }

        public final Skin select(BoardStyle style, GameType type) {
            Intrinsics.checkNotNullParameter(style, "style");
            Intrinsics.checkNotNullParameter(type, "type");
            // Only CLASSIC with ZALNOVIO or NARDE resolves. Any other game type throws
            // NoWhenBranchMatchedException instead of returning null.
            switch(style) {
                case CLASSIC:
                    switch(type) {
                        case ZALNOVIO:
                            return ZalnovioTileSet.INSTANCE;
                        case NARDE:
                            return NardeTileSet.INSTANCE;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        static {
            Selector instance = new Selector();
            INSTANCE = instance;
        }
    }
}
