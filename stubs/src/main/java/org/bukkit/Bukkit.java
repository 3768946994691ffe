// Stand-in for the Bukkit 1.8 API (not the real one): the static way to the running server.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    public static Server getServer() {
        return server;
    }

    /**
     * Unlike Bukkit, which throws once a server is set, this replaces it.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }
}
