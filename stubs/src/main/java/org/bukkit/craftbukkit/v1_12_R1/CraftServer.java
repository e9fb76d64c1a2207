// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventoryPlayer;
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
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Loads the plugin that plugin.yml names, with its data folder in plugins/, enables it, then runs
 * console lines (listed in the README), one server tick after each. It is its own scheduler and
 * plugin manager, with one world, "world".
 */
public class CraftServer implements Server, BukkitScheduler, PluginManager {
	
	private static final String LINES = "(quit|use|drop|vanish|inv|sees) \\S+|hold \\S+ [0-8]|click \\S+ ([12]?[0-9]|3[0-5])"
			+ "|mode \\S+ (survival|creative)|join \\S+( \\S+)*|(\\S+ )?/\\S+( \\S+)*";
	
	private final PrintStream out;
	private final CommandSender console;
	private final World world = () -> "world";
	private final JavaPlugin plugin;
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final Map<String, CraftInventoryPlayer> inventories = new HashMap<String, CraftInventoryPlayer>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<Map.Entry<Long, Runnable>>();
	private long currentTick;
	private int lastTaskId;
	
	public CraftServer(PrintStream out) throws IOException, ReflectiveOperationException {
		this.out = out;
		console = message -> out.println("[console] " + message);
		Bukkit.setServer(this);
		PluginDescriptionFile description;
		try(InputStream in = CraftServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		plugin = Class.forName(description.getMain()).asSubclass(JavaPlugin.class).newInstance();
		plugin.init(this, description, new File("plugins", description.getName()));
		plugin.onEnable();
		out.println(plugin.getName() + " v" + plugin.getDescription().getVersion() + " enabled");
	}
	
	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		CraftServer server = new CraftServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			server.handle(line);
		}
	}
	
	/**
	 * Runs one console line, then advances the server one tick; an empty line only lets the tick
	 * pass.
	 */
	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		boolean playerCommand = words.length > 1 && words[1].startsWith("/");
		String name = words.length > 1 ? words[playerCommand ? 0 : 1] : "";
		CraftPlayer player = players.get(name);
		try {
			if(!String.join(" ", words).matches(LINES)) {
				if(!words[0].isEmpty()) {
					out.println("Unknown line: " + line);
				}
			}else if(words[0].startsWith("/")) {
				command(console, words);
			}else if(!playerCommand && words[0].equals("join")) {
				join(name, Arrays.asList(words).subList(2, words.length));
			}else if(player == null) {
				out.println("No player named " + name + " is online");
			}else if(playerCommand) {
				command(player, Arrays.copyOfRange(words, 1, words.length));
			}else {
				act(player, words);
			}
		}catch(RuntimeException e) {
			e.printStackTrace(out);
		}
		tick();
	}
	
	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		PluginCommand command = plugin.getCommand(label);
		if(command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		}else {
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}
	
	/**
	 * A player's inventory is kept when it quits and given back when it joins again.
	 */
	private void join(String name, List<String> permissions) {
		if(players.containsKey(name)) {
			out.println(name + " is online already");
			return;
		}
		if(!inventories.containsKey(name)) {
			inventories.put(name, new CraftInventoryPlayer());
		}
		CraftPlayer player = new CraftPlayer(name, permissions, inventories.get(name), out);
		players.put(name, player);
		callEvent(new PlayerJoinEvent(player));
	}
	
	private void act(CraftPlayer player, String[] words) {
		CraftInventoryPlayer inventory = player.getInventory();
		ItemStack held = inventory.getItem(inventory.getHeldItemSlot());
		switch(words[0]) {
		case "quit":
			callEvent(new PlayerQuitEvent(player));
			players.remove(player.getName());
			break;
		case "use":
			callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, held));
			break;
		case "hold":
			inventory.setHeldItemSlot(Integer.parseInt(words[2]));
			break;
		case "click":
			int slot = Integer.parseInt(words[2]);
			InventoryClickEvent click = new InventoryClickEvent(player, inventory.getItem(slot));
			callEvent(click);
			if(!click.isCancelled()) {
				// The stack is picked up onto the cursor, out of its slot.
				inventory.setItem(slot, null);
			}
			break;
		case "drop":
			if(held != null) {
				PlayerDropItemEvent drop = new PlayerDropItemEvent(player, () -> held);
				callEvent(drop);
				if(!drop.isCancelled()) {
					inventory.setItem(inventory.getHeldItemSlot(), null);
				}
			}
			break;
		case "mode":
			player.setGameMode(GameMode.valueOf(words[2].toUpperCase()));
			break;
		case "vanish":
			player.setMetadata("vanished", () -> true);
			break;
		case "inv":
			for(int i = 0; i < inventory.getSize(); i++) {
				if(inventory.getItem(i) != null) {
					out.println(i + ": " + inventory.getItem(i));
				}
			}
			break;
		default:
			List<String> seen = new ArrayList<String>();
			for(CraftPlayer other : players.values()) {
				if(other != player && player.canSee(other)) {
					seen.add(other.getName());
				}
			}
			out.println(player.getName() + " sees: " + String.join(", ", seen));
		}
	}
	
	/**
	 * Hands the event to every registered @EventHandler method that takes its type.
	 */
	public void callEvent(Object event) {
		for(Listener listener : listeners) {
			for(Method method : listener.getClass().getMethods()) {
				// Handlers run in registration and reflection order, and EventHandler priority and
				// ignoreCancelled are not read, unlike Bukkit, which orders handlers by priority
				// and can skip cancelled events.
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					}catch(ReflectiveOperationException e) {
						// A handler's exception ends the whole call here and reaches the trace
						// printed by handle; Bukkit logs it and still calls the other handlers.
						throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + listener.getClass().getName(), e);
					}
				}
			}
		}
	}
	
	/**
	 * A tick passes after each console line rather than twenty times a second as on a running
	 * server, so a task's delay counts lines.
	 */
	private void tick() {
		currentTick++;
		for(Map.Entry<Long, Runnable> task : new ArrayList<Map.Entry<Long, Runnable>>(tasks)) {
			if(task.getKey() <= currentTick) {
				tasks.remove(task);
				task.getValue().run();
			}
		}
	}
	
	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.add(new AbstractMap.SimpleEntry<Long, Runnable>(currentTick + delay, task));
		return ++lastTaskId;
	}
	
	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}
	
	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}
	
	@Override
	public Player getPlayer(UUID id) {
		for(CraftPlayer player : players.values()) {
			if(player.getUniqueId().equals(id)) {
				return player;
			}
		}
		return null;
	}
	
	@Override
	public World getWorld(String name) {
		// Only "world" exists here; Bukkit gives null for the name of any world that is not
		// loaded, as this does for any other name.
		return world.getName().equals(name) ? world : null;
	}
	
	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}
	
	@Override
	public PluginManager getPluginManager() {
		return this;
	}

}
