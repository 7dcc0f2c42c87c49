// Stand-in: Bukkit API.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Declares only four of Bukkit's many server methods.
 */
public interface Server {
	PluginManager getPluginManager();

	List<World> getWorlds();

	Collection<? extends Player> getOnlinePlayers();

	int getMaxPlayers();
}
