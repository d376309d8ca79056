/*
 * Registers the dungeons literal with Brigadier: each execution reads the currently loaded config,
 * sends one success line per dungeon in declaration order, and returns the number of dungeons as
 * its result.
 */
package com.meltevel.muchmoredungeons.command;

import com.meltevel.muchmoredungeons.config.DungeonsConfig;
import com.meltevel.muchmoredungeons.dungeon.Dungeon;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/** /dungeons: one line per dungeon with its title, tier and config. */
public final class DungeonsCommand {
    private DungeonsCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("dungeons").executes(context -> {
            for (Dungeon dungeon : Dungeon.values()) {
                // Read again on every execution, so a config loaded later shows at once; get is
                // still null until DungeonsConfig.load has run.
                DungeonsConfig.Settings settings = DungeonsConfig.get().of(dungeon);
                String state = settings.enabled() ? "enabled, chance " + settings.chance() : "disabled";
                context.getSource().sendSuccess(() -> Component.literal(
                        dungeon.title() + " (tier " + dungeon.tier() + "): " + state), false);
            }
            return Dungeon.values().length;
        }));
    }
}
