// Stand-in: ProtocolLib API.
package com.comphenix.protocol.events;

/**
 * Carries only the packet here, with no player, packet type or cancel state as in ProtocolLib.
 */
public class PacketEvent {
	private final PacketContainer packet;

	public PacketEvent(PacketContainer packet) {
		this.packet = packet;
	}

	public PacketContainer getPacket() {
		return packet;
	}
}
