// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventoryPlayer;
import org.bukkit.entity.Player;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

/**
 * A player holding just the permission nodes it was given; what it receives is printed as
 * "[NAME] message".
 */
public class CraftPlayer implements Player {
	
	private final String name;
	private final UUID uniqueId;
	private final Set<String> permissions = new HashSet<String>();
	private final CraftInventoryPlayer inventory;
	private final PrintStream out;
	private final Set<UUID> hidden = new HashSet<UUID>();
	private final Map<String, List<MetadataValue>> metadata = new HashMap<String, List<MetadataValue>>();
	private GameMode gameMode = GameMode.SURVIVAL;
	
	public CraftPlayer(String name, Collection<String> permissions, CraftInventoryPlayer inventory, PrintStream out) {
		this.name = name;
		// An offline-mode server's id: the same name always gets the same id.
		uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		for(String permission : permissions) {
			this.permissions.add(permission.toLowerCase());
		}
		this.inventory = inventory;
		this.out = out;
	}
	
	public String getName() {
		return name;
	}
	
	@Override
	public UUID getUniqueId() {
		return uniqueId;
	}
	
	@Override
	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}
	
	@Override
	public boolean hasPermission(String name) {
		// Only the given nodes count; the real server also grants default and operator
		// permissions.
		return permissions.contains(name.toLowerCase());
	}
	
	@Override
	public CraftInventoryPlayer getInventory() {
		return inventory;
	}
	
	@Override
	public GameMode getGameMode() {
		return gameMode;
	}
	
	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}
	
	@Override
	public void closeInventory() {
		out.println("[" + name + "] (inventory closed)");
	}
	
	@Override
	public List<MetadataValue> getMetadata(String metadataKey) {
		return metadata.containsKey(metadataKey) ? metadata.get(metadataKey) : Collections.<MetadataValue>emptyList();
	}
	
	public void setMetadata(String metadataKey, MetadataValue newMetadataValue) {
		// Replaces every value under the key, while the real server keeps one value per owning
		// plugin.
		metadata.put(metadataKey, Collections.singletonList(newMetadataValue));
	}
	
	@Override
	public void hidePlayer(Plugin plugin, Player player) {
		// Ignores the plugin, so any showPlayer call reveals the player again; the real server
		// tracks hides per plugin.
		hidePlayer(player);
	}
	
	@Override
	public void hidePlayer(Player player) {
		hidden.add(player.getUniqueId());
	}
	
	@Override
	public void showPlayer(Plugin plugin, Player player) {
		showPlayer(player);
	}
	
	@Override
	public void showPlayer(Player player) {
		hidden.remove(player.getUniqueId());
	}
	
	public boolean canSee(Player player) {
		return !hidden.contains(player.getUniqueId());
	}

}
