/*
 * Builds and edits Bukkit item stacks from plain values. Each edit method reads the stack's meta,
 * changes one property, writes the meta back onto the same stack and returns that stack, so calls
 * can be chained. createItem turns a config string into a new stack: the string is a material name
 * or a numeric id, optionally followed by a colon and a data value. It uses isInt and isItem to
 * pick a branch and messages the player when nothing matches. hasInvSpace answers whether an
 * inventory could still take a given stack.
 */
package mc.lzdk.hideplayers.API;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemAPI {

	
	//** Item Methods **//	
	
	public static ItemStack setName(ItemStack item, String name) {
		
		// getItemMeta hands back a copy, so the change below only reaches the stack once it is
		// written back with setItemMeta; the same read, change, write order holds in every edit
		// method here.
		ItemMeta itemMeta = item.getItemMeta();
		
		itemMeta.setDisplayName(name);
		
		item.setItemMeta(itemMeta);
		
		return item;
	}
	
	public static ItemStack removeName(ItemStack item) {
		
		ItemMeta itemMeta = item.getItemMeta();
		
		// The name is cleared by setting it to an empty string.
		itemMeta.setDisplayName("");
		
		item.setItemMeta(itemMeta);
		
		return item;
	}
	
	public static ItemStack setLore(ItemStack item, List<String> lore) {
		
		ItemMeta itemMeta = item.getItemMeta();
		
		itemMeta.setLore(lore);
		
		item.setItemMeta(itemMeta);
		
		return item;
	}
	
	public static ItemStack removeLore(ItemStack item, List<String> lore) {
		
		ItemMeta itemMeta = item.getItemMeta();
		
		// Only the given lines are taken out; the rest of the item's lore stays.
		List<String> itemLore = itemMeta.hasLore() ? itemMeta.getLore() : new ArrayList<String>();
		itemLore.removeAll(lore);
		itemMeta.setLore(itemLore);
		
		item.setItemMeta(itemMeta);
		
		return item;
	}
	
	public static ItemStack setUnbreakable(ItemStack item, Boolean unbreakable) {
		
		ItemMeta itemMeta = item.getItemMeta();
		
		// A null flag counts as unbreakable
		itemMeta.spigot().setUnbreakable(!Boolean.FALSE.equals(unbreakable));
		
		item.setItemMeta(itemMeta);
		
		return item;
	}
	
	public static ItemStack addItemFlag(ItemStack item, ItemFlag flag) {
		
		ItemMeta itemMeta = item.getItemMeta();
		
		itemMeta.addItemFlags(flag);
		
		item.setItemMeta(itemMeta);
		
		return item;
	}
	
	public static ItemStack removeItemFlag(ItemStack item, ItemFlag flag) {
		
		ItemMeta itemMeta = item.getItemMeta();
		
		itemMeta.removeItemFlags(flag);
		
		item.setItemMeta(itemMeta);
		
		return item;
	}
	
	public static ItemStack setSkullOwner(ItemStack item, String name, CommandSender sender) {
		
		// Only the skull item type has SkullMeta. Any other type keeps its meta untouched and the
		// sender gets an error, while the item is still returned.
		if (item.getType() == Material.SKULL_ITEM) {
			
			SkullMeta itemMeta = (SkullMeta)item.getItemMeta();
			
			itemMeta.setOwner(name);
			
			item.setItemMeta(itemMeta);
			
		} else {
			
			sender.sendMessage(ChatColor.DARK_RED + "Error" + ChatColor.WHITE + ": " + ChatColor.RED + "Can only set Owner to a Skull_Item.");
		}
		
		return item;
	}
	//--------------//
	
	
	
	
	//** Inventory Methods **//
	
	public static boolean hasInvSpace(ItemStack item, Inventory inv) {
		
		List<ItemStack> stack = null;
		
		// firstEmpty returns -1 when no slot is free; any free slot means the item fits at once.
		if (inv.firstEmpty() == -1) {
			
			stack = new ArrayList<ItemStack>();
			
			for (ItemStack slot : inv.getContents()) {
				
				if (slot != null && slot.getType() != Material.AIR) {
					
					if (slot.getAmount() == slot.getMaxStackSize()) {
						
						stack.add(slot);
					}
				}
			}
			
			// If every slot holds a full stack nothing can be merged, so the answer is false.
			if (stack.size() != inv.getSize()) {
				
				for (ItemStack slot : inv.getContents()) {
					
					if (slot != null && slot.getType() != Material.AIR) {
						
						if (slot.getType() == item.getType()) {
							
							// Only the type is compared, not data or meta. Example: adding 10 of
							// an item with max stack 64 next to a slot holding 50 passes, since 50
							// <= 64 - 10.
							if (slot.getAmount() <= (item.getMaxStackSize() - item.getAmount())) {
								
								return true;
							}
						}					
					}
				}
				
			} else {
				
				return false;
			}
			
		} else {
			
			return true;
		}
		
		// Reached when no slot of the same type has enough room.
		return false;
	}
	//--------------//
	
	
	
	
	//** Creation **//
	
	@SuppressWarnings("deprecation")
	public static ItemStack createItem(String material, Integer amount, Player p) {
		
		ItemStack item = null;
		
		// With a colon the text is read as id:data, such as "WOOL:14" or "35:14". The data part
		// must parse as an int and is cast to a byte.
		if (material.contains(":")) {
			
			String[] idAndData = material.split(":");
			
			String id = idAndData[0];
			
			if (isInt(idAndData[1]) == true) {
				
				// A material name is tried first; only if it doesn't match is the id read as a
				// numeric id.
				if (Material.matchMaterial(id) != null) {
					
					item = new ItemStack(Material.matchMaterial(id), amount, (byte)Integer.parseInt(idAndData[1]));
					
				} else if (isItem(id)) {
					
					item = new ItemStack(Material.getMaterial(Integer.parseInt(id)), amount, (byte)Integer.parseInt(idAndData[1]));
					
				} else {
					
					p.sendMessage(ChatColor.DARK_RED + "Error" + ChatColor.WHITE + ": " + ChatColor.RED + "Corrupted Item in config.yml");
				}
				
			} else {
				
				p.sendMessage(ChatColor.DARK_RED + "Error" + ChatColor.WHITE + ": " + ChatColor.RED + "Corrupted Item Data in config.yml");
			}
			
		} else if (Material.matchMaterial(material) != null) {
			
			item = new ItemStack(Material.matchMaterial(material), amount);
			
		} else if (isItem(material)){
			
			item = new ItemStack(Material.getMaterial(Integer.parseInt(material)), amount);
			
		} else {
			
			p.sendMessage(ChatColor.DARK_RED + "Error" + ChatColor.WHITE + ": " + ChatColor.RED + "Corrupted Item in config.yml");
		}
		
		// Null when the text matched no material or had bad data, after the player has been told.
		return item;

	}
	
	public static boolean isInt(String string) {
		
		try {
			
			Integer.parseInt(string);
			
		} catch (NumberFormatException e) {
			
			return false;
		}
		
		return true;
	}
	
	@SuppressWarnings("deprecation")
	public static boolean isItem(String item) {
		
		try {
			
			// Text counts as an item only when it parses as a number and a material exists for
			// that numeric id; non-numeric text gives false.
			if (Material.getMaterial(Integer.parseInt(item)) == null) {
				
				return false;
			}
			
		} catch (NumberFormatException e) {
			
			return false;
		}
		
		return true;
	}
	//--------------//
}
