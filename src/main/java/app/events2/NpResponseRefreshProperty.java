/*
 * Holds the same reference as NpResponseProperty and reads ReferenceInfoPacket's getInfo().
 * refreshNpResponse passes this instance to CommandFuture, so the refresh reply is read the same
 * way.
 */
package app.events2;

import app.packet.ReferenceInfoPacket;

import kotlin.jvm.internal.PropertyReference1Impl;

final class NpResponseRefreshProperty extends PropertyReference1Impl {
	public static final NpResponseRefreshProperty INSTANCE = new NpResponseRefreshProperty();

	NpResponseRefreshProperty() {
		super(ReferenceInfoPacket.class, "npResponse", "getNpResponse()Lcom/fenbeza/portal/BgNpResponseData;", 0);
	}

	public Object get(Object obj) {
		return ((ReferenceInfoPacket) obj).getInfo();
	}
}
