// Stand-in: ProtocolLib API.
package com.comphenix.protocol.wrappers;

public class WrappedGameProfile {
	private final String name;

	/**
	 * The id is dropped here, while ProtocolLib keeps it.
	 */
	public WrappedGameProfile(String id, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
