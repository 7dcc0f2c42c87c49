// Stand-in: ProtocolLib API.
package com.comphenix.protocol;

public class ProtocolLibrary {
	private static ProtocolManager protocolManager;

	public static ProtocolManager getProtocolManager() {
		return protocolManager;
	}

	/** Set by the stand-in server. */
	public static void setProtocolManager(ProtocolManager protocolManager) {
		ProtocolLibrary.protocolManager = protocolManager;
	}
}
