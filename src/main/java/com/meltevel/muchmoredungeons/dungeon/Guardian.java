package com.meltevel.muchmoredungeons.dungeon;

/**
 * The elite a dungeon is built around: a customised vanilla mob with an iconic
 * weapon. Empty slot ids leave the slot empty.
 */
public record Guardian(
        String entity,
        String name,
        float health,
        double armor,
        double attack,
        String mainhand,
        String head,
        String chest) {
}
