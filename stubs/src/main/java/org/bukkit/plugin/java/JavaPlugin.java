// Stand-in for the Bukkit 1.8 API (not the real one): a plug-in's main class, with its config.yml in plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File file;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();

    /** Not in the API: what the server's loader hands a new plug-in. */
    public final void init(Server server, PluginDescriptionFile description, File file) {
        this.server = server;
        this.description = description;
        this.file = file;
        this.dataFolder = new File("plugins", description.getName());
        for (String name : description.getCommands().keySet()) {
            commands.put(name.toLowerCase(), new PluginCommand());
        }
        logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Prints only the bare message, unlike Bukkit's plug-in logger, which prefixes it
                // with the plug-in's name in brackets.
                System.out.println(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        // Unlike Bukkit, this stub sets no defaults from the config.yml inside the plug-in's jar.
        config = new FileConfiguration();
        File configFile = new File(dataFolder, "config.yml");
        if (configFile.exists()) {
            try {
                config.load(configFile);
            } catch (Exception e) {
                logger.severe("Cannot load " + configFile + ": " + e);
            }
        }
    }

    /** The command of that name that plugin.yml declares, or null. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    protected final File getFile() {
        return file;
    }

    @Override
    public String getName() {
        return description.getName();
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }
}
