/*
 * Shows a player's username and two rating values, long and short, each with a champion marker, on
 * a BalloonDrawable background. Child views come from ReadOnlyProperty delegates built from view
 * ids, each read with its matching KProperty entry. setProfiles fills the ratings and marker
 * visibility from a BgProfiles. setBalloonOnTop swaps in a new balloon with the arrow on the
 * chosen side.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views;

import app.zalnovio.BgProfile;
import app.profile.BgProfiles;
import app.resources.ViewIds;
import app.ui.state.ViewFinders;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadOnlyProperty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.reflect.KProperty;

public final class UserInfoChatPopup extends ConstraintLayout {

    /**
     * Each getter passes the entry at a fixed index (0 eloShort, 1 eloShortChampion, 2 eloLong, 3
     * eloLongChampion, 4 username), so this order must match those indices.
     */
    static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(UserInfoChatPopup.class, "eloShort", "getEloShort()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(UserInfoChatPopup.class, "eloShortChampion", "getEloShortChampion()Landroid/view/View;", 0)),
            Reflection.property1(new PropertyReference1Impl(UserInfoChatPopup.class, "eloLong", "getEloLong()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(UserInfoChatPopup.class, "eloLongChampion", "getEloLongChampion()Landroid/view/View;", 0)),
            Reflection.property1(new PropertyReference1Impl(UserInfoChatPopup.class, "username", "getUsername()Landroid/widget/TextView;", 0))
    };

    private final ReadOnlyProperty eloShortView;
    private final ReadOnlyProperty eloShortChampionView;
    private final ReadOnlyProperty eloLongView;
    private final ReadOnlyProperty eloLongChampionView;
    private final ReadOnlyProperty usernameView;
    /**
     * Set as the background at construction; setBalloonOnTop replaces the background with a new
     * drawable and leaves this field pointing at the first one.
     */
    private final BalloonDrawable balloonBackground;
    private BgProfiles profiles;
    private boolean balloonOnTop;

    public UserInfoChatPopup(Context context, AttributeSet attrs) {

        super(context, attrs);

        this.eloShortView = ViewFinders.findView(this, ViewIds.eloShort);
        this.eloShortChampionView = ViewFinders.findView(this, ViewIds.eloShortChampion);
        this.eloLongView = ViewFinders.findView(this, ViewIds.eloLong);
        this.eloLongChampionView = ViewFinders.findView(this, ViewIds.eloLongChampion);
        this.usernameView = ViewFinders.findView(this, ViewIds.username);
        // Mask 15 selects every default size, so the zero arguments are not used.
        this.balloonBackground = new BalloonDrawable(0.0f, 0.0f, 0.0f, 0.0f, 15, null);
        // Matches the drawable's own onTop default of true.
        this.balloonOnTop = true;

        this.setBackground(balloonBackground);
    }

    public final boolean getBalloonOnTop() {
        return balloonOnTop;
    }

    public final void setBalloonOnTop(boolean balloonOnTop) {
        this.balloonOnTop = balloonOnTop;
        // A fresh balloon at default sizes; setOnTop runs while its bounds are still empty, and
        // the path takes its real shape when the view next sets the background's bounds. Setting
        // the background also applies the new getPadding, moving the arrow-side padding to the
        // other edge.
        BalloonDrawable drawable = new BalloonDrawable(0.0f, 0.0f, 0.0f, 0.0f, 15, null);
        drawable.setOnTop(balloonOnTop);
        this.setBackground(drawable);
    }

    public final TextView getEloLong() {
        return (TextView) this.eloLongView.getValue(this, properties[2]);
    }

    public final View getEloLongChampion() {
        return (View) this.eloLongChampionView.getValue(this, properties[3]);
    }

    public final TextView getEloShort() {
        return (TextView) this.eloShortView.getValue(this, properties[0]);
    }

    public final View getEloShortChampion() {
        return (View) this.eloShortChampionView.getValue(this, properties[1]);
    }

    public final BgProfiles getProfiles() {
        return profiles;
    }

    public final TextView getUsername() {
        return (TextView) this.usernameView.getValue(this, properties[4]);
    }

    public final void setProfiles(final BgProfiles profiles) {

        BgProfile longProfile;
        BgProfile shortProfile;

        // The profiles are stored even when null; a null value, or a null long or short profile,
        // leaves the text and marker from any earlier call untouched. Only the ratings are filled
        // here; the username view is not touched.
        this.profiles = profiles;
        if (profiles != null) {
            longProfile = profiles.getLongProfile();
            if (longProfile != null) {
                // Points are shown as plain decimal text.
                this.getEloLong().setText(String.valueOf(longProfile.getPoints()));
                View longChampion = this.getEloLongChampion();
                int longVisibility;
                if (longProfile.isChampion()) {
                    longVisibility = View.VISIBLE;
                } else {
                    // GONE rather than INVISIBLE, so a non-champion's marker takes no space in the
                    // layout.
                    longVisibility = View.GONE;
                }
                longChampion.setVisibility(longVisibility);
            }

            shortProfile = profiles.getShortProfile();
            if (shortProfile != null) {
                this.getEloShort().setText(String.valueOf(shortProfile.getPoints()));
                View shortChampion = this.getEloShortChampion();
                int shortVisibility;
                if (shortProfile.isChampion()) {
                    shortVisibility = View.VISIBLE;
                } else {
                    shortVisibility = View.GONE;
                }

                shortChampion.setVisibility(shortVisibility);
            }
        }
    }
}
