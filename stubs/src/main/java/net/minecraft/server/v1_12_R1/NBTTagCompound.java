// Stand-in for the Minecraft 1.12.2 server (stubs/).
package net.minecraft.server.v1_12_R1;

import java.util.Map;
import java.util.TreeMap;

/**
 * String entries by key; the server's tags hold other kinds too, which nothing here uses.
 */
public class NBTTagCompound {
	
	private final Map<String, String> entries = new TreeMap<String, String>();
	
	public void setString(String key, String value) {
		entries.put(key, value);
	}
	
	/**
	 * "" when the key is absent.
	 */
	public String getString(String key) {
		return entries.containsKey(key) ? entries.get(key) : "";
	}
	
	public boolean hasKey(String key) {
		return entries.containsKey(key);
	}
	
	public NBTTagCompound copy() {
		NBTTagCompound copy = new NBTTagCompound();
		copy.entries.putAll(entries);
		return copy;
	}
	
	@Override
	public boolean equals(Object other) {
		return other instanceof NBTTagCompound && entries.equals(((NBTTagCompound) other).entries);
	}
	
	@Override
	public int hashCode() {
		return entries.hashCode();
	}
	
	@Override
	public String toString() {
		return entries.toString();
	}

}
