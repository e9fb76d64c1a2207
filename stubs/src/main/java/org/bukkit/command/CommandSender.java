// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.command;

public interface CommandSender {
	
	void sendMessage(String message);

}
