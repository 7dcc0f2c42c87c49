// Stand-in: ProtocolLib API.
package com.comphenix.protocol.events;

import java.util.List;

import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.WrappedServerPing;

public class PacketContainer {
	private final StructureModifier<WrappedServerPing> serverPings;

	/**
	 * Holds only a ping here, unlike ProtocolLib's wrapper around a raw packet.
	 */
	public PacketContainer(WrappedServerPing serverPing) {
		serverPings = new StructureModifier<>(List.of(serverPing));
	}

	public StructureModifier<WrappedServerPing> getServerPings() {
		return serverPings;
	}
}
