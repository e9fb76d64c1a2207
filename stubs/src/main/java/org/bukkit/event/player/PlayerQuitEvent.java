// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
	
	public PlayerQuitEvent(Player who) {
		super(who);
	}

}
