// Stand-in for Forge's NetworkEvent: the context a message handler gets on the server.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private boolean packetHandled;
        private final ServerPlayer sender;
        private final List<Runnable> work = new ArrayList<>();

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public void enqueueWork(Runnable task) {
            work.add(task);
        }

        public ServerPlayer getSender() {
            return sender;
        }

        public void setPacketHandled(boolean handled) {
            packetHandled = handled;
        }

        // The server thread's turn: the queued work runs after the handler has returned.
        public void runQueuedWork() {
            work.forEach(Runnable::run);
        }
    }
}
