// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public abstract class PlayerEvent {
	
	private final Player player;
	
	public PlayerEvent(Player who) {
		player = who;
	}
	
	public final Player getPlayer() {
		return player;
	}

}
