/*
 * Bukkit plugin that rewrites the server-list status response. Each time the server sends server
 * info, an asynchronous packet listener rebuilds a list of profiles from config lines filled with
 * per-world player counts, and puts it in the ping's player sample. When the counter option is on,
 * it also replaces the version name with a custom player counter. The /pingnachricht command shows
 * help, reloads both YAML files and registers another listener, or stores a new counter text. A
 * join handler notifies permitted players when one player with a fixed name joins.
 */
package Main;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.ListenerOptions;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedGameProfile;
import com.comphenix.protocol.wrappers.WrappedServerPing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class PingNachricht extends JavaPlugin implements Listener{
	
	/**
	 * These field initializers run when the plugin object is constructed, before onEnable, so the
	 * interval comes from the files as they were at that point; reload() reads the prefix again.
	 */
	PluginFile cfg = new PluginFile(this, "config.yml", "config.yml");
	PluginFile lang = new PluginFile(this, "lang.yml", "lang.yml");
	/**
	 * The prefix is translated from & codes here and again in reload, and the commands use this
	 * cached value, so edits to the language file show only after a reload.
	 */
	String prefix = ChatColor.translateAlternateColorCodes('&', lang.getString("Language.Prefix"));
	public Plugin plugin = this;
	public String id = "PingNachricht_2.4";
	public Integer time = cfg.getInt("PingNachricht.UpdateInterval");
	
    /**
     * These are the hover lines shown under the player count in the server list; each entry is a
     * profile whose name is one formatted config line. The list is shared between the async packet
     * threads and reload, so those rebuilds and reads lock on this list.
     */
    private List<WrappedGameProfile> message = new ArrayList<>();
    
	/**
	 * This always returns true, so Bukkit never prints the usage text. The console only gets a log
	 * line, and an unknown first argument falls through with no reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		Player p = null;
		if(sender instanceof Player){
			p = (Player) sender;
		}
		if(cmd.getName().equalsIgnoreCase("PingNachricht")){
			if(p != null){
				if(p.hasPermission("pingnachricht.main")){
					if(args.length == 0){
						p.sendMessage(prefix);
						p.sendMessage("");
						p.sendMessage("§b/pingnachricht");
						p.sendMessage("§7Alias: §b/pn");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',lang.getString("Language.Help.MainCommand")));
						p.sendMessage("");
						p.sendMessage("§b/pingnachricht reload");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',lang.getString("Language.Help.ReloadCommand")));
						p.sendMessage("");
						p.sendMessage("§b/pingnachricht setcounter [args]");
						p.sendMessage(ChatColor.translateAlternateColorCodes('&',lang.getString("Language.Help.ChangePCCommand")));
						p.sendMessage("");
						
					}else{
						//Argument "reload"
						if(args[0].equalsIgnoreCase("reload")){
							p.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',lang.getString("Language.Messages.ReloadConfig")));
							reload();
							p.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',lang.getString("Language.Messages.ReloadSuccessfully")));
							return true;
						}
						//Argument "setcounter"
						if(args[0].equalsIgnoreCase("setcounter")){
							if(args.length >= 2){
								String msg = "";
								// The remaining words are joined, each with a leading space:
								// "setcounter &a{ONLINE}/{MAXONLINE}" stores "
								// &a{ONLINE}/{MAXONLINE}".
								for(int i=1; i < args.length;i++){
									msg = msg+" "+args[i];
								}
								// The raw text is saved with its & codes and placeholders; color
								// translation and placeholder filling happen on each ping in the
								// packet listener.
								cfg.set("PingNachricht.PlayerCounter", msg);
								cfg.save();
								
								//Farbcodes
								msg = ChatColor.translateAlternateColorCodes('&',msg);
								
								//Abfrage vom PlayerCounter und ersetzung von {PLAYERCOUNTER}
								String PlayerCounter = ChatColor.translateAlternateColorCodes('&', lang.getString("Language.Messages.PlayerCounterChanged"));	
								PlayerCounter = PlayerCounter.replace("{PLAYERCOUNTER}", msg);
								p.sendMessage(prefix+PlayerCounter);
								
								//änderung des PlayerCounters aktiviert?
								if(cfg.getBoolean("PingNachricht.ChangePlayerCounter") == false){
									p.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&', lang.getString("Language.Errors.CPCFalse")));
								}
								return true;
							}else{
								p.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&', lang.getString("Language.Errors.CPCArgs")));
								return true;
							}
						}
					}
				}else{
					p.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&',lang.getString("Language.Errors.NoPermission")));
					return true;
				}
			}else{
				getLogger().info(lang.getString("Language.Console.NoPlayer"));
			}
		}
		return true;
	}
		
	//damit das Plugin reagiert muss es noch enabled werden
	public void onEnable(){
		PluginManager pm = this.getServer().getPluginManager();
		
		//Dateien einlesen
		cfg.save();
		lang.save();
		
		//Console messages
		getLogger().info(lang.getString("Language.Console.EnablePlugin"));
		getLogger().info(lang.getString("Language.Console.SearchForProtocolLib"));
		if(pm.isPluginEnabled("ProtocolLib")){
			getLogger().info(lang.getString("Language.Console.Enabled"));
			// The join listener is only registered when ProtocolLib is already enabled at this
			// point.
			pm.registerEvents(this, this);
		}
		
		//Message
        for (String str : cfg.getStringList("PingNachricht.PlayerCountMessage")) {
        	
        	// {W_<world>} becomes that world's current player count: with 3 players in "world",
        	// "&7Lobby: {W_world}" ends up as "§7Lobby: 3".
        	for(World w : Bukkit.getWorlds()){
				if(str.contains("{W_"+w.getName()+"}")){
					str = str.replace("{W_"+w.getName()+"}", ""+w.getPlayers().size());
				}
			}
        	message.add(new WrappedGameProfile(id, ChatColor.translateAlternateColorCodes('&', str)));
        }
		
        //Summon PacketListener
        ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(this, ListenerPriority.NORMAL, Arrays.asList(PacketType.Status.Server.OUT_SERVER_INFO), ListenerOptions.ASYNC) {
            @Override
            public void onPacketSending(PacketEvent event) {
            	// ASYNC lets this run off the main thread, so the rebuild and the setPlayers call
            	// hold the same lock that reload uses. The sample is rebuilt from config on every
            	// ping, so the world counts are current when each server-list request is answered.
            	synchronized (message) {
            		update();
	                event.getPacket().getServerPings().read(0).setPlayers(message);
            	}

                if(cfg.getBoolean("PingNachricht.ChangePlayerCounter") == true) {
                	//Abfrage vom PlayerCounter und Ersetung
                	String PlayerCounter = cfg.getString("PingNachricht.PlayerCounter");
                	// With 12 online and 50 max, " &a{ONLINE}/{MAXONLINE}" becomes " &a12/50"
                	// before the color codes are translated.
                	PlayerCounter = PlayerCounter.replace("{ONLINE}", ""+Bukkit.getServer().getOnlinePlayers().size());
                	PlayerCounter = PlayerCounter.replace("{MAXONLINE}", ""+getServer().getMaxPlayers());

                	//PlayerCounter rausschicken
					event.getPacket().getServerPings().read(0).setVersionName(ChatColor.translateAlternateColorCodes('&', PlayerCounter));
						
					//PLayerCounter ausgrauen
					event.getPacket().getServerPings().read(0).setVersionProtocol(-1);	
                }
            }
        });
	}
	/**
	 * Rereads both files, refreshes the prefix, rebuilds the message list under its lock, and
	 * registers another status packet listener that behaves like the one from onEnable.
	 */
	public void reload(){
		cfg.reload();
		lang.reload();
		prefix = ChatColor.translateAlternateColorCodes('&', lang.getString("Language.Prefix"));

		synchronized (message) {
			message.clear();
			for (String str : cfg.getStringList("PingNachricht.PlayerCountMessage")) {
				//Abfrage nach Weltnamen
				for(World w : Bukkit.getWorlds()){
					if(str.contains("{W_"+w.getName()+"}")){
						str = str.replace("{W_"+w.getName()+"}", ""+w.getPlayers().size());
					}
				}
				message.add(new WrappedGameProfile(id, ChatColor.translateAlternateColorCodes('&', str)));
	        }
		}
		
		 ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(this, ListenerPriority.NORMAL, Arrays.asList(PacketType.Status.Server.OUT_SERVER_INFO), ListenerOptions.ASYNC) {
	            @Override
	            public void onPacketSending(PacketEvent event) {
	            	synchronized (message) {
	            		update();
		                event.getPacket().getServerPings().read(0).setPlayers(message);
	            	}

	                if(cfg.getBoolean("PingNachricht.ChangePlayerCounter") == true) {
	                	//Abfrage vom PlayerCounter und Ersetung
	                	String PlayerCounter = cfg.getString("PingNachricht.PlayerCounter");
	                	PlayerCounter = PlayerCounter.replace("{ONLINE}", ""+Bukkit.getServer().getOnlinePlayers().size());
	                	PlayerCounter = PlayerCounter.replace("{MAXONLINE}", ""+getServer().getMaxPlayers());

	                	//PlayerCounter rausschicken
						event.getPacket().getServerPings().read(0).setVersionName(ChatColor.translateAlternateColorCodes('&', PlayerCounter));
							
						//PLayerCounter ausgrauen
						event.getPacket().getServerPings().read(0).setVersionProtocol(-1);	
	                }
	            }   
	        });
	}
	// Methode um die Players im Server MOTD zu updaten
	public void update() {
		// This method does not lock by itself. The packet listeners call it inside
		// synchronized(message), so two concurrent pings cannot interleave the clear and the
		// refill. An empty PlayerCountMessage list leaves an empty sample.
		message.clear();
		        for (String str : cfg.getStringList("PingNachricht.PlayerCountMessage")) {
		        	for(World w : Bukkit.getWorlds()){
		        		if(str.contains("{W_"+w.getName()+"}")){
		        			str = str.replace("{W_"+w.getName()+"}", ""+w.getPlayers().size());
		        		}
		        	}
		        	message.add(new WrappedGameProfile(id, ChatColor.translateAlternateColorCodes('&', str)));
		        }
		    }
	@EventHandler
	    public void onJoin(PlayerJoinEvent e) {
	        Player p = e.getPlayer();
	        // Only a join by this one exact, case-sensitive name triggers messages: the joiner
	        // gets a notice, and every other online player with pingnachricht.main gets the
	        // CreatorJoined text.
	        if (p.getName().equals("Example_Dev")) {
	            p.sendMessage(prefix+"§7Dieser Server nutzt PingNachricht als Plugin!");
	            for (Player pl : Bukkit.getOnlinePlayers()) {
	                if (pl != p && pl.hasPermission("pingnachricht.main")) {
	                    pl.sendMessage(prefix+ChatColor.translateAlternateColorCodes('&', lang.getString("Language.Messages.CreatorJoined")));
	                }
	            }
	        }
	    }
}
