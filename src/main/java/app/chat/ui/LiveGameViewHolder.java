/*
 * Renders one live game row and its loading state. bind fills the left side from the black player
 * and the right side from the white player, each with a name, ELO points and at most one champion
 * badge. It then sets the game type icon and a status block whose header and amount depend on
 * whether the game is a cash game, a match or a tournament. setState is called by GameListAdapter
 * after bind and on click. It restyles the row background and the tile icon together, so both
 * always reflect the same state.
 */
package app.chat.ui;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalnovio.GameType;
import app.resources.ViewIds;
import app.ui.state.UnsignedLong;
import com.fenbeza.zalnovio.main.common.views.TextGroup;
import com.fenbeza.zalnovio.main.lobby.views.TileModeIconView;
import com.fenbeza.smartbackgammon.main.lobby.drawables.TileBgDrawable;
import com.fenbeza.smartbackgammon.main.lobby.views.TileIconView;
import common.ActivityConfig;
import game.lobby.GameInfo;

public final class LiveGameViewHolder extends RecyclerView.ViewHolder {
    /**
     * Row root; its background carries the TileBgDrawable that setState restyles.
     */
    private final View rootView;
    private final TextView nameText;
    private final TextView eloText;
    private final ViewGroup eloContainer;
    /**
     * Generic and Zalnovio champion badges for the black player. bind hides both, then shows at
     * most one.
     */
    private final View eloBadge;
    private final View eloBadgeZalnovio;

    private final TextView opponentText;
    private final TextView opponentEloText;
    private final ViewGroup opponentEloContainer;
    private final View opponentEloBadge;
    private final View opponentEloBadgeZalnovio;

    private final TileModeIconView gameTypeIcon;
    private final TextGroup statusGroup;
    private final TileIconView tileIcon;
    /**
     * Last value passed to setState; starts as READY.
     */
    private LiveGameState state;

    public LiveGameViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.rootView = view;
        // Every lookup is null-checked, so a layout missing any of these ids fails here with an
        // exception instead of later during bind.
        View nameTextView = view.findViewById(ViewIds.nameText);
        Intrinsics.checkNotNullExpressionValue(nameTextView, "findViewById(...)");
        this.nameText = (TextView) nameTextView;
        View eloTextView = view.findViewById(ViewIds.eloText);
        Intrinsics.checkNotNullExpressionValue(eloTextView, "findViewById(...)");
        this.eloText = (TextView) eloTextView;
        View eloContainerView = view.findViewById(ViewIds.eloContainer);
        Intrinsics.checkNotNullExpressionValue(eloContainerView, "findViewById(...)");
        this.eloContainer = (ViewGroup) eloContainerView;
        View eloBadgeView = view.findViewById(ViewIds.eloBadge);
        Intrinsics.checkNotNullExpressionValue(eloBadgeView, "findViewById(...)");
        this.eloBadge = eloBadgeView;
        View eloBadgeZalnovioView = view.findViewById(ViewIds.eloBadgeZalnovio);
        Intrinsics.checkNotNullExpressionValue(eloBadgeZalnovioView, "findViewById(...)");
        this.eloBadgeZalnovio = eloBadgeZalnovioView;
        View opponentTextView = view.findViewById(ViewIds.opponentText);
        Intrinsics.checkNotNullExpressionValue(opponentTextView, "findViewById(...)");
        this.opponentText = (TextView) opponentTextView;
        View opponentEloTextView = view.findViewById(ViewIds.opponentEloText);
        Intrinsics.checkNotNullExpressionValue(opponentEloTextView, "findViewById(...)");
        this.opponentEloText = (TextView) opponentEloTextView;
        View opponentEloContainerView = view.findViewById(ViewIds.opponentEloContainer);
        Intrinsics.checkNotNullExpressionValue(opponentEloContainerView, "findViewById(...)");
        this.opponentEloContainer = (ViewGroup) opponentEloContainerView;
        View opponentEloBadgeView = view.findViewById(ViewIds.opponentEloBadge);
        Intrinsics.checkNotNullExpressionValue(opponentEloBadgeView, "findViewById(...)");
        this.opponentEloBadge = opponentEloBadgeView;
        View opponentEloBadgeZalnovioView = view.findViewById(ViewIds.opponentEloBadgeZalnovio);
        Intrinsics.checkNotNullExpressionValue(opponentEloBadgeZalnovioView, "findViewById(...)");
        this.opponentEloBadgeZalnovio = opponentEloBadgeZalnovioView;
        View gameTypeIconView = view.findViewById(ViewIds.gameTypeIcon);
        Intrinsics.checkNotNullExpressionValue(gameTypeIconView, "findViewById(...)");
        this.gameTypeIcon = (TileModeIconView) gameTypeIconView;
        View statusGroupView = view.findViewById(ViewIds.statusGroup);
        Intrinsics.checkNotNullExpressionValue(statusGroupView, "findViewById(...)");
        this.statusGroup = (TextGroup) statusGroupView;
        View tileIconView = view.findViewById(ViewIds.tileIcon);
        Intrinsics.checkNotNullExpressionValue(tileIconView, "findViewById(...)");
        this.tileIcon = (TileIconView) tileIconView;
        this.state = LiveGameState.READY;
        // Centering is applied once here, because bind only changes the header text.
        this.statusGroup.getHeader().setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * As GameListAdapter uses them: READY means no play session exists, LOADING means play was
     * just requested, and VIEWED means a play session for the game exists.
     */
    public enum LiveGameState {
        READY,
        LOADING,
        VIEWED;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    public final void setState(LiveGameState value) {
        Drawable background;
        TileBgDrawable drawable;
        TileBgDrawable.TileStyle tileStyle;
        Intrinsics.checkNotNullParameter(value, "value");
        this.state = value;
        // READY uses the plain blue tile. LOADING and VIEWED share the blue-white tile and differ
        // only in the icon.
        switch (value) {
            case READY:
                tileStyle = TileBgDrawable.TileStyle.BLUE;
                break;
            case LOADING:
                tileStyle = TileBgDrawable.TileStyle.BLUE_WHITE;
                break;
            case VIEWED:
                tileStyle = TileBgDrawable.TileStyle.BLUE_WHITE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // An existing TileBgDrawable is restyled in place. Only when the background is something
        // else, such as the layout's own, is a new one created. So a recycled row allocates the
        // drawable once and later calls just switch its style.
        background = this.rootView.getBackground();
        if (background instanceof TileBgDrawable) {
            drawable = (TileBgDrawable) background;
        } else {
            drawable = null;
        }
        if (drawable != null) {
            drawable.setStyle(tileStyle);
        } else {
            View view = this.rootView;
            Context context = this.rootView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            view.setBackground(new TileBgDrawable(tileStyle, context));
        }
        TileIconView tileIconView = this.tileIcon;
        // The icon shows an eye for READY, a loading indicator for LOADING, and an eye with a
        // check for VIEWED.
        switch (value) {
            case READY:
                tileIconView.setState(TileIconView.TileState.EYE);
                return;
            case LOADING:
                tileIconView.setState(TileIconView.TileState.LOADING);
                return;
            case VIEWED:
                tileIconView.setState(TileIconView.TileState.EYE_CHECK);
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final void bind(GameInfo liveGame) {
        Intrinsics.checkNotNullParameter(liveGame, "liveGame");
        this.nameText.setText(liveGame.getBlackPlayerName());
        // Without player data the ELO block is hidden, but the name is still shown.
        if (liveGame.getBlackPlayer() != null) {
            this.eloContainer.setVisibility(View.VISIBLE);
            // Example: a points value of 1520 gives the text ELO: 1520.
            this.eloText.setText("ELO: " + liveGame.getBlackPlayer().getPoints());
            // Both badges are reset to GONE first, because a recycled holder may still show a
            // badge from the previous game it displayed.
            this.eloBadge.setVisibility(View.GONE);
            this.eloBadgeZalnovio.setVisibility(View.GONE);
            if (liveGame.getBlackPlayer().isChampion()) {
                // Zalnovio games use their own ranked badge; every other type uses the generic
                // one.
                if (liveGame.getType() == GameType.ZALNOVIO) {
                    this.eloBadgeZalnovio.setVisibility(View.VISIBLE);
                } else {
                    this.eloBadge.setVisibility(View.VISIBLE);
                }
            }
        } else {
            this.eloContainer.setVisibility(View.GONE);
        }
        // The opponent side applies the same rules to the white player, including the Zalnovio
        // badge choice.
        this.opponentText.setText(liveGame.getWhitePlayerName());
        if (liveGame.getWhitePlayer() != null) {
            this.opponentEloContainer.setVisibility(View.VISIBLE);
            this.opponentEloText.setText("ELO: " + liveGame.getWhitePlayer().getPoints());
            this.opponentEloBadge.setVisibility(View.GONE);
            this.opponentEloBadgeZalnovio.setVisibility(View.GONE);
            if (liveGame.getWhitePlayer().isChampion()) {
                if (liveGame.getType() == GameType.ZALNOVIO) {
                    this.opponentEloBadgeZalnovio.setVisibility(View.VISIBLE);
                } else {
                    this.opponentEloBadge.setVisibility(View.VISIBLE);
                }
            }
        } else {
            this.opponentEloContainer.setVisibility(View.GONE);
        }
        this.gameTypeIcon.setGameAndMode(liveGame.getType(), liveGame.getMode());
        GameInfo.GameTypeParam typeParam = liveGame.getTypeParam();
        // Cash shows the bet and Match the buy-in, each as the category's currency symbol followed
        // by the compact-formatted amount. Tournament shows the tournament's full name as the
        // header and hides the content line. Other param values change nothing in the status
        // block.
        if (typeParam instanceof GameInfo.GameTypeParam.Cash) {
            this.statusGroup.getHeader().setText(ActivityConfig.cashHeader);
            TextView content = this.statusGroup.getContent();
            String string = new StringBuilder()
                    .append(liveGame.getCategory().getCurrencySymbol()).append(UnsignedLong.formatCompact(((GameInfo.GameTypeParam.Cash)typeParam).getBet())).toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            content.setText(string);
            // The content line is made visible again because an earlier tournament bind on this
            // recycled holder may have hidden it.
            this.statusGroup.getContent().setVisibility(View.VISIBLE);
        } else if (typeParam instanceof GameInfo.GameTypeParam.Match) {
            this.statusGroup.getHeader().setText(ActivityConfig.matchHeader);
            TextView content = this.statusGroup.getContent();
            String string = new StringBuilder()
                    .append(liveGame.getCategory().getCurrencySymbol()).append(UnsignedLong.formatCompact(((GameInfo.GameTypeParam.Match)typeParam).getBuyIn())).toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            content.setText(string);
            this.statusGroup.setVisibility(View.VISIBLE);
        } else if (typeParam instanceof GameInfo.GameTypeParam.Tournament) {
            this.statusGroup.getHeader().setText(((GameInfo.GameTypeParam.Tournament)typeParam).getName().getFull());
            this.statusGroup.getContent().setVisibility(View.GONE);
        }
    }
}
