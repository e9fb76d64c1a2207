// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.inventory.ItemFlag;

public interface ItemMeta {
	
	void setDisplayName(String name);
	
	void setLore(List<String> lore);
	
	boolean hasLore();
	
	List<String> getLore();
	
	void addItemFlags(ItemFlag... itemFlags);
	
	void removeItemFlags(ItemFlag... itemFlags);
	
	Spigot spigot();
	
	abstract class Spigot {
		
		/**
		 * Abstract here; Bukkit's default body throws UnsupportedOperationException.
		 */
		public abstract void setUnbreakable(boolean unbreakable);
	}

}
