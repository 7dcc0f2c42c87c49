// Stand-in: Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	;

	/** The given char before a colour or format code (0-9, a-f, k-o, r, either case) becomes '§'. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])")
				.matcher(textToTranslate).replaceAll(code -> "§" + code.group(1).toLowerCase());
	}
}
