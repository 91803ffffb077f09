/*
 * Tournament tile that binds a TournamentItem to its child views and its TileBgDrawable
 * background. Child views come from ReadOnlyProperty delegates made by ViewFinders.findView, each
 * read with the KProperty at its slot in propertyDelegates. setItem writes the start day and time,
 * game icon, name, ticket and badge visibility, upper-cased state name and a player count. It then
 * picks the arrow animation and the text color and background style from the registration state,
 * and stores the item last. Until setItem runs, item holds the empty item from EmptyGameItems.
 */
package com.fenbeza.smartbackgammon.main.lobby.views.tiles;

import kotlin.text.StringsKt;
import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadOnlyProperty;

import app.zalnovio.TournamentItem;
import res.Colors;
import app.resources.ViewIds;
import app.ui.state.ViewFinders;
import app.ui.tiles.EmptyGameItems;
import app.util.ContextColorKt;
import app.util.ContextExtensionsKt;

import kotlin.reflect.KProperty;

import com.fenbeza.zalnovio.main.common.views.TextGroup;
import com.fenbeza.smartbackgammon.main.lobby.drawables.TileBgDrawable;


import java.util.Locale;

import commonres.DrawableRes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TournamentTile extends ConstraintLayout {
    /**
     * Slot order is dayTimeView 0, iconView 1, nameView 2, ticketView 3, badgeView 4, stateView 5,
     * playersView 6; each getter below passes its own index, so reordering this array means
     * updating those indices too.
     */
    static final KProperty[] propertyDelegates = {Reflection.property1(new PropertyReference1Impl(TournamentTile.class, "dayTimeView", "getDayTimeView()Lcom/fenbeza/zalnovio/main/common/views/TextGroup;", 0)), Reflection.property1(new PropertyReference1Impl(TournamentTile.class, "iconView", "getIconView()Landroid/widget/ImageView;", 0)), Reflection.property1(new PropertyReference1Impl(TournamentTile.class, "nameView", "getNameView()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(TournamentTile.class, "ticketView", "getTicketView()Landroid/widget/ImageView;", 0)), Reflection.property1(new PropertyReference1Impl(TournamentTile.class, "badgeView", "getBadgeView()Landroid/widget/ImageView;", 0)), Reflection.property1(new PropertyReference1Impl(TournamentTile.class, "stateView", "getStateView()Landroid/widget/TextView;", 0)), Reflection.property1(new PropertyReference1Impl(TournamentTile.class, "playersView", "getPlayersView()Landroid/widget/TextView;", 0))};
    private final ReadOnlyProperty dayTimeView = ViewFinders.findView(this, ViewIds.dayTime);
    private final ReadOnlyProperty iconView = ViewFinders.findView(this, ViewIds.icon);
    private final ReadOnlyProperty nameView = ViewFinders.findView(this, ViewIds.name);
    private final ReadOnlyProperty ticketView = ViewFinders.findView(this, ViewIds.ticket);
    private final ReadOnlyProperty badgeView = ViewFinders.findView(this, ViewIds.badge);
    private final ReadOnlyProperty stateView = ViewFinders.findView(this, ViewIds.state);
    private final ReadOnlyProperty playersView = ViewFinders.findView(this, ViewIds.players);
    private final TileBgDrawable background;
    private TournamentItem item;

    public TournamentTile(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // attrs must be non-null, so the tile can only be built with XML attributes, not from code
        // with null.
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        // Starts brown with a small arrow; setItem later changes the style by registration state.
        TileBgDrawable tileBgDrawable = new TileBgDrawable(TileBgDrawable.TileStyle.BROWN, context);
        tileBgDrawable.setArrowSize(TileBgDrawable.ArrowSize.SMALL);
        this.background = tileBgDrawable;
        // getItem returns this placeholder until the first setItem call.
        this.item = EmptyGameItems.getEmptyItem();
        setBackground(tileBgDrawable);
    }

    private final ImageView getBadgeView() {
        return (ImageView) badgeView.getValue(this, propertyDelegates[4]);
    }

    private final TextGroup getDayTimeView() {
        return (TextGroup) dayTimeView.getValue(this, propertyDelegates[0]);
    }

    private final ImageView getIconView() {
        return (ImageView) iconView.getValue(this, propertyDelegates[1]);
    }

    private final TextView getNameView() {
        return (TextView) nameView.getValue(this, propertyDelegates[2]);
    }

    private final TextView getPlayersView() {
        return (TextView) playersView.getValue(this, propertyDelegates[6]);
    }

    private final TextView getStateView() {
        return (TextView) stateView.getValue(this, propertyDelegates[5]);
    }

    private final ImageView getTicketView() {
        return (ImageView) ticketView.getValue(this, propertyDelegates[3]);
    }

    public final TournamentItem getItem() {
        return this.item;
    }

    public final void setItem(TournamentItem value) {
        String playersText;
        Intrinsics.checkNotNullParameter(value, "value");
        // Splits the start text into a day header and a time line at the space.
        int spaceIndex = StringsKt.lastIndexOf(value.getStartDayTime(), ' ', StringsKt.getLastIndex(value.getStartDayTime()), false);
        // Index 0 (only a leading space) or -1 (no space) falls to the else branch, which puts the
        // whole text in the content line and leaves the header with whatever text it had before.
        if (spaceIndex > 0) {
            TextView header = getDayTimeView().getHeader();
            String day = value.getStartDayTime().substring(0, spaceIndex);
            Intrinsics.checkNotNullExpressionValue(day, "substring(...)");
            header.setText(day);
            TextView content = getDayTimeView().getContent();
            String time = value.getStartDayTime().substring(spaceIndex + 1, value.getStartDayTime().length());
            Intrinsics.checkNotNullExpressionValue(time, "substring(...)");
            content.setText(time);
        } else {
            getDayTimeView().getContent().setText(value.getStartDayTime());
        }
        // Only ZALNOVIO and NARDE set an icon; any other game type keeps the icon already shown.
        switch (value.getGameType()) {
            case ZALNOVIO:
                getIconView().setImageResource(DrawableRes.zalnovioIcon);
                break;
            case NARDE:
                getIconView().setImageResource(DrawableRes.nardeIcon);
                break;
            default:
                break;
        }
        getNameView().setText(value.getName().getFull());
        // INVISIBLE rather than GONE keeps the space of the hidden icons, so the layout does not
        // shift between items.
        getTicketView().setVisibility(!value.hasTicket() ? View.INVISIBLE : View.VISIBLE);
        getBadgeView().setVisibility(value.isMeRegistered() ? View.VISIBLE : View.INVISIBLE);
        TextView stateView = getStateView();
        // Locale.ROOT makes the upper-casing independent of the device language; under Turkish,
        // for example, i would otherwise become a dotted capital I.
        String upperCase = value.getStateName().toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        stateView.setText(upperCase);
        TextView playersView = getPlayersView();
        TournamentItem.RegistrationState state = value.getState();
        // Player text per state: InActive shows the registered count, "12"; Registration shows
        // registered over max, "12/32", or just "12" when max is 0 or less; Started shows playing
        // over registered, "8/16".
        if (state instanceof TournamentItem.RegistrationState.InActive) {
            playersText = String.valueOf(((TournamentItem.RegistrationState.InActive) state).getRegistered());
        } else if (state instanceof TournamentItem.RegistrationState.Registration) {
            StringBuilder sb = new StringBuilder();
            TournamentItem.RegistrationState.Registration registration = (TournamentItem.RegistrationState.Registration) state;
            sb.append(registration.getRegistered());
            if (registration.getMax() > 0) {
                sb.append('/');
                sb.append(registration.getMax());
            }
            playersText = sb.toString();
            Intrinsics.checkNotNullExpressionValue(playersText, "toString(...)");
        } else {
            if (!(state instanceof TournamentItem.RegistrationState.Started)) {
                // Any other RegistrationState subtype throws here, before item is stored, leaving
                // the tile partly updated while it still holds its old item.
                throw new NoWhenBranchMatchedException();
            }
            TournamentItem.RegistrationState.Started started = (TournamentItem.RegistrationState.Started) state;
            playersText = started.getPlaying() + "/" + started.getRegistered();
            Intrinsics.checkNotNullExpressionValue(playersText, "toString(...)");
        }
        playersView.setText(playersText);
        // The arrow animates in when isMeRegistered is true and out otherwise, the same test that
        // drives the badge visibility.
        if (value.isMeRegistered()) {
            this.background.animateArrowIn(false);
        } else {
            this.background.animateArrowOut(false);
        }
        TournamentItem.RegistrationState registrationState = value.getState();
        // InActive gives the stateInactive color with a BROWN background, Registration gives
        // stateRegistration with GREEN, and Started gives stateStarted with YELLOW; each color is
        // resolved through the wrapped color context on every call.
        if (registrationState instanceof TournamentItem.RegistrationState.InActive) {
            TextView stateLabel = getStateView();
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            stateLabel.setTextColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), Colors.stateInactive));
            this.background.setStyle(TileBgDrawable.TileStyle.BROWN);
        } else if (registrationState instanceof TournamentItem.RegistrationState.Registration) {
            TextView stateLabel = getStateView();
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            stateLabel.setTextColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), Colors.stateRegistration));
            this.background.setStyle(TileBgDrawable.TileStyle.GREEN);
        } else if (registrationState instanceof TournamentItem.RegistrationState.Started) {
            TextView stateLabel = getStateView();
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            stateLabel.setTextColor(ContextColorKt.getColorCompat(ContextExtensionsKt.wrapColorContext(context), Colors.stateStarted));
            this.background.setStyle(TileBgDrawable.TileStyle.YELLOW);
        }
        // Stored only after every view is updated, so getItem reflects the last item that bound
        // fully.
        this.item = value;
    }
}
