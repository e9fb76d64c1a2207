// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
	
	int getHeldItemSlot();

}
