// Stand-in: ProtocolLib API.
package com.comphenix.protocol.events;

public interface PacketListener {
	void onPacketSending(PacketEvent event);
}
