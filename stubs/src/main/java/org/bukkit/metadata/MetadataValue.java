// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.metadata;

public interface MetadataValue {
	
	boolean asBoolean();

}
