// Stand-in for the Bukkit 1.8 API (not the real one).
package org.bukkit.entity;

public class IronGolem extends Creature {
    private boolean playerCreated;

    public boolean isPlayerCreated() {
        return playerCreated;
    }

    public void setPlayerCreated(boolean playerCreated) {
        this.playerCreated = playerCreated;
    }
}
