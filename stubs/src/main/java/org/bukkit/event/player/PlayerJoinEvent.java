// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {
	
	public PlayerJoinEvent(Player who) {
		super(who);
	}

}
