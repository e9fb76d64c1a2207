// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE;
}
