/*
 * Builds the connection Session for the "sl.pro" service. It reads the raw config resource as
 * bytes and passes them, with byte value 1 and a new LobbyPacketRegistry, to
 * ConnectionFactory.create.
 */
package app.game3;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.bridge.ColorIdHolder;

import app.connection.ConnectionFactory;

import app.packet2.LobbyPacketRegistry;

import connection.Session;

import app.connection2.ResourceReader;

public abstract class ServiceFactory {
    public static final Session createConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        byte[] bytes = ResourceReader.readRawResource(context, ColorIdHolder.config);
        return ConnectionFactory.create((byte) 1, new LobbyPacketRegistry(), bytes);
    }
}
