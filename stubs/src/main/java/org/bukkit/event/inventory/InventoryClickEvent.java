// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	
	private final HumanEntity whoClicked;
	private final ItemStack currentItem;
	private boolean cancelled;
	
	/**
	 * Bukkit's event derives clicker and item from its view instead.
	 */
	public InventoryClickEvent(HumanEntity whoClicked, ItemStack currentItem) {
		this.whoClicked = whoClicked;
		this.currentItem = currentItem;
	}
	
	public HumanEntity getWhoClicked() {
		return whoClicked;
	}
	
	public ItemStack getCurrentItem() {
		return currentItem;
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

}
