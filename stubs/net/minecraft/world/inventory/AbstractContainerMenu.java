// Stand-in for Minecraft's container menu: its sync is how a server change reaches the client.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class AbstractContainerMenu {
    private final Player owner;

    public AbstractContainerMenu(Player owner) {
        this.owner = owner;
    }

    public void m_38946_() {
        if (owner instanceof ServerPlayer server) {
            for (int slot = 0; slot < server.m_150109_().items.length; slot++) {
                server.client.m_150109_().items[slot] = server.m_150109_().items[slot].copy();
            }
        }
    }
}
