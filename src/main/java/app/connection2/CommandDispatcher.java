/*
 * Declares the packet-routing contract of a guest module: it takes subscriber functions,
 * class-keyed subscriptions, incoming packets to deliver and outgoing packets to send.
 */
package app.connection2;

import app.core2.GuestModule;

import connection.OutboundPacket;
import connection.Packet;

import kotlin.jvm.functions.Function1;

public interface CommandDispatcher extends GuestModule {
    void registerSubscriber(Function1 subscriber);

    void queueOutgoing(OutboundPacket command);

    void subscribe(Class clazz, Function1 subscriber);

    void enqueueCommand(Packet command);

    void sendCommand(OutboundPacket command);
}
