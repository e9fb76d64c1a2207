/*
 * Each message kind maps to a config key; getMsg reads that text and the Prefix option,
 * color-codes both, and swaps {prefix} for the prefix.
 */
package mc.lzdk.hideplayers.Messages;

import mc.lzdk.hideplayers.API.StringAPI;
import mc.lzdk.hideplayers.Main;

public enum Msg {
	Reload, HidePlayers, ShowPlayers, CooldownMsg;

	private static Main plugin = Main.getPlugin(Main.class);
	
	public static String getMsg(Msg type) {
		String prefix = StringAPI.colorCode(plugin.getConfig().getString("Prefix"));
		String msg = StringAPI.colorCode(plugin.getConfig().getString(getOptionName(type)));
		return msg.replace("{prefix}", prefix);
	}
	
	private static String getOptionName(Msg type) {
		if (type.equals(Reload)) {
			return "Messages.Reload-Message";
		} else if (type.equals(ShowPlayers)) {
			return "Messages.Show-Message";
		} else if (type.equals(HidePlayers)) {
			return "Messages.Hide-Message";
		} else if (type.equals(CooldownMsg)) {
			// Unlike the other kinds, the cooldown text is read from the Cooldown section of the
			// config, not from Messages.
			return "Cooldown.Cooldown-Message";
		}
		
		return null;
	}
	
}
