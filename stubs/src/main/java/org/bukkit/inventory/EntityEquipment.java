// Stand-in for the Bukkit 1.8 API (not the real one): what a living entity wears and holds.
package org.bukkit.inventory;

public class EntityEquipment {
    private ItemStack helmet, chestplate, leggings, boots, itemInHand;

    /**
     * Gives the stored stack itself, null when empty, where Bukkit gives a copy, and air when
     * empty.
     */
    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = copy(helmet);
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public void setChestplate(ItemStack chestplate) {
        this.chestplate = copy(chestplate);
    }

    public ItemStack getLeggings() {
        return leggings;
    }

    public void setLeggings(ItemStack leggings) {
        this.leggings = copy(leggings);
    }

    public ItemStack getBoots() {
        return boots;
    }

    public void setBoots(ItemStack boots) {
        this.boots = copy(boots);
    }

    public ItemStack getItemInHand() {
        return itemInHand;
    }

    public void setItemInHand(ItemStack itemInHand) {
        this.itemInHand = copy(itemInHand);
    }

    public void clear() {
        helmet = chestplate = leggings = boots = itemInHand = null;
    }

    private static ItemStack copy(ItemStack stack) {
        return stack == null ? null : stack.clone();
    }
}
