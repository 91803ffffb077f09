/*
 * Holds the views of one player panel inside a given root layout and fills them from a
 * PlayerState. The constructor looks up the avatar, name, status and flag views by id and picks
 * the status metrics. bindPlayer can then be called any number of times to refresh the name,
 * avatar, status and flag from a new state, and it remembers that state for getPlayer.
 * setClickListener installs or clears a click handler on the whole root that passes the avatar
 * view to the given function.
 */
package com.fenbeza.zalnovio.main.game.views;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.game2.PlayerState;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbeza.coreapp.views.PlayerStatusView;

import app.util.ContextExtensionsKt;
import app.util.DrawableKt;
import app.util.ResourcesKt;

import metrics.StatusMetrics;

import res.DimenIds;
import res.DrawableRes;
import res.ViewIds;

public final class PlayerPanel {
    public static final Companion Companion = new Companion(null);
    private static final int activeFlagRes = DrawableRes.flag_active;
    private static final int idleFlagRes = DrawableRes.flag_idle;
    private final ZalnovioAvatarView avatar;
    private final ImageView flagView;
    private Function1 listener;
    private final TextView nameText;
    /**
     * Null until bindPlayer runs, so getPlayer returns null before the first bind.
     */
    private PlayerState player;
    private final ViewGroup root;
    private final PlayerStatusView statusView;

    /**
     * Construction fails if root lacks any of the four views or one of them has another type,
     * since each lookup is null-checked and then cast.
     */
    public PlayerPanel(ViewGroup root) {
        Intrinsics.checkNotNullParameter(root, "root");
        this.root = root;
        View findViewById = root.findViewById(ViewIds.player_avatar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.avatar = (ZalnovioAvatarView) findViewById;
        View findViewById2 = root.findViewById(ViewIds.player_name);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.nameText = (TextView) findViewById2;
        View findViewById3 = root.findViewById(ViewIds.player_status);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.statusView = (PlayerStatusView) findViewById3;
        View findViewById4 = root.findViewById(ViewIds.player_flag);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.flagView = (ImageView) findViewById4;
        Resources wrapResources = ContextExtensionsKt.wrapResources(root.getContext().getResources());
        // Compact metrics are chosen when the panel height resource equals the compact panel
        // height; otherwise the scaled metrics are used.
        StatusMetrics metrics = ResourcesKt.getDimensionPixelSize(wrapResources, DimenIds.panel_height) == ResourcesKt.getDimensionPixelSize(wrapResources, DimenIds.panel_height_compact) ? StatusMetrics.Companion.getCompact() : StatusMetrics.Companion.getScaled();
        this.statusView.setMetrics(metrics);
        if (Intrinsics.areEqual(metrics, StatusMetrics.Companion.getScaled())) {
            // Shrink the status view around its bottom-right corner.
            this.statusView.measure(3000, 3000);
            this.statusView.setPivotX((float) this.statusView.getMeasuredWidth());
            this.statusView.setPivotY((float) this.statusView.getMeasuredHeight());
            this.statusView.setScaleX(0.75f);
            this.statusView.setScaleY(0.75f);
        }
    }

    public final ZalnovioAvatarView getAvatar() {
        return this.avatar;
    }

    public final PlayerState getPlayer() {
        return this.player;
    }

    /**
     * Each call overwrites all four views and the stored state.
     */
    public final void bindPlayer(PlayerState player) {
        Intrinsics.checkNotNullParameter(player, "player");
        this.player = player;
        this.nameText.setText(player.getName());
        this.avatar.setAvatar(player.getPoints());
        this.statusView.setStatus(player.getTimer());
        Context flagCtx = ContextExtensionsKt.wrapDrawableContext(this.flagView.getContext());
        // The flag drawable depends on isActive, and the view is sized to 1.3 times the drawable's
        // intrinsic size, truncated; for example, 20×14 px becomes 26×18 px.
        Drawable flagDrawable = DrawableKt.getDrawableOrThrow(flagCtx, player.isActive() ? activeFlagRes : idleFlagRes);
        ViewGroup.LayoutParams layoutParams = this.flagView.getLayoutParams();
        layoutParams.width = (int) (((float) flagDrawable.getIntrinsicWidth()) * 1.3f);
        layoutParams.height = (int) (((float) flagDrawable.getIntrinsicHeight()) * 1.3f);
        // The layout params are changed in place, so requestLayout is needed for the new size to
        // take effect.
        this.flagView.requestLayout();
        this.flagView.setImageDrawable(flagDrawable);
    }

    /**
     * Passing null removes the root's click listener; otherwise each click on the root invokes the
     * function with this panel's avatar view.
     */
    public final void setClickListener(Function1 listener) {
        Unit unit;
        this.listener = listener;
        if (listener != null) {
            this.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    listener.invoke(PlayerPanel.this.getAvatar());
                }
            });
            // unit is non-null only on the install branch, which lets the null check below clear
            // the listener.
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            this.root.setOnClickListener(null);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
