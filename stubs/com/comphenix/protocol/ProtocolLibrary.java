// Stand-in: ProtocolLib API.
package com.comphenix.protocol;

public class ProtocolLibrary {
	private static ProtocolManager protocolManager;

	public static ProtocolManager getProtocolManager() {
		return protocolManager;
	}

	/** Called by the stand-in server, which is the protocol manager here. */
	public static void setProtocolManager(ProtocolManager protocolManager) {
		ProtocolLibrary.protocolManager = protocolManager;
	}
}
