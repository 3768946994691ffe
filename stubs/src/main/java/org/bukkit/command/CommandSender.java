// Stand-in for the Bukkit 1.8 API (not the real one): whoever sends a command or gets a message.
package org.bukkit.command;

public abstract class CommandSender {
    public abstract void sendMessage(String message);

    public abstract String getName();

    public abstract boolean hasPermission(String name);
}
