// Stand-in for the Bukkit 1.8 API (not the real one): a firework's burst, made with its builder.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
    /**
     * Bukkit's Type also has BALL_LARGE, STAR and BURST.
     */
    public enum Type {
        BALL, CREEPER
    }

    private final Type type;
    private final boolean flicker;
    private final List<Color> colors;
    private final List<Color> fadeColors;

    private FireworkEffect(Type type, boolean flicker, List<Color> colors, List<Color> fadeColors) {
        this.type = type;
        this.flicker = flicker;
        this.colors = colors;
        this.fadeColors = fadeColors;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return type + (flicker ? " flicker" : "") + " colors=" + colors + " fade=" + fadeColors;
    }

    public static final class Builder {
        private Type type = Type.BALL;
        private boolean flicker;
        private final List<Color> colors = new ArrayList<Color>();
        private final List<Color> fadeColors = new ArrayList<Color>();

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public Builder withFade(Color color) {
            fadeColors.add(color);
            return this;
        }

        /**
         * Builds with no colour here; Bukkit throws IllegalStateException then.
         */
        public FireworkEffect build() {
            return new FireworkEffect(type, flicker, new ArrayList<Color>(colors), new ArrayList<Color>(fadeColors));
        }
    }
}
