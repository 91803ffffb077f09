/*
 * Connects a sidebar auto-roll control to a Game. bindAutoRoll shows or hides the control
 * depending on turn ownership, installs a click handler that switches the rule set's timed-roll
 * count on or off, and tags the click area with a key for the game. unbindAutoRoll removes the
 * handler only while that tag still names the same game. updateRollCount only refreshes the
 * displayed count from the rule set.
 */
package app.game2;

import android.view.View;

import app.zalnovio.RoundPhase;
import app.zalnovio.screens.ServiceLocatorKt;
import app.zalnovio.screens.SoundEffect;
import app.board.moves.GameController;
import gameviews.AutoRollViewHolder;
import kotlin.jvm.internal.Intrinsics;

public interface SidebarAutoRoll {

    abstract class AutoRollBinding {

        public static void updateRollCount(SidebarAutoRoll sidebarAutoRoll, AutoRollViewHolder sidebarItem, Game game) {
            Intrinsics.checkNotNullParameter(sidebarItem, "sidebarItem");
            Intrinsics.checkNotNullParameter(game, "game");
            sidebarItem.getAutoRollSwitcher().setRollsCount(game.getRuleSet().getTimedRolls());
        }

        public static void bindAutoRoll(SidebarAutoRoll sidebarAutoRoll, AutoRollViewHolder sidebarItem, Game game) {
            Intrinsics.checkNotNullParameter(sidebarItem, "sidebarItem");
            Intrinsics.checkNotNullParameter(game, "game");
            // The click area and its separator are both hidden while getOwnsTurn is true and are
            // shown otherwise.
            sidebarItem.getAutoRollClickArea().setVisibility(game.getOwnsTurn() ? View.GONE : View.VISIBLE);
            sidebarItem.getAutoRollSeparator().setVisibility(game.getOwnsTurn() ? View.GONE : View.VISIBLE);
            sidebarItem.getAutoRollSwitcher().setRollsCount(game.getRuleSet().getTimedRolls());
            // The handler plays BUTTON_CLICK itself, so the view's own click sound is switched
            // off.
            sidebarItem.getAutoRollClickArea().setSoundEffectsEnabled(false);
            sidebarItem.getAutoRollClickArea().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Clicks do nothing in the END_ROUND and REMATCH phases.
                    if (game.getGameState() == RoundPhase.END_ROUND || game.getGameState() == RoundPhase.REMATCH) return;
                    // A count of zero means auto-roll is off. Switching it on in PRE_ROLL rolls at
                    // once and counts that roll, so with a move limit of 3 the count becomes 2; in
                    // any other state it becomes the full 3.
                    if (game.getRuleSet().getTimedRolls() == 0) {
                        if (game.getRuleSet().getState() == GameController.GameState.PRE_ROLL) {
                            game.getRuleSet().rollDice();
                            game.getRuleSet().setTimedRolls(game.getRuleSet().getMoveLimit() - 1);
                        } else {
                            game.getRuleSet().setTimedRolls(game.getRuleSet().getMoveLimit());
                        }
                    } else {
                        // Any non-zero count switches auto-roll off.
                        game.getRuleSet().setTimedRolls(0);
                    }
                    // Updates the switcher so it shows the count that was just set.
                    sidebarItem.getAutoRollSwitcher().setRollsCount(game.getRuleSet().getTimedRolls());
                    ServiceLocatorKt.serviceLocator(game.getRuleSet().getContext()).getSoundPlayer().playSound(SoundEffect.BUTTON_CLICK);
                }
            });
            // The tag records which game last bound this holder; unbindAutoRoll compares against
            // it so that a holder since bound to another game keeps that game's listener.
            sidebarItem.getAutoRollClickArea().setTag(gameTag(sidebarAutoRoll, game));
        }

        public static void unbindAutoRoll(SidebarAutoRoll sidebarAutoRoll, AutoRollViewHolder sidebarItem, Game game) {
            Intrinsics.checkNotNullParameter(sidebarItem, "sidebarItem");
            Intrinsics.checkNotNullParameter(game, "game");
            if (Intrinsics.areEqual(gameTag(sidebarAutoRoll, game), sidebarItem.getAutoRollClickArea().getTag())) {
                sidebarItem.getAutoRollClickArea().setOnClickListener(null);
                sidebarItem.getAutoRollClickArea().setTag(null);
            }
        }

        private static String gameTag(SidebarAutoRoll sidebarAutoRoll, Game game) {
            // The key is the game id and the rules joined by "_"; for example, id 42 gives "42_"
            // followed by the rules' string form.
            String str = game.getGameId() + "_" + game.getRules();
            Intrinsics.checkNotNullExpressionValue(str, "toString(...)");
            return str;
        }
    }
}
