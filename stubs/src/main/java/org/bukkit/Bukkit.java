// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;

public final class Bukkit {
	
	private static Server server;
	
	public static Server getServer() {
		return server;
	}
	
	public static void setServer(Server server) {
		// Replaces any earlier server, whereas Bukkit refuses a second one.
		Bukkit.server = server;
	}
	
	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}
	
	public static Player getPlayer(UUID id) {
		return server.getPlayer(id);
	}
	
	public static World getWorld(String name) {
		return server.getWorld(name);
	}

}
