// Stand-in: Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

/**
 * Has no color constants here, unlike Bukkit's enum.
 */
public enum ChatColor {
	;

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])")
				.matcher(textToTranslate).replaceAll(code -> "§" + code.group(1).toLowerCase());
	}
}
