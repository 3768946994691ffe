/*
 * Spawns a zombie set up as the HauntedBook mob, wearing a bookshelf as a helmet and holding a
 * book. Its name, health and potion effects come from Configuration.Mobs.HauntedBook. Player
 * senders need the hauntedbook or wildcard permission; console and other senders are not checked.
 * Everything is applied in one pass inside spawn, with no scheduled work.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class hauntedbook {
    private main plugin;
    public hauntedbook(main instance){
        plugin = instance;
    }
    /**
     * Returns true on every path, including a denied permission.
     */
    public boolean spawn(final CommandSender cs, double x, double y, double z,String worldname){
        if (cs instanceof Player){
            Player player = (Player) cs;
            if (!player.hasPermission("insanemobs.mob.hauntedbook") && !player.hasPermission("insanemobs.*")) {
                cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&","§"));
                return true;
            }
        }
        // worldname has to match a loaded world; for any other name, Bukkit.getWorld returns null.
        World world = Bukkit.getWorld(worldname);
        LivingEntity zombie = world.spawn(new Location(world,x,y,z),Zombie.class);
        // $none, in any case, means no custom name; otherwise & becomes the section sign and
        // backslashes are removed.
        if(!plugin.getConfig().getString("Configuration.Mobs.HauntedBook.Displayname").equalsIgnoreCase("$none")) {
            zombie.setCustomName(plugin.getConfig().getString("Configuration.Mobs.HauntedBook.Displayname").replace('&', '§').replace("\\",""));
        }
        // Here we set metadata
        zombie.setMetadata("HauntedBook", new FixedMetadataValue(plugin, true));
        zombie.setCustomNameVisible(false);
        // A block item in the helmet slot is drawn on the zombie's head, so the bookshelf shows
        // where the head would be.
        zombie.getEquipment().setHelmet(new ItemStack(Material.BOOKSHELF));
        zombie.getEquipment().setItemInHand(new ItemStack(Material.BOOK));
        // Max health must come first because Bukkit refuses a health value above the current
        // maximum.
        zombie.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.HauntedBook.Health"));
        zombie.setHealth(plugin.getConfig().getInt("Configuration.Mobs.HauntedBook.Health"));
        ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.HauntedBook.Effects");
        // Each entry is "Name,level", so "Jump,3" applies JUMP with amplifier 3. Matching ignores
        // case and unknown names are skipped. A missing comma or a level that is not an integer
        // throws and leaves the remaining entries unapplied.
        for (String effect : effectlist) {
            String effectname = effect.split(",")[0];
            int effectvalue = Integer.parseInt(effect.split(",")[1]);
            if (effectname.equalsIgnoreCase("Strength")) {
                // 200000000 ticks is 10,000,000 seconds at 20 ticks per second, so the effect
                // lasts for the mob's life in practice.
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Speed")) {
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Slow")) {
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Jump")) {
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Resistance")) {
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Regeneration")) {
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("FireResistance")) {
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("WaterBreathing")) {
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Invisibility")) {
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
            } else if (effectname.equalsIgnoreCase("Weakness")) {
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
            }
        }
        if(cs instanceof Player) {
            // The display name is inserted unconverted and & is converted afterwards, so
            // backslashes stay and $none shows literally.
            cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.HauntedBook.Displayname")).replace("&", "§"));
        }
        return true;
    }

}
