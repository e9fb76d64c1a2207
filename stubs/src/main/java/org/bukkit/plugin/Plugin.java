// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.plugin;

public interface Plugin {
}
