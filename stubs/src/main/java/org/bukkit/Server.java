// Stand-in for the Bukkit 1.8 API (not the real one): the worlds, plug-in manager, scheduler and console of one server.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final Map<String, World> worlds = new LinkedHashMap<String, World>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private int lastEntityId;

    public Server(String... worldNames) {
        for (String name : worldNames) {
            worlds.put(name, new World(name));
        }
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public List<World> getWorlds() {
        return new ArrayList<World>(worlds.values());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /**
     * Always plugins/update in the working folder; Bukkit takes the folder's name from bukkit.yml.
     */
    public File getUpdateFolderFile() {
        return new File("plugins", "update");
    }

    /** Not in the API: the id of the next entity. */
    public int nextEntityId() {
        return ++lastEntityId;
    }

    /** Not in the API: one game tick, which runs the due tasks and wears potion effects down. */
    public void tick() {
        scheduler.tick();
        for (World world : worlds.values()) {
            for (Entity entity : new ArrayList<Entity>(world.getEntities())) {
                if (entity instanceof LivingEntity) {
                    ((LivingEntity) entity).tickEffects();
                }
            }
        }
    }
}
