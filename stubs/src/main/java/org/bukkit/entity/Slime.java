// Stand-in for the Bukkit 1.8 API (not the real one).
package org.bukkit.entity;

public class Slime extends LivingEntity {
    private int size = 1;

    public int getSize() {
        return size;
    }

    /** As in the game, a new size also sets the maximum health to size * size, and heals to it. */
    public void setSize(int size) {
        this.size = size;
        setMaxHealth(size * size);
        setHealth(size * size);
    }
}
