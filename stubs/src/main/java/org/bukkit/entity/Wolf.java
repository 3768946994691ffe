// Stand-in for the Bukkit 1.8 API (not the real one).
package org.bukkit.entity;

public class Wolf extends Creature {
    private boolean angry;

    public boolean isAngry() {
        return angry;
    }

    public void setAngry(boolean angry) {
        this.angry = angry;
    }
}
