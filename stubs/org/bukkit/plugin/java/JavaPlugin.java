// Stand-in: Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	/** Set by the stand-in server. */
	public static File nextDataFolder;
	private final File dataFolder = nextDataFolder;
	/**
	 * A plain logger named after the class here, where Bukkit gives a PluginLogger that prefixes
	 * the plugin name.
	 */
	private final Logger logger = Logger.getLogger(getClass().getName());

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return logger;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public InputStream getResource(String filename) {
		return getClass().getResourceAsStream("/" + filename);
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
