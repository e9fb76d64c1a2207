/*
 * Handles the /HidePlayers command for the console and for players. With no argument it prints an
 * info page, "Help" prints the command list, and "Reload" rereads the plugin config. Players need
 * the "reload" node for every subcommand, while other senders get no permission check. For a
 * player, reload also rebuilds the toggle item so it follows the new config and keeps its show or
 * hide form. Every path of onCommand returns true, so the server never prints the command's usage
 * line.
 */
package mc.lzdk.hideplayers;

import mc.lzdk.hideplayers.API.NBTEditor;
import mc.lzdk.hideplayers.Messages.Error;
import mc.lzdk.hideplayers.Messages.Msg;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	
	/**
	 * Gives access to the config, the plugin name and the description version.
	 */
	private Main plugin = Main.getPlugin(Main.class);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Other commands routed here produce no output but still return true.
		if(cmd.getName().equalsIgnoreCase("HidePlayers")) {
			// Non-player senders such as the console get the same subcommands, with no permission
			// check and no item to rebuild.
			if(!(sender instanceof Player)) {
				if(args.length == 0) {
					infoPage(sender);
				}
				// With two or more arguments, neither this branch nor the zero-argument one runs,
				// so nothing is sent.
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("Help")) {
						helpPage(sender);
					}else if(args[0].equalsIgnoreCase("Reload")) {
						plugin.reloadConfig();
						sender.sendMessage(Msg.getMsg(Msg.Reload));
					}else {
						sender.sendMessage(Error.getError(Error.InvalidArgument));
					}
				}
				return true;
			}
			Player player = (Player)sender;
			if(args.length == 0) {
				// Even the info page needs the "reload" node, checked through Utils.hasPermission.
				if(Utils.hasPermission(player, "reload")) {
					infoPage(player);
				}else{
					player.sendMessage(Error.getError(Error.NoPermission));
				}
			}
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("Help")) {
					if(Utils.hasPermission(player, "reload")) {
						helpPage(player);
					}else{
						player.sendMessage(Error.getError(Error.NoPermission));
					}
				}else if(args[0].equalsIgnoreCase("Reload")) {
					if(Utils.hasPermission(player, "reload")) {
						
						// 0 stands for the show item and 1 for the hide item.
						int itemType = 0;
						
						// The config is reloaded before the item is rebuilt, so giveShowItem and
						// giveHideItem read the new name, lore, material and slot.
						plugin.reloadConfig();
						
						// The last tagged slot decides the type, and every tagged item is taken
						// out, so only the rebuilt toggle remains even if the slot changed. If no
						// toggle item is found, itemType stays 0 and a show item is handed out.
						for(int i = 0; i < player.getInventory().getSize(); i++) {
							if(NBTEditor.hasSameTag(player.getInventory().getItem(i), "SPI", "ShowPlayersItem")) {
								itemType = 0;
								player.getInventory().setItem(i, null);
							}else if(NBTEditor.hasSameTag(player.getInventory().getItem(i), "HPI", "HidePlayersItem")) {
								itemType = 1;
								player.getInventory().setItem(i, null);
							}
						}
						// Example: the hide item sits in slot 3 and the new config says slot 6.
						// itemType becomes 1, slot 3 is cleared and the hide item is placed at
						// index 5.
						if(itemType == 0) {
							Utils.giveShowItem(player);
						}
						if(itemType == 1) {
							Utils.giveHideItem(player);
						}
						
						player.sendMessage(Msg.getMsg(Msg.Reload));
						return true;
						
					}else{
						player.sendMessage(Error.getError(Error.NoPermission));
					}
				}else{
					player.sendMessage(Error.getError(Error.InvalidArgument));
				}
			}
			
		}
		
		return true;
	}
	
	/**
	 * Plugin name and version come from the plugin's description.
	 */
	public void infoPage(CommandSender sender) {
		sender.sendMessage(ChatColor.BLUE + "------- [" + ChatColor.GOLD + "HidePlayers" + ChatColor.BLUE + "] -------");
		sender.sendMessage(ChatColor.GREEN + plugin.getName() + " v" + plugin.getDescription().getVersion());
		sender.sendMessage(ChatColor.GRAY + "An elegant way to hide players. Comes with cooldown and is very customizable.");
		sender.sendMessage(ChatColor.GREEN + "Author: " + ChatColor.GRAY + "Tomas Reedfield");
		sender.sendMessage(ChatColor.YELLOW + "Type " + ChatColor.GOLD + "/hp help " + ChatColor.YELLOW + "for a list of all the " + ChatColor.AQUA + "Commands" + ChatColor.YELLOW + ".");
	}
	/**
	 * Lists the three accepted forms: no argument, help and reload.
	 */
	public void helpPage(CommandSender sender) {
		sender.sendMessage(ChatColor.BLUE + "------- [" + ChatColor.GOLD + "HidePlayers Help" + ChatColor.BLUE + "] -------");
		sender.sendMessage(ChatColor.AQUA + "/hp" + ChatColor.WHITE + ": " + ChatColor.GRAY + "View the plugin information page.");
		sender.sendMessage(ChatColor.AQUA + "/hp help" + ChatColor.WHITE + ": " + ChatColor.GRAY + "Shows a list of all available commands.");
		sender.sendMessage(ChatColor.AQUA + "/hp reload" + ChatColor.WHITE + ": " + ChatColor.GRAY + "Reload the Config.yml File.");
	}

}
