// Stand-in: a Minecraft server with ProtocolLib and a console, starting the plugin of plugin.yml.
package standin;

import java.io.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.comphenix.protocol.*;
import com.comphenix.protocol.events.*;
import com.comphenix.protocol.wrappers.*;

public class StandInServer implements Server, PluginManager, ProtocolManager, CommandSender {
	PrintStream out;
	List<World> worlds = new ArrayList<>();
	Map<String, Player> online = new HashMap<>();
	Set<String> ops = new HashSet<>();
	List<Listener> listeners = new ArrayList<>();
	List<PacketAdapter> packetListeners = new ArrayList<>();
	Map<String, String> commands = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	JavaPlugin plugin;

	public StandInServer(File folder, PrintStream out, String... worldNames) throws Exception {
		this.out = out;
		for (String name : worldNames) {
			List<Player> players = new ArrayList<>();
			worlds.add(new World() {
				public String getName() { return name; }
				public List<Player> getPlayers() { return players; }
			});
		}
		Bukkit.setServer(this);
		ProtocolLibrary.setProtocolManager(this);
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, command) -> {
			commands.put(name, name);
			command.getOrDefault("aliases", List.of()).forEach(alias -> commands.put(alias, name));
		});
		JavaPlugin.nextDataFolder = new File(folder, "plugins/" + description.get("name"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		var server = new StandInServer(new File("."), System.out, args);
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			server.line(in.nextLine());
		}
	}

	public void line(String line) throws Exception {
		String[] words = line.trim().split(" +");
		switch (words[0]) {
			case "op" -> ops.add(words[1]);
			case "ping" -> ping();
			case "join" -> join(words[1], words.length > 2 ? words[2] : worlds.get(0).getName());
			case "as" -> command(online.get(words[1]), Arrays.copyOfRange(words, 2, words.length));
			default -> command(this, words);
		}
	}

	private void command(CommandSender sender, String[] words) {
		String label = words[0].replaceFirst("^/", "");
		String name = commands.get(label);
		if (name == null) {
			out.println("Unknown command");
		} else {
			plugin.onCommand(sender, new Command(name) {}, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private void join(String name, String world) throws Exception {
		Player player = new Player() {
			public String getName() { return name; }
			public void sendMessage(String message) { out.println("[" + name + "] " + message); }
			// Ignores the permission name: ops have every permission and other players none,
			// whereas Bukkit resolves each permission with its defaults.
			public boolean hasPermission(String permission) { return ops.contains(name); }
		};
		online.put(name, player);
		worlds.stream().filter(w -> w.getName().equals(world)).findFirst().get().getPlayers().add(player);
		for (Listener listener : listeners) {
			for (var method : listener.getClass().getMethods()) {
				// Only public handler methods are found here, whereas Bukkit also registers
				// non-public ones.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == PlayerJoinEvent.class) {
					method.invoke(listener, new PlayerJoinEvent(player));
				}
			}
		}
	}

	private void ping() {
		// The ping starts with no player sample here, where a real server fills one from the
		// online players.
		WrappedServerPing ping = new WrappedServerPing();
		ping.setVersionName("1.20.4");
		ping.setVersionProtocol(765);
		for (PacketAdapter listener : packetListeners) {
			if (listener.types.contains(PacketType.Status.Server.OUT_SERVER_INFO)) {
				listener.onPacketSending(new PacketEvent(new PacketContainer(ping)));
			}
		}
		out.printf("version: %s (protocol %d)%n", ping.getVersionName(), ping.getVersionProtocol());
		for (WrappedGameProfile profile : ping.getPlayers()) {
			out.println("player list: " + profile.getName());
		}
	}

	public PluginManager getPluginManager() { return this; }
	public List<World> getWorlds() { return worlds; }
	public Collection<Player> getOnlinePlayers() { return online.values(); }
	/**
	 * Fixed at 20 here instead of being read from the server settings.
	 */
	public int getMaxPlayers() { return 20; }
	/**
	 * Reports only ProtocolLib as enabled, whatever is actually loaded.
	 */
	public boolean isPluginEnabled(String name) { return name.equals("ProtocolLib"); }
	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
	public void addPacketListener(PacketListener listener) { packetListeners.add((PacketAdapter) listener); }
	public void sendMessage(String message) { out.println("[console] " + message); }
	public boolean hasPermission(String name) { return true; }
}
