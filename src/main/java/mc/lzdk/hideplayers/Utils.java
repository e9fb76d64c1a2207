/*
 * Static helpers shared by the command and the listener. They build the tagged toggle items from
 * the config and place them, restore the item after a cancelled click or drop, hide and show
 * players across API versions, check permissions under the plugin-name prefix, and list the
 * players the toggle acts on. Both give methods read the config on every call, so a reload takes
 * effect the next time an item is given. Both forms share one slot, so giving one form replaces
 * the other.
 */
package mc.lzdk.hideplayers;

import java.util.ArrayList;
import java.util.List;

import mc.lzdk.hideplayers.API.ItemAPI;
import mc.lzdk.hideplayers.API.NBTEditor;
import mc.lzdk.hideplayers.API.StringAPI;
import mc.lzdk.hideplayers.Messages.Error;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;

public class Utils {
	
	private static Main plugin = Main.getPlugin(Main.class);
	
	@SuppressWarnings("deprecation")
	public static void giveShowItem(Player player) {
		
		// Stays null if the material cannot be resolved; the player then gets an error message and
		// no item is placed.
		ItemStack item = null;
		
		int slot = Math.min(8, Math.max(0, plugin.getConfig().getInt("HidePlayers-Item-Slot") - 1));
		String name = StringAPI.colorCode(plugin.getConfig().getString("Show-Players-Item.Name"));
		List<String> lore = StringAPI.colorCodeList(plugin.getConfig().getStringList("Show-Players-Item.Lore"));
		String material = plugin.getConfig().getString("Show-Players-Item.Material");
		// The value is clamped to 0 to 16, then narrowed to a byte and used as the legacy data
		// value of the stack.
		byte dataValue = (byte) Math.min(16, Math.max(0, plugin.getConfig().getInt("Show-Players-Item.Data-Value")));
		
		// The material name is tried first, and AIR is rejected so the toggle is never an empty
		// stack.
		if((Material.matchMaterial(material) != null) && (Material.matchMaterial(material) != Material.AIR)) {
			item = new ItemStack(Material.matchMaterial(material), 1, dataValue);
		}else if((isInteger(material)) && (Material.getMaterial(Integer.parseInt(material)) != null)){
			item = new ItemStack(Material.getMaterial(Integer.parseInt(material)), 1, dataValue);
		}else {
			player.sendMessage(Error.getError(Error.InvalidItemMaterial).replace("{material}", material));
		}
		
		if(item != null) {
			// Lore, then name, then the SPI/ShowPlayersItem tag pair are applied; the listeners
			// test that same pair to recognise the item.
			player.getInventory().setItem(slot, NBTEditor.setItemTag(ItemAPI.setName(ItemAPI.setLore(item, lore), name), "ShowPlayersItem", "SPI"));
		}
		
	}
	/**
	 * Follows the same steps as giveShowItem, but reads the Hide-Players-Item section and uses the
	 * HPI/HidePlayersItem tag pair.
	 */
	@SuppressWarnings("deprecation")
	public static void giveHideItem(Player player) {
		
		ItemStack item = null;
		
		int slot = Math.min(8, Math.max(0, plugin.getConfig().getInt("HidePlayers-Item-Slot") - 1));
		String name = StringAPI.colorCode(plugin.getConfig().getString("Hide-Players-Item.Name"));
		List<String> lore = StringAPI.colorCodeList(plugin.getConfig().getStringList("Hide-Players-Item.Lore"));
		String material = plugin.getConfig().getString("Hide-Players-Item.Material");
		byte dataValue = (byte) Math.min(16, Math.max(0, plugin.getConfig().getInt("Hide-Players-Item.Data-Value")));
		
		if((Material.matchMaterial(material) != null) && (Material.matchMaterial(material) != Material.AIR)) {
			item = new ItemStack(Material.matchMaterial(material), 1, dataValue);
		}else if((isInteger(material)) && (Material.getMaterial(Integer.parseInt(material)) != null)){
			item = new ItemStack(Material.getMaterial(Integer.parseInt(material)), 1, dataValue);
		}else {
			player.sendMessage(Error.getError(Error.InvalidItemMaterial).replace("{material}", material));
		}
		
		if(item != null) {
			player.getInventory().setItem(slot, NBTEditor.setItemTag(ItemAPI.setName(ItemAPI.setLore(item, lore), name), "HidePlayersItem", "HPI"));
		}
		
	}
	
	/**
	 * Scans the inventory for the item's current form, removes every copy, then gives that form
	 * again in the configured slot. If more than one tagged item is found, the last one scanned
	 * decides the form.
	 */
	public static void fixItem(Player player) {
		
		ItemStack item = null;
		
		for(ItemStack invItem : player.getInventory().getContents()){
			if(NBTEditor.hasSameTag(invItem, "SPI", "ShowPlayersItem") || NBTEditor.hasSameTag(invItem, "HPI", "HidePlayersItem")) {
				item = invItem;
				player.getInventory().remove(invItem);
			}
		}
		
		if(NBTEditor.hasSameTag(item, "SPI", "ShowPlayersItem")) {
			giveShowItem(player);
			return;
		}else if(NBTEditor.hasSameTag(item, "HPI", "HidePlayersItem")) {
			giveHideItem(player);
			return;
		}
		
	}
	
	/**
	 * Takes the form from the item passed in instead of from a scan. The creative-mode click path
	 * captures that item before its delayed rebuild runs.
	 */
	public static void fixItem(Player player, ItemStack item) {
		
		for(ItemStack invItem : player.getInventory().getContents()){
			if(NBTEditor.hasSameTag(invItem, "SPI", "ShowPlayersItem") || NBTEditor.hasSameTag(invItem, "HPI", "HidePlayersItem")) {
				player.getInventory().remove(invItem);
			}
		}
		
		if(NBTEditor.hasSameTag(item, "SPI", "ShowPlayersItem")) {
			giveShowItem(player);
			return;
		}else if(NBTEditor.hasSameTag(item, "HPI", "HidePlayersItem")) {
			giveHideItem(player);
			return;
		}
		
	}
	
	// Falls back to the plugin-less overload on servers that lack the newer API
	public static void hidePlayer(Player player, Player other) {
		try {
			player.hidePlayer(plugin, other);
		}catch (NoSuchMethodError ex) {
			player.hidePlayer(other);
		}
	}
	
	/**
	 * Uses the same fallback as hidePlayer, for servers without the plugin-aware overload.
	 */
	public static void showPlayer(Player player, Player other) {
		try {
			player.showPlayer(plugin, other);
		}catch (NoSuchMethodError ex) {
			player.showPlayer(other);
		}
	}
	
	/**
	 * Grants the check if the player has either the lowercased "<plugin name>.<permission>" node
	 * or "<plugin name>.*". For example, a plugin named HidePlayers checking "use" accepts
	 * hideplayers.use or hideplayers.*.
	 */
	public static boolean hasPermission(Player player, String permission) {
		if(!player.hasPermission(plugin.getName().toLowerCase() + "." + permission.toLowerCase()) && !player.hasPermission(plugin.getName().toLowerCase() + ".*")) {
			return false;
		}
		return true;
	}
	
	/**
	 * Leaves out the given player (compared by reference), vanished players, and holders of
	 * "staff" when Hide-Staff is false. Everyone else who is online is included.
	 */
	public static List<Player> getOnlinePlayers(Player player) {
		
		List<Player> players = new ArrayList<Player>();
		
		for(Player all : Bukkit.getOnlinePlayers()) {
			if(!isVanished(all)) {
				if(all != player) {
					if(plugin.getConfig().getBoolean("Hide-Staff")){
						players.add(all);
					}else{
						if(!Utils.hasPermission(all, "staff")) {
							players.add(all);
						}
					}
				}
			}
		}
		
		return players;
	}
	
	public static boolean isVanished(Player player) {
		// Reads the "vanished" metadata that other plugins may attach; any true value counts, and
		// a player with no entries is not vanished.
		for(MetadataValue meta : player.getMetadata("vanished")) {
			if(meta.asBoolean()) {
        		return true;
        	}
		}
		return false;
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so each
	 * of those returns false.
	 */
	public static boolean isInteger(String string) {
		try {
			Integer.parseInt(string);
			return true;
		}catch(NumberFormatException e) {
			return false;
		}
	}

}
