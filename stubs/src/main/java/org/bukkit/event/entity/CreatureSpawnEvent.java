// Stand-in for the Bukkit 1.8 API (not the real one): a living entity's spawn, which a cancel undoes.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;

public class CreatureSpawnEvent extends EntityEvent implements Cancellable {
    /**
     * Only two of Bukkit's spawn reasons, which also include others such as SPAWNER and BREEDING.
     */
    public enum SpawnReason {
        NATURAL, CUSTOM
    }

    private final SpawnReason spawnReason;
    private boolean cancelled;

    public CreatureSpawnEvent(LivingEntity spawnee, SpawnReason spawnReason) {
        super(spawnee);
        this.spawnReason = spawnReason;
    }

    @Override
    public LivingEntity getEntity() {
        return (LivingEntity) entity;
    }

    public Location getLocation() {
        return entity.getLocation();
    }

    public SpawnReason getSpawnReason() {
        return spawnReason;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
