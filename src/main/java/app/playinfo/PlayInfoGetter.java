/*
 * Kotlin property reference over ChoicePacket, registered under the name playInfo, whose get casts
 * the receiver to ChoicePacket and returns its getChoice() value.
 */
package app.playinfo;

import kotlin.jvm.internal.PropertyReference1Impl;

import app.packet3.ChoicePacket;

final class PlayInfoGetter extends PropertyReference1Impl {
    public static final PlayInfoGetter INSTANCE = new PlayInfoGetter();

    PlayInfoGetter() {
        super(ChoicePacket.class, "playInfo", "getPlayInfo()Lcom/fenbeza/zalnovio/protocol/data/PlayInfo;", 0);
    }

    @Override
    public Object get(Object obj) {
        // A receiver that is not a ChoicePacket fails this cast with ClassCastException.
        return ((ChoicePacket) obj).getChoice();
    }
}
