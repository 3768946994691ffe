// Stand-in for the Bukkit 1.8 API (not the real one).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
    private double damage;
    private boolean cancelled;

    /**
     * Takes no damage cause, unlike Bukkit, whose event always carries one.
     */
    public EntityDamageEvent(Entity damagee, double damage) {
        super(damagee);
        this.damage = damage;
    }

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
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
