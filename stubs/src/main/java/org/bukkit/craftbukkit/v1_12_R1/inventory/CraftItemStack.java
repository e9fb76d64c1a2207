// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import org.bukkit.inventory.ItemStack;

/**
 * Null throws here; CraftBukkit gives an empty stack instead.
 */
public class CraftItemStack {
	
	public static net.minecraft.server.v1_12_R1.ItemStack asNMSCopy(ItemStack item) {
		return new net.minecraft.server.v1_12_R1.ItemStack(item.clone(), ((CraftMetaItem) item.getItemMeta()).tag);
	}
	
	public static ItemStack asBukkitCopy(net.minecraft.server.v1_12_R1.ItemStack nmsItem) {
		ItemStack item = nmsItem.getBukkitStack().clone();
		CraftMetaItem meta = (CraftMetaItem) item.getItemMeta();
		meta.tag = nmsItem.getTag();
		item.setItemMeta(meta);
		return item;
	}

}
