// Stand-in for the Bukkit 1.8 API (not the real one): the colour code character.
package org.bukkit;

public final class ChatColor {
    public static final char COLOR_CHAR = '\u00A7';
}
