// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.command;

import java.util.List;

/**
 * A command named in plugin.yml; it hands each use to its executor.
 */
public final class PluginCommand extends Command {
	
	private CommandExecutor executor;
	
	public PluginCommand(String name, List<String> aliases) {
		super(name, aliases);
	}
	
	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
	
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		return executor.onCommand(sender, this, commandLabel, args);
	}

}
