package mc.lzdk.hideplayers.API;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * String tags on items. The API has none, so the server's own item classes are reached by
 * reflection, in the version package of the running server.
 */
public class NBTEditor {
	
	/**
	 * Returns a copy of the item carrying the tag key = value; the item passed in is unchanged.
	 */
	public static ItemStack setItemTag(ItemStack item, String value, String key) {
		try {
			Object nmsItem = asNMSCopy(item);
			Object tag = getTag(nmsItem);
			if(tag == null) {
				tag = Class.forName(nmsItem.getClass().getPackage().getName() + ".NBTTagCompound").newInstance();
			}
			tag.getClass().getMethod("setString", String.class, String.class).invoke(tag, key, value);
			nmsItem.getClass().getMethod("setTag", tag.getClass()).invoke(nmsItem, tag);
			return (ItemStack) craftItemStack().getMethod("asBukkitCopy", nmsItem.getClass()).invoke(null, nmsItem);
		}catch(ReflectiveOperationException e) {
			throw new IllegalStateException("Item tags are not reachable on this server", e);
		}
	}
	
	/**
	 * False for null, air and untagged items.
	 */
	public static boolean hasSameTag(ItemStack item, String key, String value) {
		if(item == null || item.getType() == Material.AIR) {
			return false;
		}
		try {
			Object tag = getTag(asNMSCopy(item));
			return tag != null && (Boolean) tag.getClass().getMethod("hasKey", String.class).invoke(tag, key)
					&& value.equals(tag.getClass().getMethod("getString", String.class).invoke(tag, key));
		}catch(ReflectiveOperationException e) {
			throw new IllegalStateException("Item tags are not reachable on this server", e);
		}
	}
	
	private static Class<?> craftItemStack() throws ClassNotFoundException {
		return Class.forName(Bukkit.getServer().getClass().getPackage().getName() + ".inventory.CraftItemStack");
	}
	
	private static Object asNMSCopy(ItemStack item) throws ReflectiveOperationException {
		return craftItemStack().getMethod("asNMSCopy", ItemStack.class).invoke(null, item);
	}
	
	private static Object getTag(Object nmsItem) throws ReflectiveOperationException {
		if((Boolean) nmsItem.getClass().getMethod("hasTag").invoke(nmsItem)) {
			return nmsItem.getClass().getMethod("getTag").invoke(nmsItem);
		}
		return null;
	}

}
