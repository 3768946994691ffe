// Stand-in for the Bukkit 1.8 API (not the real one).
package org.bukkit.entity;

public class Zombie extends Creature {
    private boolean baby;

    public boolean isBaby() {
        return baby;
    }

    public void setBaby(boolean flag) {
        baby = flag;
    }
}
