package com.meltevel.muchmoredungeons.dungeon;

import java.util.OptionalInt;

/**
 * Loader- and Minecraft-free placement rules. Heights here are already-sampled
 * columns; the caller does the sampling.
 */
public final class Placement {
    /** Largest surface-minus-ground difference a sampled column may have. */
    public static final int MAX_WATER_DEPTH = 1;

    private Placement() {
    }

    /**
     * The dungeon's base Y, or empty when the ground is unsuitable. Rejects a
     * column whose ground sits more than {@link #MAX_WATER_DEPTH} below the
     * surface, spreads of more than {@code maxSlope}, and results below
     * {@code minY}. The base is the floored mean ground height plus {@code yOffset}.
     */
    public static OptionalInt baseY(int[] surface, int[] ground, int maxSlope, int yOffset, int minY) {
        // Empty or mismatched arrays cannot be paired column by column, so they count as
        // unsuitable. This also keeps the division below off zero.
        if (surface.length == 0 || surface.length != ground.length) {
            return OptionalInt.empty();
        }
        int low = Integer.MAX_VALUE;
        int high = Integer.MIN_VALUE;
        // Long, so summing many heights cannot overflow int.
        long sum = 0;
        for (int i = 0; i < ground.length; i++) {
            // Example: surface 64 over ground 62 is two blocks of water and rejects the site.
            if (surface[i] - ground[i] > MAX_WATER_DEPTH) {
                return OptionalInt.empty();
            }
            low = Math.min(low, ground[i]);
            high = Math.max(high, ground[i]);
            sum += ground[i];
        }
        if (high - low > maxSlope) {
            return OptionalInt.empty();
        }
        // Floor rather than cast truncation, so negative means round down: a sum of -7 over 2
        // columns gives -4, not -3.
        int y = (int) Math.floor((double) sum / ground.length) + yOffset;
        return y < minY ? OptionalInt.empty() : OptionalInt.of(y);
    }

    /** True when the unit roll is under the chance. */
    public static boolean passes(double roll, double chance) {
        // Strict, so chance 0 never passes, and chance 1 always passes for a roll in [0, 1).
        return roll < chance;
    }
}
