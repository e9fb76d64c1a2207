// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK;
}
