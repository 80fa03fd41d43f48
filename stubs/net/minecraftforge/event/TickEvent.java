// Stand-in for Forge's TickEvent: the client tick.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class TickEvent extends Event {
    public static class ClientTickEvent extends TickEvent {
    }
}
