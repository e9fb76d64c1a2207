// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.server.v1_12_R1.NBTTagCompound;

import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Name, lore, flags, unbreakable, and the tag the API does not know, kept by the server.
 */
public class CraftMetaItem implements ItemMeta, Cloneable {
	
	private String name;
	private List<String> lore;
	private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private boolean unbreakable;
	/**
	 * The whole compound lives here, whereas CraftBukkit keeps only unrecognised keys, in a
	 * separate map.
	 */
	NBTTagCompound tag;
	
	@Override
	public void setDisplayName(String name) {
		this.name = name;
	}
	
	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}
	
	@Override
	public boolean hasLore() {
		return lore != null && !lore.isEmpty();
	}
	
	@Override
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}
	
	@Override
	public void addItemFlags(ItemFlag... itemFlags) {
		flags.addAll(Arrays.asList(itemFlags));
	}
	
	@Override
	public void removeItemFlags(ItemFlag... itemFlags) {
		flags.removeAll(Arrays.asList(itemFlags));
	}
	
	@Override
	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void setUnbreakable(boolean value) {
				unbreakable = value;
			}
		};
	}
	
	@Override
	public CraftMetaItem clone() {
		try {
			CraftMetaItem meta = (CraftMetaItem) super.clone();
			meta.setLore(lore);
			meta.flags = flags.clone();
			meta.tag = tag == null ? null : tag.copy();
			return meta;
		}catch(CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
	
	List<Object> fields() {
		return new ArrayList<Object>(Arrays.asList(getClass(), name, lore, flags, unbreakable, tag));
	}
	
	@Override
	public boolean equals(Object other) {
		return other instanceof CraftMetaItem && fields().equals(((CraftMetaItem) other).fields());
	}
	
	@Override
	public int hashCode() {
		return fields().hashCode();
	}
	
	@Override
	public String toString() {
		// CraftBukkit prints the serialized form rather than this field list.
		return fields().subList(1, fields().size()).toString();
	}

}
