/*
 * Property reference that reads getSlotData() from a SlotDataPacket. fetchSlotData's CommandFuture
 * uses it to hand the packet's slot data to its callback.
 */
package app.events2;

import app.slotdata.SlotDataPacket;

import kotlin.jvm.internal.PropertyReference1Impl;

final class SlotDataProperty extends PropertyReference1Impl {
	public static final SlotDataProperty INSTANCE = new SlotDataProperty();

	SlotDataProperty() {
		super(SlotDataPacket.class, "slotData", "getSlotData()Lcom/fenbeza/coreapp/protocol/data/SlotData;", 0);
	}

	public Object get(Object obj) {
		return ((SlotDataPacket) obj).getSlotData();
	}
}
