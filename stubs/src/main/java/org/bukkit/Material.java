// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit;

/**
 * A few of the server's materials, with their 1.12.2 ids and stack sizes.
 */
public enum Material {
	AIR(0, 0), STONE(1, 64), DIAMOND_SWORD(276, 1), INK_SACK(351, 64), ENDER_PEARL(368, 16), SKULL_ITEM(397, 64);
	
	private final int id;
	private final int maxStackSize;
	
	Material(int id, int maxStackSize) {
		this.id = id;
		this.maxStackSize = maxStackSize;
	}
	
	public int getMaxStackSize() {
		return maxStackSize;
	}
	
	@Deprecated
	public static Material getMaterial(int id) {
		for(Material material : values()) {
			if(material.id == id) {
				return material;
			}
		}
		return null;
	}
	
	/**
	 * A name in any case, or a numeric id; null when nothing matches.
	 */
	public static Material matchMaterial(String name) {
		if(name.matches("\\d+")) {
			return getMaterial(Integer.parseInt(name));
		}
		try {
			return valueOf(name.toUpperCase());
		}catch(IllegalArgumentException e) {
			return null;
		}
	}
}
