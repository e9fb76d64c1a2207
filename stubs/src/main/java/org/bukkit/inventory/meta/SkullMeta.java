// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
	
	boolean setOwner(String owner);

}
