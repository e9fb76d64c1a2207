// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	
	private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<Class<?>, JavaPlugin>();
	
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private FileConfiguration config;
	private final List<PluginCommand> commands = new ArrayList<PluginCommand>();
	
	/**
	 * Called by the server that loads the plugin, before onEnable.
	 */
	@SuppressWarnings("unchecked")
	public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		for(Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
			Object aliases = command.getValue().get("aliases");
			commands.add(new PluginCommand(command.getKey(), aliases instanceof List ? (List<String>) aliases : Collections.<String>emptyList()));
		}
		plugins.put(getClass(), this);
	}
	
	/**
	 * Returns null for a class whose instance has not been through init, where Bukkit throws
	 * instead.
	 */
	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(plugins.get(clazz));
	}
	
	public void onEnable() {
	}
	
	public final Server getServer() {
		return server;
	}
	
	public final PluginDescriptionFile getDescription() {
		return description;
	}
	
	public final String getName() {
		return description.getName();
	}
	
	/**
	 * The command of plugin.yml with that name or alias, in any case.
	 */
	public PluginCommand getCommand(String name) {
		for(PluginCommand command : commands) {
			if(command.getName().equalsIgnoreCase(name) || command.getAliases().contains(name.toLowerCase())) {
				return command;
			}
		}
		return null;
	}
	
	public FileConfiguration getConfig() {
		if(config == null) {
			reloadConfig();
		}
		return config;
	}
	
	/**
	 * Reads config.yml in the data folder again; a missing file gives an empty configuration.
	 */
	public void reloadConfig() {
		// Unlike Bukkit, the config.yml inside the plugin is not set as defaults, so keys missing
		// from the file stay unset.
		try(InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
			config = new FileConfiguration(new Yaml().<Map<?, ?>>load(in));
		}catch(IOException e) {
			config = new FileConfiguration(null);
		}
	}
	
	/**
	 * Copies the config.yml inside the plugin into the data folder, unless one is there already.
	 */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if(!file.exists()) {
			dataFolder.mkdirs();
			try(InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				Files.copy(in, file.toPath());
			}catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

}
