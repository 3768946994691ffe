// Stand-in for the Bukkit 1.8 API (not the real one): the entity types that the plug-in and the console name.
package org.bukkit.entity;

public enum EntityType {
    BAT(Bat.class), BLAZE(Blaze.class), CAVE_SPIDER(CaveSpider.class), CHICKEN(Chicken.class), CREEPER(Creeper.class),
    DROPPED_ITEM(Item.class), FIREWORK(Firework.class), GIANT(Giant.class), IRON_GOLEM(IronGolem.class),
    MAGMA_CUBE(MagmaCube.class), PIG(Pig.class), PIG_ZOMBIE(PigZombie.class), PLAYER(Player.class),
    SHEEP(Sheep.class), SKELETON(Skeleton.class), SLIME(Slime.class), SPIDER(Spider.class), WITCH(Witch.class),
    WOLF(Wolf.class), ZOMBIE(Zombie.class);

    private final Class<? extends Entity> clazz;

    EntityType(Class<? extends Entity> clazz) {
        this.clazz = clazz;
    }

    public Class<? extends Entity> getEntityClass() {
        return clazz;
    }
}
