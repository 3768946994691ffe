// Stand-in for the Bukkit 1.8 API (not the real one): a mob that can target another.
package org.bukkit.entity;

public abstract class Creature extends LivingEntity {
    private LivingEntity target;

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }
}
