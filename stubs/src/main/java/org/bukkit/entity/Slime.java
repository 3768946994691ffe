// Stand-in for the Bukkit 1.8 API (not the real one).
package org.bukkit.entity;

public class Slime extends LivingEntity {
    private int size = 1;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
