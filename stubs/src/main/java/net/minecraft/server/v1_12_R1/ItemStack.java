// Stand-in for the Minecraft 1.12.2 server (stubs/).
package net.minecraft.server.v1_12_R1;

/**
 * The server's copy of an API stack, with its tag.
 */
public class ItemStack {
	
	private final org.bukkit.inventory.ItemStack bukkitStack;
	private NBTTagCompound tag;
	
	public ItemStack(org.bukkit.inventory.ItemStack bukkitStack, NBTTagCompound tag) {
		this.bukkitStack = bukkitStack;
		this.tag = tag;
	}
	
	public org.bukkit.inventory.ItemStack getBukkitStack() {
		return bukkitStack;
	}
	
	public boolean hasTag() {
		return tag != null;
	}
	
	public NBTTagCompound getTag() {
		return tag;
	}
	
	public void setTag(NBTTagCompound tag) {
		this.tag = tag;
	}

}
