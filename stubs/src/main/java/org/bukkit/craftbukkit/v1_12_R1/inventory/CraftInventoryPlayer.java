// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.Arrays;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * 36 slots, 0-8 being the hotbar; a slot keeps a copy of the stack put in it.
 */
public class CraftInventoryPlayer implements PlayerInventory {
	
	private final ItemStack[] contents = new ItemStack[36];
	private int heldItemSlot;
	
	@Override
	public ItemStack[] getContents() {
		return contents.clone();
	}
	
	@Override
	public int getSize() {
		return contents.length;
	}
	
	@Override
	public int firstEmpty() {
		return Arrays.asList(contents).indexOf(null);
	}
	
	@Override
	public void remove(ItemStack item) {
		for(int i = 0; i < contents.length; i++) {
			if(item.equals(contents[i])) {
				contents[i] = null;
			}
		}
	}
	
	@Override
	public void setItem(int index, ItemStack item) {
		contents[index] = item == null ? null : item.clone();
	}
	
	@Override
	public ItemStack getItem(int index) {
		return contents[index];
	}
	
	@Override
	public int getHeldItemSlot() {
		return heldItemSlot;
	}
	
	public void setHeldItemSlot(int slot) {
		// Takes any int, while the real server rejects a slot outside 0 to 8.
		heldItemSlot = slot;
	}

}
