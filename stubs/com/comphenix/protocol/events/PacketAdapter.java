// Stand-in: ProtocolLib API.
package com.comphenix.protocol.events;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.Plugin;

import com.comphenix.protocol.PacketType;

public abstract class PacketAdapter implements PacketListener {
	/** Read by the stand-in server. */
	public final Set<PacketType> types = new HashSet<>();

	/**
	 * The plugin, priority and options are ignored here, whereas ProtocolLib stores them.
	 */
	public PacketAdapter(Plugin plugin, ListenerPriority priority, Iterable<? extends PacketType> types, ListenerOptions... options) {
		types.forEach(this.types::add);
	}
}
