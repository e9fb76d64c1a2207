// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.List;

import org.bukkit.inventory.meta.SkullMeta;

public class CraftMetaSkull extends CraftMetaItem implements SkullMeta {
	
	private String owner;
	
	@Override
	public boolean setOwner(String owner) {
		// Any length passes here; the real server returns false above 16 characters.
		this.owner = owner;
		return true;
	}
	
	@Override
	List<Object> fields() {
		List<Object> fields = super.fields();
		fields.add(owner);
		return fields;
	}

}
