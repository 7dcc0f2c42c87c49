/*
 * Binds a configuration to one file in the plugin's data folder: the constructor fixes the path
 * and loads it at once, and reload and save log I/O failures at severe level instead of throwing
 * them.
 */
package Main;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

//YAML-Datei im Plugin-Ordner; fehlt sie, wird die Vorlage aus dem Jar kopiert
public class PluginFile extends YamlConfiguration{
	
	private JavaPlugin plugin;
	private File file;
	private String defaultsName;
	
	public PluginFile(JavaPlugin plugin, String fileName, String defaultsName){
		this.plugin = plugin;
		this.file = new File(plugin.getDataFolder(), fileName);
		this.defaultsName = defaultsName;
		reload();
	}
	
	public void reload(){
		try{
			// An existing file is left as it is, so user edits survive and newer defaults from the
			// jar are never merged in.
			if(!file.exists()){
				// Creates the data folder on first start so the copy has somewhere to go.
				file.getParentFile().mkdirs();
				try(InputStream in = plugin.getResource(defaultsName)){
					Files.copy(in, file.toPath());
				}
			}
			load(file);
		}catch(IOException e){
			plugin.getLogger().severe(e.toString());
		}
	}
	
	public void save(){
		try{
			save(file);
		}catch(IOException e){
			plugin.getLogger().severe(e.toString());
		}
	}
}
