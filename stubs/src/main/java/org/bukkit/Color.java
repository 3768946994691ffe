// Stand-in for the Bukkit 1.8 API (not the real one): an RGB colour.
package org.bukkit;

public final class Color {
    public static final Color BLACK = new Color(0x000000);
    public static final Color GREEN = new Color(0x008000);
    public static final Color LIME = new Color(0x00FF00);
    public static final Color YELLOW = new Color(0xFFFF00);
    public static final Color ORANGE = new Color(0xFFA500);

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    /**
     * Accepts any int here; Bukkit throws IllegalArgumentException for bits above the low 24.
     */
    public static Color fromRGB(int rgb) {
        return new Color(rgb);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Color && ((Color) other).rgb == rgb;
    }

    @Override
    public int hashCode() {
        return rgb;
    }

    @Override
    public String toString() {
        return String.format("#%06X", rgb);
    }
}
