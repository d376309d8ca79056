// Stand-in for Forge.
package net.minecraftforge.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;

public class RegisterCommandsEvent extends net.neoforged.neoforge.event.RegisterCommandsEvent {
    /**
     * Takes only the dispatcher; Forge's also takes environment and build context.
     */
    public RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher);
    }
}
