// Stand-in for the Bukkit 1.8 API (not the real one): a player, with permissions, game mode and the item in hand; what it is sent prints as "[to <name>] <text>".
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Player extends LivingEntity {
    private final String name;
    private final Set<String> permissions = new HashSet<String>();
    private boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    /** An op has every permission. */
    @Override
    public boolean hasPermission(String name) {
        // Ops hold every name here; Bukkit withholds from ops a permission whose default is false.
        return op || permissions.contains(name);
    }

    /** Not in the API: gives the player one permission. */
    public void addPermission(String name) {
        permissions.add(name);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    /** The item in hand; air when the hand is empty. */
    public ItemStack getItemInHand() {
        ItemStack item = getEquipment().getItemInHand();
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInHand(ItemStack item) {
        getEquipment().setItemInHand(item);
    }
}
