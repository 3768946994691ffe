// Stand-in for the Bukkit 1.8 API (not the real one): an item dropped into the world.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private ItemStack item;

    public ItemStack getItemStack() {
        return item;
    }

    public void setItemStack(ItemStack stack) {
        item = stack.clone();
    }
}
