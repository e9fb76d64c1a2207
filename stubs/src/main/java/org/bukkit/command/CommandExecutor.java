// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.command;

public interface CommandExecutor {
	
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);

}
