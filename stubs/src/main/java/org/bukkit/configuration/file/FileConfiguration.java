// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The values of a YAML file, found by dotted paths such as "Cooldown.Cooldown-Time".
 */
public class FileConfiguration {
	
	private final Map<?, ?> root;
	
	public FileConfiguration(Map<?, ?> root) {
		this.root = root;
	}
	
	private Object get(String path) {
		Object value = root;
		for(String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}
	
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
	
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
	
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if(value instanceof List) {
			for(Object entry : (List<?>) value) {
				// Every entry becomes text here, nested maps and nulls too; Bukkit's getStringList
				// keeps only strings and primitive values.
				list.add(String.valueOf(entry));
			}
		}
		return list;
	}

}
