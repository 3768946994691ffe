// Stand-in for the Bukkit 1.8 API (not the real one): a world of entities and blocks; every block not set is air.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final List<Entity> entities = new ArrayList<Entity>();
    private final Map<String, Block> blocks = new HashMap<String, Block>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The live list of the entities in this world. */
    public List<Entity> getEntities() {
        // Bukkit hands back a fresh copy that does not change the world; this list does.
        return entities;
    }

    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        return spawn(location, clazz, SpawnReason.CUSTOM);
    }

    /** Not in the API: a spawn for the given reason; a living entity's spawn can be cancelled. */
    public <T extends Entity> T spawn(Location location, Class<T> clazz, SpawnReason reason) {
        T entity;
        try {
            entity = clazz.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn an entity of " + clazz, e);
        }
        entity.teleport(location);
        entities.add(entity);
        if (entity instanceof LivingEntity) {
            CreatureSpawnEvent event = new CreatureSpawnEvent((LivingEntity) entity, reason);
            Bukkit.getServer().getPluginManager().callEvent(event);
            if (event.isCancelled()) {
                entity.remove();
            }
        }
        return entity;
    }

    public Item dropItem(Location location, ItemStack item) {
        Item drop = spawn(location, Item.class);
        drop.setItemStack(item);
        System.out.println("drop " + item);
        return drop;
    }

    public void playEffect(Location location, Effect effect, int data) {
        // Only prints here and ignores data, where Bukkit shows the effect to nearby players.
        System.out.println("effect " + effect + " at " + location);
    }

    public Block getBlockAt(int x, int y, int z) {
        String key = x + " " + y + " " + z;
        Block block = blocks.get(key);
        if (block == null) {
            block = new Block();
            blocks.put(key, block);
        }
        return block;
    }

    @Override
    public String toString() {
        return name;
    }
}
