/*
 * Spawns a sheep at given coordinates for a command sender, checking permissions first when the
 * sender is a player. Health and a list of "Name,level" potion entries come from the config under
 * Configuration.Mobs.RainbowSheep. The sheep is tagged with "RainbowSheep" metadata and given the
 * fixed custom name "jeb_", which the game treats specially by cycling the wool through colours.
 * The configured Displayname is used only in the confirmation message and is never set as the
 * sheep's name.
 */
package me.evnorel.insanemobs2.mobs;

import java.util.ArrayList;

import me.evnorel.insanemobs2.main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class rainbowsheep
{
    /**
     * Owning plugin instance, used for config reads and as the metadata owner.
     */
    private main plugin;

    public rainbowsheep(main instance){
        plugin = instance;
    }

    public boolean spawn(CommandSender cs, double x, double y, double z, String worldname)
    {
        if (cs instanceof Player)
        {
            Player player = (Player) cs;
            // Either the mob-specific node or the wildcard node grants access. Denied players get
            // the configured message and nothing spawns.
            if(!player.hasPermission("insanemobs.mob.rainbowsheep") && !player.hasPermission("insanemobs.*")){
                cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.NoPermission").replace("&", "§"));
                return true;
            }
        }
        // An unknown world name gives null, so the spawn call on the next line throws.
        World world = Bukkit.getWorld(worldname);
        // Held as LivingEntity because only generic living-entity methods are used after spawning.
        final LivingEntity sheep = world.spawn(new Location(world, x, y, z), Sheep.class);
        sheep.setMetadata("RainbowSheep",new FixedMetadataValue(plugin,true));
        // This fixed name produces the rainbow wool. Replacing it with a configured name would
        // lose the effect.
        sheep.setCustomName("jeb_");
        sheep.setCustomNameVisible(false);
        // Max health is set before health because Bukkit rejects health above the current maximum.
        sheep.setMaxHealth(plugin.getConfig().getInt("Configuration.Mobs.RainbowSheep.Health"));
        sheep.setHealth(plugin.getConfig().getInt("Configuration.Mobs.RainbowSheep.Health"));
        // Entries use the form "Name,level". For example, "Jump,2" gives Jump at amplifier 2,
        // which is Jump III, lasting 200,000,000 ticks. Unknown names are ignored, and a malformed
        // entry throws after the sheep has spawned.
        ArrayList<String> effectlist = (ArrayList<String>) plugin.getConfig().getList("Configuration.Mobs.RainbowSheep.Effects");
        for(String effect : effectlist){
            String effectname = effect.split(",")[0];
            int effectvalue = Integer.parseInt(effect.split(",")[1]);
            if(effectname.equalsIgnoreCase("Strength")){
                sheep.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Speed")){
                sheep.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Slow")){
                sheep.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Jump")){
                sheep.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Resistance")){
                sheep.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Regeneration")){
                sheep.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("FireResistance")){
                sheep.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("WaterBreathing")){
                sheep.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Invisibility")){
                sheep.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 200000000, effectvalue));
            }else if(effectname.equalsIgnoreCase("Weakness")){
                sheep.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 200000000, effectvalue));
            }
        }
        // Only players receive the confirmation. %mob% comes from Displayname, and "&" colour
        // codes are converted after the substitution.
        if (cs instanceof Player)
            cs.sendMessage(plugin.getConfig().getString("Configuration.Messages.MobSpawned").replace("%mob%", plugin.getConfig().getString("Configuration.Mobs.RainbowSheep.Displayname")).replace("&", "§"));
        return true;
    }
}
