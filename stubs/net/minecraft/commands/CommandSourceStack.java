// Stand-in for Minecraft's command source: the client player a typed command runs for.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class CommandSourceStack {
    private final Player player;

    public CommandSourceStack(Player player) {
        this.player = player;
    }

    public void m_81354_(Component message, boolean broadcastToOps) {
        player.m_5661_(message, false);
    }
}
