// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.inventory;

public interface Inventory {
	
	ItemStack[] getContents();
	
	int getSize();
	
	int firstEmpty();
	
	void remove(ItemStack item);
	
	void setItem(int index, ItemStack item);
	
	ItemStack getItem(int index);

}
