// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	
	void registerEvents(Listener listener, Plugin plugin);

}
