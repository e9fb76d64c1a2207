/*
 * Each error kind maps to a config key; getError reads that message and the Prefix option from the
 * plugin config, color-codes both, and puts the prefix in place of {prefix}.
 */
package mc.lzdk.hideplayers.Messages;

import mc.lzdk.hideplayers.API.StringAPI;
import mc.lzdk.hideplayers.Main;

public enum Error {
	NoPermission, InvalidItemMaterial, InvalidArgument;
	
	private static Main plugin = Main.getPlugin(Main.class);
	
	public static String getError(Error type) {
		String prefix = StringAPI.colorCode(plugin.getConfig().getString("Prefix"));
		String msg = StringAPI.colorCode(plugin.getConfig().getString(getOptionName(type)));
		// Every {prefix} is replaced, so a message may show the prefix several times or not at
		// all.
		return msg.replace("{prefix}", prefix);		
	}
	
	private static String getOptionName(Error type) {
		if (type.equals(NoPermission)) {
			return "Messages.No-Permission";
		} else if (type.equals(InvalidItemMaterial)) {
			return "Messages.Invalid-Item-Material";
		} else if (type.equals(InvalidArgument)) {
			return "Messages.Invalid-Argument";
		}
				
		return null;
	}
}
