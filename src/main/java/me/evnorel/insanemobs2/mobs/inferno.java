/*
 * Spawns a fire-themed zombie at given coordinates for a command sender, checking permissions
 * first when the sender is a player. Its name, health and a list of "Name,level" potion entries
 * come from the plugin config under Configuration.Mobs.Inferno. The zombie is tagged with
 * "Inferno" metadata so other code can recognise it, equipped with fire items and set burning. A
 * repeating flame-particle task lasts as long as the zombie does. Console and other non-player
 * senders skip both the permission check and the chat messages.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class inferno
{
    /**
     * Owning plugin instance, used for config reads, as the metadata owner and as the scheduler
     * owner.
     */
    private main plugin;

    public inferno(main instance){
        plugin = instance;
    }
	
	/**
	 * Returns true on every path shown, including permission denial, so the return value does not
	 * tell denial from success.
	 */
	public boolean spawn(CommandSender cs, double x, double y, double z, String worldname){
        if (cs instanceof Player)
        {
            Player player = (Player) cs;
            // Either the mob-specific node or the wildcard node is enough to pass.
            if(!player.hasPermission("insanemobs.mob.inferno") && !player.hasPermission("insanemobs.*")){
                cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
                return true;
            }
        }
        // An unknown world name gives null here, so the spawn call on the next line throws.
        World world = Bukkit.getWorld(worldname);
        final Zombie zombie = world.spawn(new Location(world, x, y, z), Zombie.class);
        // The value "$none", in any letter case, leaves the zombie without a custom name.
        // Otherwise "&" colour codes are converted and backslashes are stripped.
        if(!plugin.getConfig().getString("Configuration.Mobs.Inferno.Displayname").equalsIgnoreCase("$none")){
            zombie.setCustomName(plugin.getConfig().getString("Configuration.Mobs.Inferno.Displayname").replace('&', '§').replace("\\", ""));
        }
        zombie.setCustomNameVisible(false);
        zombie.setMetadata("Inferno", new FixedMetadataValue(plugin, true));
        // Max health must be raised before health, because Bukkit rejects a health value above the
        // current maximum.
        zombie.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.Inferno.Health"));
        zombie.setHealth(plugin.getConfig().getInt("Configuration.Mobs.Inferno.Health"));
        zombie.getEquipment().setHelmet(new ItemStack(Material.FIRE));
        final ItemStack fire = new ItemStack(Material.FIRE);
        // An unsafe enchantment is needed because fire is not an item that normally takes Fire
        // Aspect. Level 1 is applied to the held item.
        fire.addUnsafeEnchantment(Enchantment.FIRE_ASPECT,1);
        zombie.getEquipment().setItemInHand(fire);
        // 2,000,000,000 ticks is 100,000,000 seconds at 20 ticks per second, so in practice the
        // fire never runs out.
        zombie.setFireTicks(2000000000);
        zombie.setBaby(false);
        // Runs every 5 ticks after a 1 tick delay. Once the zombie is invalid, the task cancels
        // itself.
        final int[] task = new int[1];
        task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            @Override
            public void run() {
                // isValid turns false once the zombie dies or is removed, and that ends the
                // particle loop.
                if(zombie.isValid()){
                    zombie.getWorld().playEffect(zombie.getLocation(), Effect.MOBSPAWNER_FLAMES, 2);
                }else{
                    Bukkit.getScheduler().cancelTask(task[0]);
                }
            }
        }, 1, 5);
        // Each entry has the form "Name,level". For example, "Speed,1" gives effectname "Speed"
        // and amplifier 1, which is Speed II. Names are matched case-insensitively, and unknown
        // names are skipped silently. An entry with no comma or a non-numeric level throws here,
        // after the zombie already exists.
        ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.Inferno.Effects");
        for(String effect : effectlist){
            String effectname = effect.split(",")[0];
            int effectvalue = Integer.parseInt(effect.split(",")[1]);
            if(effectname.equalsIgnoreCase("Strength")){
                // 200,000,000 ticks is about 10,000,000 seconds, so in practice the effect is
                // permanent.
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Speed")){
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Slow")){
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Jump")){
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Resistance")){
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Regeneration")){
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("FireResistance")){
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("WaterBreathing")){
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Invisibility")){
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Weakness")){
                zombie.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
            }
        }
        // %mob% is replaced with the raw Displayname before "&" is converted, so colour codes in
        // the name render too. A "$none" name is shown literally.
        if (cs instanceof Player)
            cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.Inferno.Displayname")).replace("&", "§"));
        return true;
	}
}
