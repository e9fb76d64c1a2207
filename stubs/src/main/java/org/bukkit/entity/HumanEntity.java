// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity {
	
	PlayerInventory getInventory();
	
	GameMode getGameMode();
	
	void closeInventory();

}
