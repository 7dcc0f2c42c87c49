// Stand-in: Bukkit API.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

/**
 * Declares only two of Bukkit's many plugin manager methods.
 */
public interface PluginManager {
	boolean isPluginEnabled(String name);

	void registerEvents(Listener listener, Plugin plugin);
}
