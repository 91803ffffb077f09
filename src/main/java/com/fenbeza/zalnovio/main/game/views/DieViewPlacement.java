/*
 * An immutable holder that ties a die view to the die it shows and its PositionedWeight location;
 * the constructor rejects null for each of the three, and the getters return them as given.
 */
package com.fenbeza.zalnovio.main.game.views;

import app.zalnovio.Die;

import app.game2.PositionedWeight;

import kotlin.jvm.internal.Intrinsics;

final class DieViewPlacement {
    private final Die die;
    private final PositionedWeight location;
    private final DieView view;

    public DieViewPlacement(DieView view, Die die, PositionedWeight location) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(die, "die");
        Intrinsics.checkNotNullParameter(location, "location");
        this.view = view;
        this.die = die;
        this.location = location;
    }

    public final Die getDie() {
        return this.die;
    }

    public final PositionedWeight getLocation() {
        return this.location;
    }

    public final DieView getView() {
        return this.view;
    }
}
