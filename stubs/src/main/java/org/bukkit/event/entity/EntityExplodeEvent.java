// Stand-in for the Bukkit 1.8 API (not the real one).
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityExplodeEvent extends EntityEvent implements Cancellable {
    private final Location location;
    private float yield;
    private boolean cancelled;

    /**
     * Carries no list of blocks to destroy, unlike Bukkit's event.
     */
    public EntityExplodeEvent(Entity what, Location location, float yield) {
        super(what);
        this.location = location;
        this.yield = yield;
    }

    public Location getLocation() {
        return location;
    }

    public float getYield() {
        return yield;
    }

    public void setYield(float yield) {
        this.yield = yield;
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
