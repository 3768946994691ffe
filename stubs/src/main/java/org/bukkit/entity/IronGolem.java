// Stand-in for the Bukkit 1.8 API (not the real one).
package org.bukkit.entity;

public class IronGolem extends Creature {
    /** Nothing here tells golems made by players apart. */
    public void setPlayerCreated(boolean playerCreated) {
    }
}
