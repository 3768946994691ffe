// Stand-in for the Bukkit 1.8 API (not the real one): an entity's place, tags, rider, name and fire.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

/**
 * Keeps one value per key, so a second plug-in's tag replaces the first, unlike Bukkit, which
 * keeps one value per plug-in under each key.
 */
public abstract class Entity extends CommandSender {
    private final int id = Bukkit.getServer().nextEntityId();
    private final Map<String, MetadataValue> metadata = new LinkedHashMap<String, MetadataValue>();
    private Location location;
    private Entity passenger;
    private String customName;
    private int fireTicks;
    private boolean valid = true;

    public int getEntityId() {
        return id;
    }

    public EntityType getType() {
        for (EntityType type : EntityType.values()) {
            if (type.getEntityClass() == getClass()) {
                return type;
            }
        }
        return null;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    /** The other entities of this world within x, y and z blocks each way. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<Entity>();
        for (Entity other : getWorld().getEntities()) {
            Location there = other.location;
            if (other != this && Math.abs(there.getX() - location.getX()) <= x
                    && Math.abs(there.getY() - location.getY()) <= y && Math.abs(there.getZ() - location.getZ()) <= z) {
                nearby.add(other);
            }
        }
        return nearby;
    }

    public Entity getPassenger() {
        return passenger;
    }

    public boolean setPassenger(Entity passenger) {
        this.passenger = passenger;
        return true;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String name) {
        customName = name;
    }

    /** Names are never shown here. */
    public void setCustomNameVisible(boolean flag) {
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    public void setMetadata(String metadataKey, MetadataValue newMetadataValue) {
        metadata.put(metadataKey, newMetadataValue);
    }

    public boolean hasMetadata(String metadataKey) {
        return metadata.containsKey(metadataKey);
    }

    public void removeMetadata(String metadataKey, Plugin owningPlugin) {
        MetadataValue value = metadata.get(metadataKey);
        if (value != null && value.getOwningPlugin() == owningPlugin) {
            metadata.remove(metadataKey);
        }
    }

    /** Not in the API: the keys of this entity's tags. */
    public Set<String> getMetadataKeys() {
        return metadata.keySet();
    }

    public boolean isValid() {
        return valid;
    }

    public void remove() {
        valid = false;
        getWorld().getEntities().remove(this);
    }

    @Override
    public String getName() {
        return getType().name();
    }

    /** Only a player reads messages. */
    @Override
    public void sendMessage(String message) {
    }

    @Override
    public boolean hasPermission(String name) {
        // Always false, unlike Bukkit, where a permission whose default is true is granted.
        return false;
    }
}
