/*
 * Adds the player's kicked stack under the key CheckerLocation gives for side; this runs in the
 * constructor, before attach copies the stacks.
 */
package app.checkers.board;


import kotlin.jvm.internal.Intrinsics;
import app.zalnovio.CheckerLocation;

import com.fenbeza.zalnovio.main.game.views.ZalnovioBoardView;

public final class KickedStackHighlight extends HighlightController {
    public KickedStackHighlight(ZalnovioBoardView boardView, boolean side) {
        super(boardView);
        Intrinsics.checkNotNullParameter(boardView, "boardView");
        getStacksById().put(CheckerLocation.Companion.kickedFor(side).getPoint(), boardView.getMyKickedStack());
    }
}
