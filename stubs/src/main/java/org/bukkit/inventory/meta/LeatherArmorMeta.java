// Stand-in for the Bukkit 1.8 API (not the real one): leather armour's meta, with its dye.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
    private Color color = Color.fromRGB(0xA06540);

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    protected List<String> parts() {
        List<String> parts = super.parts();
        parts.add("color=" + color);
        return parts;
    }
}
