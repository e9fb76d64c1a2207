package mc.lzdk.hideplayers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * The stand-in server, started once per JVM as a server starts the plugin, and its console.
 */
public class Console {
	
	static final File CONFIG = new File("plugins/HidePlayers/config.yml");
	static final String PREFIX = "\u00A7f\u00A7f\u00A77[\u00A7aHidePlayers\u00A77] ";
	static final String START;
	static final boolean CONFIG_WRITTEN;
	private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private static final CraftServer server;
	
	static {
		CONFIG.delete();
		try {
			server = new CraftServer(new PrintStream(printed, true, "UTF-8"));
			START = new String(printed.toByteArray(), StandardCharsets.UTF_8);
			CONFIG_WRITTEN = defaultConfig().equals(new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8));
		}catch(Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}
	
	/**
	 * Runs the console lines and returns what they printed.
	 */
	static String run(String... lines) {
		printed.reset();
		for(String line : lines) {
			server.handle(line);
		}
		return new String(printed.toByteArray(), StandardCharsets.UTF_8);
	}
	
	static String defaultConfig() throws IOException, URISyntaxException {
		return new String(Files.readAllBytes(Paths.get(Main.class.getResource("/config.yml").toURI())), StandardCharsets.UTF_8);
	}
	
	/**
	 * Writes the default config.yml with each pair of strings replaced.
	 */
	static void write(String... replacements) throws IOException, URISyntaxException {
		String text = defaultConfig();
		for(int i = 0; i < replacements.length; i += 2) {
			text = text.replace(replacements[i], replacements[i + 1]);
		}
		Files.write(CONFIG.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
	
	/**
	 * Writes the config as write does and reloads it from the console; with no pairs the default
	 * comes back.
	 */
	static String config(String... replacements) throws IOException, URISyntaxException {
		write(replacements);
		return run("/hp reload");
	}
	
	static CraftPlayer player(String name) {
		for(Player player : Bukkit.getOnlinePlayers()) {
			if(((CraftPlayer) player).getName().equals(name)) {
				return (CraftPlayer) player;
			}
		}
		return null;
	}
	
	/**
	 * The names in the "NAME sees: ..." line.
	 */
	static String seen(String printed, String name) {
		return printed.substring(printed.indexOf(name + " sees:")).split("\n")[0];
	}

}
