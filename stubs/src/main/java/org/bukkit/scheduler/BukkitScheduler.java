// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	
	/**
	 * Runs the task on the server thread after delay ticks; returns the task's id.
	 */
	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

}
