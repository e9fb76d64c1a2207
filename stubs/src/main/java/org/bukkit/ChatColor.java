// Stand-in for the Minecraft 1.12.2 server (stubs/).
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLUE('9'), DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), WHITE('f'), YELLOW('e');
	
	private final char code;
	
	ChatColor(char code) {
		this.code = code;
	}
	
	@Override
	public String toString() {
		return "\u00A7" + code;
	}
	
	/**
	 * Turns altColorChar followed by a colour or format code (0-9, a-f, k-o, r, any case) into the
	 * server's section sign form.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] text = textToTranslate.toCharArray();
		for(int i = 0; i < text.length - 1; i++) {
			if(text[i] == altColorChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(text[i + 1])) > -1) {
				text[i] = '\u00A7';
				text[i + 1] = Character.toLowerCase(text[i + 1]);
			}
		}
		return new String(text);
	}
}
