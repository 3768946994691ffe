/*
 * Spawns a black-leather-armoured zombie tagged with "Rogue" metadata, and as an event listener
 * adds two random combat reactions keyed on that tag. When such a zombie hits a player, the player
 * may be blinded and slowed. When a player hits the zombie, it may drop its equipment, turn
 * invisible, and get its armour back shortly afterwards. The static setColor helper dyes armour
 * both at spawn time and in that delayed re-equip. The handlers only fire once an instance is
 * registered with Bukkit's plugin manager.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;
import java.util.Random;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class rogue implements Listener {

    /**
     * Changes the given stack in place and returns the same stack so it can be used inline. The
     * cast needs leather armour meta, so any other material throws ClassCastException.
     */
    public static ItemStack setColor(ItemStack itemStack, Color color) {
        LeatherArmorMeta itemMeta = (LeatherArmorMeta) itemStack.getItemMeta();
        itemMeta.setColor(color);
        itemStack.setItemMeta(itemMeta);

        return itemStack;
    }
    /**
     * Owning plugin instance, used for config reads, as the metadata owner, and as the owner of
     * the delayed re-equip task.
     */
    private main plugin;

    public rogue(main instance){
        plugin = instance;
    }

    public boolean spawn(CommandSender cs, double x, double y, double z, String worldname){
        if (cs instanceof Player)
        {
            Player player = (Player) cs;
            // Either the mob-specific node or the wildcard node grants access.
            if(!player.hasPermission("insanemobs.mob.rogue") && !player.hasPermission("insanemobs.*")){
                cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
                return true;
            }
        }
        // An unknown world name gives null, so the spawn call on the next line throws.
        World world = Bukkit.getWorld(worldname);
        final Zombie zombie = world.spawn(new Location(world, x, y, z), Zombie.class);
        // A Displayname of "$none", in any letter case, leaves the zombie unnamed. Otherwise "&"
        // is converted to "§" and backslashes are removed.
        if(!plugin.getConfig().getString("Configuration.Mobs.Rogue.Displayname").equalsIgnoreCase("$none")){
            zombie.setCustomName(plugin.getConfig().getString("Configuration.Mobs.Rogue.Displayname").replace('&', '§').replace("\\", ""));
        }
        zombie.setCustomNameVisible(false);
        zombie.setMetadata("Rogue",new FixedMetadataValue(plugin,true));
        // Max health is set before health because Bukkit rejects health above the current maximum.
        zombie.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.Rogue.Health"));
        zombie.setHealth(plugin.getConfig().getInt("Configuration.Mobs.Rogue.Health"));
        // This is the same four-piece black set that onRogueDamage restores, so changes here
        // should be mirrored there.
        zombie.getEquipment().setHelmet(setColor(new ItemStack(Material.LEATHER_HELMET),Color.BLACK));
        zombie.getEquipment().setChestplate(setColor(new ItemStack(Material.LEATHER_CHESTPLATE),Color.BLACK));
        zombie.getEquipment().setLeggings(setColor(new ItemStack(Material.LEATHER_LEGGINGS),Color.BLACK));
        zombie.getEquipment().setBoots(setColor(new ItemStack(Material.LEATHER_BOOTS),Color.BLACK));
        // Entries use the form "Name,level", for example "Strength,1", which gives Strength II
        // lasting 200,000,000 ticks. Unknown names are skipped, and a malformed entry throws after
        // the zombie exists.
        ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.Rogue.Effects");
        for(String effect : effectlist){
            String effectname = effect.split(",")[0];
            int effectvalue = Integer.parseInt(effect.split(",")[1]);
            if(effectname.equalsIgnoreCase("Strength")){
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
        // Only players are messaged, with %mob% filled in from the raw Displayname before colour
        // conversion.
        if (cs instanceof Player)
            cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.Rogue.Displayname")).replace("&", "§"));
        return true;
    }

    @EventHandler
    public void onPlayerDamage(EntityDamageByEntityEvent e){
        if(e.getEntity() instanceof Player){
            if(e.getDamager() instanceof Zombie){
                if( e.getDamager().hasMetadata("Rogue")){
                    Random rnd = new Random();
                    // nextInt(101) returns 0 to 100, which is 101 values. "<= 50" accepts 51 of
                    // them, so the chance is about 50.5%.
                    int number = rnd.nextInt(101);
                    if(number <= 50 ){
                        Player p = (Player) e.getEntity();
                        // Each effect lasts 100 ticks, which is 5 seconds, at amplifier 1, which
                        // is level II.
                        p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS,100,1));
                        p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,100,1));
                    }
                }
            }
        }
    }

    @EventHandler
    public void onRogueDamage(EntityDamageByEntityEvent e){
        try{
            if(e.getDamager() instanceof Player){
                if(e.getEntity() instanceof Zombie){
                    if(e.getEntity().hasMetadata("Rogue")){
                        Random rnd = new Random();
                        // "<= 30" accepts 31 of the 101 possible values, so the chance is about
                        // 30.7%.
                        int number = rnd.nextInt(101);
                        if(number <= 30){
                            final Zombie rogueZombie = (Zombie) e.getEntity();
                            // clear() removes the held item as well as the armour, but the delayed
                            // task below puts back only the armour.
                            rogueZombie.getEquipment().clear();
                            // Invisibility lasts 100 ticks. The armour returns at 90 ticks, so the
                            // zombie is briefly visible through its armour before the effect ends.
                            rogueZombie.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY,100,1));
                            // The variable is final so the Runnable can capture it. Each
                            // successful roll schedules another restore task, so repeated hits can
                            // queue several of them.
                            Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
                                @Override
                                public void run() {
                                    rogueZombie.getEquipment().setHelmet(setColor(new ItemStack(Material.LEATHER_HELMET),Color.BLACK));
                                    rogueZombie.getEquipment().setChestplate(setColor(new ItemStack(Material.LEATHER_CHESTPLATE),Color.BLACK));
                                    rogueZombie.getEquipment().setLeggings(setColor(new ItemStack(Material.LEATHER_LEGGINGS),Color.BLACK));
                                    rogueZombie.getEquipment().setBoots(setColor(new ItemStack(Material.LEATHER_BOOTS),Color.BLACK));
                                }
                            },90L);
                        }
                    }
                }
            }
        }catch(Exception err){

        }
    }
}
