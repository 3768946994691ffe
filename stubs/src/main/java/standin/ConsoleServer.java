// Stand-in for a Bukkit 1.8 server (not the real one): it loads the plug-ins in plugins/ as a server
// does and reads one console command a line from standard input, acting for the game.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

public class ConsoleServer {
    private final Server server = new Server("world", "world_nether", "world_the_end");
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();

    public static void main(String[] args) throws IOException {
        ConsoleServer console = new ConsoleServer();
        console.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            console.handle(line);
        }
        console.stop();
    }

    /** Loads each jar in plugins/ from its plugin.yml and enables it. */
    public void start() {
        Bukkit.setServer(server);
        jline.internal.Log.setOutput(System.out);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) {
            // Plug-ins load in file-name order here; Bukkit orders them by the depend, softdepend
            // and loadbefore entries of plugin.yml and calls each plug-in's onLoad before enabling
            // any.
            Arrays.sort(jars);
            for (File jar : jars) {
                load(jar);
            }
        }
        for (JavaPlugin plugin : plugins) {
            System.out.println("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
            try {
                plugin.onEnable();
            } catch (Throwable e) {
                System.out.println("Error occurred while enabling " + plugin.getName());
                e.printStackTrace(System.out);
            }
        }
        System.out.println("Done");
    }

    private void load(File jar) {
        try (JarFile file = new JarFile(jar)) {
            PluginDescriptionFile description = new PluginDescriptionFile(file.getInputStream(file.getEntry("plugin.yml")));
            ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getConstructor().newInstance();
            plugin.init(server, description, jar);
            plugins.add(plugin);
        } catch (Exception e) {
            System.out.println("Could not load " + jar);
            e.printStackTrace(System.out);
        }
    }

    public void stop() {
        // Plug-ins are disabled in load order here, and an exception from onDisable ends the loop;
        // Bukkit disables them in reverse order and logs such an exception.
        for (JavaPlugin plugin : plugins) {
            System.out.println("Disabling " + plugin.getName());
            plugin.onDisable();
        }
    }

    /** Does what one console line says; a line it cannot do is said back with the reason. */
    public void handle(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
            case "":
                break;
            case "join":
                join(a);
                break;
            case "op":
                player(a[1]).setOp(true);
                break;
            case "perm":
                player(a[1]).addPermission(a[2]);
                break;
            case "gamemode":
                player(a[1]).setGameMode(GameMode.valueOf(a[2].toUpperCase()));
                break;
            case "as":
                dispatch(player(a[1]), line.trim().split("\\s+", 3)[2]);
                break;
            case "setblock":
                server.getWorld(a[1]).getBlockAt(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]))
                        .setType(Material.valueOf(a[5]));
                break;
            case "hit":
                hit(entity(a[1]), entity(a[2]), a.length > 3 ? Double.parseDouble(a[3]) : 1);
                break;
            case "kill":
                ((LivingEntity) entity(a[1])).die();
                break;
            case "explode":
                explode(entity(a[1]));
                break;
            case "natural":
                natural(a);
                break;
            case "tick":
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    server.tick();
                }
                break;
            case "pickup":
                player(a[1]).setItemInHand(((LivingEntity) entity(a[2])).getEquipment().getItemInHand());
                break;
            case "list":
                for (World world : server.getWorlds()) {
                    for (Entity entity : new ArrayList<Entity>(world.getEntities())) {
                        System.out.println(describe(entity));
                    }
                }
                break;
            default:
                dispatch(server.getConsoleSender(), line.trim());
            }
        } catch (RuntimeException e) {
            System.out.println("Cannot do \"" + line.trim() + "\": " + e);
        }
    }

    private void join(String[] a) {
        World world = server.getWorld(a.length > 2 ? a[2] : "world");
        Player player = new Player(a[1]);
        player.teleport(a.length > 5 ? new Location(world, Double.parseDouble(a[3]), Double.parseDouble(a[4]),
                Double.parseDouble(a[5]), a.length > 7 ? Float.parseFloat(a[6]) : 0, a.length > 7 ? Float.parseFloat(a[7]) : 0)
                : new Location(world, 0, 64, 0));
        // Joining fires no PlayerLoginEvent or PlayerJoinEvent, unlike Bukkit.
        world.getEntities().add(player);
        players.put(a[1], player);
        System.out.println(a[1] + " joined the game");
    }

    /** A command of a plug-in's plugin.yml, run for the sender. */
    private void dispatch(CommandSender sender, String commandLine) {
        // Only the command names declared in plugin.yml are matched, not their aliases, and no
        // command permission is checked, unlike Bukkit.
        String[] words = commandLine.replaceFirst("^/", "").split("\\s+");
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null && command.getExecutor() != null) {
                try {
                    // The boolean result of onCommand is ignored; Bukkit sends the command's usage
                    // text from plugin.yml when it returns false.
                    command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
                } catch (RuntimeException e) {
                    sender.sendMessage("An internal error occurred while attempting to perform this command");
                    e.printStackTrace(System.out);
                }
                return;
            }
        }
        // Bukkit's reply to an unknown command is a fixed text that points to /help rather than
        // naming the command.
        sender.sendMessage("Unknown command \"" + words[0] + "\"");
    }

    private void hit(Entity attacker, Entity target, double damage) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(attacker, target, damage);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled() && target instanceof LivingEntity && target.isValid()) {
            ((LivingEntity) target).damage(event.getDamage());
        }
    }

    private void explode(Entity target) {
        EntityExplodeEvent event = new EntityExplodeEvent(target, target.getLocation(), 1);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            // An explosion here only removes the target; Bukkit's explosion also breaks blocks and
            // hurts nearby entities.
            target.remove();
        }
        System.out.println("explosion " + (event.isCancelled() ? "cancelled" : "done") + ", yield " + event.getYield());
    }

    private void natural(String[] a) {
        World world = server.getWorld(a[2]);
        Entity entity = world.spawn(new Location(world, Double.parseDouble(a[3]), Double.parseDouble(a[4]),
                Double.parseDouble(a[5])), EntityType.valueOf(a[1]).getEntityClass(), SpawnReason.NATURAL);
        System.out.println(entity.isValid() ? "spawned " + entity.getEntityId() + " " + a[1] : a[1] + " spawn cancelled");
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return player;
    }

    /** A player by name, or any entity by its id. */
    private Entity entity(String target) {
        if (players.containsKey(target)) {
            return players.get(target);
        }
        for (World world : server.getWorlds()) {
            for (Entity entity : world.getEntities()) {
                if (String.valueOf(entity.getEntityId()).equals(target)) {
                    return entity;
                }
            }
        }
        throw new IllegalArgumentException("no entity " + target);
    }

    private static String ref(Entity entity) {
        return entity instanceof Player ? entity.getName() : String.valueOf(entity.getEntityId());
    }

    private static String describe(Entity entity) {
        StringBuilder s = new StringBuilder(entity.getEntityId() + " " + entity.getType() + " " + entity.getLocation());
        if (entity instanceof Player) {
            s.append(" player=").append(entity.getName());
        }
        if (entity.getCustomName() != null) {
            s.append(" name=").append(entity.getCustomName());
        }
        if (entity instanceof LivingEntity) {
            LivingEntity living = (LivingEntity) entity;
            s.append(" health=").append(Location.number(living.getHealth())).append('/')
                    .append(Location.number(living.getMaxHealth()));
        }
        if (!entity.getMetadataKeys().isEmpty()) {
            s.append(" tags=").append(entity.getMetadataKeys());
        }
        if (entity instanceof LivingEntity) {
            LivingEntity living = (LivingEntity) entity;
            if (!living.getActivePotionEffects().isEmpty()) {
                s.append(" effects=").append(living.getActivePotionEffects());
            }
            EntityEquipment e = living.getEquipment();
            String[] slots = {"helmet", "chestplate", "leggings", "boots", "hand"};
            Object[] items = {e.getHelmet(), e.getChestplate(), e.getLeggings(), e.getBoots(), e.getItemInHand()};
            for (int i = 0; i < slots.length; i++) {
                if (items[i] != null) {
                    s.append(' ').append(slots[i]).append("=[").append(items[i]).append(']');
                }
            }
        }
        if (entity.getPassenger() != null) {
            s.append(" passenger=").append(ref(entity.getPassenger()));
        }
        if (entity instanceof Creature && ((Creature) entity).getTarget() != null) {
            s.append(" target=").append(ref(((Creature) entity).getTarget()));
        }
        if (entity.getFireTicks() > 0) {
            s.append(" fire=").append(entity.getFireTicks());
        }
        if (entity instanceof Zombie) {
            s.append(" baby=").append(((Zombie) entity).isBaby());
        }
        if (entity instanceof Slime) {
            s.append(" size=").append(((Slime) entity).getSize());
        }
        if (entity instanceof Wolf || entity instanceof PigZombie) {
            s.append(" angry=").append(entity instanceof Wolf ? ((Wolf) entity).isAngry() : ((PigZombie) entity).isAngry());
        }
        if (entity instanceof LivingEntity) {
            s.append(" invisible=").append(((LivingEntity) entity).hasPotionEffect(PotionEffectType.INVISIBILITY));
        }
        if (entity instanceof Item) {
            s.append(" item=[").append(((Item) entity).getItemStack()).append(']');
        }
        if (entity instanceof Firework) {
            s.append(" firework=").append(((Firework) entity).getFireworkMeta());
        }
        return s.toString();
    }
}
