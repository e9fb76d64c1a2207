/*
 * Enabling writes the bundled config.yml when none exists, then registers a HidePlayers listener
 * and hands the HidePlayers command to a Commands executor.
 */
package mc.lzdk.hideplayers;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	@Override
	public void onEnable() {
		saveDefaultConfig();
		getServer().getPluginManager().registerEvents(new HidePlayers(), this);
		getCommand("HidePlayers").setExecutor(new Commands());
	}

}
