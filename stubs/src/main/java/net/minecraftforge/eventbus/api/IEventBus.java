// Stand-in for Forge.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;

public interface IEventBus {
    net.neoforged.bus.api.IEventBus bus();

    static IEventBus create() {
        net.neoforged.bus.api.IEventBus bus = BusBuilder.builder().build();
        return () -> bus;
    }

    default <T extends Event> void addListener(Consumer<T> listener) {
        bus().addListener(listener);
    }
}
