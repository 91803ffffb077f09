/*
 * Kotlin property reference for ProfilesPacket.profiles. showUserElo hands it to CommandFuture,
 * and get reads the BgProfiles from the packet passed as receiver, throwing ClassCastException for
 * any other type.
 */
package com.fenbeza.smartbackgammon.main.lobby.chat.views;

import app.profile.ProfilesPacket;

import kotlin.jvm.internal.PropertyReference1Impl;

final class ProfilesGetter extends PropertyReference1Impl {
    public static final ProfilesGetter INSTANCE = new ProfilesGetter();

    ProfilesGetter() {
        super(ProfilesPacket.class, "profiles", "getProfiles()Lcom/fenbeza/zalnovio/main/elo/BgProfiles;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((ProfilesPacket) receiver).getProfiles();
    }
}
