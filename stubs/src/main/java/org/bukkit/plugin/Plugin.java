// Stand-in for the Bukkit 1.8 API (not the real one).
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.Server;

public interface Plugin {
    String getName();

    PluginDescriptionFile getDescription();

    Server getServer();

    Logger getLogger();
}
