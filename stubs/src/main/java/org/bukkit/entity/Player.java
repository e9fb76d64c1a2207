// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public interface Player extends HumanEntity, CommandSender {
	
	UUID getUniqueId();
	
	boolean hasPermission(String name);
	
	List<MetadataValue> getMetadata(String metadataKey);
	
	void hidePlayer(Plugin plugin, Player player);
	
	void hidePlayer(Player player);
	
	void showPlayer(Plugin plugin, Player player);
	
	void showPlayer(Player player);

}
