// Stand-in for the Bukkit 1.8 API (not the real one): the effects that the plug-in plays.
package org.bukkit;

public enum Effect {
    ENDER_SIGNAL, EXTINGUISH, MOBSPAWNER_FLAMES, SMOKE, ZOMBIE_DESTROY_DOOR
}
