// Stand-in for the Bukkit 1.8 API (not the real one): a firework's bursts and power.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {
    private List<FireworkEffect> effects = new ArrayList<FireworkEffect>();
    private int power;

    public void addEffect(FireworkEffect effect) {
        effects.add(effect);
    }

    /**
     * Takes any value, where Bukkit throws for a power below 0 or above 127.
     */
    public void setPower(int power) {
        this.power = power;
    }

    @Override
    public FireworkMeta clone() {
        FireworkMeta copy = (FireworkMeta) super.clone();
        copy.effects = new ArrayList<FireworkEffect>(effects);
        return copy;
    }

    @Override
    protected List<String> parts() {
        List<String> parts = super.parts();
        parts.add("effects=" + effects);
        parts.add("power=" + power);
        return parts;
    }
}
