/*
 * Runs a per-player toggle item that hides or shows the other players on the server. A right-click
 * on the hide item hides the others and swaps in the show item, and a right-click on the show item
 * does the reverse. hideEnabled holds the players who currently have hiding on, and cooldown holds
 * each player's last use in milliseconds. The other handlers stop the item from being moved or
 * dropped, give each joining player the hide item, and adjust what current hiders see when someone
 * joins or leaves. Items are recognised by their SPI and HPI NBT tags.
 */
package mc.lzdk.hideplayers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import mc.lzdk.hideplayers.API.NBTEditor;
import mc.lzdk.hideplayers.Messages.Error;
import mc.lzdk.hideplayers.Messages.Msg;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class HidePlayers implements Listener {
	
	private Main plugin = Main.getPlugin(Main.class);
	
	/**
	 * Kept only in memory. onInteract adds and removes entries, onQuit removes the player who
	 * leaves, and onJoin reads the set.
	 */
	private HashSet<UUID> hideEnabled = new HashSet<UUID>();
	private HashMap<UUID, Long> cooldown = new HashMap<UUID, Long>();
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		// Left clicks and physical actions are ignored. A right-click on a block counts as well,
		// so the toggle works while aiming at the ground.
		if((e.getAction() == Action.RIGHT_CLICK_AIR) || (e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			if((NBTEditor.hasSameTag(e.getItem(), "SPI", "ShowPlayersItem")) || (NBTEditor.hasSameTag(e.getItem(), "HPI", "HidePlayersItem"))) {
				Player player = e.getPlayer();
				
				if(Utils.hasPermission(player, "use")) {
					// Players with the "bypass" node skip the cooldown, and their use time is not
					// recorded.
					if(!Utils.hasPermission(player, "bypass")) {
						if(cooldown.containsKey(player.getUniqueId())){
							// Stored time is in ms and compared in whole seconds. With
							// Cooldown-Time 5, last use at 1000 s and now 1003 s: 1000 + 5 - 1003
							// = 2 seconds left. At 1005 s the result is 0 and the use is allowed.
							long secondsLeft = (cooldown.get(player.getUniqueId()) / 1000) + plugin.getConfig().getInt("Cooldown.Cooldown-Time") - (System.currentTimeMillis() / 1000);
							if(secondsLeft > 0){
								player.sendMessage(Msg.getMsg(Msg.CooldownMsg).replace("{remaining}", String.valueOf(secondsLeft)));
								return;
							}
						}
						// This line is reached only on a first use or after the cooldown has run
						// out, so each counted use restarts the wait.
						cooldown.put(player.getUniqueId(), System.currentTimeMillis());
					}
					if(NBTEditor.hasSameTag(e.getItem(), "SPI", "ShowPlayersItem")) {
						
						player.sendMessage(Msg.getMsg(Msg.ShowPlayers));
						
						// Every tagged item in either form is removed, so duplicates collapse into
						// the single item that giveHideItem puts in the configured slot.
						for(ItemStack item : player.getInventory().getContents()){
							if(NBTEditor.hasSameTag(item, "SPI", "ShowPlayersItem") || NBTEditor.hasSameTag(item, "HPI", "HidePlayersItem")) {
								player.getInventory().remove(item);
							}
						}
						
						Utils.giveHideItem(player);
						
						// getOnlinePlayers leaves out vanished players, and leaves out staff when
						// Hide-Staff is false, so their visibility is not touched here.
						for(Player all : Utils.getOnlinePlayers(player)) {
							if(all != player) {
							Utils.showPlayer(player, all);
							}
						}
						if(hideEnabled.contains(player.getUniqueId())) {
							hideEnabled.remove(player.getUniqueId());
						}
						return;
					}
					if(NBTEditor.hasSameTag(e.getItem(), "HPI", "HidePlayersItem")) {
						
						player.sendMessage(Msg.getMsg(Msg.HidePlayers));
						
						for(ItemStack item : player.getInventory().getContents()){
							if(NBTEditor.hasSameTag(item, "SPI", "ShowPlayersItem") || NBTEditor.hasSameTag(item, "HPI", "HidePlayersItem")){
								player.getInventory().remove(item);
							}
						}
						
						Utils.giveShowItem(player);
						
						for(Player all : Utils.getOnlinePlayers(player)) {
							// Staff, meaning holders of the "staff" node, are hidden only when
							// Hide-Staff is true.
							if(plugin.getConfig().getBoolean("Hide-Staff")){
								Utils.hidePlayer(player, all);
							}else{
								if(!Utils.hasPermission(all, "staff")) {
									Utils.hidePlayer(player, all);
								}
							}
						}
						if(!hideEnabled.contains(player.getUniqueId())) {
							hideEnabled.add(player.getUniqueId());
						}
						return;
					}
				}else{
					player.sendMessage(Error.getError(Error.NoPermission));
				}
			}
		}
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// Only clicks on a slot that holds a toggle item, in either form, are handled.
		if((NBTEditor.hasSameTag(e.getCurrentItem(), "SPI", "ShowPlayersItem")) || (NBTEditor.hasSameTag(e.getCurrentItem(), "HPI", "HidePlayersItem"))) {
			Player player = (Player) e.getWhoClicked();
			ItemStack item = e.getCurrentItem();
			
			// In creative mode the click is not cancelled. The inventory closes, and one tick
			// later, after the click has taken effect, the item is rebuilt in the form it had when
			// it was clicked.
			if(player.getGameMode() == GameMode.CREATIVE) {
				player.closeInventory();
				Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					public void run() {
						Utils.fixItem(player, item);
					}
				}, 1L);
			}else{
				// The config slot is 1-based and clamped to hotbar indexes 0 to 8. For example, 5
				// becomes index 4, 0 becomes 0 and 12 becomes 8. The item is rebuilt only when the
				// held slot differs from that index, and the click is cancelled either way.
				if((player.getInventory().getHeldItemSlot() != Math.min(8, Math.max(0, plugin.getConfig().getInt("HidePlayers-Item-Slot") - 1)))) {
					Utils.fixItem(player);
				}
				e.setCancelled(true);
			}
			
		}
	}
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		if((NBTEditor.hasSameTag(e.getItemDrop().getItemStack(), "SPI", "ShowPlayersItem")) || (NBTEditor.hasSameTag(e.getItemDrop().getItemStack(), "HPI", "HidePlayersItem"))) {
			// Drops follow the same slot rule, and cancelling the drop keeps the item in the
			// inventory.
			if((e.getPlayer().getInventory().getHeldItemSlot() != Math.min(8, Math.max(0, plugin.getConfig().getInt("HidePlayers-Item-Slot") - 1)))) {
				Utils.fixItem(e.getPlayer());
			}
			e.setCancelled(true);
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player player = e.getPlayer();
		// Leftover toggle items are cleared before a fresh hide item is given, so each join starts
		// in the showing state.
		for(ItemStack item : player.getInventory().getContents()){
			if(NBTEditor.hasSameTag(item, "SPI", "ShowPlayersItem") || NBTEditor.hasSameTag(item, "HPI", "HidePlayersItem")) {
				player.getInventory().remove(item);
			}
		}
		Utils.giveHideItem(player);
		// The newcomer is hidden from everyone who currently has hiding on, unless the hide toggle
		// would have left them visible (vanished, or staff while Hide-Staff is false).
		for(UUID all : hideEnabled) {
			// Bukkit.getPlayer relies on each UUID in hideEnabled being online, which onQuit keeps
			// true by removing players as they leave.
			if(Utils.getOnlinePlayers(Bukkit.getPlayer(all)).contains(player)) {
				Utils.hidePlayer(Bukkit.getPlayer(all), player);
			}
		}
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		// The leaver is removed first, so the loop below does not reach them.
		if(hideEnabled.contains(e.getPlayer().getUniqueId())) {
			hideEnabled.remove(e.getPlayer().getUniqueId());
		}
		for(UUID all : hideEnabled) {
			// Each remaining hider sees the leaver again. If the leaver rejoins, onJoin hides them
			// again from anyone who still has hiding on.
			Utils.showPlayer(Bukkit.getPlayer(all), e.getPlayer());
		}
	}

}
