// Stand-in for the Bukkit 1.8 API (not the real one): the materials that the plug-in and its drop defaults name, with their ids.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), WEB(30), IRON_BLOCK(42), TNT(46), BOOKSHELF(47), FIRE(51),
    IRON_PICKAXE(257), IRON_AXE(258), BOW(261), IRON_INGOT(265), IRON_SWORD(267), DIAMOND_SWORD(276),
    SULPHUR(289), GOLD_HOE(294), LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300),
    LEATHER_BOOTS(301), CHAINMAIL_HELMET(302), CHAINMAIL_CHESTPLATE(303), CHAINMAIL_LEGGINGS(304),
    CHAINMAIL_BOOTS(305), DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312),
    DIAMOND_BOOTS(313), GOLD_BOOTS(317), GRILLED_PORK(320), GOLDEN_APPLE(322), BOOK(340), SLIME_BALL(341),
    EGG(344), BONE(352), ROTTEN_FLESH(367), BLAZE_ROD(369), FERMENTED_SPIDER_EYE(376), MAGMA_CREAM(378),
    SKULL_ITEM(397), FIREWORK(401);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** The material with this id, or null. */
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
