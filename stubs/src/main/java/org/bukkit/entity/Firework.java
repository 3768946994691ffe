// Stand-in for the Bukkit 1.8 API (not the real one).
package org.bukkit.entity;

import org.bukkit.Material;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class Firework extends Entity {
    private FireworkMeta meta = (FireworkMeta) ItemMeta.forType(Material.FIREWORK);

    public FireworkMeta getFireworkMeta() {
        return meta.clone();
    }

    public void setFireworkMeta(FireworkMeta meta) {
        this.meta = meta.clone();
    }
}
