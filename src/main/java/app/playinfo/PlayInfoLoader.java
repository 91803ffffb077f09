/*
 * Builds a CommandQueue from three parts: the function that turns a long into a PlayId, the
 * ChoicePacket class, and the getter that reads the choice from a ChoicePacket.
 */
package app.playinfo;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.network.CommandQueue;

import app.packet3.ChoicePacket;

public final class PlayInfoLoader extends CommandQueue {
    public PlayInfoLoader(Context context) {
        super(context, IdToMessageFactory.INSTANCE, ChoicePacket.class, PlayInfoGetter.INSTANCE);
        // Java requires the super call first, so the context reaches CommandQueue before this null
        // check runs.
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
