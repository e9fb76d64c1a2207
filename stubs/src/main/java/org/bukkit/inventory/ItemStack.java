// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftMetaItem;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftMetaSkull;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	
	private final Material type;
	private final int amount;
	private final short durability;
	private CraftMetaItem meta;
	
	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}
	
	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		durability = damage;
		// Only skulls get their own meta class here, while the real server gives books, potions,
		// armor and others their own too, and gives air no meta at all.
		meta = type == Material.SKULL_ITEM ? new CraftMetaSkull() : new CraftMetaItem();
	}
	
	public Material getType() {
		return type;
	}
	
	public int getAmount() {
		return amount;
	}
	
	public int getMaxStackSize() {
		return type.getMaxStackSize();
	}
	
	public ItemMeta getItemMeta() {
		return meta.clone();
	}
	
	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = ((CraftMetaItem) itemMeta).clone();
		return true;
	}
	
	@Override
	public ItemStack clone() {
		ItemStack item = new ItemStack(type, amount, durability);
		item.meta = meta.clone();
		return item;
	}
	
	private List<Object> fields() {
		return Arrays.<Object>asList(type, amount, durability, meta);
	}
	
	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack && fields().equals(((ItemStack) other).fields());
	}
	
	@Override
	public int hashCode() {
		return fields().hashCode();
	}
	
	@Override
	public String toString() {
		return type + ":" + durability + " x" + amount + " " + meta;
	}

}
