// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item {
	
	ItemStack getItemStack();

}
