// Stand-in: ProtocolLib API.
package com.comphenix.protocol.wrappers;

import java.util.*;

/**
 * Plain fields here, where ProtocolLib wraps the server's own ping object.
 */
public class WrappedServerPing {
	private List<WrappedGameProfile> players = List.of();
	private String versionName;
	private int versionProtocol;

	public Iterable<? extends WrappedGameProfile> getPlayers() {
		return players;
	}

	public void setPlayers(Iterable<? extends WrappedGameProfile> profiles) {
		players = new ArrayList<>();
		profiles.forEach(players::add);
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String name) {
		versionName = name;
	}

	public int getVersionProtocol() {
		return versionProtocol;
	}

	public void setVersionProtocol(int protocol) {
		versionProtocol = protocol;
	}
}
